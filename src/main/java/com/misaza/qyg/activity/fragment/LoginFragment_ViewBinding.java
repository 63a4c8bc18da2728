/*
 * Finds LoginFragment's button, input fields, WeChat icon and three link texts by id in the
 * inflated layout, and nulls them again on unbind. Each lookup is required, so a missing view or
 * one of another type makes binding fail rather than leave a field null for the click wiring in
 * initLogic.
 */
package com.misaza.qyg.activity.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.qyg.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // Every field here is later dereferenced in LoginFragment.initLogic, so each id must exist in
    // the login layout.
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
    target.tv_forgotPassword = Utils.findRequiredViewAsType(source, R.id.tv_forgotPassword, "field 'tv_forgotPassword'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.wxlogin = Utils.findRequiredViewAsType(source, R.id.wxlogin, "field 'wxlogin'", ImageView.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    target.tv_privacyAgreement = Utils.findRequiredViewAsType(source, R.id.tv_privacyAgreement, "field 'tv_privacyAgreement'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // The target is dropped before the fields are cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSend = null;
    target.tv_forgotPassword = null;
    target.etPassword = null;
    target.etPhone = null;
    target.wxlogin = null;
    target.tvProtocol = null;
    target.tv_privacyAgreement = null;
  }
}
