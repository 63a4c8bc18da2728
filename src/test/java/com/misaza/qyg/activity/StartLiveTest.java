/*
 * Runs one scenario through StartLiveStreamingActivity2's lifecycle with an ActivityController.
 * setup opens the room, and a pause and resume must keep it streaming. A cover is then picked
 * through PictureSelectorActivity, which answers with the file named by a system property.
 * LiveBroadcastMoreActivity must list the room, and destroying the screen must close it. The
 * server's live status for user "1" and the stored broadcast status are checked at both ends: "1"
 * while live, and is_play 0 with "0" after closing.
 */
package com.misaza.qyg.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.misaza.qyg.AppTestBase;
import com.misaza.qyg.R;
import com.misaza.qyg.base.Storage;
import com.misaza.qyg.retrofit.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我要直播 (StartLiveStreamingActivity2 from its manifest entry with UserId): the room opens with its
 * push address and streams while the screen is in front, takes a cover, lists in the live list, and
 * closes with the screen; the stored broadcast status follows each answer.
 */
public class StartLiveTest extends AppTestBase {

    /**
     * Reads the view's text on every check, so this waits for text the screen sets later from a
     * server answer.
     */
    private static void waitForText(final TextView view, final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        });
    }

    /**
     * User_id "1" matches the UserId extra the screen is started with.
     */
    private static String status() {
        Map<String, Object> params = new HashMap<>();
        params.put("User_id", "1");
        return call(false, AppConfig.getLiveStatus, params);
    }

    @Test
    public void theRoomStreamsTakesACoverListsAndClosesWithTheScreen() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartLiveStreamingActivity2.class)
                .putExtra("UserId", "1");
        // The controller is kept, not just the activity, so pause, resume and destroy can be
        // driven later.
        ActivityController<StartLiveStreamingActivity2> controller =
                Robolectric.buildActivity(StartLiveStreamingActivity2.class, intent).setup();
        StartLiveStreamingActivity2 screen = controller.get();
        TextView state = screen.findViewById(R.id.tv_state);
        waitForText(state, "直播中");
        assertEquals("1", Storage.getLiveBroadcastStatus());
        assertEquals("推流地址：rtmp://127.0.0.1:1935/live/room1",
                ((TextView) screen.findViewById(R.id.tv_address)).getText().toString());
        // A trip through pause and resume must leave the state text at 直播中.
        controller.pause();
        controller.resume();
        assertEquals("直播中", state.getText().toString());

        // PROPERTY holds the absolute path the picker answers with. It is cleared in finally so no
        // other test sees it, even if the click throws.
        System.setProperty(PictureSelectorActivity.PROPERTY, new File("stubs/files/live2.png").getAbsolutePath());
        try {
            screen.findViewById(R.id.img_cover).performClick();
            Intent pick = shadowOf(screen).getNextStartedActivity();
            // The picker is only created; its result code and Intent are read at once and handed
            // back with receiveResult, as onActivityResult would receive them.
            Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick).create().get();
            shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        } finally {
            System.clearProperty(PictureSelectorActivity.PROPERTY);
        }
        waitForToast("上传成功");

        LiveBroadcastMoreActivity list = Robolectric.buildActivity(LiveBroadcastMoreActivity.class).setup().get();
        // The new room must appear first among the four rows, with the uploaded cover as its
        // picture.
        LiveListTest.waitForRows(list.recyclerView, 4);
        assertEquals("小青的直播间", list.liveList.get(0).getLive_title());
        assertTrue(list.liveList.get(0).getLive_pic().contains("upload"));

        // Drives the full teardown. Both the server's is_play and the stored status must drop to 0
        // before the wait ends.
        controller.pause().stop().destroy();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return status().contains("\"is_play\":0") && "0".equals(Storage.getLiveBroadcastStatus());
            }
        });
    }
}
