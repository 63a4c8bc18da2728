/*
 * Runs the login screen hosted by WXLoginActivity, by phone and password or by WeChat. The send
 * button checks both fields and toLogin posts them; on success the host gets result 136 and
 * finishes. The WeChat icon calls makeWX, which sends an authorization request through the app's
 * registered WeChat API while a loading dialog shows. The code comes back as event 11, is kept in
 * wxCode and is posted by WXLogin. The server reply then either opens BindPhoneActivity with its
 * token, or the token is stored and the host finishes with 136 as in the password path.
 */
package com.misaza.qyg.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.misaza.base.Toast.ToastUtil;
import com.misaza.qyg.R;
import com.misaza.qyg.activity.AboutUsActivity;
import com.misaza.qyg.activity.BindPhoneActivity;
import com.misaza.qyg.activity.ForgetPasswordActivity;
import com.misaza.qyg.activity.WXLoginActivity;
import com.misaza.qyg.base.MyApplication;
import com.misaza.qyg.base.Storage;
import com.misaza.qyg.bean.WXloginInfo;
import com.misaza.qyg.bean.WeiXinToken;
import com.misaza.qyg.entity.EventCenter;
import com.misaza.qyg.http.ApiClient;
import com.misaza.qyg.http.ResultListener;
import com.misaza.qyg.retrofit.AppConfig;
import com.misaza.qyg.utils.StringUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.HashMap;
import java.util.Map;

public class LoginFragment extends EaseBaseFragment {
    Button btnSend;
    TextView tv_forgotPassword;
    EditText etPassword;
    EditText etPhone;
    ImageView wxlogin;
    TextView tvProtocol;
    TextView tv_privacyAgreement;
    Unbinder unbinder;


    /**
     * The last WeChat code from event 11, read by getAccessToken; it is null until such an event
     * comes.
     */
    private String wxCode;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login,container,false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    protected void getBundleExtras(Bundle bundle) {
    }
    @Override
    protected void initLogic() {
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etPhone.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                // Fields are trimmed first, so text of only spaces counts as empty. The phone is
                // checked before the password, so one tap shows only one message.
                if(StringUtils.isBlank(phone)){
                    ToastUtil.toast("手机号不能为空！");
                    return;
                }
                if(StringUtils.isBlank(password)){
                    ToastUtil.toast("密码不能为空！");
                    return;
                }
                toLogin(phone,password);
            }
        });

        tvProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both agreement links open the same page activity, with a title, the address to
                // show and type 1.
                startActivity(new Intent(getActivity(), AboutUsActivity.class).
                    putExtra("title","用户协议").putExtra("address",AppConfig.userAgreement)
                    .putExtra("type",1));
            }
        });
        tv_privacyAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AboutUsActivity.class).
                    putExtra("title","隐私协议").putExtra("address",AppConfig.privacyAgreement)
                    .putExtra("type",1));
            }
        });
        tv_forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ForgetPasswordActivity.class));
            }
        });
        wxlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeWX();
            }
        });
    }

    private void toLogin(String phone, String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("User_phone",phone);
        map.put("User_password",password);

        ApiClient.requestNetHandle(getContext(),AppConfig.toLoginUrl,
            "",map,new ResultListener(){
                @Override
                public void onSuccess(String response, String message) {
                    ToastUtil.toast(message);
                    // The cast assumes the host is WXLoginActivity. getActivity is null once the
                    // fragment is detached, and then nothing is finished.
                    WXLoginActivity loginActivity = (WXLoginActivity) getActivity();
                    if(loginActivity != null) {
                        loginActivity.setResult(136);
                        loginActivity.finish();

                    }
                }

                @Override
                public void onFailure(String msg) {
                    ToastUtil.toast(msg);
                }
        });
    }


    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // Event 11 carries the WeChat code as its data, and event 12 only closes the loading
        // dialog opened by makeWX. Any other code does nothing.
        if (eventCenter.getEventCode() == 11) {
            wxCode = eventCenter.getData().toString();
            dismissLoading();
            WXLogin(wxCode);

        } else if (eventCenter.getEventCode() == 12) {
            dismissLoading();

        } else if (eventCenter.getEventCode() == 13) {

        }else{

        }
    }

    private void WXLogin(String wxCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("code",wxCode);
        ApiClient.requestNetHandle(getContext(), AppConfig.WXLoginBindPhone,
            "", map, new ResultListener() {
                @Override
                public void onSuccess(String res, String message) {
                    // A blank reply is ignored without a message.
                    if(!StringUtils.isBlank(res)) {
                        WXloginInfo wXloginInfo = JSON.parseObject(res, WXloginInfo.class);
                        int bindPhone = wXloginInfo.getBind_phone();
                        // bind_phone 0 opens phone binding with the server's token and leaves this
                        // screen open; any other value logs in at once.
                        if( bindPhone == 0){
                                startActivity(new Intent(getActivity(), BindPhoneActivity.class)
                                .putExtra("token",wXloginInfo.getToken()));
                        }else{
                            // Any earlier token is cleared before the new one is saved.
                            Storage.clearToken();
                            Storage.saveToken(wXloginInfo.getToken());
                            WXLoginActivity loginActivity = (WXLoginActivity) getActivity();
                            if(loginActivity != null) {
                                loginActivity.setResult(136);
                                loginActivity.finish();
                            }

                        }
                    }
                }
                @Override
                public void onFailure(String msg) {
                    ToastUtil.toast(msg);
                }
            });

    }

            /**
             * Builds the WeChat OAuth access-token address with the app id, secret and wxCode as
             * query parameters and fetches it by GET. The map therefore stays empty. The parsed
             * token goes to getWeiXinTokenUserInfo.
             */
            private void getAccessToken() {
                String AppId = "YOUR_WECHAT_APP_ID";
                String Secret = "YOUR_WECHAT_APP_SECRET";
                String baseAuthUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?" + "appid=" + AppId + "&secret=" + Secret + "&code=" + wxCode + "&grant_type=authorization_code";
                HashMap<String, Object> map = new HashMap<>();

                ApiClient.requestNetHandleNGet(getContext(), baseAuthUrl, "", map, new ResultListener() {
                    @Override
                    public void onSuccess(String res, String message) {
                        WeiXinToken weiXinToken = JSON.parseObject(res, WeiXinToken.class);
                        getWeiXinTokenUserInfo(weiXinToken);
                        ToastUtil.toast(message);
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtil.toast(msg);
                    }
                });
            }

            private void getWeiXinTokenUserInfo(WeiXinToken weiXinToken) {
                // Only shows the openid from the token.
                ToastUtil.toast(weiXinToken.getOpenid());
            }

    private void makeWX() {
        // After a sent request, the dialog stays open until event 11 or 12 closes it.
        showLoading("正在打开微信...");
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "weixinlogin_weiliao";
        // When sendReq returns false, the request did not reach WeChat, so the dialog is closed
        // here at once.
        if (!MyApplication.getInstance().registerWx().sendReq(req)) {
            toast("打开微信失败，请安装微信最新版本");
            dismissLoading();
        }


    }


}
