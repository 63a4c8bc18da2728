/*
 * Tests two screens with category tabs: the news tab inside MainActivity and the famous-stories
 * screen OrderFormFragment2. On each, a horizontal strip lists the categories, a fragment per
 * category tagged with its name holds its list, and there is a filter panel and a search box.
 * Expected titles are fetched straight from getNewsList with the same paging values and compared
 * with what each RecyclerView shows. Tabs bundles an activity, its root view and the manager
 * holding the tab fragments, so tabNames, filter and pickFilter serve both screens. Some tests
 * restart the server with more categories to reach tabs past the fifth, and recreate tests count
 * or list fragments to catch duplicate lists.
 */
package com.misaza.qyg.activity;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.misaza.qyg.AppTestBase;
import com.misaza.qyg.R;
import com.misaza.qyg.activity.fragment.InfoFragment;
import com.misaza.qyg.retrofit.AppConfig;
import com.misaza.qyg.widget.HorizontalScrollTabStrip;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static com.misaza.qyg.activity.EventsAndShowActivityTest.loadMore;
import static com.misaza.qyg.activity.EventsAndShowActivityTest.refresh;
import static com.misaza.qyg.activity.HomeFeedTest.click;
import static com.misaza.qyg.activity.HomeFeedTest.params;
import static com.misaza.qyg.activity.HomeFeedTest.row;
import static com.misaza.qyg.activity.HomeFeedTest.serverTitles;
import static com.misaza.qyg.activity.HomeFeedTest.started;
import static com.misaza.qyg.activity.HomeFeedTest.waitForTitles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The news tab (MainActivity's OrderFormFragment with an InfoFragment a category) and the famous
 * stories (OrderFormFragment2, from home's 名人名家): category tabs, their lists, the filter panel
 * and search.
 */
public class NewsTabTest extends AppTestBase {

    /**
     * Requests one page of ten for a category with an empty title, which is what an unfiltered
     * list shows; typesId may be null, as in the no-arguments case.
     */
    private static List<String> news(String typesId, int page) {
        return serverTitles(call(false, AppConfig.getNewsList,
                params("typesid", typesId, "page", page, "limit", 10, "News_title", "")), "information");
    }

    /**
     * Pages one and two joined, which is what a list holds after one load-more.
     */
    private static List<String> pages(String typesId) {
        List<String> both = new ArrayList<>(news(typesId, 1));
        both.addAll(news(typesId, 2));
        return both;
    }

    /**
     * Looks up a tab fragment by its category name, which is its tag.
     */
    private static RecyclerView list(FragmentManager tabs, String tab) {
        return tabs.findFragmentByTag(tab).getView().findViewById(R.id.recyclerView);
    }

    /** A screen with category tabs: its activity, its views and the fragments of its tabs. */
    private static class Tabs {
        final Activity activity;
        final View view;
        /**
         * The news tab's child manager, or the famous screen's own manager, since that screen
         * holds its tabs directly.
         */
        final FragmentManager tabs;

        Tabs(Activity activity, View view, FragmentManager tabs) {
            this.activity = activity;
            this.view = view;
            this.tabs = tabs;
        }
    }

    /**
     * Clicking btn_orderFrom shows orderFormFragment, whose tab fragments live in its child
     * manager.
     */
    private static Tabs newsTab() {
        MainActivity main = HomeFeedTest.start();
        click(main.findViewById(R.id.btn_orderFrom));
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("orderFormFragment");
        return new Tabs(main, tab.getView(), tab.getChildFragmentManager());
    }

    private static List<String> tabNames(View screen) {
        // The strip's first child holds one TextView per category, in tab order.
        ViewGroup row = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.id_horizontal_view)).getChildAt(0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            names.add(((TextView) row.getChildAt(i)).getText().toString());
        }
        return names;
    }

    /** The filter panel's button under the heading. */
    private static View filter(View screen, String heading, String label) {
        ViewGroup content = screen.findViewById(R.id.ll_content);
        // Stops one short of the end because each heading TextView is followed by its ViewGroup of
        // buttons; e.g. heading 通知公告 at i and its buttons at i + 1.
        for (int i = 0; i + 1 < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (!(child instanceof ViewGroup) && heading.equals(((TextView) child).getText().toString())) {
                ViewGroup buttons = (ViewGroup) content.getChildAt(i + 1);
                for (int j = 0; j < buttons.getChildCount(); j++) {
                    if (label.equals(((TextView) buttons.getChildAt(j)).getText().toString())) {
                        return buttons.getChildAt(j);
                    }
                }
            }
        }
        // Fails with the heading and label that were not found.
        throw new AssertionError("no " + heading + "/" + label);
    }

    /** Picks a filter and waits for its tab to show alone and the panel to close. */
    private static void pickFilter(final Tabs screen, String heading, String label, final String tab) {
        // search_tv_title opens the filter panel.
        click(screen.view.findViewById(R.id.search_tv_title));
        assertEquals(View.VISIBLE, screen.view.findViewById(R.id.ll).getVisibility());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The panel counts as filled from the server once ll_content has more than two
                // children.
                return ((ViewGroup) screen.view.findViewById(R.id.ll_content)).getChildCount() > 2;
            }
        });
        click(filter(screen.view, heading, label));
        // Clicking a button is expected to close the panel without 确定.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.view.findViewById(R.id.ll).getVisibility() == View.GONE;
            }
        });
        // Idles so the tab change commits before each fragment's visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : screen.tabs.getFragments()) {
            // Only the fragment tagged with the expected tab may be visible; the tag is the
            // assertion message.
            assertEquals(f.getTag(), f.getTag().equals(tab), f.isVisible());
        }
    }

    @Test
    public void newsTabListsEachCategoryAndOpensItsNews() {
        Tabs tab = newsTab();
        // Category 11's first page showing also means the tabs have been built.
        waitForTitles(list(tab.tabs, "文化动态"), R.id.tv_title, news("11", 1));
        assertEquals(Arrays.asList("文化动态", "通知公告", "艺术资讯"), tabNames(tab.view));
        click(row(list(tab.tabs, "文化动态"), 0));
        // Opening a row must pass a non-empty News_id.
        assertTrue(started(tab.activity, InfoDetailsActivity.class).getStringExtra("News_id").length() > 0);

        // The second tab is 通知公告, category 12.
        click(((ViewGroup) ((ViewGroup) tab.view.findViewById(R.id.id_horizontal_view)).getChildAt(0)).getChildAt(1));
        assertTrue(tab.tabs.findFragmentByTag("通知公告").isVisible());
        assertTrue(tab.tabs.findFragmentByTag("文化动态").isHidden());
        waitForTitles(list(tab.tabs, "通知公告"), R.id.tv_title, news("12", 1));

        click(tab.view.findViewById(R.id.search_ll_search));
        // Tapping the search bar opens SearchActivity with an empty keyword.
        assertEquals("", started(tab.activity, SearchActivity.class).getStringExtra("keyword"));
    }

    @Test
    public void aTabAfterTheFifthShowsItsCategory() throws Exception {
        // Restarts the server so the category list names 13 to 16, giving six tabs in all.
        server = LiveListTest.restartWith(server, "", "", "{\"Types_id\": \"13\", \"Types_name\": \"艺术资讯\"}",
                "{\"Types_id\": \"13\", \"Types_name\": \"艺术资讯\"}, {\"Types_id\": \"14\", \"Types_name\": \"四\"},"
                        + " {\"Types_id\": \"15\", \"Types_name\": \"五\"}, {\"Types_id\": \"16\", \"Types_name\": \"六\"}");

        Tabs tab = newsTab();
        waitForTitles(list(tab.tabs, "文化动态"), R.id.tv_title, news("11", 1));
        assertEquals(Arrays.asList("文化动态", "通知公告", "艺术资讯", "四", "五", "六"), tabNames(tab.view));
        // Index 5 is the sixth tab, 六, and its fragment alone must be visible.
        click(((ViewGroup) ((ViewGroup) tab.view.findViewById(R.id.id_horizontal_view)).getChildAt(0)).getChildAt(5));
        for (Fragment f : tab.tabs.getFragments()) {
            assertEquals(f.getTag(), f.getTag().equals("六"), f.isVisible());
        }
    }

    @Test
    public void theFilterPanelSwitchesToThePickedCategorysTab() {
        Tabs tab = newsTab();
        waitForTitles(list(tab.tabs, "文化动态"), R.id.tv_title, news("11", 1));
        // Picking 培训通知 under 通知公告 must switch to that tab and move the strip's current position to
        // 1.
        pickFilter(tab, "通知公告", "培训通知", "通知公告");
        assertEquals(1, ((HorizontalScrollTabStrip) tab.view.findViewById(R.id.id_horizontal_view)).getCurrentPosition());

        click(tab.view.findViewById(R.id.search_tv_title));
        // With the panel open, 重置 only raises a toast and leaves the panel open, while 确定 raises a
        // toast and closes it.
        click(tab.view.findViewById(R.id.rb_reset));
        assertEquals("重置", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, tab.view.findViewById(R.id.ll).getVisibility());
        click(tab.view.findViewById(R.id.rb_sure));
        assertEquals("确定", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, tab.view.findViewById(R.id.ll).getVisibility());
    }

    @Test
    public void aCategoryListLoadsMoreAndRefreshStartsAgainFromTheFirstPage() {
        Tabs tab = newsTab();
        RecyclerView list = list(tab.tabs, "文化动态");
        View refresh = tab.tabs.findFragmentByTag("文化动态").getView().findViewById(R.id.refresh_layout);
        // Category 11 must hold 12 titles over two pages, so load-more has something to add.
        assertEquals(12, pages("11").size());
        waitForTitles(list, R.id.tv_title, news("11", 1));
        loadMore(refresh);
        waitForTitles(list, R.id.tv_title, pages("11"));
        // Refresh must drop page two; the second load-more then shows that the page counter went
        // back, or it would ask for a later page.
        refresh(refresh);
        waitForTitles(list, R.id.tv_title, news("11", 1));
        loadMore(refresh);
        waitForTitles(list, R.id.tv_title, pages("11"));
    }

    @Test
    public void aListWhoseFirstPageNeverCameLoadsTheNextOne() {
        // A plain host with an InfoFragment given no arguments, so it has no category id.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InfoFragment noArguments = new InfoFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, noArguments).commitNow();
        loadMore(noArguments.getView().findViewById(R.id.refresh_layout));
        // Without a first page, load-more must still show page two of the request with no
        // category.
        waitForTitles(noArguments.getView().findViewById(R.id.recyclerView), R.id.tv_title, news(null, 2));
    }

    @Test
    public void famousStoriesFromHomeListTheirTabsFilterAndSearch() {
        MainActivity main = HomeFeedTest.start();
        // ll_celebrity on the home fragment starts OrderFormFragment2, and the started intent is
        // then used to build that activity.
        click(main.getSupportFragmentManager().findFragmentByTag("homeFragment").getView().findViewById(R.id.ll_celebrity));
        OrderFormFragment2 famous = Robolectric.buildActivity(OrderFormFragment2.class,
                started(main, OrderFormFragment2.class)).setup().get();
        // The decor view is the root because this screen holds its tabs itself.
        Tabs screen = new Tabs(famous, famous.getWindow().getDecorView(),
                famous.getSupportFragmentManager());
        // Checks the data the test relies on: category 31 holds these two stories.
        assertTrue(news("31", 1).containsAll(Arrays.asList("关公故里话关公", "柳宗元与河东文化")));
        waitForTitles(list(screen.tabs, "历史名人"), R.id.tv_title, news("31", 1));
        assertEquals(Arrays.asList("历史名人", "当代名家"), tabNames(screen.view));

        // Picking 全部 under 当代名家 must switch to that tab, which then lists category 32.
        pickFilter(screen, "当代名家", "全部", "当代名家");
        waitForTitles(list(screen.tabs, "当代名家"), R.id.tv_title, news("32", 1));

        EditText search = famous.findViewById(R.id.search_tv_search);
        search.setText("关公");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Here the typed keyword is passed on to SearchActivity.
        assertEquals("关公", started(famous, SearchActivity.class).getStringExtra("keyword"));
        // search_iv_position must finish the screen.
        click(famous.findViewById(R.id.search_iv_position));
        assertTrue(famous.isFinishing());
    }

    @Test
    public void aRecreatedFamousScreenShowsOneTab() {
        // Built with no intent from home; waiting until mTitles has two entries means the
        // categories arrived before the shown tabs are listed.
        OrderFormFragment2 famous = Robolectric.buildActivity(OrderFormFragment2.class).setup().recreate().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return famous.mTitles.size() == 2;
            }
        });
        assertEquals("[历史名人]", MainActivityTest.shownTags(famous.getSupportFragmentManager()).toString());
    }

    @Test
    public void aRecreatedNewsTabKeepsOneListPerCategory() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        newsTabLoaded(controller.get());
        // After recreate the news tab must hold three fragments, one per category.
        assertEquals(3, newsTabLoaded(controller.recreate().get()).getFragments().size());
    }

    /**
     * Waits for the three category tabs, then idles so pending fragment changes are committed
     * before returning the child manager.
     */
    private static FragmentManager newsTabLoaded(MainActivity main) {
        final Fragment tab = main.getSupportFragmentManager().findFragmentByTag("orderFormFragment");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tabNames(tab.getView()).size() == 3;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return tab.getChildFragmentManager();
    }

    @Test
    public void aFamousTabPastTheFifthShowsItsOwnList() throws IOException {
        String sixTypes = "{\"Types_id\": \"32\", \"Types_name\": \"当代名家\"}";
        // Appends categories 33 to 36 after 32, which with 历史名人 makes six tabs.
        for (int id = 33; id <= 36; id++) {
            sixTypes += ", {\"Types_id\": \"" + id + "\", \"Types_name\": \"名家" + id + "\"}";
        }
        server = LiveListTest.restartWith(server, "", "", "{\"Types_id\": \"32\", \"Types_name\": \"当代名家\"}", sixTypes);
        OrderFormFragment2 famous = Robolectric.buildActivity(OrderFormFragment2.class).setup().get();
        View screen = famous.getWindow().getDecorView();
        // The first tab still lists category 31.
        waitForTitles(list(famous.getSupportFragmentManager(), "历史名人"), R.id.tv_title, news("31", 1));
        assertEquals(6, tabNames(screen).size());
        // Clicks the sixth tab, 名家36, which must show while 历史名人 is hidden.
        click(((ViewGroup) ((ViewGroup) screen.findViewById(R.id.id_horizontal_view)).getChildAt(0)).getChildAt(5));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(famous.getSupportFragmentManager().findFragmentByTag("名家36").isVisible());
        assertTrue(famous.getSupportFragmentManager().findFragmentByTag("历史名人").isHidden());
    }
}
