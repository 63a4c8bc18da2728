/*
 * Binds the eight view fields of ReplaceBoundPhoneActivity by id through ButterKnife and clears
 * them again on unbind. The one-argument constructor looks the views up in the activity's decor
 * view, so the layout must already be set. Each lookup fails at once if an id is missing or the
 * view has another type.
 */
package com.misaza.qyg.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.qyg.R;

public class ReplaceBoundPhoneActivity_ViewBinding implements Unbinder {
  private ReplaceBoundPhoneActivity target;

  public ReplaceBoundPhoneActivity_ViewBinding(ReplaceBoundPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReplaceBoundPhoneActivity_ViewBinding(ReplaceBoundPhoneActivity target, View source) {
    this.target = target;

    // The quoted field name is used only to word the error thrown when the view is missing or of
    // the wrong class.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'etSms'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.btnCode = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'btnCode'", Button.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReplaceBoundPhoneActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once bindings are cleared.
    target.llBack = null;
    target.toolbarTitle = null;
    target.etPhone = null;
    target.etSms = null;
    target.etPassword = null;
    target.btnCode = null;
    target.btnSend = null;
    target.llPassword = null;
  }
}
