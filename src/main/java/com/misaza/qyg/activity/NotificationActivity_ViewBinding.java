/*
 * Connects NotificationActivity's annotated fields and click handler to the views of a loaded
 * layout. The constructor looks up each view by id, casts it to the field's type and stores it on
 * the activity. It also gives both radio buttons a debouncing listener that forwards to
 * onViewClicked. unbind reverses all of this, and a second call to it fails.
 */
package com.misaza.qyg.activity;

import android.support.annotation.UiThread;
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

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  /**
   * Views are held here as well as on the activity so that unbind can still detach their listeners
   * after the activity fields are cleared.
   */
  private View rbReplyMessageView;
  private View rbNotificationMessageView;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run, as
    // it does in initContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view has another type. The quoted text
    // names the field and method in that error.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'title'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb_replyMessage, "field 'rbReplyMessage' and method 'onViewClicked'");
    target.rbReplyMessage = Utils.castView(view, R.id.rb_replyMessage, "field 'rbReplyMessage'", RadioButton.class);
    rbReplyMessageView = view;
    // The debouncing listener lets only the first of rapid repeat taps in one frame reach
    // onViewClicked, so one tap commits one fragment switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_notificationMessage, "field 'rbNotificationMessage' and method 'onViewClicked'");
    target.rbNotificationMessage = Utils.castView(view, R.id.rb_notificationMessage, "field 'rbNotificationMessage'", RadioButton.class);
    rbNotificationMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NotificationActivity target = this.target;
    // target doubles as the bound flag: it is nulled below, so a repeat call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.toolbarTitle = null;
    target.title = null;
    target.rbReplyMessage = null;
    target.rbNotificationMessage = null;
    target.recyclerView = null;
    target.recyclerView2 = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // forwarding callbacks.
    rbReplyMessageView.setOnClickListener(null);
    rbReplyMessageView = null;
    rbNotificationMessageView.setOnClickListener(null);
    rbNotificationMessageView = null;
  }
}
