/*
 * Binds the rgLogin radio group and the llBack container of WXLoginActivity by id from its view
 * tree, and unbind sets both back to null. Each lookup is required, and unbinding twice throws
 * IllegalStateException.
 */
package com.misaza.qyg.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.qyg.R;

public class WXLoginActivity_ViewBinding implements Unbinder {
  private WXLoginActivity target;

  public WXLoginActivity_ViewBinding(WXLoginActivity target) {
    // The decor view is used as the source, so both ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public WXLoginActivity_ViewBinding(WXLoginActivity target, View source) {
    this.target = target;

    target.rgLogin = Utils.findRequiredViewAsType(source, R.id.rg_login, "field 'rgLogin'", RadioGroup.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WXLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgLogin = null;
    target.llBack = null;
  }
}
