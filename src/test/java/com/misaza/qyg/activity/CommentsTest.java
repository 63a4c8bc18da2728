/*
 * Exercises comments and replies on the video player and the article screen against the stub
 * server. Tests open a host through PlayVideoActivityTest or InfoDetailsActivityTest and click the
 * control that opens EditCircleDialog, and write fills and sends that dialog. They then poll the
 * list, rebuilt as a "name: content" line followed by reply lines, until the new text appears.
 * Replies are also checked from the receiving side by signing in as the seed's second user and
 * reading NotificationActivity. The last test builds CommentDetailsActivity from a hand-made
 * bundle without the server.
 */
package com.misaza.qyg.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.misaza.qyg.AppTestBase;
import com.misaza.qyg.R;
import com.misaza.qyg.adapter.DiscussAdapter;
import com.misaza.qyg.bean.CommentListInfo;
import com.misaza.qyg.bean.DiscussInfo;
import com.misaza.qyg.bean.DiscussListBundle;
import com.misaza.qyg.retrofit.AppConfig;
import com.misaza.qyg.widget.dialog.EditCircleDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
 * Comments on a video (PlayVideoActivity's comments tab) and on an article (InfoDetailsActivity):
 * posting, replying, pull to refresh, and the comment details screen.
 */
public class CommentsTest extends AppTestBase {

    private static View videoComments(PlayVideoActivity activity) {
        // Comments are on the second radio tab, whose fragment is found by tag only after the
        // click and a looper pass.
        activity.findViewById(R.id.rb_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag("discussFragment").getView();
    }

    /** Types the text into the comment box that is open and sends it. */
    private static void write(FragmentActivity activity, String text) {
        // The dialog fragment is committed asynchronously, so the looper runs first to attach it
        // before the fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof EditCircleDialog) {
                // The dialog builds its views in code without ids, so the field and button are
                // found by type as the first EditText and the first Button in depth-first order.
                View box = ((EditCircleDialog) f).getDialog().getWindow().getDecorView();
                find(box, EditText.class).setText(text);
                find(box, Button.class).performClick();
                return;
            }
        }
        throw new AssertionError("no comment box");
    }

    /**
     * Searches depth first, returning the view itself when it matches and null when nothing in its
     * subtree does.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Each comment row as "name: content", followed by its reply lines. */
    private static List<List<String>> rows(View comments) {
        RecyclerView list = comments.findViewById(R.id.recyclerView);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = PlayVideoActivityTest.row(list, i);
            List<String> lines = new ArrayList<>();
            // Name and content are joined with ": ". Reply lines keep the text the adapter gives
            // them, which in these tests has a space before the colon.
            lines.add(((TextView) row.findViewById(R.id.tv_name)).getText() + ": " + ((TextView) row.findViewById(R.id.tv_content)).getText());
            ViewGroup replies = row.findViewById(R.id.comments_view);
            for (int j = 0; j < replies.getChildCount(); j++) {
                lines.add(((TextView) replies.getChildAt(j)).getText().toString());
            }
            rows.add(lines);
        }
        return rows;
    }

    /** The row of the comment whose first line is given, once the list shows it. */
    private static View row(View comments, final String first) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return index(comments, first) >= 0;
            }
        });
        // The index is looked up again after the wait, since the list may have been rebuilt
        // between polls.
        return PlayVideoActivityTest.row(comments.findViewById(R.id.recyclerView), index(comments, first));
    }

    private static int index(View comments, String first) {
        List<List<String>> rows = rows(comments);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).get(0).equals(first)) {
                return i;
            }
        }
        return -1;
    }

    private static void waitForLine(final View comments, final String first, final String line) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                int i = index(comments, first);
                // The comment is found by its first line, and the reply must then be among that
                // same row's lines, so replies are not matched under the wrong comment.
                return i >= 0 && rows(comments).get(i).contains(line);
            }
        });
    }

    /** The replies to me that NotificationActivity shows the seed's second user. */
    private static List<String> repliesToTheSecondUser() {
        Map<String, Object> params = new HashMap<>();
        params.put("User_phone", "13800000002");
        params.put("User_password", PASSWORD);
        // Signing in as the second user replaces the stored session, so tests call this only after
        // their own steps are done.
        call(true, AppConfig.toLoginUrl, params);
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        final RecyclerView list = activity.getSupportFragmentManager().findFragmentByTag("notification").getView()
                .findViewById(R.id.recyclerView);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
            }
        });
        List<String> replies = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = PlayVideoActivityTest.row(list, i);
            // The two texts are joined with nothing between them, so the expected strings depend
            // on how these two views render.
            replies.add(((TextView) row.findViewById(R.id.tv_name)).getText() + "" + ((TextView) row.findViewById(R.id.tv_replyContent)).getText());
        }
        return replies;
    }

    /** A drag down the comments, from near their top. */
    private static void pull(View comments) {
        View layout = comments.findViewById(R.id.refresh_layout);
        long t = SystemClock.uptimeMillis();
        // Down at y 100, moves to 600 and then 1100, then up: a 1000-pixel drag downward that
        // starts inside the list.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 600, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 1100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 1100, 0));
    }

    private static void postThroughTheApi(String url, int newsId, String text) {
        Map<String, Object> params = new HashMap<>();
        params.put("News_id", newsId);
        params.put("Comment_content", text);
        call(true, url, params);
    }

    @Test
    public void aCommentOnAVideoShowsAfterTheRefreshThatFollows() {
        login();
        PlayVideoActivity activity = PlayVideoActivityTest.open(1, false);
        View comments = videoComments(activity);
        comments.findViewById(R.id.ll_commentBox).performClick();
        // The surrounding spaces show the trimming, since the row that appears carries the text
        // without them.
        write(activity, "  开场舞真好看  ");
        waitForToast("评论成功");
        row(comments, "小青: 开场舞真好看");
        // The comment tab's label carries the count from the reloaded details, which now reads 3.
        assertEquals("评论(3)", ((TextView) activity.findViewById(R.id.rb_2)).getText().toString());
    }

    @Test
    public void aCommentOnAnArticleShowsAfterTheRefreshThatFollows() {
        login();
        InfoDetailsActivity activity = InfoDetailsActivityTest.open(22);
        View comments = InfoDetailsActivityTest.comments(activity);
        // Article 22 starts with no comments, so the empty view shows until the first one arrives.
        assertEquals(View.VISIBLE, comments.findViewById(R.id.rl_commentIsEmpty).getVisibility());
        comments.findViewById(R.id.img_comment).performClick();
        write(activity, "期待活动");
        waitForToast("评论成功");
        row(comments, "小青: 期待活动");
        assertEquals(View.GONE, comments.findViewById(R.id.rl_commentIsEmpty).getVisibility());
    }

    @Test
    public void aReplyToACommentShowsUnderItAndReachesItsAuthor() {
        login();
        PlayVideoActivity activity = PlayVideoActivityTest.open(1, false);
        View comments = videoComments(activity);
        // Each comment row has its own reply button, which opens the same dialog aimed at that
        // comment.
        row(comments, "主播阿梅: 节目太精彩了！").findViewById(R.id.img_reply).performClick();
        write(activity, "我也觉得");
        waitForToast("回复成功");
        // A direct reply appears under its comment as "replier : text".
        waitForLine(comments, "主播阿梅: 节目太精彩了！", "小青 : 我也觉得");
        assertTrue(repliesToTheSecondUser().contains("小青:我也觉得"));
    }

    @Test
    public void aReplyToAReplyShowsUnderItsCommentAndReachesTheReplysAuthor() {
        login();
        InfoDetailsActivity activity = InfoDetailsActivityTest.open(21);
        View comments = InfoDetailsActivityTest.comments(activity);
        ViewGroup replies = row(comments, "小青: 新馆环境真好，周末带孩子去。").findViewById(R.id.comments_view);
        assertEquals("主播阿梅 : 二楼有少儿国画班，可以预约。", ((TextView) replies.getChildAt(0)).getText().toString());
        // Clicking a reply line answers that reply's author, and the answer appears under the same
        // top comment as "replier 回复 author : text".
        replies.getChildAt(0).performClick();
        write(activity, "谢谢推荐");
        waitForToast("回复成功");
        waitForLine(comments, "小青: 新馆环境真好，周末带孩子去。", "小青 回复 主播阿梅 : 谢谢推荐");
        assertTrue(repliesToTheSecondUser().contains("小青:谢谢推荐"));
    }

    @Test
    public void pullingTheCommentsReloadsTheHostsDetails() {
        login();
        PlayVideoActivity video = PlayVideoActivityTest.open(1, false);
        InfoDetailsActivity article = InfoDetailsActivityTest.open(23);
        // Posting through the API bypasses the screens, so they show these comments only if the
        // pull reloads them.
        postThroughTheApi(AppConfig.videoComment, 1, "刚看完");
        postThroughTheApi(AppConfig.informationComment, 23, "已报名");

        View videoComments = videoComments(video);
        pull(videoComments);
        row(videoComments, "小青: 刚看完");
        // The pull also reloads the video's details, so the tab's count rises to 3.
        assertEquals("评论(3)", ((TextView) video.findViewById(R.id.rb_2)).getText().toString());
        View articleComments = InfoDetailsActivityTest.comments(article);
        pull(articleComments);
        row(articleComments, "小青: 已报名");
    }

    @Test
    public void commentDetailsShowsTheDiscussionsItIsGivenUnderItsTitle() {
        CommentListInfo reply = new CommentListInfo();
        reply.setUsername("安琪儿");
        reply.setComment("我同意你的说法！");
        DiscussInfo discussion = new DiscussInfo();
        discussion.setUsername("潘多拉");
        discussion.setContent("这个真的是太燃了");
        discussion.setReplyList(Arrays.asList(reply));
        DiscussListBundle bundle = new DiscussListBundle();
        bundle.setDiscussList(Arrays.asList(discussion));
        // The screen takes its whole list from the disListData extra, so no login or server answer
        // is involved.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentDetailsActivity.class).putExtra("disListData", bundle);
        Activity activity = Robolectric.buildActivity(CommentDetailsActivity.class, intent).setup().get();
        assertEquals("评论详情", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertTrue(list.getAdapter() instanceof DiscussAdapter);
        assertEquals(Arrays.asList(Arrays.asList("潘多拉: 这个真的是太燃了", "安琪儿 : 我同意你的说法！")),
                rows(activity.getWindow().getDecorView()));
        activity.findViewById(R.id.ll_back).performClick();
        // The back control just finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
