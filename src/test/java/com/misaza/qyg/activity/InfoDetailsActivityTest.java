/*
 * Drives the article detail screen under Robolectric against the stub server. open builds the
 * activity from an intent whose News_id extra is the article id as a string, then waits until
 * comments finds a DiscussFragment2 with a view. The tests use that view to check four things: the
 * title, the time and the HTML handed to the WebView; that viewing adds to the history list; that
 * tapping the collect icon swaps its drawable and adds a collection; and that a rejected token
 * empties the stored token and starts WXLoginActivity.
 */
package com.misaza.qyg.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.misaza.qyg.AppTestBase;
import com.misaza.qyg.R;
import com.misaza.qyg.activity.fragment.DiscussFragment2;
import com.misaza.qyg.base.Storage;
import com.misaza.qyg.retrofit.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The article screen (InfoDetailsActivity from its manifest entry with News_id): the article, the
 * browsing history it records and collecting it from its comments part.
 */
public class InfoDetailsActivityTest extends AppTestBase {

    static InfoDetailsActivity open(int newsId) {
        // The extra is put as a String, so open(21) sends "21" rather than an int extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoDetailsActivity.class)
                .putExtra("News_id", String.valueOf(newsId));
        final InfoDetailsActivity activity = Robolectric.buildActivity(InfoDetailsActivity.class, intent).setup().get();
        // setup() can return before the comments fragment has its view, so open waits here and
        // callers may use comments(activity) without a null check.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return comments(activity) != null;
            }
        });
        return activity;
    }

    /** The comments part's view, once it is there. */
    static View comments(InfoDetailsActivity activity) {
        // Returns the view of the first DiscussFragment2 that has one. It returns null while none
        // is attached, which is the condition open waits on.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DiscussFragment2 && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    @Test
    public void anArticleShowsItsTitleTimeAndBodyAndGoesIntoMyHistory() {
        login();
        InfoDetailsActivity activity = open(21);
        assertEquals("市文化馆新馆正式开放", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2024-05-30 10:00", ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());
        WebView web = activity.findViewById(R.id.web_content);
        // The shadow keeps the arguments of the last loadDataWithBaseURL call. The screen wraps
        // the article body in an html/head page with a viewport meta before the body.
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(page.startsWith("<html><head><meta name=\"viewport\""));
        assertTrue(page.contains("<body><p>市文化馆新馆今日正式对外开放，免费向市民提供<b>排练厅、展厅和多功能厅</b>。</p></body>"));
        assertEquals("text/html", shadowOf(web).getLastLoadDataWithBaseURL().mimeType);
        // The history fetched through PlayVideoActivityTest.mine with "1" must now hold this
        // article's title, so opening the article alone records it.
        assertTrue(PlayVideoActivityTest.mine(AppConfig.browsingHistory, "1").contains("市文化馆新馆正式开放"));
    }

    @Test
    public void collectingAnArticlePutsItInMyCollections() {
        login();
        View comments = comments(open(22));
        // The bar holding img_collection must be visible for the click below to reach it.
        assertEquals(View.VISIBLE, comments.findViewById(R.id.rl_ll).getVisibility());
        final ImageView collect = comments.findViewById(R.id.img_collection);
        collect.performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The icon's source resource turning into img_like2 is the sign that the collect
                // request has come back.
                return shadowOf(collect.getDrawable()).getCreatedFromResId() == R.mipmap.img_like2;
            }
        });
        assertTrue(PlayVideoActivityTest.mine(AppConfig.myCollection, "1").contains("夏季全民艺术普及活动启动"));
    }

    @Test
    public void collectingWithAnExpiredLoginClearsTheTokenAndOpensTheLoginScreen() {
        // No login() here, so the only token stored is one the server rejects.
        Storage.saveToken("expired");
        InfoDetailsActivity activity = open(22);
        comments(activity).findViewById(R.id.img_collection).performClick();
        waitForToast("请先登录");
        // After the failed collect the screen has reset the stored token to an empty string.
        assertEquals("", Storage.getToken());
        assertEquals(WXLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Logging in properly afterwards shows that the rejected collect added nothing to the
        // collection list.
        login();
        assertTrue(PlayVideoActivityTest.mine(AppConfig.myCollection, "1").contains("\"data\":[]"));
    }
}
