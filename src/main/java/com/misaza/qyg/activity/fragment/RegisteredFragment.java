/*
 * Handles the registration form. The code button asks the server for an SMS code for the entered
 * phone and starts a 60-second countdown on itself. The send button checks that name, ID number,
 * phone, password and code are non-blank and the agreement box is ticked, then submits them. On
 * success it finishes the host WXLoginActivity and opens ChooseLabelActivity. Failures show the
 * server's error as a toast. The two agreement links open AboutUsActivity with type 1.
 */
package com.misaza.qyg.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.misaza.base.Toast.ToastUtil;
import com.misaza.qyg.R;
import com.misaza.qyg.activity.AboutUsActivity;
import com.misaza.qyg.activity.ChooseLabelActivity;
import com.misaza.qyg.activity.WXLoginActivity;
import com.misaza.qyg.entity.EventCenter;
import com.misaza.qyg.http.ApiClient;
import com.misaza.qyg.http.ResultListener;
import com.misaza.qyg.retrofit.AppConfig;
import com.misaza.qyg.utils.CountDownTimerUtils;
import com.misaza.qyg.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class RegisteredFragment extends EaseBaseFragment {
    EditText etID;
    EditText etSms;
    TextView btnCode;
    EditText etPhone;
    EditText etName;
    EditText etPassword;
    RadioButton rbProtocol;
    TextView tvProtocol;
    Button btnSend;
    Unbinder unbinder;
    TextView tv_privacyAgreement;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_registered, container, false);
        // ButterKnife fills the view fields from the layout. They stay null until this runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initLogic() {
        btnCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the submit handler, this uses the phone as typed, without trimming.
                String phone = etPhone.getText().toString();
                if (StringUtils.isBlank(phone)) {
                    ToastUtil.toast("手机号不能为空！");
                    return;
                }
                //获取验证码
                toSend(phone);
                ToastUtil.toast("验证码已发送，请短信查收！");
                CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(btnCode, 60000, 1000);
                mCountDownTimerUtils.start();
            }
        });
        tvProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both agreement links pass type 1, while the about page in PersonalFragment
                // passes type 0.
                startActivity(new Intent(getActivity(), AboutUsActivity.class).putExtra("title", "用户协议").putExtra("address", AppConfig.userAgreement).putExtra("type", 1));
            }
        });

        tv_privacyAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AboutUsActivity.class).putExtra("title", "隐私协议").putExtra("address", AppConfig.privacyAgreement).putExtra("type", 1));
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All five fields are trimmed. The checks run in order name, ID, phone, password,
                // code, and the first blank one stops with its own toast. For example, a blank
                // name and a blank phone show only the name message.
                String smsCode = etSms.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                String name = etName.getText().toString().trim();
                String ID = etID.getText().toString().trim();
                if (StringUtils.isBlank(name)) {
                    ToastUtil.toast("姓名不能为空！");
                    return;
                }
                if (StringUtils.isBlank(ID)) {
                    ToastUtil.toast("身份证号码不能为空！");
                    return;
                }
                if (StringUtils.isBlank(phone)) {
                    ToastUtil.toast("手机号不能为空！");
                    return;
                }
                if (StringUtils.isBlank(password)) {
                    ToastUtil.toast("密码不能为空！");
                    return;
                }
                if (StringUtils.isBlank(smsCode)) {
                    ToastUtil.toast("验证码不能为空！");
                    return;
                }
                // The agreement box is checked last, so its message appears only when every field
                // is filled.
                if (rbProtocol.isChecked()) {
                    //注册
                    toRegister(name, ID, phone, password, smsCode);
                } else {
                    ToastUtil.toast("请先阅读用户协议，并勾选同意");
                }

            }
        });
    }

    //注册
    private void toRegister(String name, String ID, String phone, String password, String smsCode) {
        Map<String, Object> map = new HashMap<>();
        // The map keys are the server's field names, kept in their mixed case.
        map.put("User_phone", phone);
        map.put("User_password", password);
        map.put("code", smsCode);
        map.put("Real_name", name);
        map.put("Iden_id", ID);
        // Registration goes through requestNetHandle, while toSend uses requestNetHandleNGet.
        ApiClient.requestNetHandle(getContext(), AppConfig.toRegister, "", map, new ResultListener() {
            @Override
            public void onSuccess(String root, String data) {
                ToastUtil.toast(data);
                // The cast assumes the host is WXLoginActivity. finish only schedules its close,
                // so the startActivity call just below still runs through the same host.
                WXLoginActivity mActivity =  (WXLoginActivity)getActivity();
                if (mActivity != null) {
                    mActivity.finish();
                }
                startActivity(new Intent(getActivity(), ChooseLabelActivity.class));

            }

            @Override
            public void onFailure(String error) {
                ToastUtil.toast(error);
            }
        });
    }

    //获取验证码
    private void toSend(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("User_phone", phone);
        // Only toasts the reply, and the countdown already started in the click handler is not
        // affected by it.
        ApiClient.requestNetHandleNGet(getContext(), AppConfig.getPhoneCodeUrl, "", map, new ResultListener() {
            @Override
            public void onSuccess(String root, String data) {
                ToastUtil.toast(data);
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.toast(error);
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

}
