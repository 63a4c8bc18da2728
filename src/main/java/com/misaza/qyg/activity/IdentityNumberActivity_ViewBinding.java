/*
 * Connects an IdentityNumberActivity to its layout: the constructor stores each required view in
 * the activity's fields, searching the window's decor view in the one-argument form, and unbind
 * nulls them again. A missing id or a view of the wrong class stops binding with an error naming
 * the field.
 */
package com.misaza.qyg.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.qyg.R;

public class IdentityNumberActivity_ViewBinding implements Unbinder {
  private IdentityNumberActivity target;

  @UiThread
  public IdentityNumberActivity_ViewBinding(IdentityNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityNumberActivity_ViewBinding(IdentityNumberActivity target, View source) {
    this.target = target;

    // bar is a plain View, so it is fetched without a class check.
    target.bar = Utils.findRequiredView(source, R.id.bar, "field 'bar'");
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // etIdNum is bound to R.id.et_id_num and btnSend to R.id.btn_submit; the field names don't
    // match the ids.
    target.etIdNum = Utils.findRequiredViewAsType(source, R.id.et_id_num, "field 'etIdNum'", EditText.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSend'", Button.class);
  }

  @Override
  public void unbind() {
    IdentityNumberActivity target = this.target;
    // Once target is null, any further unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar = null;
    target.llBack = null;
    target.toolbarTitle = null;
    target.etIdNum = null;
    target.btnSend = null;
  }
}
