/*
 * Lets the user change their nickname. The current name arrives in the "nickename" intent extra
 * and is shown as the hint. The submit button trims the input and refuses a blank one, and
 * editName posts it to the server and closes the screen on success.
 */
package com.misaza.qyg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.misaza.base.Toast.ToastUtil;
import com.misaza.qyg.R;
import com.misaza.qyg.base.BaseActivity;
import com.misaza.qyg.entity.EventCenter;
import com.misaza.qyg.http.ApiClient;
import com.misaza.qyg.http.ResultListener;
import com.misaza.qyg.retrofit.AppConfig;
import com.misaza.qyg.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class NickNameActivity extends BaseActivity {

    View bar;
    LinearLayout llBack;
    TextView toolbarTitle;
    EditText etNickName;
    Button btnSend;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_change_nickname);

        ButterKnife.bind(this);
    }

    @Override
    protected void onEventComing(EventCenter center) {

    }

    @Override
    protected void initLogic() {
        toolbarTitle.setText("修改昵称");

        // The extra key is spelled "nickename" and must match what the caller puts, and a missing
        // or blank extra leaves the layout's own hint.
        String nick = getIntent().getStringExtra("nickename");
        if (!StringUtils.isBlank(nick)) {
            // The old name is only a hint, so the field starts empty and a submit needs typed
            // text.
            etNickName.setHint(nick);
        }

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nickName = etNickName.getText().toString().trim();
                if (StringUtils.isBlank(nickName)){
                    ToastUtil.toast("昵称不能为空！");
                    return;
                }
                editName(nickName);
            }
        });
    }

    private void editName(String nickName) {
        Map<String,Object> params = new HashMap<>();
        params.put("nickname",nickName);
        ApiClient.requestNetHandle(this, AppConfig.editNickName,"",params,new ResultListener() {
            @Override
            public void onSuccess(String msg, String data) {
                // The toast shows the data string from the response, and on failure the screen
                // stays open so the user can retry.
                ToastUtil.toast(data);
                finish();
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtil.toast(errorMsg);
            }
        });
    }
}
