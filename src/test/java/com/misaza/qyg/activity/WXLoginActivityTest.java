/*
 * Tests the login screen's two forms, its WeChat sign-in and the screens that follow it, against
 * the test server. Static helpers fill and click the login form (fragment 0) and the register form
 * (fragment 1). They wait for toasts such as the one carrying the SMS code and pick the next
 * started screen of a given class out of the application's queue. loginFromThePersonalTab wraps a
 * login in the real entry path, from the personal tab's button to the tab showing the user's name.
 * Storage's token shows whether a session was kept.
 */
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
import com.misaza.qyg.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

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
        // A one-slot array holds the match because the lambda cannot assign a local variable.
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            // The application's queue of started intents is drained on each poll, and intents for
            // other classes are dropped, so a later call cannot see them again.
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
        // String.valueOf turns a missing toast into the text "null", so the poll keeps waiting
        // instead of throwing.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("验证码已发送："));
        // The code is whatever follows the prefix, so the toast must begin with exactly that text.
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
        // Fragment 0 is taken as the login form, which the screen shows first.
        View form = login.getSupportFragmentManager().getFragments().get(0).getView();
        type(form, R.id.et_phone, phone);
        type(form, R.id.et_password, password);
        click(form, R.id.btn_send);
    }

    private static View register(WXLoginActivity login, String name, String phone) {
        ((RadioButton) login.findViewById(R.id.rb_register)).setChecked(true);
        // Fragment 1 is the register form, read only after the register tab has been checked.
        View form = login.getSupportFragmentManager().getFragments().get(1).getView();
        type(form, R.id.et_name, name);
        // The ID number and password are fixed, so callers vary only the name and phone.
        type(form, R.id.et_ID, "140802199505051234");
        type(form, R.id.et_phone, phone);
        type(form, R.id.et_password, "abc123");
        return form;
    }

    /** Taps the WeChat button; the answer WeChat sends to the app's callback activity. */
    private static Intent weChat(WXLoginActivity login) {
        // The WeChat button lives on the login form, fragment 0.
        click(login.getSupportFragmentManager().getFragments().get(0).getView(), R.id.wxlogin);
        return started(WXEntryActivity.class);
    }

    /** The personal tab's login: login acts on the login screen it opens, which then closes. */
    private static void loginFromThePersonalTab(Consumer<WXLoginActivity> login) {
        MainActivity main = MainActivityTest.start();
        main.findViewById(R.id.btn_setting).performClick();
        // the login opens only while the avatar is on screen: tap again once the tab is laid out
        waitFor(() -> main.findViewById(R.id.my_head).getWidth() > 0);
        main.findViewById(R.id.btn_setting).performClick();
        Intent toLogin = started(WXLoginActivity.class);
        WXLoginActivity screen = Robolectric.buildActivity(WXLoginActivity.class, toLogin).setup().get();
        login.accept(screen);
        // The login screen finishing is the sign that login succeeded, and by then a token must be
        // stored.
        waitFor(screen::isFinishing);
        assertFalse(Storage.getToken().isEmpty());

        // Robolectric does not hand a finished activity's result back to its caller, so it is
        // delivered to the main screen by hand.
        shadowOf(main).receiveResult(toLogin, shadowOf(screen).getResultCode(), null);
        main.findViewById(R.id.btn_setting).performClick();
        final TextView name = main.findViewById(R.id.tv_username);
        // The name is polled because the tab loads the user's details from the server.
        waitFor(() -> "小青".equals(name.getText().toString()));
    }

    @Test
    public void aUserLogsInFromThePersonalTabWhichThenShowsTheirNickname() {
        loginFromThePersonalTab(login -> {
            logIn(login, PHONE, PASSWORD);
            waitFor(login::isFinishing);
            // The screen must finish with result code 136, the same code the WeChat sign-in at the
            // end of this class checks.
            assertEquals(136, shadowOf(login).getResultCode());
        });
    }

    @Test
    public void loginRefusesABlankPhoneAndAWrongPassword() {
        WXLoginActivity login = open();
        int before = server.requestCount();
        // A phone of one space is refused before any request, since the server's request count
        // does not change.
        logIn(login, " ", PASSWORD);
        assertEquals("手机号不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.requestCount());

        // A wrong password does reach the server, and its refusal text is toasted while the screen
        // stays open without a token.
        logIn(login, PHONE, "654321");
        waitForToast("密码错误");
        assertFalse(login.isFinishing());
        assertTrue(Storage.getToken().isEmpty());
    }

    @Test
    public void registeringCreatesTheUserAndOpensTagChoice() {
        WXLoginActivity login = open();
        View form = register(login, "张三", "13900000009");
        // A plain performClick is enough here because the first toast appears at once, before the
        // code arrives in a later toast.
        form.findViewById(R.id.btn_code).performClick();
        assertEquals("验证码已发送，请短信查收！", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_sms, smsCode());
        ((RadioButton) form.findViewById(R.id.rb_protocol)).setChecked(true);
        click(form, R.id.btn_send);
        started(ChooseLabelActivity.class);
        assertTrue(login.isFinishing());
        // The new user's phone shows in the server's user record, which myInfo reads.
        assertTrue(myInfo().contains("\"User_phone\":\"13900000009\""));
    }

    @Test
    public void registerRefusesABlankFieldAnUntickedAgreementAndAWrongCode() {
        WXLoginActivity login = open();
        // The name is left blank, so the first send trips the name check.
        View form = register(login, "", "13900000009");
        type(form, R.id.et_sms, "000000");
        int before = server.requestCount();
        click(form, R.id.btn_send);
        assertEquals("姓名不能为空！", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_name, "张三");
        click(form, R.id.btn_send);
        // With a name given, the unticked agreement is the next refusal, and neither refusal sends
        // a request.
        assertEquals("请先阅读用户协议，并勾选同意", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.requestCount());

        click(form, R.id.btn_code);
        // Prefixing "9" to the real code makes it wrong while keeping it well formed.
        type(form, R.id.et_sms, "9" + smsCode());
        ((RadioButton) form.findViewById(R.id.rb_protocol)).setChecked(true);
        click(form, R.id.btn_send);
        waitForToast("验证码错误");
        assertFalse(login.isFinishing());
    }

    /** The screen that a WeChat sign-in of an account without a phone opens, with its token. */
    private static View bindPhoneForm() {
        Intent intent = started(BindPhoneActivity.class);
        // The bind screen must receive a non-empty token from the WeChat sign-in.
        assertFalse(intent.getStringExtra("token").isEmpty());
        return Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get().getWindow().getDecorView();
    }

    @Test
    public void weChatSignInWithANewPhoneStoresNothingUntilItRegistersTheAccount() {
        WXLoginActivity login = open();
        Intent answer = weChat(login);
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        View form = bindPhoneForm();
        // No token is stored while the account still has no phone.
        assertTrue(Storage.getToken().isEmpty());
        type(form, R.id.et_phone, "13900000008");
        click(form, R.id.btn_code);
        String code = smsCode();
        type(form, R.id.et_sms, "9" + code);
        click(form, R.id.btn_send);
        waitForToast("验证码错误");
        type(form, R.id.et_sms, code);
        click(form, R.id.btn_send);
        Intent toRegister = started(RegisterActivity.class);
        // The WeChat code from the callback's answer travels on to the register screen.
        assertEquals(answer.getStringExtra(WeChatStandIn.EXTRA_CODE), toRegister.getStringExtra("code"));
        assertTrue(Storage.getToken().isEmpty());
        assertFalse(login.isFinishing());

        form = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get().getWindow().getDecorView();
        type(form, R.id.et_name, "张三");
        type(form, R.id.et_ID, "140802199505051234");
        type(form, R.id.et_phone, "13900000008");
        type(form, R.id.et_password, "abc123");
        click(form, R.id.btn_code);
        type(form, R.id.et_sms, smsCode());
        click(form, R.id.btn_send);
        // Finishing registration closes the original login screen, which stayed open through the
        // bind step.
        waitFor(login::isFinishing);
        started(ChooseLabelActivity.class);
        // The registered user carries the phone and bind_wx "1".
        assertTrue(myInfo().contains("\"User_phone\":\"13900000008\",\"bind_wx\":\"1\""));
    }

    @Test
    public void weChatSignInWithARegisteredPhoneLinksThatUserWhoSignsInAtOnceNextTime() {
        loginFromThePersonalTab(login -> {
            // Binding a phone that already has an account goes through the personal-tab login,
            // which must end with a stored token and the user's name.
            Robolectric.buildActivity(WXEntryActivity.class, weChat(login)).setup();
            View form = bindPhoneForm();
            type(form, R.id.et_phone, PHONE);
            click(form, R.id.btn_code);
            type(form, R.id.et_sms, smsCode());
            click(form, R.id.btn_send);
        });

        // Clearing the token sets up the second sign-in, where WeChat alone is expected to log in
        // without the bind screen.
        Storage.clearToken();
        WXLoginActivity login = open();
        Robolectric.buildActivity(WXEntryActivity.class, weChat(login)).setup();
        waitFor(login::isFinishing);
        assertEquals(136, shadowOf(login).getResultCode());
        assertFalse(Storage.getToken().isEmpty());
    }
}
