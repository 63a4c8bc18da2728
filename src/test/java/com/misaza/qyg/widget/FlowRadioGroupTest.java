/*
 * Measures and lays out the two flow layouts at a fixed width of 300 and checks where children
 * land and how tall the layout grows. FlowRadioGroup is also checked for keeping a single checked
 * button across its wrapped rows.
 */
package com.misaza.qyg.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.misaza.qyg.view.AutoLinefeedLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FlowRadioGroupTest {

    /** Built as MyVideoActivity builds its filters: ids 0, 1, ..., the first checked before it is added. */
    @Test
    public void buttonsWrapIntoRowsAndOneIsCheckedAcrossThem() {
        Context context = RuntimeEnvironment.getApplication();
        FlowRadioGroup group = new FlowRadioGroup(context);
        RadioButton[] buttons = new RadioButton[4];
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = new RadioButton(context);
            buttons[i].setId(i);
            // Button 0 is checked before it is added, so the group starts with id 0 checked.
            buttons[i].setChecked(i == 0);
            buttons[i].setLayoutParams(new LinearLayout.LayoutParams(100, 40));
            group.addView(buttons[i]);
            ((LinearLayout.LayoutParams) buttons[i].getLayoutParams()).setMargins(10, 10, 10, 10);
        }
        final int[] heard = {-1};
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup g, int checkedId) {
                heard[0] = checkedId;
            }
        });
        // The width is fixed at 300 and the height is left unspecified, so the measured height is
        // what the wrapped rows need.
        group.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        group.layout(0, 0, 300, group.getMeasuredHeight());

        // Each button takes 100 plus 10 of margin on each side, so 120 across: two fit in 300, and
        // a third would need 360, so it wraps.
        assertEquals(120, group.getMeasuredHeight());
        // Button 1 sits at 120 plus its left margin of 10, giving 130, while button 2 starts the
        // second row at 10.
        assertEquals(130, buttons[1].getLeft());
        assertEquals(10, buttons[2].getLeft());
        // A row is 40 plus 20 of margin, so the second row starts at 60, and button 3's top is 70;
        // two rows give a height of 120.
        assertEquals(70, buttons[3].getTop());

        // Clicking a button on the second row unchecks button 0 on the first row and reports id 3
        // to the listener.
        buttons[3].performClick();
        assertFalse(buttons[0].isChecked());
        assertTrue(buttons[3].isChecked());
        assertEquals(3, heard[0]);
        assertEquals(3, group.getCheckedRadioButtonId());
    }

    /** AutoLinefeedLayout, the other flow layout: a GONE child takes no row in the wrapped height. */
    @Test
    public void aGoneChildAddsNoHeight() {
        Context context = RuntimeEnvironment.getApplication();
        AutoLinefeedLayout layout = new AutoLinefeedLayout(context);
        // At 200 wide, two children cannot share a 300-wide row, so each visible child takes its
        // own row of 40.
        for (int i = 0; i < 3; i++) {
            layout.addView(new View(context), new ViewGroup.LayoutParams(200, 40));
        }
        layout.getChildAt(2).setVisibility(View.GONE);
        layout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Two visible rows give 80, and the gone child would have added another 40.
        assertEquals(80, layout.getMeasuredHeight());
    }
}
