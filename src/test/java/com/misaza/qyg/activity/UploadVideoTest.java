/*
 * Follows a video from MyVideoActivity through UploadVideoActivity and back. pick answers each
 * picker request with a copied temporary file named through a system property, and each pick
 * triggers its own upload. 发布 finishes the upload screen. A pull-down on MyVideoActivity must then
 * list the new video first, in review, and the server's getMyVideo record must hold its
 * description and both uploaded file URLs. The second test only checks that the main screen's
 * btn_add_video starts UploadVideoActivity.
 */
package com.misaza.qyg.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.misaza.qyg.AppTestBase;
import com.misaza.qyg.R;
import com.misaza.qyg.retrofit.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static com.misaza.qyg.activity.BrowsingHistoryTest.pullDown;
import static com.misaza.qyg.activity.BrowsingHistoryTest.texts;
import static com.misaza.qyg.activity.BrowsingHistoryTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 上传视频 (UploadVideoActivity, opened by 我的视频's add button and the main screen's btn_add_video):
 * the picked video and cover are uploaded, 发布 adds the video, and it lists in 我的视频 in review.
 */
public class UploadVideoTest extends AppTestBase {

    /**
     * Runs after each test so a leftover path cannot answer another test's picker.
     */
    @After
    public void forgetThePicture() {
        System.clearProperty(PictureSelectorActivity.PROPERTY);
    }

    /** Clicks the view, lets the picture stand-in answer with the file, and hands the answer back. */
    private static void pick(Activity screen, int view, File file) {
        // The picker reads this path when it is created, so the property must be set before the
        // click.
        System.setProperty(PictureSelectorActivity.PROPERTY, file.getPath());
        screen.findViewById(view).performClick();
        // The click must start an activity for result; otherwise there is no request to read the
        // Intent from.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, request).create().get();
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Copies the sample from stubs/files into a fresh temporary file with the given suffix, so the
     * stub itself is never touched.
     */
    private static File copy(String name, String suffix) throws Exception {
        File file = File.createTempFile("upload", suffix);
        Files.copy(new File("stubs/files/" + name).toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    @Test
    public void aVideoPublishedFromMyVideosListsThereInReview() throws Exception {
        login();
        MyVideoActivity myVideos = Robolectric.buildActivity(MyVideoActivity.class).setup().get();
        // Waits for the three existing videos first, so seeing four later shows exactly one was
        // added.
        titles(myVideos.findViewById(R.id.recyclerView), 3);
        myVideos.findViewById(R.id.action_grid).performClick();
        Intent open = shadowOf(myVideos).getNextStartedActivity();
        assertEquals(UploadVideoActivity.class.getName(), open.getComponent().getClassName());

        final UploadVideoActivity upload = Robolectric.buildActivity(UploadVideoActivity.class, open).setup().get();
        final File video = copy("video.mp4", ".mp4");
        pick(upload, R.id.tv_video, video);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // tv_video shows "已上传：" followed by the temporary file's name once the video
                // upload has answered.
                return ("已上传：" + video.getName()).equals(((TextView) upload.findViewById(R.id.tv_video)).getText().toString());
            }
        });
        // Clearing earlier toasts means the wait below can only be satisfied by the cover upload's
        // toast.
        ShadowToast.reset();
        pick(upload, R.id.img_cover, copy("cover3.png", ".png"));
        waitForToast("上传成功");
        ((EditText) upload.findViewById(R.id.et_title)).setText("社区合唱排练");
        ((EditText) upload.findViewById(R.id.et_describe)).setText("周三晚上的排练片段");
        upload.findViewById(R.id.btn_publish).performClick();
        waitForToast("发布成功，等待审核");
        // Publishing closes the upload screen once its success toast appears.
        assertTrue(upload.isFinishing());

        RecyclerView list = myVideos.findViewById(R.id.recyclerView);
        // Pulls down to refresh until four rows are shown; the new video must be first and marked
        // as in review.
        pullDown(myVideos.findViewById(R.id.refresh_layout), 4);
        assertEquals("社区合唱排练", titles(list, 4).get(0));
        assertEquals("审核中...", texts(list, 4, R.id.tv_status).get(0));
        Map<String, Object> params = new HashMap<>();
        params.put("News_title", "社区合唱排练");
        String mine = call(false, AppConfig.getMyVideo, params);
        assertTrue(mine.contains("周三晚上的排练片段"));
        // Both the video link and the cover point under files/upload/ on the test server, showing
        // that both picked files reached the record.
        assertTrue(mine.contains("\"Video_link\":\"" + server.baseUrl() + "files/upload/"));
        assertTrue(mine.contains("\"News_pic\":\"" + server.baseUrl() + "files/upload/"));
    }

    @Test
    public void theMainScreensAddButtonOpensUpload() {
        MainActivity main = MainActivityTest.start();
        main.findViewById(R.id.btn_add_video).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(UploadVideoActivity.class.getName(), open.getComponent().getClassName());
    }
}
