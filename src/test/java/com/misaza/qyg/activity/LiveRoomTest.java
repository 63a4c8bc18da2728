/*
 * Opens the live room by clicking the first row of the live list and building
 * LiveLnterfaceActivity from the intent that click starts. It then checks the player path, the
 * host's name and picture, refreshing and folding the comments, and sending a comment through the
 * input dialog. The error test counts server requests to know when the room has asked for its
 * status. It signs the broadcaster in through call, marks the broadcast ended, and expects only
 * the second player error to toast and finish the room.
 */
package com.misaza.qyg.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.misaza.qyg.AppTestBase;
import com.misaza.qyg.R;
import com.misaza.qyg.retrofit.AppConfig;
import com.misaza.qyg.widget.CommentsView2;
import com.pili.pldroid.player.widget.PLVideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live room (LiveLnterfaceActivity) opened from the live list: the stream plays with its host,
 * the comments load and take a new one, and the room closes only once its broadcast has ended.
 */
public class LiveRoomTest extends AppTestBase {

    /** Opens 阿梅教你唱民歌 (user 2, the newest room on air) from the live list. */
    private static LiveLnterfaceActivity openRoom() {
        LiveBroadcastMoreActivity list = Robolectric.buildActivity(LiveBroadcastMoreActivity.class).setup().get();
        LiveListTest.waitForRows(list.recyclerView, 3);
        // Row 0 is the newest room on air; the intent its click starts is used to build the room
        // activity.
        LiveListTest.clickRow(list.recyclerView, 0);
        return Robolectric.buildActivity(LiveLnterfaceActivity.class, shadowOf(list).getNextStartedActivity())
                .setup().get();
    }

    private static String lastComment(CommentsView2 comments) {
        // The newest comment is taken to be the last child of CommentsView2, read as a TextView.
        return ((TextView) comments.getChildAt(comments.getChildCount() - 1)).getText().toString();
    }

    @Test
    public void theStreamPlaysWithItsHostAndTheCommentsLoadAndTakeANewOne() {
        login();
        final LiveLnterfaceActivity room = openRoom();
        PLVideoView player = room.findViewById(R.id.PLVideoView);
        // The player path is built from the stub server's base URL with the room's name as a query
        // parameter.
        assertEquals(server.baseUrl() + "files/video.mp4?room=room2", player.getVideoPath());
        assertTrue(player.isPlaying());
        assertEquals("主播阿梅", room.tvName.getText().toString());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return VRTest.showsAPicture(room.imgHead);
            }
        });

        room.tvCommentRefresh.performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return room.commentsView.getChildCount() == 2;
            }
        });
        assertTrue(lastComment(room.commentsView).contains("声音真好听"));

        room.tvCommentPackUp.performClick();
        assertEquals(View.GONE, room.scrollView.getVisibility());
        assertEquals("展示评论区", room.tvCommentPackUp.getText().toString());
        room.tvCommentPackUp.performClick();
        assertEquals(View.VISIBLE, room.scrollView.getVisibility());

        room.llCommentBox.performClick();
        // The looper is idled so the input dialog is showing. Its content's first child holds the
        // text box at index 0 and the send button at index 1.
        shadowOf(room.getMainLooper()).idle();
        ViewGroup box = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) box.getChildAt(0)).setText("唱得真好");
        box.getChildAt(1).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return room.commentsView.getChildCount() == 3;
            }
        });
        assertTrue(lastComment(room.commentsView).contains("小青"));
        assertTrue(lastComment(room.commentsView).contains("唱得真好"));
    }

    @Test
    public void thePlayersErrorClosesTheRoomOnlyOnceTheBroadcastHasEnded() {
        final LiveLnterfaceActivity room = openRoom();
        PLVideoView player = room.findViewById(R.id.PLVideoView);
        // The request count before the error is kept; a rise shows the room has asked the server
        // about its broadcast.
        int before = server.requestCount();
        player.reportError(PLVideoView.ERROR_OPEN_FAILED);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.requestCount() > before;
            }
        });
        // the broadcaster signs in (the room's status answer, asked first, has come by then)
        Map<String, Object> params = new HashMap<>();
        params.put("User_phone", "13800000002");
        params.put("User_password", PASSWORD);
        call(true, AppConfig.toLoginUrl, params);
        // The first error left the room open, since the status it got still said the broadcast was
        // playing.
        assertFalse(room.isFinishing());
        params = new HashMap<>();
        params.put("User_id", 2);
        params.put("is_play", 0);
        // With is_play 0 for user 2, the next status answer reports this broadcast as ended.
        call(true, AppConfig.getLiveStreamingAddress, params);

        // The same error now meets the ended status, so the room toasts and finishes.
        player.reportError(PLVideoView.ERROR_OPEN_FAILED);
        waitForToast("当前直播已结束");
        assertTrue(room.isFinishing());
    }
}
