package com.misaza.qyg.retrofit;

import android.os.Looper;

import com.misaza.qyg.AppTestBase;
import com.misaza.qyg.retrofit.bean.Demo;
import com.misaza.qyg.retrofit.bean.ServerData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * MyObserver's outcomes: the server's data, the server's refusal with its message, a request that
 * could not be encrypted, and nothing once the RxActivity has left the screen.
 */
public class MyObserverTest extends AppTestBase {

    private static <T> Answer<T> await(final Answer<T> answer) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer.done;
            }
        });
        return answer;
    }

    private static Map<String, String> account(String password) {
        Map<String, String> map = new HashMap<>();
        map.put("username", PHONE);
        map.put("password", password);
        return map;
    }

    @Test
    public void successGivesTheDataAndARefusalGivesTheServersMessage() {
        Answer<ServerData> ok = new Answer<>(null);
        RequestUtils.putUserLogin(null, account(PASSWORD), ok);
        assertNull(await(ok).message);
        assertTrue(ok.data.getToken().length() > 0);

        Answer<ServerData> refused = new Answer<>(null);
        RequestUtils.putUserLogin(null, account("wrong"), refused);
        assertEquals("密码错误", await(refused).message);
        assertNull(refused.data);
    }

    @Test
    public void encryptionWithThePlaceholderKeysFailsThroughOnFailure() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", PHONE);
        Answer<ServerData> answer = new Answer<>(null);
        RequestUtils.putSendValidationCode(null, map, answer);
        await(answer);
        assertNotNull(answer.error);
        assertTrue(answer.message, answer.message.startsWith("请求失败"));
        assertEquals(0, server.requestCount());
    }

    @Test
    public void nothingArrivesOnceTheActivityIsPaused() throws InterruptedException {
        ActivityController<text> controller = Robolectric.buildActivity(text.class).setup();
        Answer<Demo> answer = new Answer<>(controller.get());
        RequestUtils.getDemo(controller.get(), answer);
        controller.pause();
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(answer.done);
    }
}
