/*
 * Binds the history adapter's rows through a single reused holder, so each bind recycles the
 * previous row's views. Each step asserts both the check box state and the beans' check flags.
 */
package com.misaza.qyg.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.misaza.qyg.R;
import com.misaza.qyg.bean.MyBrowsingInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * History and collections (one SelectableAdapter, taken here through the history's) delete the
 * rows whose bean is checked: manage mode shows the boxes, and only the rows the user ticked (box
 * or row tap) end up checked.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectionAdaptersTest {

    /**
     * The adapter needs a parent view to inflate its rows into.
     */
    private final FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

    /** Binds the row into a holder and returns the row's view. */
    private static View row(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position) {
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static CheckBox box(View row) {
        return row.findViewById(R.id.cb_select);
    }

    @Test
    public void browsingHistoryChecksOnlyTickedRowsInManageMode() {
        List<MyBrowsingInfo> datas = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            datas.add(new MyBrowsingInfo());
        }
        final List<Integer> opened = new ArrayList<>();
        MyBrowsingHistoryAdapter adapter = new MyBrowsingHistoryAdapter(datas);
        adapter.setOnItemClickedListener(new MyBrowsingHistoryAdapter.OnItemClickedListener() {
            @Override
            public void onClickItem(int position) {
                opened.add(position);
            }
        });
        // Every position is bound into this one holder, so state left over from an earlier row
        // would show in the next.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, 0);

        View r0 = row(adapter, holder, 0);
        // Outside manage mode the box is hidden, and a tap opens the item without checking it.
        assertEquals(View.GONE, box(r0).getVisibility());
        r0.findViewById(R.id.rl_content).performClick();
        assertEquals(Arrays.asList(0), opened);
        assertFalse(datas.get(0).isCheck());

        adapter.setSelectionMode(true);
        View r1 = row(adapter, holder, 1);
        assertEquals(View.VISIBLE, box(r1).getVisibility());
        // Ticking row 1's box checks bean 1.
        box(r1).performClick();
        View r2 = row(adapter, holder, 2);
        assertFalse("a recycled row shows its own bean's state", box(r2).isChecked());
        // In manage mode a row tap checks bean 2 instead of opening it, and rebinding then
        // clicking the box unchecks it, so bean 2 ends false.
        r2.findViewById(R.id.rl_content).performClick();
        r2 = row(adapter, holder, 2);
        box(r2).performClick();
        // The open list still holds only the tap made before manage mode.
        assertEquals(Arrays.asList(0), opened);
        assertEquals(Arrays.asList(false, true, false),
                Arrays.asList(datas.get(0).isCheck(), datas.get(1).isCheck(), datas.get(2).isCheck()));

        adapter.setSelectionMode(false);
        // Leaving manage mode hides the boxes again.
        assertEquals(View.GONE, box(row(adapter, holder, 1)).getVisibility());
    }
}
