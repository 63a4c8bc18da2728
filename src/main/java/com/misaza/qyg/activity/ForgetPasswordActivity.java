/*
 * Recovers a forgotten password with two requests from the same form. The captcha button checks
 * that a phone number is entered and sends it to AppConfig.getPhoneCodeUrl; the second button
 * checks the code and new password and sends phone, code and password to AppConfig.changePassword.
 * Both go through send, which builds the request map and toasts the server's message; only a
 * successful password change closes the screen. onViewClicked gets its clicks from
 * ForgetPasswordActivity_ViewBinding, not from listeners set here.
 */
package com.misaza.qyg.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misaza.base.Toast.ToastUtil;
import com.misaza.base.util.StringUtil;
import com.misaza.qyg.R;
import com.misaza.qyg.base.BaseActivity;
import com.misaza.qyg.entity.EventCenter;
import com.misaza.qyg.http.ApiClient;
import com.misaza.qyg.http.ResultListener;
import com.misaza.qyg.retrofit.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.bar)
    View bar;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.toolbar_subtitle)
    TextView toolbarSubtitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * The phone number lives in the field bound to R.id.et_userInfo2, and the new password in
     * R.id.et_pwd2.
     */
    @BindView(R.id.et_userInfo2)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pwd2)
    EditText etNewPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recover_password);
    }

    @Override
    protected void initLogic() {
        toolbarTitle.setText("找回密码");
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @OnClick({R.id.btn_captcha, R.id.tv_codeLogin})
    public void onViewClicked(View view) {
        // One handler serves both buttons, told apart by the clicked view's id.
        switch (view.getId()) {
            case R.id.btn_captcha:
                if (StringUtil.isEmpty(etPhone.getText().toString().trim())) {
                    ToastUtil.toast("手机号不能为空！");
                    return;
                }
                send(AppConfig.getPhoneCodeUrl);
                break;
            case R.id.tv_codeLogin:
                // Fields are checked in order, code then new password, and the first empty one
                // ends the click with its toast; for example a filled code with an empty password
                // shows the second toast and sends nothing.
                if (StringUtil.isEmpty(etCode.getText().toString().trim())) {
                    ToastUtil.toast("验证码不能为空！");
                    return;
                }
                if (StringUtil.isEmpty(etNewPwd.getText().toString().trim())) {
                    ToastUtil.toast("新的密码不能为空！");
                    return;
                }
                send(AppConfig.changePassword);
                break;
        }
    }

    /**
     * Sends the phone (and, for the new password, the code and password) to the url and shows the
     * server's answer; a changed password closes the screen.
     */
    private void send(String url) {
        // The mode comes from comparing url with AppConfig.changePassword by equals, so any other
        // url, such as the code request, sends only User_phone.
        final boolean change = url.equals(AppConfig.changePassword);
        Map<String, Object> map = new HashMap<>();
        map.put("User_phone", etPhone.getText().toString().trim());
        if (change) {
            map.put("code", etCode.getText().toString().trim());
            map.put("User_password", etNewPwd.getText().toString().trim());
        }
        ApiClient.requestNetHandle(this, url, "", map, new ResultListener() {
            @Override
            public void onSuccess(String data, String message) {
                ToastUtil.toast(message);
                // change is final so this callback can read it; after a code request the form
                // stays open.
                if (change) {
                    finish();
                }
            }

            @Override
            public void onFailure(String message) {
                ToastUtil.toast(message);
            }
        });
    }
}
