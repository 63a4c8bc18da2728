package com.misaza.qyg.http;

import com.alibaba.fastjson.JSON;
import com.misaza.qyg.AppTestBase;
import com.misaza.qyg.base.Storage;
import com.misaza.qyg.bean.HeadInfo;
import com.misaza.qyg.retrofit.AppConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The rules the screens rest on: how answers are read (ReturnResultGET), how calls are sent and the
 * session kept (ApiClient), and what Storage keeps.
 */
public class BaseRulesTest extends AppTestBase {

    private static String envelope(int code, String msg, String data) {
        return "{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"data\":" + data + "}";
    }

    @Test
    public void answersAreReadByTheirCode() {
        Storage.saveToken("t1");
        assertEquals("{\"a\":1}", ReturnResultGET.resultsAnalysis(envelope(200, "ok", "{\"a\":1}")));
        assertEquals("", ReturnResultGET.resultsAnalysis(envelope(200, "无数据", "null")));
        assertEquals("无数据", ShadowToast.getTextOfLatestToast());
        assertEquals("", ReturnResultGET.resultsAnalysis(envelope(400, "密码错误", "null")));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("t1", Storage.getToken());
        assertEquals("", ReturnResultGET.resultsAnalysis(envelope(1, "请先登录", "null")));
        assertEquals("", Storage.getToken());
        Storage.saveToken("t2");
        assertEquals("", ReturnResultGET.resultsAnalysis2(envelope(0, "已退出", "null")));
        assertEquals("", Storage.getToken());
        assertEquals(0, ReturnResultGET.resultsAnalysisByS(envelope(400, "x", "null")).getCode());
    }

    @Test
    public void storageIgnoresEmptyValues() {
        assertEquals("true", Storage.getFristLogin());
        Storage.saveFristLogin("false");
        Storage.saveFristLogin("");
        assertEquals("false", Storage.getFristLogin());
        Storage.saveCity("北京");
        Storage.saveCity(null);
        assertEquals("北京", Storage.getCity());
        Storage.saveToken("abc");
        Storage.saveToken("");
        assertEquals("abc", Storage.getToken());
        Storage.clearToken();
        assertEquals("", Storage.getToken());
    }

    @Test
    public void theServerSettingMovesOnlyTheAppsServerAddresses() {
        assertEquals(server.baseUrl() + "api/Index/myinfo", ApiClient.url(AppConfig.personalInformation));
        assertEquals(server.baseUrl() + "common/getConfig", ApiClient.url("http://api.example/common/getConfig"));
        assertEquals(server.baseUrl() + "a.png", ApiClient.url(AppConfig.checkimg("a.png")));
        assertEquals("https://other.example/x", ApiClient.url("https://other.example/x"));
    }

    @Test
    public void loginKeepsTheSessionForLaterCalls() {
        assertEquals(1, JSON.parseObject(myInfo(), ServerData.class).getCode());
        Map<String, Object> params = new HashMap<>();
        params.put("User_phone", PHONE);
        params.put("User_password", "wrong");
        assertTrue(call(true, AppConfig.toLoginUrl, params).startsWith("failure: "));
        assertEquals("", Storage.getToken());
        login();
        assertEquals(200, JSON.parseObject(myInfo(), ServerData.class).getCode());
    }

    @Test
    public void aFileIsUploadedAndServedBack() throws Exception {
        login();
        File file = File.createTempFile("head", ".png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        final String[] body = new String[1];
        ApiClient.requestNetHandleFile(null, AppConfig.editAvatar, "", file, new ResultListener() {
            @Override
            public void onSuccess(String result, String msg) {
                body[0] = result;
            }

            @Override
            public void onFailure(String result) {
                body[0] = result;
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return body[0] != null;
            }
        });
        String pic = JSON.parseObject(body[0], HeadInfo.class).getUser_pic();
        try (InputStream in = new URL(ApiClient.url(AppConfig.checkimg(pic))).openStream()) {
            byte[] served = new byte[bytes.length];
            assertEquals(bytes.length, in.read(served));
            assertArrayEquals(bytes, served);
        }
        assertTrue(myInfo().contains(pic));
    }

    @Test
    public void anUnreachableServerIsAFailure() {
        server.stop();
        assertTrue(call(false, AppConfig.personalInformation, new HashMap<String, Object>()).startsWith("failure: "));
    }
}
