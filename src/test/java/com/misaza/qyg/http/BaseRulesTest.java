/*
 * Checks the shared rules under the screens against the test server: how ReturnResultGET reads an
 * answer's code, message and data, and when it clears the token. It also covers Storage refusing
 * empty values, how ActivityStackManager finishes activities, how ApiClient maps server addresses,
 * and how a session is kept between calls.
 */
package com.misaza.qyg.http;

import android.app.Activity;
import android.app.ListActivity;

import com.alibaba.fastjson.JSON;
import com.misaza.qyg.AppTestBase;
import com.misaza.qyg.base.ActivityStackManager;
import com.misaza.qyg.base.Storage;
import com.misaza.qyg.retrofit.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the screens rest on: how answers are read (ReturnResultGET), how calls are sent and the
 * session kept (ApiClient), what Storage keeps, and which activities ActivityStackManager finishes.
 */
public class BaseRulesTest extends AppTestBase {

    private static String envelope(int code, String msg, String data) {
        // The message and data are pasted in as they are, so data must already be JSON text such
        // as {"a":1} or null.
        return "{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"data\":" + data + "}";
    }

    @Test
    public void answersAreReadByTheirCode() {
        Storage.saveToken("t1");
        // Code 200 with data returns the data's JSON text.
        assertEquals("{\"a\":1}", ReturnResultGET.resultsAnalysis(envelope(200, "ok", "{\"a\":1}")));
        // Code 200 with null data returns "" and toasts the message.
        assertEquals("", ReturnResultGET.resultsAnalysis(envelope(200, "无数据", "null")));
        assertEquals("无数据", ShadowToast.getTextOfLatestToast());
        // Code 400 returns "" and toasts the message, but the token stays.
        assertEquals("", ReturnResultGET.resultsAnalysis(envelope(400, "密码错误", "null")));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("t1", Storage.getToken());
        // Code 1 returns "" and clears the stored token.
        assertEquals("", ReturnResultGET.resultsAnalysis(envelope(1, "请先登录", "null")));
        assertEquals("", Storage.getToken());
        Storage.saveToken("t2");
        // The quiet reader also clears the token, here for code 0.
        assertEquals("", ReturnResultGET.resultsAnalysisQuietly(envelope(0, "已退出", "null")));
        assertEquals("", Storage.getToken());
    }

    @Test
    public void storageIgnoresEmptyValues() {
        // An empty or null value never overwrites what was stored before.
        Storage.saveFirstLogin("false");
        Storage.saveFirstLogin("");
        assertEquals("false", Storage.getFirstLogin());
        Storage.saveCity("北京");
        Storage.saveCity(null);
        assertEquals("北京", Storage.getCity());
        Storage.saveToken("abc");
        Storage.saveToken("");
        assertEquals("abc", Storage.getToken());
    }

    @Test
    public void killingAllButOneFinishesEveryActivityBelowIt() {
        ActivityStackManager stack = ActivityStackManager.getInstance();
        // The singleton's stack is emptied first, after a null entry is added, so activities left
        // by earlier tests do not count.
        stack.addActivity(null);
        stack.killAllActivity();
        Activity[] below = new Activity[3];
        for (int i = 0; i < below.length; i++) {
            below[i] = Robolectric.buildActivity(Activity.class).get();
            stack.addActivity(new WeakReference<>(below[i]));
        }
        Activity kept = Robolectric.buildActivity(ListActivity.class).get();
        stack.addActivity(new WeakReference<>(kept));
        // The three plain activities below are finished, the one ListActivity stays, and the stack
        // keeps one entry.
        stack.killAllActivityExceptOne(ListActivity.class);
        for (Activity activity : below) {
            assertTrue(activity.isFinishing());
        }
        assertFalse(kept.isFinishing());
        assertEquals(1, stack.stackSize());
    }

    @Test
    public void theServerSettingMovesOnlyTheAppsServerAddresses() {
        // A path on the app's server is moved to the test server, while an address on another host
        // passes through unchanged.
        assertEquals(server.baseUrl() + "api/Index/myinfo", ApiClient.url(AppConfig.personalInformation));
        assertEquals("https://other.example/x", ApiClient.url("https://other.example/x"));
    }

    @Test
    public void loginKeepsTheSessionForLaterCalls() {
        // Code 1 before login means no session yet.
        assertEquals(1, JSON.parseObject(myInfo(), ServerData.class).getCode());
        Map<String, Object> params = new HashMap<>();
        params.put("User_phone", PHONE);
        params.put("User_password", "wrong");
        // A refused login gives a "failure: " result and stores no token, and after a real login
        // the same call answers 200.
        assertTrue(call(true, AppConfig.toLoginUrl, params).startsWith("failure: "));
        assertEquals("", Storage.getToken());
        login();
        assertEquals(200, JSON.parseObject(myInfo(), ServerData.class).getCode());
    }

    @Test
    public void anUnreachableServerIsAFailure() {
        // Stopping the server makes the call fail instead of hanging.
        server.stop();
        assertTrue(call(false, AppConfig.personalInformation, new HashMap<String, Object>()).startsWith("failure: "));
    }
}
