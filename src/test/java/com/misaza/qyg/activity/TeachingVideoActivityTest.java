/*
 * Builds the teaching-video screen and checks its own content: the toolbar title, four identical
 * recommended titles, and the filter panel's behaviour. ll_filter shows both the panel and the
 * backdrop. Reset shows a toast and keeps the panel open. Sure shows a toast and hides the panel
 * but leaves the backdrop, which goes only on its own click.
 */
package com.misaza.qyg.activity;

import android.view.View;
import android.widget.TextView;

import com.misaza.qyg.AppTestBase;
import com.misaza.qyg.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static com.misaza.qyg.activity.HomeFeedTest.click;
import static com.misaza.qyg.activity.HomeFeedTest.titles;
import static org.junit.Assert.assertEquals;

/** The teaching-video page (TeachingVideoActivity, from its manifest entry) with its own sample content. */
public class TeachingVideoActivityTest extends AppTestBase {

    @Test
    public void gridAndFilterPanelShowAndItsButtonsAnswer() {
        TeachingVideoActivity activity = Robolectric.buildActivity(TeachingVideoActivity.class).setup().get();
        assertEquals("教学视频", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // The title is compared character for character, including its quote marks and inner
        // space.
        assertEquals(Collections.nCopies(4, "”舞动三晋“山西省特色广 场舞优秀作品汇演"),
                titles(activity.findViewById(R.id.rv_recommended), R.id.overwatch_title));

        View panel = activity.findViewById(R.id.ll);
        View backdrop = activity.findViewById(R.id.ll_backgroundCloth);
        click(activity.findViewById(R.id.ll_filter));
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.VISIBLE, backdrop.getVisibility());
        click(activity.findViewById(R.id.rb_reset));
        assertEquals("重置", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, panel.getVisibility());
        click(activity.findViewById(R.id.rb_sure));
        assertEquals("确定", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, panel.getVisibility());
        // Sure hides only the panel; the backdrop stays until it is clicked itself.
        assertEquals(View.VISIBLE, backdrop.getVisibility());
        click(backdrop);
        assertEquals(View.GONE, backdrop.getVisibility());
    }
}
