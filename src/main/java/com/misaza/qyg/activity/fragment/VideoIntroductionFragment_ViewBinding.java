/*
 * Connects a VideoIntroductionFragment to the eleven views its layout must contain and clears them
 * again. The constructor fills the fragment's bound fields in the order they are declared. unbind
 * sets them all back to null and can run only once.
 */
package com.misaza.qyg.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.qyg.R;

public class VideoIntroductionFragment_ViewBinding implements Unbinder {
  private VideoIntroductionFragment target;

  @UiThread
  public VideoIntroductionFragment_ViewBinding(VideoIntroductionFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws, with the quoted field name in the message,
    // before the fragment uses any field. recyclerView maps to R.id.recyclerView and rvCourses to
    // R.id.recyclerView2.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.svView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'svView'", ScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.imgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'imgComment'", ImageView.class);
    target.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    target.imgDownload = Utils.findRequiredViewAsType(source, R.id.img_download, "field 'imgDownload'", ImageView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.btnReservation = Utils.findRequiredViewAsType(source, R.id.btn_reservation, "field 'btnReservation'", Button.class);
    target.rvCourses = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'rvCourses'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoIntroductionFragment target = this.target;
    // Clearing target before the fields makes a repeated call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No click listeners are bound in this class, so releasing the views only means dropping the
    // fragment's references.
    target.recyclerView = null;
    target.svView = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
    target.imgComment = null;
    target.imgCollect = null;
    target.imgDownload = null;
    target.imgShare = null;
    target.btnReservation = null;
    target.rvCourses = null;
  }
}
