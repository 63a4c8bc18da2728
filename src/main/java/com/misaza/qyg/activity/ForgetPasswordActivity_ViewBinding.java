/*
 * Connects a ForgetPasswordActivity to its layout and routes its two buttons to onViewClicked. The
 * constructor stores each required view in the activity's fields, attaches a debouncing click
 * listener to R.id.btn_captcha and R.id.tv_codeLogin, and keeps those two views itself. unbind
 * nulls the fields, then uses the kept views to detach the listeners, so it must follow the
 * constructor, and it may run only once.
 */
package com.misaza.qyg.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misaza.qyg.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * Held only so unbind can remove the listener; the activity has no field for these buttons.
   */
  private View btnCaptchaView;

  private View tvCodeLoginView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.bar = Utils.findRequiredView(source, R.id.bar, "field 'bar'");
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'toolbarSubtitle'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_userInfo2, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'etNewPwd'", EditText.class);
    // The description names the method, so a missing id reports which handler could not be wired.
    view = Utils.findRequiredView(source, R.id.btn_captcha, "method 'onViewClicked'");
    btnCaptchaView = view;
    // Butter Knife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_codeLogin, "method 'onViewClicked'");
    tvCodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar = null;
    target.llBack = null;
    target.toolbarSubtitle = null;
    target.imgRight = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.etPhone = null;
    target.etCode = null;
    target.etNewPwd = null;

    // Removing the listener stops the view from keeping a reference to the activity through the
    // captured target.
    btnCaptchaView.setOnClickListener(null);
    btnCaptchaView = null;
    tvCodeLoginView.setOnClickListener(null);
    tvCodeLoginView = null;
  }
}
