/*
 * Binds BrowsingHistoryActivity's view fields and click handlers from a root view, and undoes that
 * in unbind. The constructor finds each required view by id, casts it to the field's type and
 * stores it on the activity. Four of the views get a DebouncingOnClickListener that forwards to
 * onViewClicked, and those views are kept so unbind can detach the listeners. unbind nulls the
 * activity's fields and the listeners, and a second call throws IllegalStateException.
 */
package com.misaza.qyg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misaza.qyg.R;

public class BrowsingHistoryActivity_ViewBinding implements Unbinder {
  private BrowsingHistoryActivity target;

  /**
   * Held only so unbind can remove the click listeners set in the constructor.
   */
  private View rbVideoClickView;
  private View rbInformationClickView;
  private View cbSelectAllClickView;
  private View tvDeleteRecordClickView;

  @UiThread
  public BrowsingHistoryActivity_ViewBinding(BrowsingHistoryActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set; the
    // activity binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowsingHistoryActivity_ViewBinding(final BrowsingHistoryActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here, with the quoted text naming the field
    // in the error.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarFunction = Utils.findRequiredViewAsType(source, R.id.toolbar_function, "field 'toolbarFunction'", TextView.class);
    target.toolbar = Utils.findRequiredView(source, R.id.bar, "field 'toolbar'");
    target.title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'title'", RadioGroup.class);
    // One lookup serves both the field and the click, so the view is found as a plain View and
    // then cast.
    view = Utils.findRequiredView(source, R.id.rb_video, "field 'rbVideo' and method 'onViewClicked'");
    target.rbVideo = Utils.castView(view, R.id.rb_video, "field 'rbVideo'", RadioButton.class);
    rbVideoClickView = view;
    // The debouncing listener ignores clicks that come right after one already taken, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_information, "field 'rbInformation' and method 'onViewClicked'");
    target.rbInformation = Utils.castView(view, R.id.rb_information, "field 'rbInformation'", RadioButton.class);
    rbInformationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_selectAll, "field 'cbSelectAll' and method 'onViewClicked'");
    target.cbSelectAll = Utils.castView(view, R.id.cb_selectAll, "field 'cbSelectAll'", CheckBox.class);
    cbSelectAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_deleteRecord has no field, only a click handler.
    view = Utils.findRequiredView(source, R.id.tv_deleteRecord, "method 'onViewClicked'");
    tvDeleteRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowsingHistoryActivity target = this.target;
    // target is set to null before anything else, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.toolbarTitle = null;
    target.toolbarFunction = null;
    target.toolbar = null;
    target.title = null;
    target.rbVideo = null;
    target.rbInformation = null;
    target.recyclerView = null;
    target.recyclerView2 = null;
    target.rlToolbar = null;
    target.cbSelectAll = null;

    // Detaching the listeners stops these views from calling into the activity after unbinding.
    rbVideoClickView.setOnClickListener(null);
    rbVideoClickView = null;
    rbInformationClickView.setOnClickListener(null);
    rbInformationClickView = null;
    cbSelectAllClickView.setOnClickListener(null);
    cbSelectAllClickView = null;
    tvDeleteRecordClickView.setOnClickListener(null);
    tvDeleteRecordClickView = null;
  }
}
