/*
 * Binds MyCommentSayActivity's view fields by resource id within a root view and routes clicks on
 * both radio buttons to the activity's onViewClicked. unbind reverses this, and an instance can be
 * unbound only once.
 */
package com.misaza.qyg.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misaza.qyg.R;
import com.misaza.qyg.widget.CommentsView;

public class MyCommentSayActivity_ViewBinding implements Unbinder {
  private MyCommentSayActivity target;

  private View rbVideoView;
  private View rbInformationView;

  public MyCommentSayActivity_ViewBinding(MyCommentSayActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public MyCommentSayActivity_ViewBinding(final MyCommentSayActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if the id is absent or the view
    // has a different type.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'title'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb_video, "field 'rbVideo' and method 'onViewClicked'");
    target.rbVideo = Utils.castView(view, R.id.rb_video, "field 'rbVideo'", RadioButton.class);
    // The raw view is kept so that unbind can detach its listener.
    rbVideoView = view;
    // The debouncing listener drops a click that arrives right after another, so one tap gives one
    // tab switch.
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
    target.commentsView = Utils.findRequiredViewAsType(source, R.id.commentsView, "field 'commentsView'", CommentsView.class);
  }

  @Override
  public void unbind() {
    MyCommentSayActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.toolbarTitle = null;
    target.title = null;
    target.rbVideo = null;
    target.rbInformation = null;
    target.recyclerView = null;
    target.recyclerView2 = null;
    target.commentsView = null;

    // Removing the listeners drops their references to the activity, which they hold through
    // target.
    rbVideoView.setOnClickListener(null);
    rbVideoView = null;
    rbInformationView.setOnClickListener(null);
    rbInformationView = null;
  }
}
