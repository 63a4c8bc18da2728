package com.misaza.qyg;

import android.os.Looper;

import com.misaza.qyg.base.Storage;
import com.misaza.qyg.http.ApiClient;
import com.misaza.qyg.http.ResultListener;
import com.misaza.qyg.retrofit.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.AppServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh server replacement (stubs/) that the app is pointed at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "123456";
    protected AppServer server;

    @Before
    public void startServer() {
        server = AppServer.start(0);
        System.setProperty(ApiClient.SERVER_PROPERTY, server.baseUrl());
    }

    @After
    public void stopServer() {
        // runs what is still posted, e.g. ButterKnife's re-enabling of clicks after a bound click
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        server.stop();
    }

    /** Runs the main looper until the condition holds, for up to ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out");
    }

    protected static void waitForToast(final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** The answer of one call through ApiClient, as the app's screens receive it. */
    protected static String call(boolean post, String url, Map<String, Object> params) {
        final String[] result = new String[1];
        ResultListener listener = new ResultListener() {
            @Override
            public void onSuccess(String body, String msg) {
                result[0] = body;
            }

            @Override
            public void onFailure(String message) {
                result[0] = "failure: " + message;
            }
        };
        if (post) {
            ApiClient.requestNetHandle(null, url, "", params, listener);
        } else {
            ApiClient.requestNetHandleNGet(null, url, "", params, listener);
        }
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result[0] != null;
            }
        });
        return result[0];
    }

    /** Logs the seed user in through the app's login call; the session is then kept. */
    protected void login() {
        Map<String, Object> params = new HashMap<>();
        params.put("User_phone", PHONE);
        params.put("User_password", PASSWORD);
        call(true, AppConfig.toLoginUrl, params);
        assertTrue(Storage.getToken().length() > 0);
    }

    protected String myInfo() {
        return call(false, AppConfig.personalInformation, new HashMap<String, Object>());
    }
}
