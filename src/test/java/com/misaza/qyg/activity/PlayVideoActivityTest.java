/*
 * Opens PlayVideoActivity the way the lists do, with newsId, type and address extras, and checks
 * what it shows and does. A video gets the player with its link, while an appointment gets a
 * cover; the intro tab offers related and series lists, collect, reservation, download and share.
 * open returns only once the intro fragment has its view, so tests can look into it at once.
 * Server-side effects are checked by listing the user's collections or appointments with mine, and
 * downloads by their toasts and the saved file.
 */
package com.misaza.qyg.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.misaza.qyg.AppTestBase;
import com.misaza.qyg.R;
import com.misaza.qyg.retrofit.AppConfig;
import com.misaza.qyg.utils.JZMediaIjk1;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The video and appointment screen (PlayVideoActivity from its manifest entry with the extras the
 * lists give it): the player or cover, the intro tab's actions and the share screen.
 */
public class PlayVideoActivityTest extends AppTestBase {

    static PlayVideoActivity open(int newsId, boolean appointment) {
        // type 1 with participantAppointmentDetails opens an appointment, and type 0 with
        // getVideoDetails opens a video; newsId is sent as a string, so open(14, true) puts "14",
        // 1 and the appointment address.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class)
                .putExtra("newsId", String.valueOf(newsId)).putExtra("type", appointment ? 1 : 0)
                .putExtra("address", appointment ? AppConfig.participantAppointmentDetails : AppConfig.getVideoDetails);
        final PlayVideoActivity activity = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The fragment must exist and must have created its view before intro() can read
                // from it.
                Fragment intro = activity.getSupportFragmentManager().findFragmentByTag("videoIntroductionFragment");
                return intro != null && intro.getView() != null;
            }
        });
        return activity;
    }

    private static View intro(PlayVideoActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("videoIntroductionFragment").getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Row position of the list, bound as the list binds it. */
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder is created and bound for the position regardless of layout, so any row
        // can be read or clicked, including rows never drawn.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Taps the confirm button of the dialog that is showing. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Nothing here asserts that the dialog closed after the tap.
        dialog.findViewById(R.id.rb_sure).performClick();
    }

    /** Waits until the view shows a loaded picture, not its placeholder. */
    private static void waitForPicture(final ImageView view) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The condition holds only when a drawable exists and was not made from
                // img_placeholder, so an empty view or a placeholder keeps it false.
                return view.getDrawable() != null
                        && shadowOf(view.getDrawable()).getCreatedFromResId() != R.mipmap.img_placeholder;
            }
        });
    }

    private static void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network becomes a connected Wi-Fi network; the tests that expect the player
        // to be preparing set this before opening the screen.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The first page of one of my lists (Sort_id 0 videos, 1 articles). */
    static String mine(String url, String sortId) {
        // The query is always page 1 with a limit of "10", so an item beyond the first ten rows
        // wouldn't be found; appointments pass an empty Sort_id.
        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("limit", "10");
        params.put("Sort_id", sortId);
        params.put("News_title", "");
        // The answer comes back as a string, and the tests search it for a title.
        return call(false, url, params);
    }

    @Test
    public void aVideoPlaysItsLinkWithItsIntroAndCommentCount() {
        onWifi();
        PlayVideoActivity activity = open(1, false);
        JzvdStd player = activity.findViewById(R.id.jzvdStd);
        // On Wi-Fi, the player gets the video's link under the server's base URL and starts
        // preparing with the JZMediaIjk1 media interface.
        assertEquals(server.baseUrl() + "files/video.mp4", player.jzDataSource.getCurrentUrl().toString());
        assertEquals(Jzvd.STATE_PREPARING, player.state);
        assertTrue(player.mediaInterface instanceof JZMediaIjk1);
        View intro = intro(activity);
        assertEquals("新春文艺晚会", text(intro, R.id.tv_title));
        assertEquals("2024-02-08 19:30", text(intro, R.id.tv_time));
        assertEquals("盐湖区新春文艺晚会精彩回放。", text(intro, R.id.tv_content));
        // The comment count label is in the activity's own layout, so it is read from the decor
        // view rather than from the intro.
        assertEquals("评论(2)", text(activity.getWindow().getDecorView(), R.id.rb_2));
    }

    @Test
    public void aRecreatedScreenShowsOneIntro() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class)
                .putExtra("newsId", "14").putExtra("type", 1).putExtra("address", AppConfig.participantAppointmentDetails);
        ActivityController<PlayVideoActivity> controller = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup();
        // The first screen's answer is awaited before the recreation: the app's callbacks don't expect a destroyed screen.
        waitForComments(controller.get());
        // recreate destroys and rebuilds the screen, and its fragment manager must then show
        // exactly one intro fragment, not two.
        final PlayVideoActivity activity = controller.recreate().get();
        waitForComments(activity);
        assertEquals("[videoIntroductionFragment]", MainActivityTest.shownTags(activity.getSupportFragmentManager()).toString());
    }

    private static void waitForComments(final PlayVideoActivity activity) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // rb2's text starts with 评论( once the comment count has been set.
                return activity.rb2.getText().toString().startsWith("评论(");
            }
        });
    }

    @Test
    public void anAppointmentItemShowsItsCoverInsteadOfThePlayer() {
        PlayVideoActivity activity = open(14, true);
        // For an appointment the player is hidden and the cover is shown, and the intro offers
        // reservation but not download.
        assertEquals(View.GONE, activity.findViewById(R.id.jzvdStd).getVisibility());
        ImageView cover = activity.findViewById(R.id.img_cover);
        assertEquals(View.VISIBLE, cover.getVisibility());
        waitForPicture(cover);
        assertEquals(View.VISIBLE, intro(activity).findViewById(R.id.btn_reservation).getVisibility());
        assertEquals(View.GONE, intro(activity).findViewById(R.id.img_download).getVisibility());
    }

    @Test
    public void aRelatedItemOpensANewPlayerAndASeriesItemPlaysInThisOne() {
        onWifi();
        PlayVideoActivity activity = open(6, false);
        View intro = intro(activity);
        RecyclerView related = intro.findViewById(R.id.recyclerView);
        View first = row(related, 0);
        assertEquals("二胡演奏入门", text(first, R.id.tv_title));
        first.findViewById(R.id.rl_content).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), next.getComponent().getClassName());
        // Tapping the first related row starts a new PlayVideoActivity for news 10 with the video
        // address, instead of playing it in this screen.
        assertEquals("10", next.getStringExtra("newsId"));
        assertEquals(AppConfig.getVideoDetails, next.getStringExtra("address"));

        RecyclerView series = intro.findViewById(R.id.recyclerView2);
        assertEquals(View.VISIBLE, series.getVisibility());
        assertEquals(3, series.getAdapter().getItemCount());
        // The third series row, at position 2, plays its link, ending in lesson=3, in this same
        // player.
        row(series, 2).performClick();
        JzvdStd player = activity.findViewById(R.id.jzvdStd);
        assertEquals(server.baseUrl() + "files/video.mp4?lesson=3", player.jzDataSource.getCurrentUrl().toString());
        assertEquals(Jzvd.STATE_PREPARING, player.state);
    }

    @Test
    public void collectingAVideoPutsItInMyCollections() {
        login();
        PlayVideoActivity activity = open(1, false);
        final ImageView collect = intro(activity).findViewById(R.id.img_collect);
        collect.performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The icon switching to img_like2 marks the collect action as done, and the video
                // collection list, Sort_id 0, must then contain the title.
                return shadowOf(collect.getDrawable()).getCreatedFromResId() == R.mipmap.img_like2;
            }
        });
        assertTrue(mine(AppConfig.myCollection, "0").contains("新春文艺晚会"));
    }

    @Test
    public void reservingAnAppointmentShowsTheMessageAndListsItInMyAppointments() {
        login();
        PlayVideoActivity activity = open(14, true);
        intro(activity).findViewById(R.id.btn_reservation).performClick();
        // Reserving first asks for confirmation in a dialog.
        assertEquals("是否确认预约", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        confirm();
        waitForToast("预约成功");
        // The appointment list, queried with an empty Sort_id, must then contain the reserved
        // item's title.
        assertTrue(mine(AppConfig.myAppointment, "").contains("少儿国画班（周六上午）"));
    }

    private static void grantStorage() {
        // Grants both storage permissions on the application, so permission checks made afterwards
        // see them as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void downloadingTheVideoWaitsForTheStoragePermissionAndSavesItsFile() throws Exception {
        PlayVideoActivity activity = open(6, false);
        intro(activity).findViewById(R.id.img_download).performClick();
        assertEquals("本视频大小为12.5MB,是否继续下载",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        confirm();
        // Confirming shows no toast yet, because the download waits on the permission request the
        // screen has just made.
        assertEquals(0, ShadowToast.shownToastCount());
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The grant is made on the application before the result is delivered, so any check the
        // screen repeats while handling it also passes.
        grantStorage();
        // The result is delivered directly, with the recorded request code and permissions and one
        // GRANTED entry for each permission, in the order they were asked.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("视频正在下载", ShadowToast.getTextOfLatestToast());
        waitForToast("视频已保存到相册");
        // The saved file is expected as video.mp4 in the app's external download directory, byte
        // for byte equal to the served video.
        File saved = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("download"), "video.mp4");
        assertArrayEquals(Files.readAllBytes(new File("stubs/files/video.mp4").toPath()), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void aDownloadThatCannotReachTheServerSaysSo() {
        grantStorage();
        PlayVideoActivity activity = open(6, false);
        // Permissions are granted before opening, and the server stops only after open has its
        // data, so only the download request meets the stopped server.
        server.stop();
        intro(activity).findViewById(R.id.img_download).performClick();
        confirm();
        waitForToast("视频下载失败，请重新下载！");
    }

    @Test
    public void aDownloadThatEndsAfterTheIntroIsGoneDoesNotCrash() {
        grantStorage();
        PlayVideoActivity activity = open(6, false);
        intro(activity).findViewById(R.id.img_download).performClick();
        confirm();
        FragmentManager fragments = activity.getSupportFragmentManager();
        // commitNow removes the intro at once, while the download is still running; the toast 获取出错
        // is then expected, with no crash.
        fragments.beginTransaction().remove(fragments.findFragmentByTag("videoIntroductionFragment")).commitNow();
        waitForToast("获取出错");
    }

    @Test
    public void shareFromTheIntroAndTheCommentsShowsTheShareDataAndHandsItToTheChooser() {
        PlayVideoActivity activity = open(1, false);
        intro(activity).findViewById(R.id.img_share).performClick();
        Intent fromIntro = shadowOf(activity).getNextStartedActivity();
        // rb_2 switches to the comments tab, whose share button must start ShareActivity for the
        // same news, 1.
        activity.findViewById(R.id.rb_2).performClick();
        activity.getSupportFragmentManager().findFragmentByTag("discussFragment").getView()
                .findViewById(R.id.img_share).performClick();
        Intent fromComments = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), fromComments.getComponent().getClassName());
        assertEquals("1", fromComments.getStringExtra("newsId"));

        // The share screen is built from the intro's intent; the wait for btn_share to be enabled
        // comes before the title, content and picture are read.
        final ShareActivity share = Robolectric.buildActivity(ShareActivity.class, fromIntro).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return share.findViewById(R.id.btn_share).isEnabled();
            }
        });
        assertEquals("新春文艺晚会", text(share.getWindow().getDecorView(), R.id.tv_share_title));
        assertEquals("盐湖区新春文艺晚会精彩回放。", text(share.getWindow().getDecorView(), R.id.tv_share_content));
        waitForPicture(share.findViewById(R.id.img_share_pic));
        share.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a SEND intent whose text is the title, a newline, and the share page
        // address for News_id 1.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("新春文艺晚会\n" + server.baseUrl() + "api/Details/share_page?News_id=1",
                send.getStringExtra(Intent.EXTRA_TEXT));
        // Handing off to the chooser leaves the share screen open.
        assertFalse(share.isFinishing());
    }
}
