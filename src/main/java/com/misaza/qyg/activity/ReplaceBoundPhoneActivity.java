/*
 * Replaces the phone number bound to the account by using an SMS code. The code button reads the
 * phone box, requests a code with toSend and starts a countdown on itself. The submit button reads
 * the phone and code boxes again and posts both with bindPhone. Each request toasts the server's
 * message, and only a successful bind closes the screen.
 */
package com.misaza.qyg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misaza.base.Toast.ToastUtil;
import com.misaza.qyg.R;
import com.misaza.qyg.base.BaseActivity;
import com.misaza.qyg.entity.EventCenter;
import com.misaza.qyg.http.ApiClient;
import com.misaza.qyg.http.ResultListener;
import com.misaza.qyg.retrofit.AppConfig;
import com.misaza.qyg.utils.CountDownTimerUtils;
import com.misaza.qyg.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ReplaceBoundPhoneActivity extends BaseActivity {

    LinearLayout llBack;
    TextView toolbarTitle;
    EditText etPhone;
    EditText etSms;
    EditText etPassword;
    Button btnCode;
    Button btnSend;
    LinearLayout llPassword;
    private String phone;
    private String sms;
    private String password;

    /**
     * Set the layout file.
     *
     * @param savedInstanceState
     */
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recover_passwords);
        // toolbarTitle is assigned only by ReplaceBoundPhoneActivity_ViewBinding, so that binding
        // has to exist by this call or it throws NullPointerException.
        toolbarTitle.setText("更换绑定手机号");
    }

    @Override
    protected void initLogic() {

        // This screen sends only a phone number and a code, so the password row of the shared
        // layout is hidden and etPassword is never read.
        llPassword.setVisibility(View.GONE);

        btnCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = etPhone.getText().toString().trim();
                if (StringUtils.isBlank(phone)) {
                    ToastUtil.toast("手机号不能为空！");
                    return;
                } else {
                    toSend(phone);
                    ToastUtil.toast("验证码已发送，请短信查收！");
                    // The countdown starts as soon as the request is queued, not when it answers,
                    // and runs on btnCode for 60000 ms in 1000 ms steps.
                    new CountDownTimerUtils(btnCode, 60000, 1000).start();
                }
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sms = etSms.getText().toString().trim();

                // This local variable shadows the phone field, so the number sent is whatever the
                // box holds at submit time, not the value the code button stored.
                String phone = etPhone.getText().toString().trim();
                if (StringUtils.isBlank(phone)) {
                    ToastUtil.toast("手机号不能为空！");
                    return;
                } else if (StringUtils.isBlank(sms)) {
                    ToastUtil.toast("验证码不能为空！");
                    return;
                } else {
                    bindPhone(phone, sms);
                }
            }
        });
    }

    protected void bindPhone(String phone, String sms) {
        Map<String, Object> map = new HashMap<>();
        map.put("User_phone", phone);
        map.put("code", sms);
        // On success the server message is shown and the screen closes. On failure only the
        // message is shown, so the user can correct the code and submit again.
        ApiClient.requestNetHandle(ReplaceBoundPhoneActivity.this, AppConfig.bindPhoneNumber, "", map, new ResultListener() {
            @Override
            public void onSuccess(String data, String message) {
                ToastUtil.toast(message);
                finish();
            }

            @Override
            public void onFailure(String message) {
                ToastUtil.toast(message);
            }
        });
    }

    private void toSend(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("User_phone", phone);
        // Both outcomes only toast the server message, so a failed request still leaves the fixed
        // "sent" toast and the running countdown in place.
        ApiClient.requestNetHandleNGet(ReplaceBoundPhoneActivity.this, AppConfig.getPhoneCodeUrl, "", map, new ResultListener() {
            @Override
            public void onSuccess(String data, String message) {
                ToastUtil.toast(message);
            }

            @Override
            public void onFailure(String message) {
                ToastUtil.toast(message);
            }
        });
    }

    /**
     * Get the data passed from other Activity.
     *
     * @param bundle
     */
    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    /**
     * Events from EventCenter are ignored on this screen.
     */
    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
}
