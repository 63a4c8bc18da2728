package com.misaza.qyg.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.misaza.qyg.base.MyApplication;
import com.misaza.qyg.entity.EventCenter;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity WeChat starts with its answer. A sign-in answer goes to the login screens as an
 * event: 11 with the auth code when granted, 12 otherwise (cancelled, denied or failed), so the
 * waiting screen stops loading either way. It shows nothing and closes at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().registerWx().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        MyApplication.getInstance().registerWx().handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new EventCenter(11, ((SendAuth.Resp) resp).code));
            } else {
                EventBus.getDefault().post(new EventCenter(12));
            }
        }
    }
}
