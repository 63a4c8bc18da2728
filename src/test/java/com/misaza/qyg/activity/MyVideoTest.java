/*
 * Tests MyVideoActivity for the logged-in seed account: its list, a filter panel with two radio
 * groups built into ll_content from a server response, ordering by the rank filter, reset,
 * rebinding of a reused row, paging and title search. filters waits until ll_content has three
 * children and reads children 1 and 2 as the groups. filter opens the panel and clicks buttons by
 * label. sure idles two seconds and then confirms. Tests that post videos or comments go through
 * call, and list contents are then read with helpers shared with BrowsingHistoryTest.
 */
package com.misaza.qyg.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.misaza.qyg.AppTestBase;
import com.misaza.qyg.R;
import com.misaza.qyg.http.ApiClient;
import com.misaza.qyg.retrofit.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static com.misaza.qyg.activity.BrowsingHistoryTest.pullDown;
import static com.misaza.qyg.activity.BrowsingHistoryTest.row;
import static com.misaza.qyg.activity.BrowsingHistoryTest.scrollToEnd;
import static com.misaza.qyg.activity.BrowsingHistoryTest.titles;
import static com.misaza.qyg.activity.BrowsingHistoryTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的视频 (MyVideoActivity from its manifest entry) for the seed user, whose videos are 我的剪纸作品
 * (published), 周末公园写生 (in review) and 一段快板 (refused): the filters come from the server and
 * pick what the list shows, the title search narrows it, and it pages.
 */
public class MyVideoTest extends AppTestBase {

    /**
     * The three seeded titles in the order the unfiltered list shows them.
     */
    private static final String NEWEST_FIRST = "[一段快板, 周末公园写生, 我的剪纸作品]";

    private static MyVideoActivity start() {
        return Robolectric.buildActivity(MyVideoActivity.class).setup().get();
    }

    private static RecyclerView list(MyVideoActivity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    /**
     * Polls until the titles of all bound rows, printed as a list, equal the expected string; used
     * after filter changes, when the list reloads asynchronously.
     */
    private static void waitForTitles(final RecyclerView list, final String titles) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(list, R.id.tv_title).toString().equals(titles);
            }
        });
    }

    /** The filter buttons, group by group, as "label" or "label*" when checked. */
    private static List<String> filters(MyVideoActivity activity) {
        final ViewGroup content = activity.findViewById(R.id.ll_content);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The groups are added once the server's filter data arrives; until the count
                // reaches three, child 2 does not exist.
                return content.getChildCount() == 3;
            }
        });
        List<String> groups = new ArrayList<>();
        // Only children 1 and 2 are cast to ViewGroup and read as button groups; child 0 is
        // skipped.
        for (int g = 1; g < 3; g++) {
            ViewGroup group = (ViewGroup) content.getChildAt(g);
            List<String> labels = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) {
                RadioButton button = (RadioButton) group.getChildAt(i);
                // For example a checked 全部 reads "全部*" and an unchecked 审核中 reads "审核中".
                labels.add(button.getText() + (button.isChecked() ? "*" : ""));
            }
            groups.add(labels.toString());
        }
        return groups;
    }

    /** Opens 筛选, clicks the buttons with these labels, then the last one's row (确定 or 重置). */
    private static void filter(MyVideoActivity activity, String... labels) {
        // Called only for its wait, so both groups exist before the panel is opened and searched;
        // its result is ignored.
        filters(activity);
        activity.findViewById(R.id.toolbar_function).performClick();
        // The panel ll must be visible after 筛选, or the label clicks below would land on a hidden
        // panel.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll).getVisibility());
        ViewGroup content = activity.findViewById(R.id.ll_content);
        for (String label : labels) {
            for (int g = 1; g < 3; g++) {
                ViewGroup group = (ViewGroup) content.getChildAt(g);
                for (int i = 0; i < group.getChildCount(); i++) {
                    // Both groups are scanned for every label, and labels are clicked in the order
                    // given.
                    if (((RadioButton) group.getChildAt(i)).getText().toString().equals(label)) {
                        group.getChildAt(i).performClick();
                    }
                }
            }
        }
    }

    /** 确定, a while after the last refresh has ended. */
    private static void sure(MyVideoActivity activity) {
        // Advances the main looper's clock two seconds so delayed work left by the last refresh
        // has run before 确定 starts another.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(R.id.rb_sure).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.ll).getVisibility());
    }

    @Test
    public void theStatusFilterFromTheServerNarrowsTheListAndAPublishedVideoOpensThePlayer() {
        login();
        MyVideoActivity activity = start();
        // Each group starts with its first button checked, and the list shows all three videos.
        assertEquals("[[全部*, 审核中, 已发布, 未通过], [默认*, 最新, 最热, 评论最多]]", filters(activity).toString());
        assertEquals(NEWEST_FIRST, titles(list(activity), 3).toString());

        filter(activity, "已发布");
        sure(activity);
        // Only the published video passes 已发布.
        assertEquals("[我的剪纸作品]", titles(list(activity), 1).toString());
        row(list(activity), 0).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        // 11 is the published video's id; address names the detail endpoint the player loads from.
        assertEquals("11", play.getStringExtra("newsId"));
        assertEquals(AppConfig.getVideoDetails, play.getStringExtra("address"));
    }

    /** One holder bound to 我的剪纸作品 (published), then 一段快板 (refused), then the published one again. */
    @Test
    public void aRecycledRowShowsOnlyWhatItsNewItemsStatusShows() {
        login();
        MyVideoActivity activity = start();
        RecyclerView list = list(activity);
        assertEquals(NEWEST_FIRST, titles(list, 3).toString());
        // Creating one holder by hand and binding it to several positions reproduces RecyclerView
        // reusing a row without scrolling.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        View row = holder.itemView;
        // Per NEWEST_FIRST, position 2 is 我的剪纸作品 (published) and 0 is 一段快板 (refused), so the
        // refused binding has to undo what the published one set.
        adapter.bindViewHolder(holder, 2);
        adapter.bindViewHolder(holder, 0);
        // For the refused video the counts are hidden, img_specialEffects shows, and a click
        // starts no activity.
        assertEquals(View.GONE, row.findViewById(R.id.ll_nums).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_specialEffects).getVisibility());
        row.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Binding the published video again must show the counts and clear the status text the
        // refused binding left.
        adapter.bindViewHolder(holder, 2);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_nums).getVisibility());
        assertEquals("", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void theRankFilterOnlySortsAndResetRestoresTheFirstChoices() {
        login();
        MyVideoActivity activity = start();
        Map<String, Object> params = new HashMap<>();
        params.put("Comment_content", "好");
        // Two comments on video 11 and one on 12, so 评论最多 has to put 11 (我的剪纸作品) first and 12
        // next.
        for (int id : new int[] {11, 11, 12}) {
            params.put("News_id", id);
            call(true, AppConfig.videoComment, params);
        }
        filter(activity, "评论最多");
        sure(activity);
        waitForTitles(list(activity), "[我的剪纸作品, 周末公园写生, 一段快板]");

        // Picks a status and a rank, then resets instead of confirming; both groups must go back
        // to their first button and the next 确定 to the default order.
        filter(activity, "已发布", "最热");
        activity.findViewById(R.id.rb_reset).performClick();
        assertEquals("[[全部*, 审核中, 已发布, 未通过], [默认*, 最新, 最热, 评论最多]]", filters(activity).toString());
        sure(activity);
        waitForTitles(list(activity), NEWEST_FIRST);
    }

    @Test
    public void resetWithoutTheFiltersFromTheServerKeepsThePanel() {
        // Points the client at a port where nothing listens, so the filter groups cannot load;
        // reset must then leave the panel open.
        System.setProperty(ApiClient.SERVER_PROPERTY, "http://127.0.0.1:1/");
        MyVideoActivity activity = start();
        activity.findViewById(R.id.toolbar_function).performClick();
        activity.findViewById(R.id.rb_reset).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll).getVisibility());
    }

    @Test
    public void theListPagesAndTheSearchFindsByTitle() {
        login();
        Map<String, Object> params = new HashMap<>();
        // Each added video links to a file on the test server.
        params.put("Video_link", server.baseUrl() + "files/video.mp4");
        // Nine added videos plus the three seeded make twelve, so a first page of ten leaves two
        // for the second.
        for (int k = 1; k <= 9; k++) {
            params.put("News_title", "练习" + k);
            call(true, AppConfig.addVideo, params);
        }
        MyVideoActivity activity = start();
        // The last video added is listed first.
        assertEquals("练习9", titles(list(activity), 10).get(0));
        // Scrolling to the end loads the second page, and the oldest seeded video ends up at index
        // 11.
        scrollToEnd(list(activity), 12);
        assertEquals("我的剪纸作品", titles(list(activity), 12).get(11));
        // A first visible position above zero shows the list really moved before it is scrolled
        // back.
        assertTrue(((LinearLayoutManager) list(activity).getLayoutManager()).findFirstVisibleItemPosition() > 0);
        // A large negative scroll returns to the top so the pull-down starts from the first row.
        list(activity).scrollBy(0, -100000);
        // Refreshing must bring the list back to the first page of ten.
        pullDown(activity.findViewById(R.id.refresh_layout), 10);

        EditText search = activity.findViewById(R.id.search_tv_search);
        search.setText("剪纸");
        // Sends the keyboard's search action directly; only 我的剪纸作品 must remain.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("[我的剪纸作品]", titles(list(activity), 1).toString());
    }
}
