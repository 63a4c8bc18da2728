/*
 * Looks up SettingActivity's toolbar views and submit button once. Each of the six menu rows gets
 * a debounced listener that calls onViewClicked with the clicked row, and that method tells the
 * rows apart by id.
 */
package com.misaza.qyg.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misaza.qyg.R;

/**
 * Fills SettingActivity's toolbar fields and log-out button, and routes the six menu rows to
 * onViewClicked. btn_submit is only a field: the activity sets its listener itself.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;
  /**
   * The six row views are kept only so unbind can remove their listeners; the activity holds no
   * field for them.
   */
  private View llPersonalInformationView;
  private View llAccountSecurityView;
  private View llAboutUsView;
  private View llFeedbackAndOpinionsView;
  private View llUserFuwuView;
  private View llUserYinsiView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The window's decor view is the root searched, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // bar is bound as a plain View, so any view type under that id fits. The others must match
    // their cast type or the lookup throws.
    target.bar = Utils.findRequiredView(source, R.id.bar, "field 'bar'");
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'toolbarSubtitle'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // Each row is found without a cast because only its click matters. Its description names the
    // method, so a missing id points at onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_personalInformation, "method 'onViewClicked'");
    llPersonalInformationView = view;
    // Debouncing drops a fast second tap on any debounced view until the main thread takes its
    // next message, so one tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_accountSecurity, "method 'onViewClicked'");
    llAccountSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aboutUs, "method 'onViewClicked'");
    llAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedbackAndOpinions, "method 'onViewClicked'");
    llFeedbackAndOpinionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_fuwu, "method 'onViewClicked'");
    llUserFuwuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The last row follows the same pattern; a seventh row would need both a field here and its
    // release in unbind.
    view = Utils.findRequiredView(source, R.id.ll_user_yinsi, "method 'onViewClicked'");
    llUserYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views once they are unbound.
    target.bar = null;
    target.llBack = null;
    target.toolbarSubtitle = null;
    target.imgRight = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.btnSubmit = null;

    // Listeners are removed before the saved row fields are cleared; clearing the fields first
    // would lose the only reference to each row.
    llPersonalInformationView.setOnClickListener(null);
    llPersonalInformationView = null;
    llAccountSecurityView.setOnClickListener(null);
    llAccountSecurityView = null;
    llAboutUsView.setOnClickListener(null);
    llAboutUsView = null;
    llFeedbackAndOpinionsView.setOnClickListener(null);
    llFeedbackAndOpinionsView = null;
    llUserFuwuView.setOnClickListener(null);
    llUserFuwuView = null;
    llUserYinsiView.setOnClickListener(null);
    llUserYinsiView = null;
  }
}
