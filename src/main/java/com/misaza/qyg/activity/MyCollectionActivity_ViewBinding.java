/*
 * Binds MyCollectionActivity's views for ButterKnife. The constructor finds each annotated view in
 * the source view, assigns it to the activity's field, and gives the two radio buttons, the
 * select-all checkbox and the delete button click listeners that forward to onViewClicked. unbind
 * reverses that: it nulls the fields, detaches the listeners and refuses a second call.
 */
package com.misaza.qyg.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misaza.qyg.R;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  /**
   * These four views are kept so unbind can detach their listeners. tvDeleteRecordView has no
   * matching field on the activity.
   */
  private View rbVideoView;
  private View rbInformationView;
  private View cbSelectAllView;
  private View tvDeleteRecordView;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing or of the wrong type makes the lookup fail, and the quoted
    // text names the field in the error.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarFunction = Utils.findRequiredViewAsType(source, R.id.toolbar_function, "field 'toolbarFunction'", TextView.class);
    target.toolbar = Utils.findRequiredView(source, R.id.bar, "field 'toolbar'");
    target.title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'title'", RadioGroup.class);
    // The view is found once and then cast, so the same instance backs both the field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.rb_video, "field 'rbVideo' and method 'onViewClicked'");
    target.rbVideo = Utils.castView(view, R.id.rb_video, "field 'rbVideo'", RadioButton.class);
    rbVideoView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has run its
    // reset, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_information, "field 'rbInformation' and method 'onViewClicked'");
    target.rbInformation = Utils.castView(view, R.id.rb_information, "field 'rbInformation'", RadioButton.class);
    rbInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.searchTVsearch = Utils.findRequiredViewAsType(source, R.id.search_tv_search, "field 'searchTVsearch'", EditText.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_selectAll, "field 'cbSelectAll' and method 'onViewClicked'");
    target.cbSelectAll = Utils.castView(view, R.id.cb_selectAll, "field 'cbSelectAll'", CheckBox.class);
    cbSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only the click method is bound for this view; the activity has no field for it.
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
    MyCollectionActivity target = this.target;
    // A cleared target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.llBack = null;
    target.toolbarTitle = null;
    target.toolbarFunction = null;
    target.toolbar = null;
    target.title = null;
    target.rbVideo = null;
    target.rbInformation = null;
    target.recyclerView = null;
    target.recyclerView2 = null;
    target.searchTVsearch = null;
    target.rlToolbar = null;
    target.cbSelectAll = null;

    // Each listener captures target, so it is detached before the view reference is dropped, which
    // stops the view from holding the activity.
    rbVideoView.setOnClickListener(null);
    rbVideoView = null;
    rbInformationView.setOnClickListener(null);
    rbInformationView = null;
    cbSelectAllView.setOnClickListener(null);
    cbSelectAllView = null;
    tvDeleteRecordView.setOnClickListener(null);
    tvDeleteRecordView = null;
  }
}
