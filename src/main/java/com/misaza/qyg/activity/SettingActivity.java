/*
 * Shows the settings screen: a toolbar title, rows handled by onViewClicked, and a submit button
 * that logs out. onViewClicked sends row taps to the profile, account security, about-us and the
 * two agreement pages; the last three all go through AboutUsActivity. The cancellation row opens a
 * notice dialog instead. Logging out clears the stored token with Storage and closes the screen.
 */
package com.misaza.qyg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misaza.qyg.R;
import com.misaza.qyg.base.BaseActivity;
import com.misaza.qyg.base.Storage;
import com.misaza.qyg.entity.EventCenter;
import com.misaza.qyg.retrofit.AppConfig;
import com.misaza.qyg.utils.StringUtils;
import com.misaza.qyg.widget.dialog.CommonDialog;

public class SettingActivity extends BaseActivity {
    LinearLayout llBack;
    TextView toolbarTitle;
    TextView toolbarSubtitle;
    ImageView imgRight;
    Toolbar toolbar;
    View bar;
    Button btnSubmit;

    private CommonDialog commonDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Set the layout file.
     *
     * @param savedInstanceState
     */
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void initLogic() {
        toolbarTitle.setText("设置");
        initView();
    }

    /**
     * Dispatches on the id of the clicked view; any id not listed is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_personalInformation://个人信息
                startActivity(new Intent(this, PersonalInformationActivity.class));
                break;
            case R.id.ll_accountSecurity://账户安全
                // Forwards the phone extra from this screen's own intent. A null or blank value
                // becomes an empty string, so AccountSecurityActivity always gets a non-null phone
                // extra.
                String phone = getIntent().getStringExtra("phone");
                if (!StringUtils.isBlank(phone)) {
                    startActivity(new Intent(this, AccountSecurityActivity.class).putExtra("phone", phone));
                } else {
                    startActivity(new Intent(this, AccountSecurityActivity.class).putExtra("phone", ""));
                }

                break;
            case R.id.ll_aboutUs://关于我们
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.ll_feedbackAndOpinions://注销
                // This row only shows a notice; no request is sent from here.
                showCancelAccountNotice();
                break;
            case R.id.ll_user_fuwu://用户协议
                // Both agreement rows reuse AboutUsActivity with a title, a page address and type
                // 1, while the plain about-us row passes no extras.
                startActivity(new Intent(getApplication(), AboutUsActivity.class).putExtra("title", "用户协议").putExtra("address", AppConfig.userAgreement).putExtra("type", 1));
                break;
            case R.id.ll_user_yinsi://隐私协议
                startActivity(new Intent(getApplication(), AboutUsActivity.class).putExtra("title", "隐私协议").putExtra("address", AppConfig.privacyAgreement).putExtra("type", 1));
                break;
        }
    }

    private void showCancelAccountNotice() {
        // A dialog still on screen is dismissed first, so repeated taps don't stack two copies.
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
        commonDialog = new CommonDialog.Builder(this)
                .setView(R.layout.base_dialog)
                .fullWidth()
                .center()
                .loadAnimation()
                .setOnClickListener(R.id.rb_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (commonDialog != null && commonDialog.isShowing()) {
                            commonDialog.dismiss();
                        }
                    }
                })
                .setOnClickListener(R.id.rb_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (commonDialog != null && commonDialog.isShowing()) {
                            commonDialog.dismiss();
                        }
                    }
                })
                .create();
        // The texts are set on the created dialog before show, so it first appears with these
        // texts rather than the layout's own.
        TextView tvContent = commonDialog.findViewById(R.id.tv_content);
        TextView tvTitle = commonDialog.findViewById(R.id.tv_title);
        tvContent.setText("账号注销，请联系客服");
        tvTitle.setText("温馨提示");
        commonDialog.show();
    }


    private void initView() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stored token and closes the screen; nothing else is reset here.
                Storage.clearToken();
                finish();
            }
        });
    }


    /**
     * Get the data passed from other Activity.
     *
     * @param bundle
     */
    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    /**
     * Events from EventCenter are ignored on this screen.
     */
    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

}
