/*
 * Tests the live list screen and offers helpers that LiveRoomTest reuses. restartWith rewrites the
 * stub seed with extra rooms and items and starts a new AppServer from it. It then sets
 * ApiClient.SERVER_PROPERTY to that server's base URL, so callers must store the returned server.
 * The other helpers act on the list's RecyclerView and its refresh layout. They bind rows, scroll
 * to load more, send a pull-down touch sequence and submit searches, and they advance the main
 * looper so the load indicators finish.
 */
package com.misaza.qyg.activity;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.misaza.qyg.AppTestBase;
import com.misaza.qyg.R;
import com.misaza.qyg.http.ApiClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 直播 list (LiveBroadcastMoreActivity): the rooms on air and the banner, paging, the title search
 * with its empty view, and a room without a stream.
 */
public class LiveListTest extends AppTestBase {

    /**
     * Stops the server and starts one whose seed also has these rooms and items, and each pair in
     * findAndPut (a text of the seed, what to put for it); the app uses it.
     */
    static AppServer restartWith(AppServer old, String lives, String items, String... findAndPut) throws IOException {
        // The old server is stopped before the new one starts; the test must assign the returned
        // server back to its own field.
        old.stop();
        String text = new String(Files.readAllBytes(new File("stubs/data/seed.json").toPath()), StandardCharsets.UTF_8);
        File seed = File.createTempFile("seed", ".json");
        seed.deleteOnExit();
        // The fragments go right after each array's opening bracket, so each one must end with a
        // comma. For example, lives "{...}," becomes the array's first element, ahead of the
        // seed's own rooms.
        text = text.replace("\"lives\": [", "\"lives\": [" + lives).replace("\"items\": [", "\"items\": [" + items);
        // Pairs are applied in order. Because the loop needs i + 1 < length, an odd last argument
        // is ignored: with three strings only the first pair is used.
        for (int i = 0; i + 1 < findAndPut.length; i += 2) {
            text = text.replace(findAndPut[i], findAndPut[i + 1]);
        }
        Files.write(seed.toPath(), text.getBytes(StandardCharsets.UTF_8));
        // stub.data is set only around AppServer.start, so servers started later read the default
        // seed again.
        System.setProperty("stub.data", seed.getPath());
        AppServer server = AppServer.start(0);
        System.clearProperty("stub.data");
        System.setProperty(ApiClient.SERVER_PROPERTY, server.baseUrl());
        return server;
    }

    static void waitForRows(final RecyclerView list, final int count) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter may still be null before the first load, so it is checked before
                // counting.
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
    }

    /** Binds row position of the list and clicks its title, as a tap on the row does. */
    static void clickRow(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A new holder is built and bound instead of looking up an on-screen one, so the position
        // need not be laid out. The click on overwatch_title then reaches whatever listener the
        // bind set.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.findViewById(R.id.overwatch_title).performClick();
    }

    /** Scrolls the list to its end, which loads more, and lets the load indicator end. */
    static void loadMore(View refreshLayout) {
        // The looper is idled first so an earlier indicator has ended. Then child 0, the scrolling
        // list, is moved far past its end to trigger the load, and the second idle lets that
        // indicator finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((ViewGroup) refreshLayout).getChildAt(0).scrollTo(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Scrolls the list back to its top and pulls it down, which refreshes; then the indicator ends. */
    static void pullToRefresh(View refreshLayout) {
        ((ViewGroup) refreshLayout).getChildAt(0).scrollTo(0, 0);
        // All events share one down time t. The finger goes down at y=100 and moves to 300 and
        // then 500, a 400-pixel drag, before lifting. That pull is what starts the refresh.
        long t = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 300, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 500, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 500, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Types the text into the search box and presses the keyboard's search key. */
    static void search(EditText box, String text) {
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Clicks the banner's picture. */
    static void clickBanner(ViewGroup bannerHead) {
        ((ViewGroup) bannerHead.getChildAt(0)).getChildAt(0).performClick();
    }

    @Test
    public void theHomeShortcutListsRoomsAndBannerAndPages() throws Exception {
        StringBuilder rooms = new StringBuilder();
        // Eight rooms with users 101 to 108 and start hours 11 to 18, all playing. Room 8 has the
        // latest time, so it is expected first in the list.
        for (int i = 1; i <= 8; i++) {
            rooms.append("{\"user\": ").append(100 + i).append(", \"title\": \"加场").append(i)
                    .append("\", \"time\": \"2024-06-02 1").append(i).append(":00\", \"playing\": 1},");
        }
        server = restartWith(server, rooms.toString(), "");
        MainActivity main = MainActivityTest.start();
        main.findViewById(R.id.ll_live).performClick();
        LiveBroadcastMoreActivity list = Robolectric.buildActivity(LiveBroadcastMoreActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The first page holds 10 rows. The seed's three rooms plus these eight make 11, so the
        // load more below adds exactly one row.
        waitForRows(list.recyclerView, 10);
        assertEquals("加场8", list.liveList.get(0).getLive_title());

        loadMore((View) list.refreshLayout);
        waitForRows(list.recyclerView, 11);
        assertEquals("舞蹈基本功直播", list.liveList.get(10).getLive_title());
        pullToRefresh((View) list.refreshLayout);
        // A refresh goes back to the first page of 10 rows.
        waitForRows(list.recyclerView, 10);

        clickBanner(list.bannerHeadView);
        assertEquals(PlayVideoActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTitleSearchFiltersAndAnEmptyResultShowsTheEmptyView() {
        final LiveBroadcastMoreActivity list = Robolectric.buildActivity(LiveBroadcastMoreActivity.class).setup().get();
        waitForRows(list.recyclerView, 3);
        // The request count is taken so the test can prove that a blank search never reaches the
        // server.
        int before = server.requestCount();
        search(list.searchTVsearch, "  ");
        assertEquals("搜索关键词不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.requestCount());

        search(list.searchTVsearch, "没有这个直播");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.rlLack.getVisibility() == View.VISIBLE;
            }
        });
        // An empty result shows rlLack and hides the list, and the next search below reverses
        // that.
        assertEquals(View.GONE, list.recyclerView.getVisibility());

        search(list.searchTVsearch, "书法");
        waitForRows(list.recyclerView, 1);
        assertEquals("书法现场创作", list.liveList.get(0).getLive_title());
        assertEquals(View.VISIBLE, list.recyclerView.getVisibility());
        assertEquals(View.GONE, list.rlLack.getVisibility());
    }

    @Test
    public void aRoomWithoutAStreamOpensNothing() throws Exception {
        // The single added room is playing but has an empty stream. With the seed's three rooms it
        // makes four rows, and it is clicked as row 0.
        server = restartWith(server, "{\"user\": 109, \"title\": \"待开播\", \"time\": \"2024-06-03 10:00\","
                + " \"playing\": 1, \"stream\": \"\"},", "");
        LiveBroadcastMoreActivity list = Robolectric.buildActivity(LiveBroadcastMoreActivity.class).setup().get();
        waitForRows(list.recyclerView, 4);
        clickRow(list.recyclerView, 0);
        assertEquals("直播信息异常，请刷新后重试！", ShadowToast.getTextOfLatestToast());
        // A null next intent means the click started no activity; only the toast appeared.
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
