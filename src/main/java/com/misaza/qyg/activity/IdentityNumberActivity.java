/*
 * Lets the user change an identity number. The submit button trims the entered number, stops with
 * a toast when it is blank, and otherwise calls editIdNum, which posts it under the key "Iden_id"
 * to AppConfig.identityNumber through ApiClient. The server's message is shown in both outcomes,
 * and only success closes the screen.
 */
package com.misaza.qyg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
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

/**
 * Screen for changing the identity number. etIdNum holds that input (R.id.et_id_num), and
 * editIdNum sends it.
 */
public class IdentityNumberActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.bar)
    View bar;
    @BindView(R.id.et_id_num)
    EditText etIdNum;
    @BindView(R.id.btn_submit)
    Button btnSend;


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_change_idnum);
        // Binding right after setContentView fills the @BindView fields by the time this method
        // returns; initLogic relies on toolbarTitle and btnSend being set.
        ButterKnife.bind(this);
    }

    @Override
    protected void initLogic() {
        toolbarTitle.setText("修改身份证号");
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are removed, so an input of only spaces is rejected and never
                // sent.
                String idNum = etIdNum.getText().toString().trim();
                if (StringUtils.isBlank(idNum)) {
                    ToastUtil.toast("身份证号不能为空！");
                    return;
                }
                editIdNum(idNum);
            }
        });
    }

    private void editIdNum(final String idNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("Iden_id", idNum);
        ApiClient.requestNetHandle(this, AppConfig.identityNumber, "", map, new ResultListener() {
            @Override
            public void onSuccess(String responseBody, String msg) {
                ToastUtil.toast(msg);
                finish();
            }

            @Override
            public void onFailure(String msg) {
                // A failed request keeps the screen and the typed number for another try.
                ToastUtil.toast(msg);
            }
        });
    }

    /**
     * Neither extras nor events are used here.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
}
