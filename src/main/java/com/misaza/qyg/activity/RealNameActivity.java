/*
 * Reads the name field on submit, refuses a blank value and sends the rest to the server. The
 * server's message is toasted on success and on failure.
 */
package com.misaza.qyg.activity;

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
import com.misaza.qyg.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Edits the user's real name and closes once the server accepts it.
 */
public class RealNameActivity extends BaseActivity {

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_change_realname);
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }

    @Override
    protected void initLogic() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("修改真实姓名");
        // Declared final so the click listener can read the field at tap time.
        final EditText etRealName = findViewById(R.id.et_real_name);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String realName = etRealName.getText().toString().trim();
                // A blank name stops here with a toast, and no request is sent.
                if (StringUtils.isBlank(realName)) {
                    ToastUtil.toast("真实姓名不能为空！");
                    return;
                }
                editRealName(realName);
            }
        });
    }

    private void editRealName(String realName) {
        Map<String, Object> params = new HashMap<>();
        // The server reads the name under the key Real_name.
        params.put("Real_name", realName);
        ApiClient.requestNetHandle(this, AppConfig.actualName, "", params, new ResultListener() {
            @Override
            public void onSuccess(String result, String msg) {
                ToastUtil.toast(msg);
                // RESULT_OK tells a screen that started this one for a result that the name
                // changed. A failure leaves this screen open with the typed name, so the user can
                // try again.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.toast(msg);
            }
        });
    }
}
