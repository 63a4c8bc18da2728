package com.misaza.qyg.base;

import android.app.Application;
import android.text.TextUtils;

import com.misaza.base.util.Utils;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import wxstub.WeChatStandIn;

public class MyApplication extends Application {

    /** The WeChat app id, the placeholder that LoginFragment gives too. */
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private static MyApplication instance;
    private IWXAPI wxApi;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
    }

    /**
     * True when a user is logged in (a session token is kept).
     */
    public boolean checkUser() {
        return !TextUtils.isEmpty(Storage.getToken());
    }

    /**
     * The WeChat API registered with the app id. WeChat itself isn't on this host: the sign-in
     * goes through the stand-in in stubs/ (see README).
     */
    public IWXAPI registerWx() {
        if (wxApi == null) {
            wxApi = WeChatStandIn.create(this, WX_APP_ID);
            wxApi.registerApp(WX_APP_ID);
        }
        return wxApi;
    }
}
