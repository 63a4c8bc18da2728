package com.misaza.qyg.retrofit;

import com.misaza.qyg.AppTestBase;
import com.misaza.qyg.http.ApiClient;
import com.misaza.qyg.retrofit.bean.ServerData;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * MyObserver's outcomes: the server's data, the server's refusal with its message, a request that
 * could not be encrypted, and a server error.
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
    public void aServerErrorComesBackThroughOnFailure() {
        System.setProperty(ApiClient.SERVER_PROPERTY, server.baseUrl() + "missing/");
        Answer<ServerData> answer = new Answer<>(null);
        RequestUtils.putUserLogin(null, account(PASSWORD), answer);
        assertNull(await(answer).data);
        assertEquals("服务器错误：404", answer.message);
    }
}
