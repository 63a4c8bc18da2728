/*
 * Binds the views of a DiscussFragment2 layout to that fragment's fields and clears them again.
 * The constructor looks up eight views by resource id in the given root view and stores each in
 * the matching fragment field. unbind then nulls all eight and detaches this binder from the
 * fragment, so it can run only once per binding.
 */
package com.misaza.qyg.activity.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.qyg.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class DiscussFragment2_ViewBinding implements Unbinder {
  private DiscussFragment2 target;

  /**
   * Every lookup is required: if the layout lacks an id, or the view there is of another type, the
   * library throws an exception that names the field from the description string.
   */
  public DiscussFragment2_ViewBinding(DiscussFragment2 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlCommentIsEmpty = Utils.findRequiredViewAsType(source, R.id.rl_commentIsEmpty, "field 'rlCommentIsEmpty'", RelativeLayout.class);
    target.llCommentBox = Utils.findRequiredViewAsType(source, R.id.ll_commentBox, "field 'llCommentBox'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.rlCollection = Utils.findRequiredViewAsType(source, R.id.rl_ll, "field 'rlCollection'", RelativeLayout.class);
    target.imgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'imgComment'", ImageView.class);
    target.imgCollection = Utils.findRequiredViewAsType(source, R.id.img_collection, "field 'imgCollection'", ImageView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshlayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    DiscussFragment2 target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rlCommentIsEmpty = null;
    target.llCommentBox = null;
    target.llComment = null;
    target.rlCollection = null;
    target.imgComment = null;
    target.imgCollection = null;
    target.refreshlayout = null;
  }
}
