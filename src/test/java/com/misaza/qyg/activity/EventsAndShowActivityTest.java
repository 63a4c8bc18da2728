/*
 * Tests the list screen that is opened by an intent carrying address, titleAddress, title and type
 * extras. It compares what the screen's grid shows with pages fetched straight from the stub
 * server using the same parameters. Helpers build those intents, fetch one server page, and
 * simulate load-more and pull-to-refresh through HomeFeedTest's drag. serverWithMoreShows starts a
 * second server from an enlarged copy of the seed so that a second page exists. The tests cover
 * item clicks that open PlayVideoActivity with extras depending on the type, the trimmed search
 * keyword, paging, and a category choice that survives a refresh.
 */
package com.misaza.qyg.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.misaza.qyg.AppTestBase;
import com.misaza.qyg.R;
import com.misaza.qyg.http.ApiClient;
import com.misaza.qyg.retrofit.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.AppServer;

import static com.misaza.qyg.activity.HomeFeedTest.click;
import static com.misaza.qyg.activity.HomeFeedTest.drag;
import static com.misaza.qyg.activity.HomeFeedTest.params;
import static com.misaza.qyg.activity.HomeFeedTest.row;
import static com.misaza.qyg.activity.HomeFeedTest.serverTitles;
import static com.misaza.qyg.activity.HomeFeedTest.started;
import static com.misaza.qyg.activity.HomeFeedTest.waitForTitles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The events/shows and teaching-video lists (EventsAndShowActivity, as home and the video tab
 * open it): its section of the list, paging, the category panel, search and its items.
 */
public class EventsAndShowActivityTest extends AppTestBase {

    /**
     * The four extras the screen reads. type decides how items open: the tests below expect type 0
     * to open items as type 0 with getVideoDetails, and type 3 to open them as type 1 with
     * participantAppointmentDetails.
     */
    static Intent list(String address, String titleAddress, String title, int type) {
        return new Intent(Intent.ACTION_VIEW).putExtra("address", address).putExtra("titleAddress", titleAddress)
                .putExtra("title", title).putExtra("type", type);
    }

    /**
     * The same title and type that HomeFeedTest expects home's events shortcut to send.
     */
    static final Intent EVENTS = list(AppConfig.getEventsAndShows, AppConfig.getSecondaryShowList, "活动/演出", 0);

    /**
     * setup() takes the activity through create, start and resume, but its list still arrives
     * later, so the tests wait on the grid with waitForTitles instead of reading it at once.
     */
    static EventsAndShowActivity start(Intent intent) {
        return Robolectric.buildActivity(EventsAndShowActivity.class, intent).setup().get();
    }

    /** One page of the list as the server answers it (all cities). */
    static List<String> page(String address, String typesId, int page) {
        // An empty typesid means no category and an empty City_name means all cities. limit 10 is
        // the page size, so with the eight extra shows the rest spills onto page 2.
        return serverTitles(call(false, address, params("typesid", typesId, "page", page, "limit", 10, "City_name", "")), "show");
    }

    /** Reaching the list's end: the content scrolls to it, or (when it fits) is dragged up. */
    static void loadMore(View refreshLayout) {
        // The refresh layout's first child is taken as the content that scrolls.
        View content = ((ViewGroup) refreshLayout).getChildAt(0);
        // canScrollVertically(1) is true when rows lie below the viewport. A huge scrollBy jumps
        // straight to the end, and idling the main looper for three seconds lets the work that
        // this posts run.
        if (content.canScrollVertically(1)) {
            content.scrollBy(0, 100000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        } else {
            // When every row fits there is nothing to scroll, so a 600-pixel upward drag asks for
            // more instead.
            drag(refreshLayout, -600);
        }
    }

    /** A pull down from the list's top. */
    static void refresh(View refreshLayout) {
        View content = ((ViewGroup) refreshLayout).getChildAt(0);
        // The drag has to start from the top of the content; a RecyclerView is reset by position,
        // any other view by scroll offset.
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).scrollToPosition(0);
        } else {
            content.scrollTo(0, 0);
        }
        // A positive dy drags downward, which is a pull to refresh.
        drag(refreshLayout, 600);
    }

    /** A server whose seed has that many more shows (type 41, no city). */
    static AppServer serverWithMoreShows(int count) throws Exception {
        // The seed path is relative to the working directory; the parsed object is edited in
        // memory and written to a temp file, so the file on disk is never changed.
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(new File("stubs/data/seed.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray items = seed.getAsJsonArray("items");
        for (int i = 1; i <= count; i++) {
            JsonObject item = new JsonObject();
            // Ids count up from 901, so count 8 gives 901 to 908 and titles numbered 1 to 8.
            item.addProperty("id", 900 + i);
            item.addProperty("section", "show");
            item.addProperty("type", "41");
            item.addProperty("title", "加演" + i);
            item.addProperty("time", "2023-01-" + (10 + i));
            // add() changes the array held inside seed, so seed.toString() below includes the new
            // items.
            items.add(item);
        }
        File file = File.createTempFile("seed", ".json");
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        // stub.data points only this server at the temp copy; it is cleared as soon as the server
        // has started, so it does not stay set for later tests.
        System.setProperty("stub.data", file.getPath());
        AppServer more = AppServer.start(0);
        System.clearProperty("stub.data");
        // From here the app's API client talks to this server; the caller must stop it, as the
        // paging test does in its finally block.
        System.setProperty(ApiClient.SERVER_PROPERTY, more.baseUrl());
        return more;
    }

    private static RecyclerView grid(EventsAndShowActivity activity) {
        // The grid that holds the list's rows; the tests read titles and click rows through it.
        return activity.findViewById(R.id.rv_recommended);
    }

    @Test
    public void eventsListShowsItsSectionOpensItsItemsAndSearches() {
        EventsAndShowActivity activity = start(EVENTS);
        assertEquals("活动/演出", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Page 1 of the whole section; checking for a known seed title guards against comparing
        // two empty lists.
        List<String> shows = page(AppConfig.getEventsAndShows, "", 1);
        assertTrue(shows.contains("新春文艺晚会"));
        waitForTitles(grid(activity), R.id.overwatch_title, shows);

        // Clicking a row's image, not only its title, must open the item.
        click(row(grid(activity), 0).findViewById(R.id.overwatch_image));
        Intent item = started(activity, PlayVideoActivity.class);
        assertEquals(0, item.getIntExtra("type", -1));
        assertEquals(AppConfig.getVideoDetails, item.getStringExtra("address"));

        EditText search = activity.findViewById(R.id.search_tv_search);
        // The spaces around the word are typed on purpose: the search must hand SearchActivity the
        // trimmed keyword.
        search.setText(" 晚会 ");
        // Calling onEditorAction with IME_ACTION_SEARCH simulates the keyboard's search key.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("晚会", started(activity, SearchActivity.class).getStringExtra("keyword"));
    }

    @Test
    public void appointmentsListTheStudySectionAndOpenAsCourses() {
        // With type 3 and the appointment addresses, the filter header reads differently and a row
        // opens as type 1 with the appointment details address.
        EventsAndShowActivity courses = start(list(AppConfig.getStudentAppointment,
                AppConfig.getASmallListOfStudentAppointments, "学生预约", 3));
        assertEquals("课程分类", ((TextView) courses.findViewById(R.id.tv_filter)).getText().toString());
        waitForTitles(grid(courses), R.id.overwatch_title, page(AppConfig.getStudentAppointment, "", 1));
        click(row(grid(courses), 0).findViewById(R.id.overwatch_title));
        Intent item = started(courses, PlayVideoActivity.class);
        assertEquals(1, item.getIntExtra("type", -1));
        assertEquals(AppConfig.participantAppointmentDetails, item.getStringExtra("address"));
    }

    @Test
    public void loadMoreAppendsTheNextPageAndRefreshStartsAgainFromTheFirst() throws Exception {
        // Eight added shows put the section on two pages. Since pages 1 and 2 must total 13, the
        // seed itself holds five shows in this section: 10 on page 1 and 3 on page 2.
        AppServer more = serverWithMoreShows(8);
        try {
            EventsAndShowActivity activity = start(EVENTS);
            List<String> first = page(AppConfig.getEventsAndShows, "", 1);
            List<String> both = new ArrayList<>(first);
            both.addAll(page(AppConfig.getEventsAndShows, "", 2));
            // Guards the premise: without a second page, load-more would have nothing to append.
            assertEquals(13, both.size());
            View refresh = activity.findViewById(R.id.refresh_layout);
            waitForTitles(grid(activity), R.id.overwatch_title, first);
            loadMore(refresh);
            // Load more must append page 2 after page 1, not replace it.
            waitForTitles(grid(activity), R.id.overwatch_title, both);
            // A refresh must drop page 2. The load-more after it must bring back both pages, so
            // the refresh must also reset which page is fetched next.
            refresh(refresh);
            waitForTitles(grid(activity), R.id.overwatch_title, first);
            loadMore(refresh);
            waitForTitles(grid(activity), R.id.overwatch_title, both);
        } finally {
            // Stopped in finally so that a failed assertion does not leave the server running.
            more.stop();
        }
    }

    @Test
    public void thePickedCategoryFiltersTheListAndStaysOnRefresh() {
        final EventsAndShowActivity activity = start(EVENTS);
        waitForTitles(grid(activity), R.id.overwatch_title, page(AppConfig.getEventsAndShows, "", 1));
        // The filter header opens both the category panel and its backdrop.
        click(activity.findViewById(R.id.ll_filter));
        final View panel = activity.findViewById(R.id.ll);
        View backdrop = activity.findViewById(R.id.ll_backgroundCloth);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.VISIBLE, backdrop.getVisibility());
        ViewGroup content = activity.findViewById(R.id.ll_content);
        // The category buttons are added after the panel opens, so the test waits until ll_content
        // has more than one child.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ViewGroup) activity.findViewById(R.id.ll_content)).getChildCount() > 1;
            }
        });
        // The last two children of ll_content are taken as the category heading and the row of
        // buttons.
        assertEquals("活动分类", ((TextView) content.getChildAt(content.getChildCount() - 2)).getText().toString());
        ViewGroup buttons = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            labels.add(((TextView) buttons.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("全部", "演出", "展览", "讲座"), labels);

        // Index 2 is the third label in the list above; the expected list is then fetched with
        // typesid 42 and must hold a single item.
        click(buttons.getChildAt(2));
        List<String> exhibitions = page(AppConfig.getEventsAndShows, "42", 1);
        assertEquals(1, exhibitions.size());
        waitForTitles(grid(activity), R.id.overwatch_title, exhibitions);
        // The panel closes after the pick, possibly later, hence the wait; the backdrop is then
        // checked directly.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return panel.getVisibility() == View.GONE;
            }
        });
        assertEquals(View.GONE, backdrop.getVisibility());
        // The refresh must keep typesid 42 rather than going back to all categories.
        refresh(activity.findViewById(R.id.refresh_layout));
        waitForTitles(grid(activity), R.id.overwatch_title, exhibitions);
    }
}
