/*
 * Drives MyCommentSayActivity under Robolectric. Each test first posts comments through the API
 * with call, then builds the activity and reads rows from the RecyclerView inside a tab fragment
 * that it finds by tag. A tab switch is a click on rb_information followed by idling the main
 * looper, so the fragment change has run before its view is looked up. The signed-out case waits
 * for the same toast twice, once on first load and once on load-more, and resets ShadowToast in
 * between.
 */
package com.misaza.qyg.activity;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.misaza.qyg.AppTestBase;
import com.misaza.qyg.R;
import com.misaza.qyg.retrofit.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static com.misaza.qyg.activity.BrowsingHistoryTest.loadMoreInPlace;
import static com.misaza.qyg.activity.BrowsingHistoryTest.texts;
import static com.misaza.qyg.activity.EventsAndShowActivityTest.loadMore;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的评论 (MyCommentSayActivity from its manifest entry): the comments the user posted on videos and
 * on articles list under their tabs, newest first, with the item they belong to; more pages append
 * below, and signed out the lists show the server's message.
 */
public class MyCommentsTest extends AppTestBase {

    /**
     * Builds the form with the keys the comment endpoint reads, News_id and Comment_content, and
     * sends it with the same true flag as the other posting calls in these tests.
     */
    private static void comment(String url, int newsId, String text) {
        Map<String, Object> params = new HashMap<>();
        params.put("News_id", newsId);
        params.put("Comment_content", text);
        call(true, url, params);
    }

    /**
     * Throws NullPointerException if no fragment has that tag yet or it has no view, which is why
     * tab switches idle the looper before calling this.
     */
    private static RecyclerView list(MyCommentSayActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void myVideoAndArticleCommentsListUnderTheirTabs() {
        // Logging in before posting makes the posted comments and the list request belong to the
        // same account.
        login();
        comment(AppConfig.videoComment, 2, "这段唱得真好");
        comment(AppConfig.informationComment, 22, "活动很有意义");
        MyCommentSayActivity activity = Robolectric.buildActivity(MyCommentSayActivity.class).setup().get();
        RecyclerView videos = list(activity, "myCommentVideo");
        // The comment just posted comes before the older one already on the server, which is how
        // newest-first order is checked.
        assertEquals("[这段唱得真好, 开场舞是我们社区跳的～]", texts(videos, 2, R.id.tv_content).toString());
        assertEquals("[蒲剧经典选段专场, 新春文艺晚会]", texts(videos, 2, R.id.tv_title).toString());

        activity.findViewById(R.id.rb_information).performClick();
        // The tab click's fragment change only runs once the main looper idles; without this the
        // lookup below could find no articles fragment or view.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView articles = list(activity, "myCommentInfomation");
        assertEquals("[活动很有意义, 新馆环境真好，周末带孩子去。]", texts(articles, 2, R.id.tv_content).toString());
        assertEquals("[夏季全民艺术普及活动启动, 市文化馆新馆正式开放]", texts(articles, 2, R.id.tv_title).toString());
    }

    @Test
    public void loadMoreAppendsBelowTheCommentsShown() {
        login();
        // Twelve new comments plus the one already listed make 13 rows, more than a first page of
        // ten, so a second page exists.
        for (int i = 1; i <= 12; i++) {
            comment(AppConfig.videoComment, 2, "第" + i + "条");
        }
        MyCommentSayActivity activity = Robolectric.buildActivity(MyCommentSayActivity.class).setup().get();
        RecyclerView videos = list(activity, "myCommentVideo");
        // Waiting for the first ten rows makes sure page one is bound, so the 13 counted after
        // load-more must come from appending.
        texts(videos, 10, R.id.tv_content);
        loadMoreInPlace(videos, 13);
    }

    @Test
    public void signedOutTheListAndItsLoadMoreShowTheServersMessage() {
        // No login here, so the list request gets the server's 请先登录 answer.
        MyCommentSayActivity activity = Robolectric.buildActivity(MyCommentSayActivity.class).setup().get();
        waitForToast("请先登录");
        // Clears the recorded toast so the second wait can only pass on a toast raised by the
        // load-more request.
        ShadowToast.reset();
        loadMore(activity.getSupportFragmentManager().findFragmentByTag("myCommentVideo").getView()
                .findViewById(R.id.refresh_layout));
        waitForToast("请先登录");
    }

    @Test
    public void aRecreatedScreenShowsOneTab() {
        login();
        // recreate() rebuilds the activity with its fragments restored; shownTags must still
        // report only the video tab.
        MyCommentSayActivity activity = Robolectric.buildActivity(MyCommentSayActivity.class).setup().recreate().get();
        assertEquals("[myCommentVideo]", MainActivityTest.shownTags(activity.getSupportFragmentManager()).toString());
    }
}
