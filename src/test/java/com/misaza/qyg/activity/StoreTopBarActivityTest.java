/*
 * Walks the shop screen in one test. There are 14 categories and 10 goods. Clicking a category
 * swaps in a new SecondGoodsAdapter on a two-column GridLayoutManager. Scrolling MyScrollView
 * moves the rl_inside_fixed bar between two parents and switches nested scrolling on the goods
 * list. The cart dialog shows a total and closes on settlement.
 */
package com.misaza.qyg.activity;

import android.app.Dialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.misaza.qyg.AppTestBase;
import com.misaza.qyg.R;
import com.misaza.qyg.adapter.SecondGoodsAdapter;
import com.misaza.qyg.widget.MyScrollView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The shop: its categories, the goods of the one picked in a two-column grid, the bar that sticks
 * at the top, and the cart pop-up that 结算 closes.
 */
public class StoreTopBarActivityTest extends AppTestBase {

    @Test
    public void categoriesGoodsStickyBarAndCart() {
        StoreTopBarActivity activity = Robolectric.buildActivity(StoreTopBarActivity.class).setup().get();
        RecyclerView categories = activity.findViewById(R.id.recyclerview_category);
        RecyclerView goods = activity.findViewById(R.id.rv_list);
        assertEquals(14, categories.getAdapter().getItemCount());
        assertEquals(10, goods.getAdapter().getItemCount());

        RecyclerView.Adapter before = goods.getAdapter();
        // Position 3 must be laid out for its holder to exist.
        categories.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Picking a category replaces the adapter instead of updating the old one.
        assertNotSame(before, goods.getAdapter());
        assertTrue(goods.getAdapter() instanceof SecondGoodsAdapter);
        assertEquals(10, goods.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) goods.getLayoutManager()).getSpanCount());

        View bar = activity.findViewById(R.id.rl_inside_fixed);
        MyScrollView scrollView = activity.findViewById(R.id.scrollView);
        // Scrolling by the content's full height moves the bar into the fixed parent at the top
        // and turns on the goods list's nested scrolling. Scrolling back to 0 returns the bar to
        // its place inside the layout and turns nested scrolling off.
        scrollView.scrollTo(0, scrollView.getChildAt(0).getHeight());
        assertSame(activity.findViewById(R.id.ll_fixed_parent), bar.getParent());
        assertTrue(goods.isNestedScrollingEnabled());
        scrollView.scrollTo(0, 0);
        assertSame(activity.findViewById(R.id.inside_fixed_bar_parent), bar.getParent());
        assertFalse(goods.isNestedScrollingEnabled());

        activity.findViewById(R.id.ll_shoppingCart).performClick();
        Dialog cart = ShadowDialog.getLatestDialog();
        assertTrue(cart.isShowing());
        // The cart's total is compared as displayed text.
        assertEquals("28", ((TextView) cart.findViewById(R.id.tv_money)).getText().toString());
        cart.findViewById(R.id.ll_settlement).performClick();
        assertFalse(cart.isShowing());
    }
}
