/*
 * Tests the home and video tabs of MainActivity against the stub server's index for the stored
 * city. It also supplies the helpers the other activity tests import: request maps, titles from a
 * server answer, the titles a RecyclerView shows and a wait for them, drags, clicks, and checks on
 * which activity a tap started. start() goes through MainActivityTest.start and drains the intents
 * started at launch, so started() then sees only what the test's own taps launch. Expected lists
 * come from the same endpoint with the same parameters rather than being written out, so a change
 * to the seed moves both sides together.
 */
package com.misaza.qyg.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.misaza.qyg.AppTestBase;
import com.misaza.qyg.R;
import com.misaza.qyg.base.Storage;
import com.misaza.qyg.retrofit.AppConfig;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab (HomeFragment) and the video tab (VideoFragment) of MainActivity: the sections of
 * api/index for the stored city, their items and links, and the city picker.
 */
public class HomeFeedTest extends AppTestBase {

    /**
     * Arguments alternate key, value. A key that is not a String throws ClassCastException, and an
     * odd count throws ArrayIndexOutOfBoundsException at the last key. For example, params("page",
     * 1, "limit", 10) gives {page=1, limit=10}, and a repeated key keeps its last value.
     */
    static Map<String, Object> params(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** The titles of a server answer's list: its data, or a section of it (a list, or a module holding one). */
    static List<String> serverTitles(String body, String section) {
        // The body's data field is either the list itself (section null) or an object keyed by
        // section name.
        Object data = JSON.parseObject(body).get("data");
        if (section != null) {
            data = ((JSONObject) data).get(section);
        }
        // A section may be a bare array or a module object with its own data array; either way it
        // ends up as items.
        JSONArray items = data instanceof JSONArray ? (JSONArray) data : ((JSONObject) data).getJSONArray("data");
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            // Titles are read from News_title when that key is present, otherwise from Live_title;
            // an item with neither adds null.
            titles.add(item.containsKey("News_title") ? item.getString("News_title") : item.getString("Live_title"));
        }
        return titles;
    }

    /** The News_id of the first item of a section of the index for all cities. */
    static String firstId(String section) {
        // An empty City_name asks for the all-cities index; a section whose data array is empty
        // makes getJSONObject(0) throw.
        return JSON.parseObject(call(false, AppConfig.getHomeIndex, params("City_name", ""))).getJSONObject("data")
                .getJSONObject(section).getJSONArray("data").getJSONObject(0).getString("News_id");
    }

    static List<String> index(String city, String section) {
        return serverTitles(call(false, AppConfig.getHomeIndex, params("City_name", city)), section);
    }

    /** The titles a list shows (view titleId of each row), laid out in full. */
    static List<String> titles(RecyclerView list, int titleId) {
        // Runs the main looper's pending tasks first so that adapter updates already posted are
        // applied before measuring.
        shadowOf(Looper.getMainLooper()).idle();
        // Lays the list out 480 wide and 40000 tall so that every row gets a view holder.
        // Otherwise rows outside the area would have none, and row() would throw
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 40000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(list, i).findViewById(titleId)).getText().toString());
        }
        return titles;
    }

    static View row(RecyclerView list, int position) {
        // Works only for a position that is laid out; a position without a holder makes this throw
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits until the list shows the expected titles. */
    static void waitForTitles(final RecyclerView list, final int titleId, final List<String> expected) {
        // If waitFor gives up with an AssertionError, the comparison is repeated as assertEquals,
        // so the failure prints the expected and shown titles; null stands for a list that still
        // has no adapter.
        try {
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // The adapter is checked first because titles() calls getItemCount() on it.
                    return list.getAdapter() != null && titles(list, titleId).equals(expected);
                }
            });
        } catch (AssertionError e) {
            assertEquals(expected, list.getAdapter() == null ? null : titles(list, titleId));
        }
    }

    /**
     * A drag on the refresh layout: down pulls to refresh, up (at the list's end) loads more. The
     * first move takes the drag from the list, the second moves the content.
     */
    static void drag(View refreshLayout, float dy) {
        // All four events share down time t and are 10 ms apart. The first move goes half way:
        // with dy 600, y runs 10, 310, 610; with -600 it runs 10, -290, -590.
        long t = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 10 + dy / 2, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 10 + dy, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 10 + dy, 0));
        // Three seconds of idle time let the refresh or load-more that the release starts, and
        // what it posts, finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Taps the city picker's entry with that label, checking the picker lists the default and the cities. */
    static void pickCity(View location, String city) {
        // Clicking the location opens an AlertDialog list, and the latest one is taken as the
        // picker.
        location.performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        List<CharSequence> labels = Arrays.asList(shadowOf(picker).getItems());
        // The first label is the default entry; the last test here expects picking it to store an
        // empty city.
        assertEquals(Arrays.asList("运城市", "盐湖区", "永济市", "河津市", "临猗县", "万荣县", "闻喜县"), labels);
        // The city must be one of the labels checked above.
        shadowOf(picker).clickOnItem(labels.indexOf(city));
    }

    /**
     * A tap, then what it posts. ButterKnife's click listeners take one tap per frame: they are let
     * go first, as a frame an earlier test left unrun would leave them shut.
     */
    static void click(View view) {
        try {
            // enabled is a static field shared by every DebouncingOnClickListener, so it is set on
            // no instance (null) through reflection; a missing field turns into an AssertionError.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        // Runs the tasks queued on the main looper so anything the click posted has happened
        // before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent started(Activity activity, Class<?> screen) {
        // Robolectric hands out started intents oldest first and removes each one it returns, so
        // checks must follow the order of the taps. If nothing was started, the null intent makes
        // getComponent() throw.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void assertOpensVideo(Activity activity, View clicked, String newsId) {
        click(clicked);
        Intent intent = started(activity, PlayVideoActivity.class);
        // The clicked view must belong to the section whose first News_id the caller passes in.
        assertEquals(newsId, intent.getStringExtra("newsId"));
        assertEquals(AppConfig.getVideoDetails, intent.getStringExtra("address"));
    }

    static void assertOpensList(Activity activity, View clicked, String title, int type) {
        click(clicked);
        Intent intent = started(activity, EventsAndShowActivity.class);
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(type, intent.getIntExtra("type", -1));
    }

    private static RecyclerView list(View screen, int id) {
        return screen.findViewById(id);
    }

    /** The banner's picture, which reports the click. */
    static View bannerImage(View screen, int id) {
        // The picture is taken as the first child of the banner's first child, so this depends on
        // the banner's internal layout.
        return ((ViewGroup) ((ViewGroup) screen.findViewById(id)).getChildAt(0)).getChildAt(0);
    }

    /** MainActivity from the launcher, past what it asks the system for at start. */
    static MainActivity start() {
        MainActivity main = MainActivityTest.start();
        // The loop's condition consumes each intent started during launch; the body does nothing.
        while (shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
        return main;
    }

    private static Fragment tab(MainActivity main, String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void homeShowsTheSectionsOpensTheirItemsAndPullReloads() {
        // Logged in first, because this test ends by checking the browsing history.
        login();
        MainActivity main = start();
        View home = tab(main, "homeFragment").getView();
        // Only the show list is waited on; the other sections are then read directly, as they come
        // from the same api/index answer.
        waitForTitles(list(home, R.id.rv_popularShow), R.id.overwatch_title, index("", "show"));
        assertEquals(index("", "lession"), titles(list(home, R.id.rv_popularCourses), R.id.overwatch_title));
        assertEquals(index("", "news"), titles(list(home, R.id.rv_latestNews), R.id.tv_title));
        assertEquals(index("", "vr"), titles(list(home, R.id.rv_panoramicVR), R.id.overwatch_title));
        assertEquals(index("", "live"), titles(list(home, R.id.rv_hotLiveBroadcast), R.id.overwatch_title));
        assertEquals(index("", "like"), titles(list(home, R.id.rv_youMayAlsoLike), R.id.overwatch_title));
        // The history stays hidden until a video detail has been requested.
        assertEquals(View.GONE, home.findViewById(R.id.rv_browsingHistory).getVisibility());

        bannerImage(home, R.id.bannerview).performClick();
        assertEquals(firstId("banner"), started(main, PlayVideoActivity.class).getStringExtra("newsId"));
        assertOpensVideo(main, row(list(home, R.id.rv_popularShow), 0).findViewById(R.id.overwatch_title), firstId("show"));
        row(list(home, R.id.rv_latestNews), 0).performClick();
        assertTrue(started(main, InfoDetailsActivity.class).hasExtra("News_id"));
        row(list(home, R.id.rv_panoramicVR), 0).findViewById(R.id.overwatch_image).performClick();
        started(main, SimpleVrPanoramaActivity.class);
        row(list(home, R.id.rv_hotLiveBroadcast), 0).findViewById(R.id.overwatch_title).performClick();
        assertTrue(started(main, LiveLnterfaceActivity.class).getStringExtra("playUrl").length() > 0);

        // Requesting details for News_id 1 straight from the server is what the history must
        // reflect: after a pull to refresh it shows exactly that one title.
        call(false, AppConfig.getVideoDetails, params("News_id", 1));
        drag(home.findViewById(R.id.refresh_layout), 600);
        waitForTitles(list(home, R.id.rv_browsingHistory), R.id.overwatch_title, Arrays.asList("新春文艺晚会"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_bh_subtitle).getVisibility());
    }

    @Test
    public void homeShortcutsAndMoreLinksOpenTheirSections() {
        MainActivity main = start();
        View home = tab(main, "homeFragment").getView();
        assertOpensList(main, home.findViewById(R.id.ll_eventPerformance), "活动/演出", 0);
        assertOpensList(main, home.findViewById(R.id.ll_teachingVideo), "教学视频", 1);
        assertOpensList(main, home.findViewById(R.id.ll_qingxingShortVideo), "群星短视频", 2);
        assertOpensList(main, home.findViewById(R.id.ll_schoolAppointment), "学生预约", 3);
        click(home.findViewById(R.id.ll_vr));
        started(main, VRActivity.class);
        click(home.findViewById(R.id.hb_more));
        started(main, LiveBroadcastMoreActivity.class);
        click(home.findViewById(R.id.ll_celebrity));
        started(main, OrderFormFragment2.class);
        click(home.findViewById(R.id.search_ll_search));
        // The search entry opens SearchActivity with an empty keyword.
        assertEquals("", started(main, SearchActivity.class).getStringExtra("keyword"));

        // This more link switches tabs instead of starting an activity: the orderFormFragment tab
        // must become visible and its bottom button selected.
        click(home.findViewById(R.id.tv_more_ln));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab(main, "orderFormFragment").isVisible());
        assertTrue(main.findViewById(R.id.btn_orderFrom).isSelected());
    }

    @Test
    public void videoTabShowsItsSectionsAndOpensItsListsAndItems() {
        MainActivity main = start();
        // This button shows the tab tagged videoFragment.
        main.findViewById(R.id.btn_shoppingCart).performClick();
        View video = tab(main, "videoFragment").getView();
        waitForTitles(list(video, R.id.rv_popularShow), R.id.overwatch_title, index("", "show"));
        assertEquals(index("", "lession"), titles(list(video, R.id.rv_popularCourses), R.id.overwatch_title));

        bannerImage(video, R.id.bannerview).performClick();
        assertEquals(firstId("banner"), started(main, PlayVideoActivity.class).getStringExtra("newsId"));
        // The video tab's second banner opens the first item of the recommend section.
        bannerImage(video, R.id.bhv_recom_activity).performClick();
        assertEquals(firstId("recommend"), started(main, PlayVideoActivity.class).getStringExtra("newsId"));
        assertOpensVideo(main, row(list(video, R.id.rv_popularCourses), 0).findViewById(R.id.overwatch_image), firstId("lession"));

        // tv_more_class opens the events list (type 0) and tv_more_show the teaching videos (type
        // 1), whatever their ids suggest.
        assertOpensList(main, video.findViewById(R.id.tv_more_class), "活动/演出", 0);
        assertOpensList(main, video.findViewById(R.id.tv_more_show), "教学视频", 1);
    }

    @Test
    public void aPickedCityIsStoredShownAndReloadsTheHomeVideoAndEventLists() {
        MainActivity main = start();
        View home = tab(main, "homeFragment").getView();
        waitForTitles(list(home, R.id.rv_popularShow), R.id.overwatch_title, index("", "show"));
        // Storage keeps the bare city, while the location label puts the default's name in front
        // of it.
        pickCity(home.findViewById(R.id.search_layout), "永济市");
        assertEquals("永济市", Storage.getCity());
        assertEquals("运城市永济市", ((TextView) home.findViewById(R.id.search_location)).getText().toString());
        List<String> yongji = index("永济市", "show");
        // The city's list has a title that the all-cities list lacks and lacks one that it has, so
        // a list left unfiltered would fail the wait.
        assertTrue(yongji.contains("蒲剧经典选段专场") && !yongji.contains("新春文艺晚会"));
        waitForTitles(list(home, R.id.rv_popularShow), R.id.overwatch_title, yongji);

        // The video tab reads the same stored city, so it shows that city's list without being
        // picked again.
        main.findViewById(R.id.btn_shoppingCart).performClick();
        View video = tab(main, "videoFragment").getView();
        assertEquals("运城市永济市", ((TextView) video.findViewById(R.id.search_location)).getText().toString());
        waitForTitles(list(video, R.id.rv_popularShow), R.id.overwatch_title, yongji);
        pickCity(video.findViewById(R.id.search_layout), "盐湖区");
        assertEquals("盐湖区", Storage.getCity());
        assertEquals("运城市盐湖区", ((TextView) video.findViewById(R.id.search_location)).getText().toString());
        waitForTitles(list(video, R.id.rv_popularShow), R.id.overwatch_title, index("盐湖区", "show"));

        click(video.findViewById(R.id.tv_more_activity));
        // The intent the tab started is replayed into a real EventsAndShowActivity, which also
        // reads the stored city.
        EventsAndShowActivity events = EventsAndShowActivityTest.start(started(main, EventsAndShowActivity.class));
        assertEquals("运城市盐湖区", ((TextView) events.findViewById(R.id.search_location)).getText().toString());
        RecyclerView eventList = events.findViewById(R.id.rv_recommended);
        // The expected list is the first page of events for that city, with no typesid.
        waitForTitles(eventList, R.id.overwatch_title, serverTitles(call(false, AppConfig.getEventsAndShows,
                params("page", 1, "limit", 10, "City_name", "盐湖区")), "show"));
        // Picking the default entry stores an empty city, so the label shows only the default's
        // name and the list goes back to all cities.
        pickCity(events.findViewById(R.id.search_layout_choice), "运城市");
        assertEquals("", Storage.getCity());
        assertEquals("运城市", ((TextView) events.findViewById(R.id.search_location)).getText().toString());
        waitForTitles(eventList, R.id.overwatch_title, EventsAndShowActivityTest.page(AppConfig.getEventsAndShows, "", 1));
    }
}
