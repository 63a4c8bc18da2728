/*
 * Fills the toolbar and the phone row from the extra, then wires two rows to other screens.
 */
package com.misaza.qyg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.misaza.qyg.R;
import com.misaza.qyg.base.BaseActivity;
import com.misaza.qyg.entity.EventCenter;

/**
 * Shows the bound phone (extra "phone") and leads to changing it and the password.
 */
public class AccountSecurityActivity extends BaseActivity {

    /**
     * May be null or empty; either case shows as 未绑定 in the phone row.
     */
    private String phone;

    @Override
    protected void getBundleExtras(Bundle extras) {
        phone = extras.getString("phone");
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_account_security);
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }

    @Override
    protected void initLogic() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("账号与安全");
        ((TextView) findViewById(R.id.tv_phone)).setText(phone == null || phone.isEmpty() ? "未绑定" : phone);
        // The phone row opens the phone-change screen through the class-based startActivity
        // overload, passing no extras.
        findViewById(R.id.ll_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ReplaceBoundPhoneActivity.class);
            }
        });
        // The password row opens the forgot-password screen with a plain Intent and no extras, so
        // that screen is not told the phone.
        findViewById(R.id.ll_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AccountSecurityActivity.this, ForgetPasswordActivity.class));
            }
        });
    }
}
