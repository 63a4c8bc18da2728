/*
 * Starts SearchActivity with a keyword extra and compares its two lists against what the search
 * endpoint returns for the same parameters, fetched directly with call, so the expectations follow
 * the server's data. titles splits a result array by is_video into the expected video and
 * non-video titles, and assertShows waits until each RecyclerView's tv_title texts match them.
 * search types a new keyword after letting the main looper's clock move on. The paging test reuses
 * the shared loadMore and refresh helpers on the refresh layout.
 */
package com.misaza.qyg.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.misaza.qyg.AppTestBase;
import com.misaza.qyg.R;
import com.misaza.qyg.retrofit.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.misaza.qyg.activity.EventsAndShowActivityTest.loadMore;
import static com.misaza.qyg.activity.EventsAndShowActivityTest.refresh;
import static com.misaza.qyg.activity.HomeFeedTest.click;
import static com.misaza.qyg.activity.HomeFeedTest.params;
import static com.misaza.qyg.activity.HomeFeedTest.row;
import static com.misaza.qyg.activity.HomeFeedTest.started;
import static com.misaza.qyg.activity.HomeFeedTest.waitForTitles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search (SearchActivity with a keyword): Index/search's results split into videos (is_video 1)
 * and the other items, paging, a new keyword, and opening the results.
 */
public class SearchActivityTest extends AppTestBase {

    /**
     * setup runs the whole start lifecycle, so the first search for the extra's keyword is already
     * under way when this returns.
     */
    private static SearchActivity start(String keyword) {
        return Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("keyword", keyword)).setup().get();
    }

    /** The server's results for the keyword, pages 1 to pages. */
    private static JSONArray results(String keyword, int pages) {
        // Concatenates pages 1 to pages in order, each requested with limit 10 and an empty
        // City_name. For example, pages 2 gives page 1's items followed by page 2's, which is what
        // the screen holds after one load more. pages 0 gives an empty array.
        JSONArray all = new JSONArray();
        for (int page = 1; page <= pages; page++) {
            all.addAll(JSON.parseObject(call(false, AppConfig.search,
                    params("News_title", keyword, "page", page, "limit", 10, "City_name", ""))).getJSONArray("data"));
        }
        return all;
    }

    private static List<String> titles(JSONArray results, boolean videos) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < results.size(); i++) {
            JSONObject item = results.getJSONObject(i);
            // Compares two booleans. An item goes to the video titles only when is_video is 1 and
            // videos is true. Any other value, including a missing field (which getIntValue reads
            // as 0), puts it in the other titles.
            if ((item.getIntValue("is_video") == 1) == videos) {
                titles.add(item.getString("News_title"));
            }
        }
        return titles;
    }

    /**
     * Video results appear in recyclerView.
     */
    private static RecyclerView videos(SearchActivity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    /**
     * Non-video results appear in recyclerView2.
     */
    private static RecyclerView others(SearchActivity activity) {
        return activity.findViewById(R.id.recyclerView2);
    }

    private static void assertShows(SearchActivity activity, JSONArray results) {
        waitForTitles(videos(activity), R.id.tv_title, titles(results, true));
        waitForTitles(others(activity), R.id.tv_title, titles(results, false));
    }

    /** A search typed a while after the last one (a refresh in progress takes no other). */
    private static void search(SearchActivity activity, String keyword) {
        // Advances the main looper's clock by two seconds and runs whatever becomes due, so
        // delayed work left over from the previous search finishes before the new keyword is
        // typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        EditText box = activity.findViewById(R.id.search_tv_search);
        box.setText(keyword);
        // The search starts from the editor's search action, as it would from the keyboard's
        // search key; setting the text comes first so the action reads the new keyword.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void resultsSplitIntoVideosAndOthersAndOpenTheirScreens() {
        SearchActivity activity = start("文化");
        List<String> videos = titles(results("文化", 1), true);
        List<String> others = titles(results("文化", 1), false);
        assertTrue(videos.contains("非遗文化讲座"));
        assertTrue(others.containsAll(Arrays.asList("文化馆展厅全景", "市文化馆新馆正式开放")));
        assertShows(activity, results("文化", 1));

        // A video row is opened by clicking its rl_content view, not the row itself. It opens
        // PlayVideoActivity with type 0 and the video-details address.
        click(row(videos(activity), 0).findViewById(R.id.rl_content));
        Intent video = started(activity, PlayVideoActivity.class);
        assertEquals(0, video.getIntExtra("type", -1));
        assertEquals(AppConfig.getVideoDetails, video.getStringExtra("address"));
        // The position comes from the expected list, which assumes the screen keeps the server's
        // order. A panorama item opens SimpleVrPanoramaActivity, and a news item opens
        // InfoDetailsActivity with its News_id.
        click(row(others(activity), others.indexOf("文化馆展厅全景")));
        started(activity, SimpleVrPanoramaActivity.class);
        click(row(others(activity), others.indexOf("市文化馆新馆正式开放")));
        assertEquals("21", started(activity, InfoDetailsActivity.class).getStringExtra("News_id"));
    }

    @Test
    public void aNewKeywordSearchesAgainAndOneWithoutMatchShowsEmptyLists() {
        SearchActivity activity = start("文化");
        assertShows(activity, results("文化", 1));
        // The keyword is padded with spaces; the expected results are those for the bare "课", so
        // the screen must trim it.
        search(activity, " 课 ");
        List<String> courses = titles(results("课", 1), false);
        assertTrue(courses.contains("蒲剧唱腔公益课"));
        assertShows(activity, results("课", 1));
        click(row(others(activity), courses.indexOf("蒲剧唱腔公益课")));
        Intent course = started(activity, PlayVideoActivity.class);
        // A course item opens the same player screen as a video, but with type 1 and the
        // appointment-details address.
        assertEquals(1, course.getIntExtra("type", -1));
        assertEquals(AppConfig.participantAppointmentDetails, course.getStringExtra("address"));

        // A keyword with no match must leave both lists empty without closing the screen.
        search(activity, "没有这样的节目");
        waitForTitles(videos(activity), R.id.tv_title, Collections.<String>emptyList());
        waitForTitles(others(activity), R.id.tv_title, Collections.<String>emptyList());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void loadMoreAppendsTheNextPageAndRefreshStartsAgainFromTheFirst() {
        // An empty keyword matches everything: ten items on page 1 and twenty across two pages, so
        // a full second page exists for load more.
        SearchActivity activity = start("");
        assertEquals(10, results("", 1).size());
        assertEquals(20, results("", 2).size());
        View refresh = activity.findViewById(R.id.refresh_layout);
        assertShows(activity, results("", 1));
        loadMore(refresh);
        assertShows(activity, results("", 2));
        // A refresh after load more goes back to page 1 only. The load more that follows fetches
        // page 2 again, not page 3.
        refresh(refresh);
        assertShows(activity, results("", 1));
        loadMore(refresh);
        assertShows(activity, results("", 2));
    }
}
