/*
 * Drives the live-broadcast screen under Robolectric. It checks the comments the screen shows at
 * start, then sends through the input dialog twice. A blank message must leave the dialog open.
 * Real text must close it and put exactly one right-to-left scrolling item on the danmaku view.
 */
package com.misaza.qyg.activity;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.misaza.qyg.AppTestBase;
import com.misaza.qyg.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The danmaku room (LiveBroadcastActivity from its manifest entry): its comments show, and a comment
 * sent from its box flies across the danmaku view.
 */
public class DanmakuRoomTest extends AppTestBase {

    @Test
    public void theCommentsShowAndASentCommentFliesAcross() {
        LiveBroadcastActivity room = Robolectric.buildActivity(LiveBroadcastActivity.class).setup().get();
        assertEquals(4, room.commentsView.getChildCount());
        assertEquals("张三 : 大家的表演都很精彩", ((TextView) room.commentsView.getChildAt(0)).getText().toString());

        room.imgSendMsg.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_edit)).setText("  ");
        dialog.findViewById(R.id.btn_send).performClick();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_edit)).setText("精彩！");
        dialog.findViewById(R.id.btn_send).performClick();
        assertFalse(dialog.isShowing());

        // Exactly one item is expected here, so the blank send above must not have added anything
        // to the view.
        List<BaseDanmaku> flying = room.danmakuView.getDanmakus();
        assertEquals(1, flying.size());
        assertEquals("精彩！", flying.get(0).text);
        assertEquals(BaseDanmaku.TYPE_SCROLL_RL, flying.get(0).type);
    }
}
