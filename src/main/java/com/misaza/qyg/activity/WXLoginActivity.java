/*
 * Shows a login screen. If MyApplication reports a user, it starts MainActivity instead. Otherwise
 * it places a login fragment and a registration fragment in one container and lets rgLogin switch
 * between them. onEventComing drives the WeChat steps: code 11 stores the returned code in wxCode,
 * codes 12 and 13 dismiss the loading dialog, 13 also opens RegisterActivity with wxCode, and 14
 * closes the screen. makeWX sends a WeChat authorization request, and the other helpers post
 * request maps through RequestUtils, with results only shown as toasts.
 */
package com.misaza.qyg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.misaza.base.Toast.ToastUtil;
import com.misaza.qyg.R;
import com.misaza.qyg.activity.fragment.LoginFragment;
import com.misaza.qyg.activity.fragment.RegisteredFragment;
import com.misaza.qyg.base.BaseActivity;
import com.misaza.qyg.base.MyApplication;
import com.misaza.qyg.entity.EventCenter;
import com.misaza.qyg.retrofit.RequestUtils;
import com.misaza.qyg.retrofit.Utils.MyObserver;
import com.misaza.qyg.retrofit.bean.ServerData;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.HashMap;
import java.util.Map;

public class WXLoginActivity extends BaseActivity {
    RadioGroup rgLogin;
    LinearLayout llBack;

    private LoginFragment loginFragment;
    private RegisteredFragment registeredFragment;
    private Fragment[] fragments;
    private String wxCode;
    private String phone;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wx_login2);
        //透明状态栏
        setTransparencyBar();
        //黑字体
        setIsDark(true);
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
    }

    @Override
    protected void initLogic() {
        // When a user is present, MainActivity is started and this activity is not finished here.
        if (MyApplication.getInstance().checkUser()) {
            startActivity(MainActivity.class);
        } else {
            initView();
        }

    }

    private void initView() {
        loginFragment = new LoginFragment();
        registeredFragment = new RegisteredFragment();
        fragments = new Fragment[]{
                loginFragment,
                registeredFragment
        };
        // Both fragments are added to the same container and hidden, and then only the login
        // fragment is shown. Because both stay attached, switching tabs later only changes
        // visibility and keeps each fragment's state.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, loginFragment)
                .add(R.id.fragment_container, registeredFragment)
                .hide(loginFragment)
                .hide(registeredFragment)
                .show(loginFragment)
                .commit();
        //设置radioGroup点击监听事件
        rgLogin.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override

            //检测其状态，并且显示当前页面选项的界面，隐藏其余选项的界面
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checked ids other than rb_login and rb_register are ignored.
                switch (checkedId) {
                    case R.id.rb_login:
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.hide(registeredFragment);
                        transaction.show(loginFragment).commit();
                        break;
                    case R.id.rb_register:
                        FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();
                        transaction2.hide(loginFragment);
                        transaction2.show(registeredFragment).commit();
                        break;
                }
            }
        });
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen is closed first and MainActivity is then started with inType set to
                // 1.
                finish();
                startActivity(new Intent(getApplication(), MainActivity.class).putExtra("inType", 1));
            }
        });
    }


    /**
     * 结束Activity
     */
    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

        // For code 11, getData must be non-null, since toString is called on it.
        if (eventCenter.getEventCode() == 11) {
            wxCode = eventCenter.getData().toString();
            dismissLoading();
        } else if (eventCenter.getEventCode() == 12) {
            dismissLoading();
        } else if (eventCenter.getEventCode() == 13) {
            dismissLoading();
            // wxCode is whatever the last code-11 event stored. It is still null if no code-11
            // event came first.
            startActivity(new Intent(WXLoginActivity.this, RegisterActivity.class).
                    putExtra("code", wxCode));

        } else if (eventCenter.getEventCode() == 14) {
            finish();
        }
    }


    // 开始微信登录
    private void makeWX() {
        // The loading dialog shown here is dismissed below if sending fails. Otherwise it stays
        // until one of events 11, 12 or 13 arrives.
        showLoading("正在打开微信...");
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for user-info authorization. WeChat returns the state string
        // unchanged in its auth response.
        req.scope = "snsapi_userinfo";
        req.state = "weixinlogin_weiliao";
        // sendReq returns false when the SDK could not pass the request on to WeChat.
        boolean result = MyApplication.getInstance().registerWx().sendReq(req);
        if (!result) {
            toast("打开微信失败，请安装微信最新版本");
            dismissLoading();
        }
    }

    private boolean getPhoneCode() {
        return false;
    }


    /// 绑定微信登录
    private void WXBindlogin(String weChatCode) {
        Map<String, String> map = new HashMap<>();
        map.put("code", "SMS_CODE_PLACEHOLDER");
        map.put("openId", "");
        map.put("phone", "10000000001");
        map.put("device", "android");
        map.put("weChatCode", weChatCode);

        // Success and failure only show a toast. Nothing is stored and the screen does not change.
        RequestUtils.putUserWXBindLogin(this, map,
                new MyObserver<ServerData>(this) {
                    @Override
                    public void onSuccess(ServerData serverData) {
                        ToastUtil.toast("成功：" + serverData);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        ToastUtil.toast("失败：" + msg);
                    }
                });
    }

    private void WXlogin1(String weChatCode) {

    }


    private void WXLogin(String weChatCode) {
        Map<String, String> map = new HashMap<>();
        map.put("weChatCode", weChatCode);
        map.put("openId", "");
        map.put("device", "android");

        // Only weChatCode comes from the caller. The observer toasts the server data on success
        // and the message on failure.
        RequestUtils.putUserWXLogin(this, map,
                new MyObserver<ServerData>(this) {
                    @Override
                    public void onSuccess(ServerData serverData) {
                        ToastUtil.toast("成功：" + serverData);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        ToastUtil.toast("失败：" + msg);
                    }
                });
    }

    /**
     * Posts the map through putUserLogin. The result is only toasted: the ServerData's string form
     * on success, the error message on failure.
     */
    public void passwordLogin() {
        Map<String, String> map = new HashMap<>();
        map.put("username", "10000000001");
        map.put("password", "PASSWORD_PLACEHOLDER");
        RequestUtils.putUserLogin(this, map,
                new MyObserver<ServerData>(this) {
                    @Override
                    public void onSuccess(ServerData serverData) {
                        ToastUtil.toast("" + serverData);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        ToastUtil.toast(msg);
                    }
                });

    }

    /**
     * Posts a phone-and-code map through putUserCodeLogin and toasts the result in the same way as
     * passwordLogin.
     */
    public void loginCode() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", "10000000002");
        map.put("code", "SMS_CODE_PLACEHOLDER");
        RequestUtils.putUserCodeLogin(this, map,
                new MyObserver<ServerData>(this) {
                    @Override
                    public void onSuccess(ServerData serverData) {
                        ToastUtil.toast("" + serverData);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        ToastUtil.toast(msg);
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind fills rgLogin and llBack through WXLoginActivity_ViewBinding from the window's
        // decor view. Both fields are null until this returns.
        ButterKnife.bind(this);
    }
}
