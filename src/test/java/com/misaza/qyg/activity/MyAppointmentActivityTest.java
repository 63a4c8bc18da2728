/*
 * Books courses and checks how MyAppointmentActivity lists them. serveTwelveCourses copies the
 * seed line of course 16 nine times as courses 901 to 909 and serves that seed from a new
 * AppServer stored in courses, which stopCourses stops after each test. Course 14 is booked
 * through its detail screen's confirm dialog and the rest through direct calls. The list is then
 * expected newest first, ten per page, and to open PlayVideoActivity with the booked course's
 * extras. Paging and refresh use helpers from NotificationActivityTest.
 */
package com.misaza.qyg.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.misaza.qyg.AppTestBase;
import com.misaza.qyg.R;
import com.misaza.qyg.http.ApiClient;
import com.misaza.qyg.retrofit.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.AppServer;

import static com.misaza.qyg.activity.NotificationActivityTest.loadMore;
import static com.misaza.qyg.activity.NotificationActivityTest.pullDown;
import static com.misaza.qyg.activity.NotificationActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的预约 (MyAppointmentActivity from its manifest entry): the courses booked on their detail
 * screen list newest first, page, and open their detail.
 */
public class MyAppointmentActivityTest extends AppTestBase {
    private AppServer courses;

    @After
    public void stopCourses() {
        // courses is set only by serveTwelveCourses, so each test in this class must call it
        // first.
        courses.stop();
    }

    /** A server whose seed has nine more courses (ids 901 to 909) than the three given. */
    private void serveTwelveCourses() throws Exception {
        String seed = new String(Files.readAllBytes(new File("stubs/data/seed.json").toPath()), StandardCharsets.UTF_8);
        // This takes the seed text of course 16 from its opening brace up to the end of that line.
        String course = seed.substring(seed.indexOf("{\"id\": 16,"), seed.indexOf("\n", seed.indexOf("{\"id\": 16,")));
        StringBuilder more = new StringBuilder();
        for (int i = 1; i <= 9; i++) {
            // Each copy gets id 90i and title 公益课i, giving ids 901 to 909 for i = 1 to 9.
            more.append('\n').append(course.replace("\"id\": 16,", "\"id\": 90" + i + ",").replace("成人素描体验课", "公益课" + i));
        }
        File file = File.createTempFile("seed", ".json");
        // The copies go right after the original line, one per line, so the seed keeps its other
        // entries.
        Files.write(file.toPath(), seed.replace(course, course + more).getBytes(StandardCharsets.UTF_8));
        System.setProperty("stub.data", file.getPath());
        courses = AppServer.start(0);
        System.clearProperty("stub.data");
        System.setProperty(ApiClient.SERVER_PROPERTY, courses.baseUrl());
    }

    private static void book(int newsId) {
        Map<String, Object> params = new HashMap<>();
        params.put("News_id", newsId);
        call(false, AppConfig.getAppointment, params);
    }

    @Test
    public void coursesBookedOnTheirDetailListPageAndOpen() throws Exception {
        serveTwelveCourses();
        login();
        Intent detail = new Intent().putExtra("newsId", "14").putExtra("type", 1)
                .putExtra("address", AppConfig.participantAppointmentDetails);
        PlayVideoActivity course = Robolectric.buildActivity(PlayVideoActivity.class, detail).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View button = course.findViewById(R.id.btn_reservation);
                return button != null && button.getVisibility() == View.VISIBLE;
            }
        });
        // Course 14 is booked first, through the screen's button and confirm dialog, so it is the
        // oldest booking.
        course.findViewById(R.id.btn_reservation).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.rb_sure).performClick();
        waitForToast("预约成功");
        // Course 909 is booked last, so the newest-first list starts with 公益课9. With course 14
        // that makes 12 bookings.
        for (int id : new int[]{15, 16, 901, 902, 903, 904, 905, 906, 907, 908, 909}) {
            book(id);
        }

        MyAppointmentActivity activity = Robolectric.buildActivity(MyAppointmentActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals("公益课9", shown(list, 10, R.id.tv_title).get(0));
        loadMore(list);
        // Index 11 is the twelfth and oldest booking, course 14, which arrives only after loading
        // more.
        assertEquals("少儿国画班（周六上午）", shown(list, 12, R.id.tv_title).get(11));
        // The list kept its scroll position after appending rather than jumping back to the top.
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        // The list must be at its top for the pull-down to refresh it back to one page of 10.
        list.scrollBy(0, -100000);
        pullDown(activity.findViewById(R.id.refresh_layout));
        shown(list, 10, R.id.tv_title);

        // Row 0 is brought on screen so its holder exists. It is course 909, and the intent checks
        // below expect that id.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_content).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("909", opened.getStringExtra("newsId"));
        assertEquals(1, opened.getIntExtra("type", -1));
        assertEquals(AppConfig.participantAppointmentDetails, opened.getStringExtra("address"));
    }
}
