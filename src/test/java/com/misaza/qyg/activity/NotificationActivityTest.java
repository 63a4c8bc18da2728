/*
 * Drives both tabs of NotificationActivity, the replies to the user's comments and the system
 * notices, through one shared paging check. Each test first creates data with server calls, then
 * opens the screen and finds the tab's fragment by its tag. pages then runs a load-more, a
 * pull-down refresh and a second load-more on that tab's RecyclerView. shown binds rows itself
 * once the adapter reaches the expected count, so the checks don't depend on which rows happen to
 * be laid out.
 */
package com.misaza.qyg.activity;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 消息 (NotificationActivity from its manifest entry): replies to my comments and the system
 * notices, each in its tab, paging with load more and refresh.
 */
public class NotificationActivityTest extends AppTestBase {

    /** The text of the view id in each row, once the list shows count rows. */
    static List<String> shown(final RecyclerView list, final int count, int id) {
        // The condition is false until the adapter exists and holds exactly count rows, so a page
        // still arriving, or a list with more rows, does not pass; the null check covers a list
        // whose adapter isn't set yet.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each position gets a freshly created and bound holder rather than a laid-out child,
            // so rows scrolled out of view are read too; with count 12, index 11 is the last row.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Scrolls the list to its end, which loads more. */
    static void loadMore(RecyclerView list) {
        // A distance far beyond the content brings the list to its end; the two seconds of
        // main-looper time then let posted and delayed work from the scroll run.
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Pulls the refresh layout down, which reloads the first page. */
    static void pullDown(View refreshLayout) {
        long t = SystemClock.uptimeMillis();
        // One finger goes down at y 10, drags to 200 and then 400 in 10-millisecond steps, and
        // lifts at 400, a 390-pixel pull; the three seconds of looper time let the work the
        // gesture posts run.
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 200, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 400, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 400, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static void post(String url, Object... keysAndValues) {
        Map<String, Object> params = new HashMap<>();
        // Arguments are read as key, value pairs: an odd count throws
        // ArrayIndexOutOfBoundsException at i + 1, and a key that is not a String throws
        // ClassCastException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        call(true, url, params);
    }

    /** Loads more, refreshes, and loads more again: the list pages as the server does. */
    private static void pages(View tab, int id, String first, String last) {
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // Ten rows make the first page and twelve the list after one load-more, so first is
        // checked at row 0 and last at row 11.
        assertEquals(first, shown(list, 10, id).get(0));
        loadMore(list);
        assertEquals(last, shown(list, 12, id).get(11));
        // the list stays where it was scrolled to, past its first rows
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        // The list is put back at its top before the pull, and the refresh must bring it back down
        // to the first page's ten rows.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        pullDown(tab.findViewById(R.id.refresh_layout));
        assertEquals(first, shown(list, 10, id).get(0));
        loadMore(list);
        assertEquals(last, shown(list, 12, id).get(11));
    }

    @Test
    public void repliesToMyCommentsListAndPage() {
        PersonalTabTest.loginAs("13800000002");
        for (int i = 1; i <= 11; i++) {
            // Eleven replies to comment 105 on news 21 are sent while logged in as 13800000002;
            // the screen is opened only after login().
            post(AppConfig.replyToCommentComment, "News_id", 21, "Comment_id", 105, "Comment_content", "回复" + i);
        }
        login();
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        Fragment replies = activity.getSupportFragmentManager().findFragmentByTag("notification");
        assertTrue(replies.isVisible());
        // Row 0 must be the eleventh reply, the last one sent, and row 11 an older reply.
        pages(replies.getView(), R.id.tv_replyContent, ":回复11", ":二楼有少儿国画班，可以预约。");
        // The first row's author is the nickname that PersonalTabTest expects for 13800000002, the
        // account that sent the replies.
        assertEquals("主播阿梅", shown(replies.getView().findViewById(R.id.recyclerView), 12, R.id.tv_name).get(0));
    }

    @Test
    public void theNotificationTabListsSystemNoticesAndPages() {
        login();
        for (int i = 1; i <= 9; i++) {
            // Nine video submissions are made; the notice for the ninth is expected as the first
            // row.
            post(AppConfig.addVideo, "News_title", "作品" + i, "Video_link", "v" + i + ".mp4");
        }
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // Clicking the notices radio button switches tabs, and the idle lets the resulting
        // main-thread work, such as the fragment change, run before the tags are looked up.
        activity.findViewById(R.id.rb_notificationMessage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment notices = activity.getSupportFragmentManager().findFragmentByTag("systemNotificationMessage");
        assertTrue(notices.isVisible());
        // The replies tab, which is shown on opening, must be hidden once the notices tab shows.
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("notification").isVisible());
        pages(notices.getView(), R.id.tv_content, "您的视频《作品9》已提交，正在审核中", "欢迎来到群众文化服务平台。");
    }
}
