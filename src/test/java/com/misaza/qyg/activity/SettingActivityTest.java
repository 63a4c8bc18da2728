/*
 * Reaches the settings screen from MainActivity's personal tab after login, then clicks each row
 * and checks the Intent it started, its extras, or the dialog it shows instead. opens combines the
 * click and started helpers shared from WXLoginActivityTest. The logout test checks that the
 * stored token is emptied and that handing the settings result back to the personal tab sends the
 * user to WXLoginActivity. The last test builds AboutUsActivity with and without extras and reads
 * what its WebView last loaded.
 */
package com.misaza.qyg.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.misaza.qyg.AppTestBase;
import com.misaza.qyg.R;
import com.misaza.qyg.base.Storage;
import com.misaza.qyg.retrofit.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static com.misaza.qyg.activity.WXLoginActivityTest.click;
import static com.misaza.qyg.activity.WXLoginActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings from the personal tab, account security, and the agreement and about-us pages.
 */
public class SettingActivityTest extends AppTestBase {

    /**
     * Logs in before building the main screen so the personal tab has a user. Waiting for the user
     * name to appear shows that the tab's user info has loaded before any row is clicked.
     */
    private MainActivity personalTab() {
        login();
        MainActivity main = MainActivityTest.start();
        main.findViewById(R.id.btn_setting).performClick();
        final TextView name = main.findViewById(R.id.tv_username);
        waitFor(() -> "小青".equals(name.getText().toString()));
        return main;
    }

    /**
     * Clicks the view with id row inside root, then returns the Intent that the click started for
     * screen.
     */
    private static Intent opens(View root, int row, Class<?> screen) {
        click(root, row);
        return started(screen);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eachSettingsRowOpensItsScreen() {
        MainActivity main = personalTab();
        main.findViewById(R.id.ll_setting).performClick();
        // The settings screen is built from the Intent the row actually started, so it gets the
        // same extras the app sends.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, started(SettingActivity.class)).setup().get();
        View root = settings.getWindow().getDecorView();
        opens(root, R.id.ll_personalInformation, PersonalInformationActivity.class);
        assertEquals(PHONE, opens(root, R.id.ll_accountSecurity, AccountSecurityActivity.class).getStringExtra("phone"));
        // The about-us row sends no extras. AboutUsActivity then falls back to its default title
        // and page, as the last test shows.
        assertNull(opens(root, R.id.ll_aboutUs, AboutUsActivity.class).getExtras());
        Intent agreement = opens(root, R.id.ll_user_fuwu, AboutUsActivity.class);
        assertEquals("用户协议", agreement.getStringExtra("title"));
        assertEquals(AppConfig.userAgreement, agreement.getStringExtra("address"));
        // Both agreement rows reuse AboutUsActivity with a title, an AppConfig address and type 1.
        assertEquals(1, agreement.getIntExtra("type", 0));
        Intent privacy = opens(root, R.id.ll_user_yinsi, AboutUsActivity.class);
        assertEquals("隐私协议", privacy.getStringExtra("title"));
        assertEquals(AppConfig.privacyAgreement, privacy.getStringExtra("address"));
        assertEquals(1, privacy.getIntExtra("type", 0));

        // This row opens no screen; it shows a dialog whose tv_content holds the text checked
        // below.
        click(root, R.id.ll_feedbackAndOpinions);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("账号注销，请联系客服", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void loggingOutClearsTheTokenAndThePersonalTabAsksForLogin() {
        MainActivity main = personalTab();
        // img_set is a second way into settings. Its Intent is kept so the result can be matched
        // to it later.
        main.findViewById(R.id.img_set).performClick();
        Intent toSettings = started(SettingActivity.class);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, toSettings).setup().get();
        settings.findViewById(R.id.btn_submit).performClick();
        assertTrue(settings.isFinishing());
        // Logging out stores an empty token rather than removing it.
        assertEquals("", Storage.getToken());
        // Delivers a cancelled result with no data as the answer to the settings request. With no
        // token left, the main screen must then start WXLoginActivity.
        shadowOf(main).receiveResult(toSettings, Activity.RESULT_CANCELED, null);
        started(WXLoginActivity.class);
    }

    @Test
    public void accountSecurityShowsTheBoundPhoneAndLeadsToChangingItAndThePassword() {
        // The bound phone arrives only through the "phone" extra and is shown in tv_phone.
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class,
                new Intent().putExtra("phone", PHONE)).setup().get();
        assertEquals(PHONE, text(security, R.id.tv_phone));
        View root = security.getWindow().getDecorView();
        opens(root, R.id.ll_phone, ReplaceBoundPhoneActivity.class);
        opens(root, R.id.ll_password, ForgetPasswordActivity.class);
    }

    @Test
    public void agreementsAndAboutUsShowTheServersPageUnderTheirTitle() {
        AboutUsActivity agreement = Robolectric.buildActivity(AboutUsActivity.class, new Intent()
                .putExtra("title", "用户协议").putExtra("address", AppConfig.userAgreement).putExtra("type", 1)).setup().get();
        assertEquals("用户协议", text(agreement, R.id.toolbar_title));
        // The relative address from AppConfig is loaded under the test server's base URL.
        assertEquals(server.baseUrl() + "api/Config/agreement", page(agreement));

        // Without extras, the screen uses its own title and the about-us page.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("关于我们", text(about, R.id.toolbar_title));
        assertEquals(server.baseUrl() + "api/Userinfo/about_us", page(about));
    }

    /** The address the screen's web view loads. */
    private static String page(AboutUsActivity screen) {
        // Robolectric's WebView shadow records the last URL passed to loadUrl.
        return shadowOf((WebView) screen.findViewById(R.id.web_content)).getLastLoadedUrl();
    }
}
