package com.misaza.qyg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.misaza.qyg.R;
import com.misaza.qyg.base.BaseActivity;
import com.misaza.qyg.entity.EventCenter;
import com.misaza.qyg.retrofit.RequestUtils;
import com.misaza.qyg.retrofit.Utils.MyObserver;
import com.misaza.qyg.retrofit.bean.ServerData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Tries the client/mall requests of ApiUrl: each button sends one with the phone and password
 * typed in and toasts the answer ("成功：" and the data, or "失败：" and the message). The token
 * of the last login and the code of the last send-validation-code answer are used by the
 * requests that need them. The shopping-cart buttons have no request in ApiUrl and do nothing;
 * tvLogin, tvSubmit, tvUpdatePwd and imgWxlogin are bound but hidden.
 */
public class LoginActivity extends BaseActivity {
    EditText etPhone;
    EditText etPwd;
    Button tvLogin;
    TextView tvSubmit;
    TextView tvUpdatePwd;
    ImageView imgWxlogin;

    private String token;
    private String code;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void initLogic() {

    }

    public void onViewClicked(View view) {
        String phone = etPhone.getText().toString().trim();
        String password = etPwd.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_userAccPassLogin:
                RequestUtils.putUserLogin(this, params("username", phone, "password", password), answer());
                break;
            case R.id.tv_userCodeLogin:
                RequestUtils.putUserCodeLogin(this, params("phone", phone, "code", code), answer());
                break;
            case R.id.tv_userRegist:
                RequestUtils.putUserRegistration(this, params("phone", phone, "password", password), answer());
                break;
            case R.id.tv_sendVerCode:
                RequestUtils.putSendValidationCode(this, params("phone", phone), answer());
                break;
            case R.id.tv_upPassword:
                RequestUtils.putChangePassword(this, params("phone", phone, "code", code, "password", password), answer());
                break;
            case R.id.tv_getInfoLoginUser:
                RequestUtils.getUserInfo(this, token, answer());
                break;
            case R.id.tv_uploadAvatar:
                RequestUtils.uploadImage(this, token, icon(), answer());
                break;
            default:
                break;
        }
    }

    private static Map<String, String> params(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1] == null ? "" : keysAndValues[i + 1]);
        }
        return map;
    }

    /** The app's icon as PNG bytes: the avatar this screen uploads. */
    private byte[] icon() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = getResources().openRawResource(R.mipmap.ic_launcher)) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            toast("失败：" + e.getMessage());
        }
        return out.toByteArray();
    }

    private MyObserver<ServerData> answer() {
        return new MyObserver<ServerData>(this) {
            @Override
            public void onSuccess(ServerData data) {
                if (data != null && data.getToken() != null) {
                    token = data.getToken();
                }
                if (data != null && data.getCode() != null) {
                    code = data.getCode();
                }
                toast("成功：" + data);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                toast("失败：" + errorMsg);
            }
        };
    }
}
