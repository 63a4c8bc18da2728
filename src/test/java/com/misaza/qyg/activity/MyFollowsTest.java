/*
 * Opens the follows screen, checks its title and two followed users, then clicks the toolbar's
 * manage button and checks that it only raises a toast while both rows' checkboxes stay hidden and
 * rl_toolbar stays gone.
 */
package com.misaza.qyg.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.misaza.qyg.AppTestBase;
import com.misaza.qyg.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.misaza.qyg.activity.BrowsingHistoryTest.row;
import static com.misaza.qyg.activity.BrowsingHistoryTest.texts;
import static org.junit.Assert.assertEquals;

/**
 * 我的关注 (MyCommentActivity from its manifest entry): its rows show; 管理 only says 正在开发中, so
 * nothing on the screen turns manage mode on.
 */
public class MyFollowsTest extends AppTestBase {

    /** Each row's box: shown or hidden. */
    private static List<String> boxes(RecyclerView list) {
        // Waits for both rows to be bound before reading checkboxes; otherwise row(list, i) could
        // run before the adapter has filled the list.
        texts(list, 2, R.id.tv_username);
        List<String> boxes = new ArrayList<>();
        // Only the first two rows are read, matching the two users the test expects.
        for (int i = 0; i < 2; i++) {
            boxes.add(row(list, i).findViewById(R.id.checkBox).getVisibility() == View.VISIBLE ? "shown" : "hidden");
        }
        return boxes;
    }

    @Test
    public void rowsShowAndManageSaysItIsInDevelopment() {
        MyCommentActivity activity = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals("我的关注", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("[咸蛋超人, 小仙女]", texts(list, 2, R.id.tv_username).toString());
        // toolbar_function is the manage button; its effect is checked through the latest toast
        // and the unchanged rows.
        activity.findViewById(R.id.toolbar_function).performClick();
        assertEquals("正在开发中", ShadowToast.getTextOfLatestToast());
        assertEquals("[hidden, hidden]", boxes(list).toString());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_toolbar).getVisibility());
    }
}
