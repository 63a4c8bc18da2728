/*
 * Binds MyCommentActivity's views for ButterKnife. The constructor assigns each annotated field
 * from the source view, and routes clicks on the select-all checkbox and the delete button through
 * debounced listeners to onViewClicked. unbind nulls those fields, detaches both listeners, and
 * throws if it is called twice.
 */
package com.misaza.qyg.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misaza.qyg.R;

public class MyCommentActivity_ViewBinding implements Unbinder {
  private MyCommentActivity target;

  /**
   * These are kept so unbind can remove their listeners. The delete button has no field on the
   * activity.
   */
  private View cbSelectAllView;
  private View tvDeleteRecordView;

  @UiThread
  public MyCommentActivity_ViewBinding(MyCommentActivity target) {
    // Searches the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCommentActivity_ViewBinding(final MyCommentActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type fails here, with the quoted text naming the field.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarFunction = Utils.findRequiredViewAsType(source, R.id.toolbar_function, "field 'toolbarFunction'", TextView.class);
    target.toolbar = Utils.findRequiredView(source, R.id.bar, "field 'toolbar'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    // One lookup serves both the cbSelectAll field and its click listener.
    view = Utils.findRequiredView(source, R.id.cb_selectAll, "field 'cbSelectAll' and method 'onViewClicked'");
    target.cbSelectAll = Utils.castView(view, R.id.cb_selectAll, "field 'cbSelectAll'", CheckBox.class);
    cbSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only the click method is bound here; no field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_deleteRecord, "method 'onViewClicked'");
    tvDeleteRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyCommentActivity target = this.target;
    // After the first unbind the target is null, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.toolbarTitle = null;
    target.toolbarFunction = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.rlToolbar = null;
    target.cbSelectAll = null;

    // The listeners capture target, so clearing them drops their references to the activity.
    cbSelectAllView.setOnClickListener(null);
    cbSelectAllView = null;
    tvDeleteRecordView.setOnClickListener(null);
    tvDeleteRecordView = null;
  }
}
