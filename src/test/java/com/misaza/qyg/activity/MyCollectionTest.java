/*
 * Collects videos, courses and articles through call and checks MyCollectionActivity's two tab
 * fragments, found by tag. The list helpers come from BrowsingHistoryTest. openRow clicks a row's
 * rl_content and returns the intent that started. Each row opens the matching detail screen.
 * Loading more appends while manage mode stays on, and a title search can page on its own.
 * Deleting in manage mode removes only the checked row, on screen and on the server. Recreating
 * keeps one fragment per tab and the chosen tab, and the search box starts SearchActivity with the
 * trimmed keyword.
 */
package com.misaza.qyg.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.misaza.qyg.AppTestBase;
import com.misaza.qyg.R;
import com.misaza.qyg.activity.fragment.MyCollectionInfoFragment;
import com.misaza.qyg.retrofit.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.AppServer;

import java.util.HashMap;
import java.util.Map;

import static com.misaza.qyg.activity.BrowsingHistoryTest.list;
import static com.misaza.qyg.activity.BrowsingHistoryTest.loadMoreInPlace;
import static com.misaza.qyg.activity.BrowsingHistoryTest.row;
import static com.misaza.qyg.activity.BrowsingHistoryTest.scrollToEnd;
import static com.misaza.qyg.activity.BrowsingHistoryTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的收藏 (MyCollectionActivity from its manifest entry): what the user collected in detail screens
 * lists by tab and opens its screen; load more appends below, keeping manage mode and a title
 * search; manage mode removes only the selected ones; the search box opens SearchActivity.
 */
public class MyCollectionTest extends AppTestBase {

    /** Collects the item the way the detail screens do. */
    private static void collect(String url, int newsId) {
        Map<String, Object> params = new HashMap<>();
        params.put("News_id", newsId);
        // Each collection is sent with collect set to 0, as the detail screens send it.
        params.put("collect", 0);
        call(false, url, params);
    }

    private static Fragment tab(MyCollectionActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static Intent openRow(MyCollectionActivity activity, RecyclerView list, int position) {
        row(list, position).findViewById(R.id.rl_content).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void collectedItemsListByTabAndOpenTheirScreens() {
        login();
        collect(AppConfig.videoClickCollection, 1);
        collect(AppConfig.videoClickCollection, 14);
        collect(AppConfig.informationClickCollection, 21);
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        RecyclerView videos = list(tab(activity, "myCollectionVideo"));
        // Item 14 was collected after item 1 and is listed first. As a course it opens with the
        // appointment-details address, while video 1 uses the video-details address.
        assertEquals("[少儿国画班（周六上午）, 新春文艺晚会]", titles(videos, 2).toString());
        Intent course = openRow(activity, videos, 0);
        assertEquals(PlayVideoActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("14", course.getStringExtra("newsId"));
        assertEquals(AppConfig.participantAppointmentDetails, course.getStringExtra("address"));
        Intent video = openRow(activity, videos, 1);
        assertEquals("1", video.getStringExtra("newsId"));
        assertEquals(AppConfig.getVideoDetails, video.getStringExtra("address"));

        activity.findViewById(R.id.rb_information).performClick();
        // The looper is idled so the tab switch commits and the info fragment has its list.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView articles = list(tab(activity, "myCollectionInfo"));
        assertEquals("[市文化馆新馆正式开放]", titles(articles, 1).toString());
        Intent article = openRow(activity, articles, 0);
        assertEquals(InfoDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("21", article.getStringExtra("News_id"));
    }

    @Test
    public void loadMoreKeepsThePlaceTheBoxesAndTheSearch() throws Exception {
        // This server has extra shows, and ids 901 to 912 are collected here. With videos 1 and 2
        // that makes 14 collections: a first page of 10 and 4 more.
        AppServer more = EventsAndShowActivityTest.serverWithMoreShows(12);
        try {
            login();
            collect(AppConfig.videoClickCollection, 1);
            collect(AppConfig.videoClickCollection, 2);
            for (int id = 901; id <= 912; id++) {
                collect(AppConfig.videoClickCollection, id);
            }
            MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
            MyCollectionInfoFragment videoTab = (MyCollectionInfoFragment) tab(activity, "myCollectionVideo");
            RecyclerView videos = list(videoTab);
            titles(videos, 10);
            // Manage mode is switched on before loading more, and row 9 is checked so its checkbox
            // is still visible.
            activity.findViewById(R.id.toolbar_function).performClick();
            loadMoreInPlace(videos, 14);
            assertEquals(View.VISIBLE, row(videos, 9).findViewById(R.id.cb_select).getVisibility());

            // The search reloads the first page of 10 titles. Scrolling to the end brings the
            // total to 12, and every title must still match the search.
            videoTab.refresh("加演");
            titles(videos, 10);
            scrollToEnd(videos, 12);
            for (String title : titles(videos, 12)) {
                assertTrue(title, title.startsWith("加演"));
            }
        } finally {
            more.stop();
        }
    }

    @Test
    public void manageShowsTheBoxesAndCancelHidesThem() {
        login();
        collect(AppConfig.videoClickCollection, 1);
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        Fragment videoTab = tab(activity, "myCollectionVideo");
        BrowsingHistoryTest.manageOnAndOff(activity, videoTab);
    }

    @Test
    public void signedOutManageStillTogglesOverTheEmptyList() {
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        // Without login the list request only toasts, and manage mode must still toggle over the
        // empty list.
        waitForToast("请先登录");
        BrowsingHistoryTest.manageOnAndOffWithoutAList(activity, tab(activity, "myCollectionVideo"));
    }

    @Test
    public void deleteRemovesOnlyTheSelectedCollections() {
        login();
        collect(AppConfig.videoClickCollection, 1);
        collect(AppConfig.videoClickCollection, 2);
        collect(AppConfig.videoClickCollection, 3);
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        Fragment videoTab = tab(activity, "myCollectionVideo");
        RecyclerView videos = list(videoTab);
        titles(videos, 3);
        TextView manage = activity.findViewById(R.id.toolbar_function);
        manage.performClick();
        titles(videos, 3);
        // In manage mode a row click checks the row instead of opening it; only the middle of the
        // three rows is checked.
        row(videos, 1).findViewById(R.id.rl_content).performClick();
        videoTab.getView().findViewById(R.id.tv_deleteRecord).performClick();

        waitForToast("已删除1条收藏");
        assertEquals("[河东书画作品展, 新春文艺晚会]", titles(videos, 2).toString());
        // After deleting, the toolbar text is 管理 again, so manage mode has ended.
        assertEquals("管理", manage.getText().toString());
        Map<String, Object> params = new HashMap<>();
        params.put("Sort_id", 0);
        // The server is asked directly, so the removal must have reached it and not only the
        // screen.
        String left = call(false, AppConfig.myCollection, params);
        assertTrue(left.contains("河东书画作品展") && left.contains("新春文艺晚会"));
        assertFalse(left.contains("蒲剧经典选段专场"));
    }

    @Test
    public void theScreensOwnDeleteButtonLeavesTheListAlone() {
        login();
        collect(AppConfig.videoClickCollection, 1);
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        RecyclerView videos = list(tab(activity, "myCollectionVideo"));
        titles(videos, 1);
        // The delete button in the activity's own toolbar is pressed, and the list must keep its
        // single row.
        activity.rlToolbar.findViewById(R.id.tv_deleteRecord).performClick();
        assertEquals("[新春文艺晚会]", titles(videos, 1).toString());
    }

    @Test
    public void aRecreatedScreenKeepsOneFragmentPerTabAndTheChosenTab() {
        login();
        ActivityController<MyCollectionActivity> controller = Robolectric.buildActivity(MyCollectionActivity.class).setup();
        controller.get().findViewById(R.id.rb_information).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MyCollectionActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Two fragments after recreation means each tab has exactly one.
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(tab(activity, "myCollectionInfo").isVisible());
        assertFalse(tab(activity, "myCollectionVideo").isVisible());
        activity.findViewById(R.id.rb_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab(activity, "myCollectionVideo").isVisible());
        assertFalse(tab(activity, "myCollectionInfo").isVisible());
    }

    @Test
    public void theSearchBoxOpensSearchWithItsText() {
        login();
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        EditText search = activity.findViewById(R.id.search_tv_search);
        // The keyword reaches SearchActivity with its surrounding spaces trimmed.
        search.setText(" 剪纸 ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("剪纸", started.getStringExtra("keyword"));
    }
}
