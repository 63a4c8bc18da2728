/*
 * Lets the user send a written suggestion. initLogic titles the screen and wires the submit
 * button; a click trims the text, stops with a toast when it is blank, and otherwise hands it to
 * toSubmitASuggestion, which posts it to AppConfig.submitASuggestion through ApiClient. The
 * server's message is shown either way, and only a success closes the screen.
 */
package com.misaza.qyg.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

public class FeedbackOpinionsActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.toolbar_subtitle)
    TextView toolbarSubtitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bar)
    View bar;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.et_notion)
    EditText etNotion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback_and_opinions);
    }

    @Override
    protected void initLogic() {
        toolbarTitle.setText("反馈和意见");
        ButterKnife.bind(this);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means text made only of spaces counts as blank, and the trimmed
                // form is what gets sent.
                String notion = etNotion.getText().toString().trim();
                if (StringUtils.isBlank(notion)) {
                    ToastUtil.toast("建议内容为空");
                    return;
                }
                toSubmitASuggestion(notion);
            }
        });
    }

    //提交建议的请求
    private void toSubmitASuggestion(final String notion) {
        // The suggestion travels under the single key "Message_content".
        Map<String, Object> map = new HashMap<>();
        map.put("Message_content", notion);
        ApiClient.requestNetHandle(this, AppConfig.submitASuggestion, "", map, new ResultListener() {
            @Override
            public void onSuccess(String responseBody, String msg) {
                // The server's msg is shown with a fixed suffix appended, then finish() closes the
                // screen.
                ToastUtil.toast(msg + ",我们会尽快处理");
                finish();
            }

            @Override
            public void onFailure(String msg) {
                // On failure the activity stays open, so the typed text remains for another
                // attempt.
                ToastUtil.toast(msg);
            }
        });
    }

    /**
     * This screen uses no extras and no events, so these overrides do nothing.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
}
