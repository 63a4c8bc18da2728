/*
 * Copies the registration form's views out of an inflated layout into the fragment's fields, and
 * later clears them. The constructor looks up each view by id and casts it to the field's type.
 * unbind drops its own reference to the fragment before clearing the fields, so only the first
 * call succeeds.
 */
package com.misaza.qyg.activity.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.qyg.R;

public class RegisteredFragment_ViewBinding implements Unbinder
{
  private RegisteredFragment target;

  /**
   * Each lookup throws if the id is missing from the layout. The quoted field name goes into that
   * error message, so a broken layout names the field that failed.
   */
  public RegisteredFragment_ViewBinding(RegisteredFragment target, View source)
  {
    this.target = target;

    target.btnCode = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'btnCode'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
    target.etSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'etSms'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etID = Utils.findRequiredViewAsType(source, R.id.et_ID, "field 'etID'", EditText.class);
    target.rbProtocol = Utils.findRequiredViewAsType(source, R.id.rb_protocol, "field 'rbProtocol'", RadioButton.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    target.tv_privacyAgreement = Utils.findRequiredViewAsType(source, R.id.tv_privacyAgreement, "field 'tv_privacyAgreement'", TextView.class);
  }

  @Override
  public void unbind()
  {
    RegisteredFragment target = this.target;
    // A second unbind finds the reference already nulled and throws instead of clearing the fields
    // again.
    if (target == null)
    {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped before the fields are cleared, so the fragment is no longer held by
    // this binder even if a later step fails.
    this.target = null;

    target.btnCode = null;
    target.etPhone = null;
    target.btnSend = null;
    target.etSms = null;
    target.etPassword = null;
    target.etName = null;
    target.etID = null;
    target.rbProtocol = null;
    target.tvProtocol = null;
    target.tv_privacyAgreement = null;
  }
}
