/*
 * Collects name, ID number, phone, password and SMS code, and asks the server for the code by
 * phone. It then sends all five values with the WeChat code to the registration address.
 */
package com.misaza.qyg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Registration after a WeChat sign-in (extra "code": the WeChat auth code). The form is the one of
 * RegisteredFragment; the WeChat code goes along as weChatCode. On success the login screen is
 * closed (event 14) and label selection opens.
 */
public class RegisterActivity extends BaseActivity {

    /**
     * The auth code from the extras. It is sent unchanged under weChatCode and is null when the
     * extra is missing.
     */
    private String weChatCode;
    private EditText etName;
    private EditText etID;
    private EditText etPhone;
    private EditText etPassword;
    private EditText etSms;
    private TextView btnCode;

    @Override
    protected void getBundleExtras(Bundle extras) {
        weChatCode = extras.getString("code");
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void initLogic() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("注册");
        etName = findViewById(R.id.et_name);
        etID = findViewById(R.id.et_ID);
        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        etSms = findViewById(R.id.et_sms);
        btnCode = findViewById(R.id.btn_code);

        // Only the phone is checked before asking for a code; the other fields may still be empty.
        btnCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etPhone.getText().toString().trim();
                if (StringUtils.isBlank(phone)) {
                    ToastUtil.toast("手机号不能为空！");
                    return;
                }
                // The request is only started here. The sent toast and the countdown follow at
                // once, before the server answers, and toSend's own toast of the server message
                // may appear after them.
                toSend(phone);
                ToastUtil.toast("验证码已发送，请短信查收！");
                // The countdown gets the button, a 60000 ms total and a 1000 ms step; each tap
                // starts a fresh timer.
                new CountDownTimerUtils(btnCode, 60000, 1000).start();
            }
        });
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etName.getText().toString().trim();
                String ID = etID.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                String smsCode = etSms.getText().toString().trim();
                // Fields are checked in screen order and only the first blank one is reported, so
                // one tap shows at most one toast.
                if (StringUtils.isBlank(name)) {
                    ToastUtil.toast("姓名不能为空！");
                } else if (StringUtils.isBlank(ID)) {
                    ToastUtil.toast("身份证号码不能为空！");
                } else if (StringUtils.isBlank(phone)) {
                    ToastUtil.toast("手机号不能为空！");
                } else if (StringUtils.isBlank(password)) {
                    ToastUtil.toast("密码不能为空！");
                } else if (StringUtils.isBlank(smsCode)) {
                    ToastUtil.toast("验证码不能为空！");
                } else {
                    toRegister(name, ID, phone, password, smsCode);
                }
            }
        });
    }

    private void toRegister(String name, String ID, String phone, String password, String smsCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("User_phone", phone);
        map.put("User_password", password);
        map.put("code", smsCode);
        map.put("Real_name", name);
        map.put("Iden_id", ID);
        // weChatCode ties the new account to the WeChat sign-in that opened this screen.
        map.put("weChatCode", weChatCode);
        ApiClient.requestNetHandle(this, AppConfig.toRegister, "", map, new ResultListener() {
            @Override
            public void onSuccess(String root, String msg) {
                ToastUtil.toast(msg);
                // Event 14 is posted first, so the login screen can close while label selection
                // opens; this form then finishes too.
                EventBus.getDefault().post(new EventCenter(14));
                startActivity(new Intent(RegisterActivity.this, ChooseLabelActivity.class));
                finish();
            }

            @Override
            public void onFailure(String error) {
                // On failure the form stays filled, so the user can correct a field and send
                // again.
                ToastUtil.toast(error);
            }
        });
    }

    /**
     * Asks the server to text a code to the phone. Unlike registration, this goes through the GET
     * variant of the client.
     */
    private void toSend(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("User_phone", phone);
        ApiClient.requestNetHandleNGet(this, AppConfig.getPhoneCodeUrl, "", map, new ResultListener() {
            @Override
            public void onSuccess(String root, String msg) {
                ToastUtil.toast(msg);
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.toast(error);
            }
        });
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }
}
