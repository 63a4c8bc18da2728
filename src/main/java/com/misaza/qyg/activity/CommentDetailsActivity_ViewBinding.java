/*
 * Binds three views of a CommentDetailsActivity into its fields by id and clears them again on
 * unbind. Utils.findRequiredViewAsType fails when a view is missing or has the wrong type.
 */
package com.misaza.qyg.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.qyg.R;

public class CommentDetailsActivity_ViewBinding implements Unbinder {
  private CommentDetailsActivity target;

  /**
   * Searches from the window's decor view, so it must run after the activity has set its content
   * view.
   */
  public CommentDetailsActivity_ViewBinding(CommentDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentDetailsActivity_ViewBinding(CommentDetailsActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The field is copied and nulled before the views are cleared, so a second unbind reaches the
    // null check and throws.
    CommentDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.toolbarTitle = null;
    target.recyclerView = null;
  }
}
