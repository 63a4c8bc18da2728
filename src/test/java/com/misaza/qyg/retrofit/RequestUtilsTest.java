package com.misaza.qyg.retrofit;

import com.misaza.qyg.AppTestBase;
import com.misaza.qyg.http.ApiClient;
import com.misaza.qyg.retrofit.bean.Demo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The requests of retrofit/text.java, made as it makes them from an RxActivity: the answers come
 * back through MyObserver.
 */
public class RequestUtilsTest extends AppTestBase {
    private text activity;

    @Before
    public void startActivity() {
        activity = Robolectric.buildActivity(text.class).setup().get();
    }

    private static void waitForAnswer(final Answer<?> answer) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer.done;
            }
        });
    }

    @Test
    public void listAndItemComeBackThroughOnSuccess() {
        Answer<List<Demo>> list = new Answer<>(activity);
        Answer<Demo> item = new Answer<>(activity);
        RequestUtils.getDemoList(activity, list);
        RequestUtils.getDemo(activity, item);
        waitForAnswer(list);
        waitForAnswer(item);
        assertNull(list.message);
        assertTrue(list.data.size() > 5);
        assertEquals(5, item.data.getId());
        assertEquals(list.data.get(4).getName(), item.data.getName());
    }

    @Test
    public void serverErrorComesBackThroughOnFailure() {
        System.setProperty(ApiClient.SERVER_PROPERTY, server.baseUrl() + "missing/");
        Answer<Demo> item = new Answer<>(activity);
        RequestUtils.getDemo(activity, item);
        waitForAnswer(item);
        assertNull(item.data);
        assertEquals("服务器错误：404", item.message);
    }
}
