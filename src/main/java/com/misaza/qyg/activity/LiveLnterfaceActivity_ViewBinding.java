/*
 * Connects a LiveLnterfaceActivity to the views in its layout. The constructor looks up each view
 * by resource id and stores it in the activity's matching field, and unbind() clears those fields
 * again. Create the binding only after the activity's content view is set, because the lookups
 * start from the window's decor view. Call unbind() no more than once per binding.
 */
package com.misaza.qyg.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.qyg.R;
import com.misaza.qyg.widget.CommentsView2;

public class LiveLnterfaceActivity_ViewBinding implements Unbinder {
  private LiveLnterfaceActivity target;

  public LiveLnterfaceActivity_ViewBinding(LiveLnterfaceActivity target) {
    // Uses the whole window's decor view as the search root, so every id looked up below must
    // exist somewhere in the activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public LiveLnterfaceActivity_ViewBinding(LiveLnterfaceActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is not of the
    // requested class. A layout change that drops or retypes one of these views therefore fails at
    // bind time instead of later.
    target.commentsView = Utils.findRequiredViewAsType(source, R.id.commentsView, "field 'commentsView'", CommentsView2.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.llCommentBox = Utils.findRequiredViewAsType(source, R.id.ll_commentBox, "field 'llCommentBox'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ScrollView.class);
    target.tvCommentPackUp = Utils.findRequiredViewAsType(source, R.id.tv_comment_packUp, "field 'tvCommentPackUp'", TextView.class);
    target.tvCommentRefresh = Utils.findRequiredViewAsType(source, R.id.tv_comment_refresh, "field 'tvCommentRefresh'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveLnterfaceActivity target = this.target;
    // A second call throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer holds references to its old view tree after
    // unbinding.
    target.commentsView = null;
    target.imgBack = null;
    target.imgHead = null;
    target.llComment = null;
    target.llCommentBox = null;
    target.scrollView = null;
    target.tvCommentPackUp = null;
    target.tvCommentRefresh = null;
    target.tvName = null;
  }
}
