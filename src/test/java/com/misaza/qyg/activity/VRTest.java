/*
 * Drives the VR list and the panorama screen through Robolectric against the test server. The
 * first test serves eight built items through LiveListTest's helpers and reaches the list from
 * home's shortcut. It then walks paging, refresh, title search and the banner, and reads the
 * newsId of each panorama a click starts. The second test opens a panorama straight from an intent
 * and polls until its title and loaded picture appear.
 */
package com.misaza.qyg.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.misaza.qyg.AppTestBase;
import com.misaza.qyg.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * VR: the list (VRActivity from home's shortcut) with its banner, paging and title search, and the
 * panorama (SimpleVrPanoramaActivity) an item opens.
 */
public class VRTest extends AppTestBase {

    /** The newsId extra of the panorama screen that a click on row position opens. */
    private static String openedNewsId(VRActivity vr, int position) {
        // Each call takes the next started intent from the activity's queue, so checks made in
        // order see their own clicks' screens.
        LiveListTest.clickRow(vr.rvRecommendedVR, position);
        Intent opened = shadowOf(vr).getNextStartedActivity();
        assertEquals(SimpleVrPanoramaActivity.class.getName(), opened.getComponent().getClassName());
        return opened.getStringExtra("newsId");
    }

    /** True once the view shows a loaded picture rather than the app's 8-pixel placeholder. */
    static boolean showsAPicture(ImageView view) {
        // The instanceof test guards the cast, and a drawable of any other kind counts as not yet
        // loaded.
        return view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() > 8;
    }

    @Test
    public void theHomeShortcutListsItemsAndBannerPagesSearchesAndOpensAPanorama() throws Exception {
        // Ids run 901 to 908, and every item points its picture and video at the same server file.
        StringBuilder items = new StringBuilder();
        for (int i = 1; i <= 8; i++) {
            items.append("{\"id\": ").append(900 + i).append(", \"section\": \"vr\", \"type\": \"\", \"city\": \"\",")
                    .append(" \"title\": \"展馆").append(i).append("\", \"pic\": \"{base}files/vr1.png\",")
                    .append(" \"time\": \"2024-04-0").append(i).append(" 10:00\", \"video\": \"{base}files/vr1.png\"},");
        }
        server = LiveListTest.restartWith(server, "", items.toString());
        MainActivity main = MainActivityTest.start();
        main.findViewById(R.id.ll_vr).performClick();
        VRActivity vr = Robolectric.buildActivity(VRActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = vr.rvRecommendedVR;
        // The first page is expected to hold ten rows, two more than the eight items built above.
        LiveListTest.waitForRows(rows, 10);
        // The last item built, id 908, is expected at the top of the list.
        assertEquals("908", openedNewsId(vr, 0));

        LiveListTest.loadMore((View) vr.refreshLayout);
        // Loading more grows the list from 10 to 12 rows, and row 10, the first of the new page,
        // opens id 42.
        LiveListTest.waitForRows(rows, 12);
        assertEquals("42", openedNewsId(vr, 10));
        LiveListTest.pullToRefresh((View) vr.refreshLayout);
        // Pull-to-refresh drops the extra page and returns the list to its first ten rows.
        LiveListTest.waitForRows(rows, 10);

        LiveListTest.search(vr.searchTVsearch, "鹳雀楼");
        // The title search narrows the list to the single row whose item has id 42.
        LiveListTest.waitForRows(rows, 1);
        assertEquals("42", openedNewsId(vr, 0));

        LiveListTest.clickBanner(vr.bannerHeadView);
        // The banner starts its screen directly, so only the newsId of the next started intent is
        // read.
        assertEquals("41", shadowOf(vr).getNextStartedActivity().getStringExtra("newsId"));
    }

    @Test
    public void thePanoramaShowsItsPictureAndTitle() {
        // Id 42 is the item that the list's search found above.
        Intent intent = new Intent().putExtra("newsId", "42");
        final SimpleVrPanoramaActivity panorama =
                Robolectric.buildActivity(SimpleVrPanoramaActivity.class, intent).setup().get();
        final TextView title = panorama.findViewById(R.id.tv_title);
        final ImageView picture = panorama.findViewById(R.id.img_panorama);
        // The title and picture arrive asynchronously, so both are polled together rather than
        // asserted once.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return title.getText().toString().equals("鹳雀楼全景") && showsAPicture(picture);
            }
        });
    }
}
