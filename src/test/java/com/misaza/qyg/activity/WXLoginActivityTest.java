package com.misaza.qyg.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.misaza.qyg.AppTestBase;
import com.misaza.qyg.R;
import com.misaza.qyg.base.Storage;
import com.misaza.qyg.entity.EventCenter;
import com.misaza.qyg.retrofit.AppConfig;
import com.misaza.qyg.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import wxstub.WeChatStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login screen (WXLoginActivity): log in from the personal tab, register, sign in with WeChat,
 * and what the login and register forms refuse.
 */
public class WXLoginActivityTest extends AppTestBase {

    /** The next screen of that class the app starts (others started before it are passed over). */
    static Intent started(final Class<?> screen) {
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            while (found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The SMS code the server answers in the message of Login/send, once the screen toasts it. */
    static String smsCode() {
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("验证码已发送："));
        return ShadowToast.getTextOfLatestToast().substring("验证码已发送：".length());
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Clicks and lets the main looper run (ButterKnife's click listeners skip a click until then). */
    static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static WXLoginActivity open() {
        return Robolectric.buildActivity(WXLoginActivity.class).setup().get();
    }

    private static void logIn(WXLoginActivity login, String phone, String password) {
        View form = login.getSupportFragmentManager().getFragments().get(0).getView();
        type(form, R.id.et_phone, phone);
        type(form, R.id.et_password, password);
        click(form, R.id.btn_send);
    }

    private static View register(WXLoginActivity login, String name, String phone) {
        ((RadioButton) login.findViewById(R.id.rb_register)).setChecked(true);
        View form = login.getSupportFragmentManager().getFragments().get(1).getView();
        type(form, R.id.et_name, name);
        type(form, R.id.et_ID, "140802199505051234");
        type(form, R.id.et_phone, phone);
        type(form, R.id.et_password, "abc123");
        return form;
    }

    /** Taps the WeChat button; the answer WeChat sends to the app's callback activity. */
    private static Intent weChat(WXLoginActivity login) {
        click(login.getSupportFragmentManager().getFragments().get(0).getView(), R.id.wxlogin);
        return started(WXEntryActivity.class);
    }

    @Test
    public void aUserLogsInFromThePersonalTabWhichThenShowsTheirNickname() {
        MainActivity main = MainActivityTest.start();
        main.findViewById(R.id.btn_setting).performClick();
        // the login opens only while the avatar is on screen: tap again once the tab is laid out
        waitFor(() -> main.findViewById(R.id.my_head).getWidth() > 0);
        main.findViewById(R.id.btn_setting).performClick();
        Intent toLogin = started(WXLoginActivity.class);
        WXLoginActivity login = Robolectric.buildActivity(WXLoginActivity.class, toLogin).setup().get();
        logIn(login, PHONE, PASSWORD);
        waitFor(login::isFinishing);
        assertEquals(136, shadowOf(login).getResultCode());
        assertFalse(Storage.getToken().isEmpty());

        shadowOf(main).receiveResult(toLogin, 136, null);
        main.findViewById(R.id.btn_setting).performClick();
        final TextView name = main.findViewById(R.id.tv_username);
        waitFor(() -> "小青".equals(name.getText().toString()));
    }

    @Test
    public void loginRefusesABlankPhoneAndAWrongPassword() {
        WXLoginActivity login = open();
        int before = server.requestCount();
        logIn(login, " ", PASSWORD);
        assertEquals("手机号不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.requestCount());

        logIn(login, PHONE, "654321");
        waitForToast("密码错误");
        assertFalse(login.isFinishing());
        assertTrue(Storage.getToken().isEmpty());
    }

    @Test
    public void registeringCreatesTheUserAndOpensTagChoice() {
        WXLoginActivity login = open();
        View form = register(login, "张三", "13900000009");
        form.findViewById(R.id.btn_code).performClick();
        assertEquals("验证码已发送，请短信查收！", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_sms, smsCode());
        assertEquals("60s", ((TextView) form.findViewById(R.id.btn_code)).getText().toString());
        ((RadioButton) form.findViewById(R.id.rb_protocol)).setChecked(true);
        click(form, R.id.btn_send);
        started(ChooseLabelActivity.class);
        assertTrue(login.isFinishing());
        assertTrue(myInfo().contains("\"User_phone\":\"13900000009\""));
    }

    @Test
    public void registerRefusesABlankFieldAnUntickedAgreementAndAWrongCode() {
        WXLoginActivity login = open();
        View form = register(login, "", "13900000009");
        type(form, R.id.et_sms, "000000");
        int before = server.requestCount();
        click(form, R.id.btn_send);
        assertEquals("姓名不能为空！", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_name, "张三");
        click(form, R.id.btn_send);
        assertEquals("请先阅读用户协议，并勾选同意", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.requestCount());

        click(form, R.id.btn_code);
        type(form, R.id.et_sms, "9" + smsCode());
        ((RadioButton) form.findViewById(R.id.rb_protocol)).setChecked(true);
        click(form, R.id.btn_send);
        waitForToast("验证码错误");
        assertFalse(login.isFinishing());
    }

    @Test
    public void weChatSignInOfANewAccountOpensPhoneBindingWithTheToken() {
        WXLoginActivity login = open();
        Robolectric.buildActivity(WXEntryActivity.class, weChat(login)).setup();
        Intent bind = started(ReplaceBoundPhoneActivity.class);
        assertFalse(bind.getStringExtra("token").isEmpty());
        assertFalse(login.isFinishing());
    }

    @Test
    public void weChatSignInOfABoundAccountKeepsTheTokenAndCloses() {
        Intent answer = weChat(open());
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        started(ReplaceBoundPhoneActivity.class);
        Map<String, Object> phone = new HashMap<>();
        phone.put("User_phone", "13900000008");
        String sent = call(false, AppConfig.getPhoneCodeUrl, phone);
        phone.put("code", sent.replaceAll(".*\"code\":\"(\\d+)\".*", "$1"));
        assertFalse(call(true, AppConfig.bindPhoneNumber, phone).startsWith("failure"));
        Storage.clearToken();

        WXLoginActivity login = open();
        weChat(login);
        // WeChat answers for the same account as before, whose phone is now bound.
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        waitFor(login::isFinishing);
        assertEquals(136, shadowOf(login).getResultCode());
        assertFalse(Storage.getToken().isEmpty());
    }

    @Test
    public void event13OpensRegisterWithTheWeChatCode() {
        WXLoginActivity login = open();
        Intent answer = weChat(login);
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        EventBus.getDefault().post(new EventCenter(13));
        Intent register = started(RegisterActivity.class);
        assertEquals(answer.getStringExtra(WeChatStandIn.EXTRA_CODE), register.getStringExtra("code"));
    }
}
