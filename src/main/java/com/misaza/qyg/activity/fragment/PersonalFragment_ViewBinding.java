/*
 * Connects PersonalFragment to its layout. The constructor looks up views by id, stores seven of
 * them in the fragment's fields, and attaches a debounced click listener to eleven rows, each
 * forwarding to onViewClicked. The views that carry listeners are also kept here so unbind can
 * detach them. unbind clears the fragment fields and listeners, and it can succeed only once per
 * binding.
 */
package com.misaza.qyg.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misaza.qyg.R;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which marks this binding as cleared.
   */
  private PersonalFragment target;

  /**
   * These fields hold the views that carry listeners so unbind can remove them. llVideoView and
   * llIWantToBroadcastView refer to the same objects as the fragment's llVideo and
   * llIWantToBroadcast.
   */
  private View llVideoView;
  private View llIWantToBroadcastView;
  private View llAboutView;
  private View llBrowsingHistoryView;
  private View llCollectionView;
  private View llCommentView;
  private View llFeedbackAndOpinionsView;
  private View llMyAppointmentView;
  private View llMyCommentView;
  private View llSettingView;
  private View llTestView;

  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type. A layout change therefore fails here, at bind time, rather than at
    // first use.
    target.imgSet = Utils.findRequiredViewAsType(source, R.id.img_set, "field 'imgSet'", ImageView.class);
    target.imgMsg = Utils.findRequiredViewAsType(source, R.id.img_msg, "field 'imgMsg'", ImageView.class);
    target.myHead = Utils.findRequiredViewAsType(source, R.id.my_head, "field 'myHead'", ImageView.class);
    target.llUsers = Utils.findRequiredViewAsType(source, R.id.ll_users, "field 'llUsers'", LinearLayout.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    // ll_video both fills a field and takes a listener, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.ll_video, "field 'llVideo' and method 'onViewClicked'");
    target.llVideo = Utils.castView(view, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    llVideoView = view;
    // DebouncingOnClickListener ignores further clicks until its reset has been posted to the main
    // thread. Its enabled flag is shared by all instances, so a fast double tap on any rows starts
    // only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_iWantToBroadcast, "field 'llIWantToBroadcast' and method 'onViewClicked'");
    target.llIWantToBroadcast = Utils.castView(view, R.id.ll_iWantToBroadcast, "field 'llIWantToBroadcast'", LinearLayout.class);
    llIWantToBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here on the rows only carry listeners, and the fragment keeps no field for them.
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onViewClicked'");
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_browsingHistory, "method 'onViewClicked'");
    llBrowsingHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "method 'onViewClicked'");
    llCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onViewClicked'");
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback_and_opinions, "method 'onViewClicked'");
    llFeedbackAndOpinionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_myAppointment, "method 'onViewClicked'");
    llMyAppointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_myComment, "method 'onViewClicked'");
    llMyCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ll_test leads to the fragment's delayed test notification.
    view = Utils.findRequiredView(source, R.id.ll_test, "method 'onViewClicked'");
    llTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSet = null;
    target.imgMsg = null;
    target.myHead = null;
    target.llUsers = null;
    target.tvUsername = null;
    target.llVideo = null;
    target.llIWantToBroadcast = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // listeners.
    llVideoView.setOnClickListener(null);
    llVideoView = null;
    llIWantToBroadcastView.setOnClickListener(null);
    llIWantToBroadcastView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    llBrowsingHistoryView.setOnClickListener(null);
    llBrowsingHistoryView = null;
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    llFeedbackAndOpinionsView.setOnClickListener(null);
    llFeedbackAndOpinionsView = null;
    llMyAppointmentView.setOnClickListener(null);
    llMyAppointmentView = null;
    llMyCommentView.setOnClickListener(null);
    llMyCommentView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llTestView.setOnClickListener(null);
    llTestView = null;
  }
}
