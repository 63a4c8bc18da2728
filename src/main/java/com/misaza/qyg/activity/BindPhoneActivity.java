package com.misaza.qyg.activity;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.misaza.base.Toast.ToastUtil;
import com.misaza.qyg.base.Storage;
import com.misaza.qyg.bean.WXloginInfo;
import com.misaza.qyg.entity.EventCenter;
import com.misaza.qyg.http.ApiClient;
import com.misaza.qyg.http.ResultListener;
import com.misaza.qyg.retrofit.AppConfig;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds a phone to a WeChat sign-in whose account has none (extra "token": that sign-in's token,
 * which nothing has stored yet). The form is the phone-change one. When the phone has an account,
 * the WeChat account is linked to it: the answer's token is kept and the login screen closes
 * (event 14). When it has none, the login screen opens registration (event 13). Either way this
 * screen closes; a refused code keeps it open.
 */
public class BindPhoneActivity extends ReplaceBoundPhoneActivity {

    private String token;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        token = bundle.getString("token");
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        toolbarTitle.setText("绑定手机号");
    }

    @Override
    protected void bindPhone(String phone, String sms) {
        Map<String, Object> map = new HashMap<>();
        map.put("User_phone", phone);
        map.put("code", sms);
        map.put("token", token);
        ApiClient.requestNetHandle(BindPhoneActivity.this, AppConfig.wechatBindingPhoneNumber, "", map, new ResultListener() {
            @Override
            public void onSuccess(String data, String message) {
                ToastUtil.toast(message);
                WXloginInfo wXloginInfo = JSON.parseObject(data, WXloginInfo.class);
                if (wXloginInfo.getBind_phone() == 1) {
                    Storage.saveToken(wXloginInfo.getToken());
                    EventBus.getDefault().post(new EventCenter(14));
                } else {
                    EventBus.getDefault().post(new EventCenter(13));
                }
                finish();
            }

            @Override
            public void onFailure(String message) {
                ToastUtil.toast(message);
            }
        });
    }
}
