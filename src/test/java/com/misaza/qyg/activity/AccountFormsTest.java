/*
 * Drives three account screens against the stub server. Each test builds its activity under
 * Robolectric and fills and clicks it with helpers taken from WXLoginActivityTest. It then checks
 * the outcome in toasts, in started intents, or by asking the server again through call. The
 * server is fresh for each test, so a password or phone changed in one test does not carry into
 * the next.
 */
package com.misaza.qyg.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.misaza.qyg.AppTestBase;
import com.misaza.qyg.R;
import com.misaza.qyg.retrofit.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static com.misaza.qyg.activity.WXLoginActivityTest.click;
import static com.misaza.qyg.activity.WXLoginActivityTest.smsCode;
import static com.misaza.qyg.activity.WXLoginActivityTest.started;
import static com.misaza.qyg.activity.WXLoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The account forms after login and registration: interest tags, the forgotten password and the
 * bound phone.
 */
public class AccountFormsTest extends AppTestBase {

    /**
     * Calls the login endpoint directly for the seed phone and returns the success body or
     * "failure: " plus the message, so old and new passwords can be compared.
     */
    private String logIn(String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("User_phone", PHONE);
        params.put("User_password", password);
        return call(true, AppConfig.toLoginUrl, params);
    }

    @Test
    public void chosenTagsFollowTheCheckBoxesAndGoingOnSendsSettagAndOpensHome() {
        login();
        ChooseLabelActivity labels = Robolectric.buildActivity(ChooseLabelActivity.class).setup().get();
        final LinearLayout group = labels.findViewById(R.id.frg_activity);
        // The tags come from the server, so the test waits until all eight boxes are built before
        // touching them.
        waitFor(() -> group.getChildCount() == 8);
        CheckBox first = (CheckBox) group.getChildAt(0);
        assertEquals("美术", first.getText().toString());
        first.performClick();
        group.getChildAt(1).performClick();
        // Each click toasts the current selection in click order; unticking the first box leaves
        // only the second.
        assertEquals("[美术, 书法]", ShadowToast.getTextOfLatestToast());
        first.performClick();
        assertEquals("[书法]", ShadowToast.getTextOfLatestToast());

        labels.findViewById(R.id.tv_tomain).performClick();
        started(MainActivity.class);
        waitForToast("标签设置成功：书法");
    }

    @Test
    public void aForgottenPasswordIsReplacedAfterAnSmsCode() {
        // Clicking the link on the login screen's first fragment only records the intent it
        // starts. That same intent is then used to build the form, so the form gets its extras.
        click(WXLoginActivityTest.open().getSupportFragmentManager().getFragments().get(0).getView(), R.id.tv_forgotPassword);
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class,
                started(ForgetPasswordActivity.class)).setup().get();
        View form = forget.getWindow().getDecorView();
        type(form, R.id.et_userInfo2, PHONE);
        click(form, R.id.btn_captcha);
        type(form, R.id.et_code, smsCode());
        type(form, R.id.et_pwd2, "newpass1");
        click(form, R.id.tv_codeLogin);
        waitFor(forget::isFinishing);
        // After the reset, the old password is refused and the new one signs in, which shows that
        // the server stored the change.
        assertEquals("failure: 密码错误", logIn(PASSWORD));
        assertTrue(logIn("newpass1").contains("登录成功"));
    }

    @Test
    public void forgottenPasswordRefusesBlankFields() {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        View form = forget.getWindow().getDecorView();
        // Comparing the request count before and after shows that none of the three refusals
        // reached the server.
        int before = server.requestCount();
        click(form, R.id.btn_captcha);
        assertEquals("手机号不能为空！", ShadowToast.getTextOfLatestToast());
        click(form, R.id.tv_codeLogin);
        assertEquals("验证码不能为空！", ShadowToast.getTextOfLatestToast());
        // Once the code is filled in, the next empty field is the new password, so the checks
        // follow the order phone, code, then password.
        type(form, R.id.et_code, "123456");
        click(form, R.id.tv_codeLogin);
        assertEquals("新的密码不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.requestCount());
    }

    @Test
    public void theBoundPhoneIsChangedWithACodeSentToTheNewPhone() {
        login();
        ReplaceBoundPhoneActivity replace = Robolectric.buildActivity(ReplaceBoundPhoneActivity.class).setup().get();
        View form = replace.getWindow().getDecorView();
        type(form, R.id.et_phone, "13900000007");
        click(form, R.id.btn_code);
        type(form, R.id.et_sms, smsCode());
        click(form, R.id.btn_send);
        waitFor(replace::isFinishing);
        // myInfo reads the signed-in profile back from the server, so the stored phone is checked
        // rather than the screen.
        assertTrue(myInfo().contains("\"User_phone\":\"13900000007\""));
    }
}
