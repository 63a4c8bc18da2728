/*
 * Binds the ten views of a DiscussFragment layout to the fragment's fields and later releases
 * them. It matches the DiscussFragment2 binding, plus two image views bound from img_share and
 * img_download. The constructor must run with the inflated root view before the fragment touches
 * those fields. unbind may run at most once, after which the fields are null.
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

public class DiscussFragment_ViewBinding implements Unbinder {
  private DiscussFragment target;

  public DiscussFragment_ViewBinding(DiscussFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlCommentIsEmpty = Utils.findRequiredViewAsType(source, R.id.rl_commentIsEmpty, "field 'rlCommentIsEmpty'", RelativeLayout.class);
    target.llCommentBox = Utils.findRequiredViewAsType(source, R.id.ll_commentBox, "field 'llCommentBox'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    // The field rlCollection is filled from id rl_ll, not from an id carrying its own name, so
    // change the field or the id only together with this line.
    target.rlCollection = Utils.findRequiredViewAsType(source, R.id.rl_ll, "field 'rlCollection'", RelativeLayout.class);
    target.imgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'imgComment'", ImageView.class);
    target.imgCollection = Utils.findRequiredViewAsType(source, R.id.img_collection, "field 'imgCollection'", ImageView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.imgDownload = Utils.findRequiredViewAsType(source, R.id.img_download, "field 'imgDownload'", ImageView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshlayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    DiscussFragment target = this.target;
    // Capturing target in a local and nulling the field before clearing anything means a repeated
    // call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rlCommentIsEmpty = null;
    target.llCommentBox = null;
    target.llComment = null;
    target.rlCollection = null;
    target.imgComment = null;
    target.imgCollection = null;
    target.imgShare = null;
    target.imgDownload = null;
    target.refreshlayout = null;
  }
}
