/*
 * Checks the browsing history screen against the stub server. Tests first build a history by
 * requesting detail endpoints through call while signed in. They then build
 * BrowsingHistoryActivity and reach each tab's fragment by its tag. The static helpers read rows
 * by binding fresh holders from the list's adapter, scroll and pull the lists with synthetic
 * touches, and toggle manage mode. Waiting is done by polling the adapter's item count, since the
 * lists fill only after the server answers.
 */
package com.misaza.qyg.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.misaza.qyg.AppTestBase;
import com.misaza.qyg.R;
import com.misaza.qyg.retrofit.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 浏览记录 (BrowsingHistoryActivity from its manifest entry): what the user opened lists under the
 * video and information tabs, pages, opens its detail screen, and the selected entries are deleted.
 */
public class BrowsingHistoryTest extends AppTestBase {

    /** Opens the item's detail the way the app does, which adds it to the user's history. */
    private static void open(String url, int newsId) {
        Map<String, Object> params = new HashMap<>();
        params.put("News_id", newsId);
        // The answer is ignored; only the entry the request leaves in the server-side history
        // matters.
        call(false, url, params);
    }

    static RecyclerView list(Fragment fragment) {
        // Each tab fragment holds its list under the same id, so one lookup serves both tabs.
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    static List<String> titles(RecyclerView list, int count) {
        return texts(list, count, R.id.tv_title);
    }

    /** The texts of the view textId in each row, once the list shows count rows. */
    static List<String> texts(final RecyclerView list, final int count, int textId) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter is null until the first answer arrives, and its item count is
                // checked rather than laid-out rows, so rows need not be on screen.
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
        return texts(list, textId);
    }

    /** The texts of the view textId in each row of the list's adapter. */
    static List<String> texts(RecyclerView list, int textId) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // A new holder is created and bound for every position. Texts are therefore read even
            // for rows scrolled away or not yet laid out, and the list's own holders are left
            // untouched.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // suits only rows that are on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls the list to its end, which loads the next page. */
    static void scrollToEnd(RecyclerView list, int count) {
        // 100000 pixels is far more than any list here, so the scroll always reaches the end and
        // triggers loading of the next page.
        list.scrollBy(0, 100000);
        // Waiting for the larger count confirms that the next page arrived; the two seconds of
        // looper time then run posts delayed by up to that long.
        titles(list, count);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Loads the next page at the list's end: it joins the same adapter and the list stays down there. */
    static void loadMoreInPlace(RecyclerView list, int count) {
        RecyclerView.Adapter adapter = list.getAdapter();
        scrollToEnd(list, count);
        // The same adapter object shows that the page was appended rather than the list rebuilt.
        // Being able to scroll up shows that the list was not reset to its top.
        assertSame(adapter, list.getAdapter());
        assertTrue(list.canScrollVertically(-1));
    }

    /** Pulls the list's refresh layout down from the list's top, which reloads the first page. */
    static void pullDown(View refreshLayout, int count) {
        ((RecyclerView) refreshLayout.findViewById(R.id.recyclerView)).scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // Down at y 10, moves to 200 and then 400, then up, each 10 ms apart: a 390-pixel drag
        // downward.
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 200, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 400, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 400, 0));
        // After the refresh the list shows only the first page again; three seconds of looper time
        // let the refresh's delayed steps finish.
        titles(refreshLayout.findViewById(R.id.recyclerView), count);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private BrowsingHistoryActivity start() {
        return Robolectric.buildActivity(BrowsingHistoryActivity.class).setup().get();
    }

    private static Fragment tab(BrowsingHistoryActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void openedItemsListUnderTheirTabsAndOpenTheirDetails() {
        login();
        open(AppConfig.getVideoDetails, 1);
        open(AppConfig.getVideoDetails, 41);
        open(AppConfig.participantAppointmentDetails, 14);
        open(AppConfig.getNewsDetails, 21);
        BrowsingHistoryActivity activity = start();
        RecyclerView videos = list(tab(activity, "browsingHistoryViedo"));
        // The appointment opened last is listed first and video 1, opened first, is listed last,
        // so the list is newest first; article 21 belongs to the other tab.
        assertEquals("[少儿国画班（周六上午）, 文化馆展厅全景, 新春文艺晚会]", titles(videos, 3).toString());

        row(videos, 0).findViewById(R.id.rl_content).performClick();
        // getNextStartedActivity takes the started intents one at a time in order, so each click
        // is checked against exactly the intent it started.
        Intent course = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("14", course.getStringExtra("newsId"));
        // The appointment opens the player with type 1, item 41 opens the panorama screen, and a
        // plain video opens the player with its details address.
        assertEquals(1, course.getIntExtra("type", -1));
        row(videos, 1).findViewById(R.id.rl_content).performClick();
        Intent vr = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimpleVrPanoramaActivity.class.getName(), vr.getComponent().getClassName());
        assertEquals("41", vr.getStringExtra("newsId"));
        row(videos, 2).findViewById(R.id.rl_content).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(AppConfig.getVideoDetails, video.getStringExtra("address"));

        activity.findViewById(R.id.rb_information).performClick();
        // Lets the tab switch commit before the fragment's visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment infoTab = tab(activity, "browsingHistoryInfor");
        assertTrue(infoTab.isVisible());
        RecyclerView articles = list(infoTab);
        assertEquals("[市文化馆新馆正式开放]", titles(articles, 1).toString());
        row(articles, 0).findViewById(R.id.rl_content).performClick();
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(InfoDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("21", article.getStringExtra("News_id"));
    }

    /** Signed in with twelve articles read, the history screen on its article tab. */
    private BrowsingHistoryActivity twelveArticlesShown() {
        login();
        // Ids 21 to 32 make twelve entries, two more than the ten the first page shows, so the
        // list has a second page.
        for (int id = 21; id <= 32; id++) {
            open(AppConfig.getNewsDetails, id);
        }
        BrowsingHistoryActivity activity = start();
        activity.findViewById(R.id.rb_information).performClick();
        return activity;
    }

    @Test
    public void theListPagesWithLoadMoreAndRefresh() {
        BrowsingHistoryActivity activity = twelveArticlesShown();
        Fragment infoTab = tab(activity, "browsingHistoryInfor");
        RecyclerView articles = list(infoTab);
        titles(articles, 10);
        scrollToEnd(articles, 12);
        // Article 21, read first, is now last at index 11, which confirms newest-first order
        // across pages.
        assertEquals("市文化馆新馆正式开放", titles(articles, 12).get(11));
        // A pull reloads only the first page, so the count drops back to ten.
        pullDown(infoTab.getView().findViewById(R.id.refresh_layout), 10);
    }

    @Test
    public void loadMoreInManageModeKeepsThePlaceAndTheBoxes() {
        BrowsingHistoryActivity activity = twelveArticlesShown();
        RecyclerView articles = list(tab(activity, "browsingHistoryInfor"));
        titles(articles, 10);
        // Manage mode is switched on before paging, so the appended rows must show their boxes
        // too.
        activity.findViewById(R.id.toolbar_function).performClick();
        loadMoreInPlace(articles, 12);
        // Row 9, the last of the first page, must still show its box after the second page joins.
        assertEquals(View.VISIBLE, row(articles, 9).findViewById(R.id.cb_select).getVisibility());
    }

    @Test
    public void manageShowsTheBoxesAndCancelHidesThem() {
        login();
        open(AppConfig.getVideoDetails, 1);
        BrowsingHistoryActivity activity = start();
        Fragment videoTab = tab(activity, "browsingHistoryViedo");
        manageOnAndOff(activity, videoTab);
    }

    @Test
    public void signedOutManageStillTogglesOverTheEmptyList() {
        BrowsingHistoryActivity activity = start();
        // Without a session the screen toasts a sign-in request instead of loading, so the list
        // never gets rows.
        waitForToast("请先登录");
        manageOnAndOffWithoutAList(activity, tab(activity, "browsingHistoryViedo"));
    }

    /** With no list loaded, 管理 and 取消 still take turns and the select bar stays hidden. */
    static void manageOnAndOffWithoutAList(android.app.Activity activity, Fragment videoTab) {
        TextView manage = activity.findViewById(R.id.toolbar_function);
        manage.performClick();
        assertEquals("取消", manage.getText().toString());
        // With no list, the select bar stays gone even in manage mode.
        assertEquals(View.GONE, videoTab.getView().findViewById(R.id.rl_toolbar).getVisibility());
        manage.performClick();
        assertEquals("管理", manage.getText().toString());
    }

    /** 管理 shows the select bar and the rows' boxes and turns into 取消, which hides them again. */
    static void manageOnAndOff(android.app.Activity activity, Fragment videoTab) {
        RecyclerView videos = list(videoTab);
        titles(videos, 1);
        TextView manage = activity.findViewById(R.id.toolbar_function);
        View selectBar = videoTab.getView().findViewById(R.id.rl_toolbar);

        manage.performClick();
        assertEquals("取消", manage.getText().toString());
        assertEquals(View.VISIBLE, selectBar.getVisibility());
        // Each call idles the main looper at least once, so the rebind that follows the toggle
        // runs before the row is read.
        titles(videos, 1);
        assertEquals(View.VISIBLE, row(videos, 0).findViewById(R.id.cb_select).getVisibility());

        manage.performClick();
        assertEquals("管理", manage.getText().toString());
        assertEquals(View.GONE, selectBar.getVisibility());
        titles(videos, 1);
        assertEquals(View.GONE, row(videos, 0).findViewById(R.id.cb_select).getVisibility());
    }

    @Test
    public void deleteRemovesOnlyTheSelectedEntries() {
        login();
        open(AppConfig.getVideoDetails, 1);
        open(AppConfig.getVideoDetails, 2);
        open(AppConfig.getVideoDetails, 3);
        BrowsingHistoryActivity activity = start();
        Fragment videoTab = tab(activity, "browsingHistoryViedo");
        RecyclerView videos = list(videoTab);
        titles(videos, 3);
        TextView manage = activity.findViewById(R.id.toolbar_function);
        manage.performClick();
        titles(videos, 3);
        // In manage mode, tapping a row's body selects it just as its box does, so rows 0 and 2
        // end up selected.
        row(videos, 0).findViewById(R.id.rl_content).performClick();
        row(videos, 2).findViewById(R.id.cb_select).performClick();
        videoTab.getView().findViewById(R.id.tv_deleteRecord).performClick();

        // Rows 0 and 2 were video 3 (newest) and video 1 (oldest), so only video 2 remains.
        waitForToast("已删除2条浏览记录");
        assertEquals("[蒲剧经典选段专场]", titles(videos, 1).toString());
        // A delete also ends manage mode: the bar hides and the toolbar label returns.
        assertEquals(View.GONE, videoTab.getView().findViewById(R.id.rl_toolbar).getVisibility());
        assertEquals("管理", manage.getText().toString());
        Map<String, Object> params = new HashMap<>();
        params.put("Sort_id", 0);
        // The history is read back from the server, so the deletion is checked where it is stored
        // and not only on screen.
        String left = call(false, AppConfig.browsingHistory, params);
        assertTrue(left.contains("蒲剧经典选段专场"));
        assertFalse(left.contains("新春文艺晚会") || left.contains("河东书画作品展"));
    }
}
