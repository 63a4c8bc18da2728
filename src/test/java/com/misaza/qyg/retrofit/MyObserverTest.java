/*
 * Runs RequestUtils calls through MyObserver into Answer objects and polls each until its done
 * flag is set. Tests cover a success, the server's refusal, a request whose encryption fails
 * before sending, and a server error. A reflection helper swaps the RSA helpers' static key fields
 * for a fresh pair and restores them afterwards. One test builds its own Retrofit client to show a
 * field-map POST reaches the server.
 */
package com.misaza.qyg.retrofit;

import com.misaza.qyg.AppTestBase;
import com.misaza.qyg.http.ApiClient;
import com.misaza.qyg.retrofit.Utils.CryptoUtil;
import com.misaza.qyg.retrofit.Utils.DecryptionUtil;
import com.misaza.qyg.retrofit.bean.ServerData;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.RSA;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * MyObserver's outcomes: the server's data, the server's refusal with its message, a request that
 * could not be encrypted, and a server error; and the RSA helpers that encrypted requests go through.
 */
public class MyObserverTest extends AppTestBase {

    /**
     * Polls the flag that either callback sets, so it returns after a success or a failure.
     */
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
        // A null activity is passed, so no screen is tied to the observer.
        Answer<ServerData> ok = new Answer<>(null);
        RequestUtils.putUserLogin(null, account(PASSWORD), ok);
        // A success leaves the message null and gives back data with a non-empty token.
        assertNull(await(ok).message);
        assertTrue(ok.data.getToken().length() > 0);

        Answer<ServerData> refused = new Answer<>(null);
        RequestUtils.putUserLogin(null, account("wrong"), refused);
        // A refusal reaches onFailure with the server's own message and no data.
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
        // The request fails before it is sent, so the server counts no requests.
        assertNotNull(answer.error);
        assertTrue(answer.message, answer.message.startsWith("请求失败"));
        assertEquals(0, server.requestCount());
    }

    /** Sets the key strings of a helper class; the placeholders are given back afterwards. */
    private static String[] keys(Class<?> helper, String... keys) throws Exception {
        // The returned old values let a later call put the placeholders back, with keys[0] going
        // to PRIVATE_KEY and keys[1] to PUBLIC_KEY.
        String[] old = new String[2];
        String[] names = {"PRIVATE_KEY", "PUBLIC_KEY"};
        for (int i = 0; i < 2; i++) {
            Field field = helper.getDeclaredField(names[i]);
            field.setAccessible(true);
            old[i] = (String) field.get(null);
            field.set(null, keys[i]);
        }
        return old;
    }

    @Test
    public void theRsaHelpersEncryptWithTheKeyTheyNameAndTheOtherKeyReadsIt() throws Exception {
        // A newly generated pair gives matching keys for both helpers.
        RSA pair = new RSA();
        String[] crypto = keys(CryptoUtil.class, pair.getPrivateKeyBase64(), pair.getPublicKeyBase64());
        String[] decryption = keys(DecryptionUtil.class, pair.getPrivateKeyBase64(), pair.getPublicKeyBase64());
        try {
            String payload = "{\"path\":\"client/mall/common/send-validation-code\",\"body\":{\"phone\":\"" + PHONE + "\"}}";
            // Text encrypted with one key is read back with the other, in both directions.
            assertEquals(payload, pair.decryptStr(CryptoUtil.publicKeyEncryption(payload), KeyType.PrivateKey));
            assertEquals(payload, pair.decryptStr(CryptoUtil.privateKeyEncryption(payload), KeyType.PublicKey));
            assertEquals(payload, pair.decryptStr(DecryptionUtil.publicKeyEncryption(payload), KeyType.PrivateKey));
            assertEquals("我是一段测试aaaa", pair.decryptStr(DecryptionUtil.privateKeyEncryption(payload), KeyType.PublicKey));
        } finally {
            keys(CryptoUtil.class, crypto);
            keys(DecryptionUtil.class, decryption);
        }
    }

    @Test
    public void theFieldMapPostReachesTheServer() {
        // The client is built directly on the test server, bypassing RequestUtils and its
        // encryption.
        ApiUrl api = new Retrofit.Builder().baseUrl(server.baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(ApiUrl.class);
        try {
            // The server has no route for this POST, so it answers 404, and the single counted
            // request proves it was sent.
            api.postUser(account(PASSWORD)).blockingFirst();
            fail();
        } catch (HttpException e) {
            assertEquals(404, e.code());
        }
        assertEquals(1, server.requestCount());
    }

    @Test
    public void aServerErrorComesBackThroughOnFailure() {
        // Pointing ApiClient at a missing path turns the login into a 404, which onFailure reports
        // as "服务器错误：404".
        System.setProperty(ApiClient.SERVER_PROPERTY, server.baseUrl() + "missing/");
        Answer<ServerData> answer = new Answer<>(null);
        RequestUtils.putUserLogin(null, account(PASSWORD), answer);
        assertNull(await(answer).data);
        assertEquals("服务器错误：404", answer.message);
    }
}
