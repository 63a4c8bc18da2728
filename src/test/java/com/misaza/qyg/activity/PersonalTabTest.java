/*
 * Exercises MainActivity's personal tab for several accounts and with nobody logged in. It covers
 * the nickname and avatar the tab loads, which rows it shows, the screen each row starts, the
 * login it opens without a user, the delayed test notification, and the delayed badge count from
 * SendMsgUtils. personalTab starts the app, empties the started-activity queues of what startup
 * requested, and taps the tab, so each test's assertions see only the starts it caused. loginAs,
 * shownImage and waitForText are package-visible and are also called by NotificationActivityTest
 * and PersonalInformationActivityTest.
 */
package com.misaza.qyg.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.misaza.qyg.AppTestBase;
import com.misaza.qyg.R;
import com.misaza.qyg.retrofit.AppConfig;
import com.misaza.qyg.utils.SendMsgUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The personal tab of MainActivity: the user from Index/myinfo with the rows the user's Sort_id
 * and live room allow, each row's screen, the login redirect for a user who isn't logged in, the
 * test notification, and the badge count a push brings (SendMsgUtils).
 */
public class PersonalTabTest extends AppTestBase {

    static void loginAs(String phone) {
        // Logs in the account with that phone number, using the shared PASSWORD constant.
        Map<String, Object> params = new HashMap<>();
        params.put("User_phone", phone);
        params.put("User_password", PASSWORD);
        call(true, AppConfig.toLoginUrl, params);
    }

    /** The address Glide was last asked to show in the view (Glide 4.9 tags the view with its request). */
    static Object shownImage(ImageView view) throws Exception {
        // The tag is taken as the request Glide set; for a view with no tag, getClass throws
        // NullPointerException.
        Object request = view.getTag();
        // getDeclaredField looks only at the request's own class, not its superclasses, and throws
        // NoSuchFieldException if model isn't declared there; setAccessible allows reading the
        // private field.
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    static void waitForText(final TextView view, final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The whole text must match exactly, so a prefix or extra spaces don't count.
                return text.equals(view.getText().toString());
            }
        });
    }

    /** Starts the app, drops what its start opened, and shows the personal tab. */
    private static MainActivity personalTab() {
        MainActivity main = MainActivityTest.start();
        // The non-short-circuit | calls both getters on every pass, removing one entry from each
        // queue; the empty loop ends only on a pass where both queues were already empty.
        while (shadowOf(main).getNextStartedActivity() != null
                | shadowOf(main).getNextStartedActivityForResult() != null) {
            // the start's own requests (battery optimisation)
        }
        // Tapping btn_setting shows the personal tab; the broadcaster test taps it again after
        // switching accounts so the tab loads the new user.
        main.findViewById(R.id.btn_setting).performClick();
        return main;
    }

    private static void waitForUser(MainActivity main, String nick) {
        waitForText(main.findViewById(R.id.tv_username), nick);
    }

    @Test
    public void showsTheUserAndTheRowsOfSortId0() throws Exception {
        login();
        MainActivity main = personalTab();
        waitForUser(main, "小青");
        assertEquals(server.baseUrl() + "files/avatar1.png", shownImage(main.findViewById(R.id.my_head)));
        // With the default user, the video row shows and the broadcast row stays hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_video).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_iWantToBroadcast).getVisibility());
    }

    @Test
    public void aBroadcasterWhoseRoomIsOffAirCanStartALive() {
        loginAs("13800000002");
        MainActivity main = personalTab();
        waitForUser(main, "主播阿梅");
        View startLive = main.findViewById(R.id.ll_iWantToBroadcast);
        // For 13800000002, both the broadcast row and the video row stay hidden.
        assertEquals(View.GONE, startLive.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_video).getVisibility());

        loginAs("13800000005");
        // After the account switch the tab is tapped again; startLive is the same view and is now
        // expected to be visible.
        main.findViewById(R.id.btn_setting).performClick();
        waitForUser(main, "戏曲王老师");
        assertEquals(View.VISIBLE, startLive.getVisibility());
        startLive.performClick();
        // The click's posted work runs before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent live = shadowOf(main).getNextStartedActivity();
        assertEquals(StartLiveStreamingActivity2.class.getName(), live.getComponent().getClassName());
        // The live screen receives the user id as the string "5".
        assertEquals("5", live.getStringExtra("UserId"));
    }

    @Test
    public void eachRowOpensItsScreen() {
        login();
        MainActivity main = personalTab();
        waitForUser(main, "小青");
        // rows and screens are parallel, so row i must start screens[i]. img_set and ll_setting
        // both lead to SettingActivity, and only ll_setting is checked for the phone extra, which
        // must equal PHONE.
        int[] rows = {R.id.img_set, R.id.img_msg, R.id.ll_users, R.id.ll_browsingHistory, R.id.ll_collection,
                R.id.ll_myComment, R.id.ll_comment, R.id.ll_video, R.id.ll_myAppointment, R.id.ll_setting,
                R.id.ll_about, R.id.ll_feedback_and_opinions};
        Class<?>[] screens = {SettingActivity.class, NotificationActivity.class, PersonalInformationActivity.class,
                BrowsingHistoryActivity.class, MyCollectionActivity.class, MyCommentActivity.class,
                MyCommentSayActivity.class, MyVideoActivity.class, MyAppointmentActivity.class,
                SettingActivity.class, AboutUsActivity.class, FeedbackOpinionsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Taking the next started intent removes it; a row that started nothing would give
            // null and fail at getComponent.
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            if (rows[i] == R.id.ll_setting) {
                assertEquals(PHONE, opened.getStringExtra("phone"));
            }
        }
    }

    @Test
    public void withoutLoginTheTabOpensLoginAndComingBackShowsHome() {
        MainActivity main = personalTab();
        // The stand-in server may answer the tab's first loads before the tab's first layout, and
        // the login opens only while the avatar is on screen: a second tap loads it again.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.my_head).getWidth() > 0;
            }
        });
        main.findViewById(R.id.btn_setting).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peek leaves the started-for-result intent in place, and the get below then
                // removes it for checking.
                return shadowOf(main).peekNextStartedActivityForResult() != null;
            }
        });
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(WXLoginActivity.class.getName(), login.getComponent().getClassName());
        // While the login is open, the tab's name reads 未登录.
        assertEquals("未登录", ((TextView) main.findViewById(R.id.tv_username)).getText().toString());

        WXLoginActivity wx = Robolectric.buildActivity(WXLoginActivity.class, login).setup().get();
        // ll_back finishes the login screen, and whatever result it set is returned to main under
        // the login intent.
        wx.findViewById(R.id.ll_back).performClick();
        assertTrue(wx.isFinishing());
        shadowOf(main).receiveResult(login, shadowOf(wx).getResultCode(), shadowOf(wx).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // Coming back from login without logging in must leave the home fragment shown and the
        // conversation button selected.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("homeFragment");
        assertTrue(home.isVisible());
        assertTrue(main.findViewById(R.id.btn_conversation).isSelected());
    }

    @Test
    public void theTestRowPostsANotificationThatOpensMain() throws Exception {
        MainActivity main = personalTab();
        View row = main.findViewById(R.id.ll_test);
        // The test row is visible even with nobody logged in.
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // the main thread isn't held for the six seconds the notification waits
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        // Six seconds of main-looper time run the delayed post, after which exactly one
        // notification must exist.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("群艺馆测试", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
        // The start caused by the content intent is read from the application's shadow.
        posted.get(0).contentIntent.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        // Masking with flags checks that all five flags are set while allowing any others.
        assertEquals(flags, opened.getFlags() & flags);
    }

    @Test
    public void aPushCountReachesTheBadgeLaterWithoutHoldingTheMainThread() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences badge = context.getSharedPreferences("badge", Context.MODE_PRIVATE);
        // The count "3" is passed as a string, and the badge preferences must later hold it as the
        // int 3.
        SendMsgUtils.sendRedCount("消息", "新消息", "3", 0, context);
        shadowOf(Looper.getMainLooper()).idle();
        // Right after the call, with only due work run, the badge still reads the default 0.
        assertEquals(0, badge.getInt("count", 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After three seconds of looper time, the delayed update has stored 3 under count.
        assertEquals(3, badge.getInt("count", 0));
    }
}
