/*
 * Connects a LoginActivity to its layout. The constructor stores six input and display views in
 * the activity's fields and attaches a click listener to twelve more views, and unbind() reverses
 * both steps. All twelve listeners forward to the single method target.onViewClicked, which
 * receives only the clicked view and must tell the buttons apart by it. The clickable views are
 * kept in this object's own fields so unbind() can later detach their listeners. Bind after the
 * content view is set, and unbind no more than once.
 */
package com.misaza.qyg.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misaza.qyg.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The fields from here through viewUpPassword each hold a view whose listener is set in the
   * constructor. The activity has no field for these views.
   */
  private View viewUserCodeLogin;

  private View viewGetInfoLoginUser;

  private View viewUserAccPassLogin;

  private View viewUserRegist;

  private View viewUploadAvatar;

  private View viewSendVerCode;

  private View viewAddProductToCart;

  private View viewEmptyShoppingCart;

  private View viewRemoveInShoppingCart;

  private View viewGetAMemCartList;

  private View viewModifyShoppingcart;

  private View viewUpPassword;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so every id used below must exist in the activity's
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it. The listeners call the
   * activity directly rather than through this.target, so they keep firing until unbind() removes
   * them.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // One local is reused for every clickable view, and each view is saved in its own field before
    // the next lookup overwrites it.
    View view;
    // A missing id, or a view that is not of the requested class, makes these lookups throw at
    // bind time.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", Button.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvUpdatePwd = Utils.findRequiredViewAsType(source, R.id.tv_update_pwd, "field 'tvUpdatePwd'", TextView.class);
    target.imgWxlogin = Utils.findRequiredViewAsType(source, R.id.img_wxlogin, "field 'imgWxlogin'", ImageView.class);
    // findRequiredView checks only that the view exists, because all it gets is a click listener
    // and its type does not matter. The description names the handler, so a missing id reports
    // which method lost its view.
    view = Utils.findRequiredView(source, R.id.tv_userCodeLogin, "method 'onViewClicked'");
    viewUserCodeLogin = view;
    // DebouncingOnClickListener ignores a repeat click that lands before its re-enable step runs
    // on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_getInfoLoginUser, "method 'onViewClicked'");
    viewGetInfoLoginUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_userAccPassLogin, "method 'onViewClicked'");
    viewUserAccPassLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_userRegist, "method 'onViewClicked'");
    viewUserRegist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_uploadAvatar, "method 'onViewClicked'");
    viewUploadAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sendVerCode, "method 'onViewClicked'");
    viewSendVerCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addProductToCart, "method 'onViewClicked'");
    viewAddProductToCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_emptyShoppingCart, "method 'onViewClicked'");
    viewEmptyShoppingCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_removeInShoppingCart, "method 'onViewClicked'");
    viewRemoveInShoppingCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_getAMemCartList, "method 'onViewClicked'");
    viewGetAMemCartList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ModifyShoppingcart, "method 'onViewClicked'");
    viewModifyShoppingcart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This is the last of the twelve. A new clickable view needs its own field, a block like this
    // one, and a matching reset in unbind().
    view = Utils.findRequiredView(source, R.id.tv_upPassword, "method 'onViewClicked'");
    viewUpPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Without this check, a second call would hit a NullPointerException below, because the first
    // call already nulled every listener field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references so it stops holding these views after unbinding.
    target.etPhone = null;
    target.etPwd = null;
    target.tvLogin = null;
    target.tvSubmit = null;
    target.tvUpdatePwd = null;
    target.imgWxlogin = null;

    // Removing each listener drops the view's link to the activity through the captured target.
    // Nulling the field afterward means this binding no longer holds the view either.
    viewUserCodeLogin.setOnClickListener(null);
    viewUserCodeLogin = null;
    viewGetInfoLoginUser.setOnClickListener(null);
    viewGetInfoLoginUser = null;
    viewUserAccPassLogin.setOnClickListener(null);
    viewUserAccPassLogin = null;
    viewUserRegist.setOnClickListener(null);
    viewUserRegist = null;
    viewUploadAvatar.setOnClickListener(null);
    viewUploadAvatar = null;
    viewSendVerCode.setOnClickListener(null);
    viewSendVerCode = null;
    viewAddProductToCart.setOnClickListener(null);
    viewAddProductToCart = null;
    viewEmptyShoppingCart.setOnClickListener(null);
    viewEmptyShoppingCart = null;
    viewRemoveInShoppingCart.setOnClickListener(null);
    viewRemoveInShoppingCart = null;
    viewGetAMemCartList.setOnClickListener(null);
    viewGetAMemCartList = null;
    viewModifyShoppingcart.setOnClickListener(null);
    viewModifyShoppingcart = null;
    viewUpPassword.setOnClickListener(null);
    viewUpPassword = null;
  }
}
