/*
 * Butter Knife binder for MainActivity: the constructor looks up the four tab buttons by id in the
 * given view, or in the window's decor view by default, and writes them into the activity's
 * package-visible fields; unbind clears them again.
 */
package com.misaza.qyg.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.qyg.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view is not a
    // Button.
    target.mBtnConversation = Utils.findRequiredViewAsType(source, R.id.btn_conversation, "field 'mBtnConversation'", Button.class);
    target.mBtnOrderFrom = Utils.findRequiredViewAsType(source, R.id.btn_orderFrom, "field 'mBtnOrderFrom'", Button.class);
    target.mBtnSetting = Utils.findRequiredViewAsType(source, R.id.btn_setting, "field 'mBtnSetting'", Button.class);
    target.mBtnShoppingCart = Utils.findRequiredViewAsType(source, R.id.btn_shoppingCart, "field 'mBtnShoppingCart'", Button.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnConversation = null;
    target.mBtnOrderFrom = null;
    target.mBtnSetting = null;
    target.mBtnShoppingCart = null;
  }
}
