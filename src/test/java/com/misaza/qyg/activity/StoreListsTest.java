/*
 * Builds StoreDisplayActivity and GroupAndDecorationActivity and reads row texts through text,
 * which needs a bound view holder at the given position. Holders exist only for rows that are laid
 * out, so the tests read first positions. The coupon test binds rows by hand into a single holder
 * to show that a row's received state follows its own coupon, not the reused view.
 */
package com.misaza.qyg.activity;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.misaza.qyg.AppTestBase;
import com.misaza.qyg.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The store display screen shows its goods and, behind the arrow, its coupons, each showing whether
 * it was received; the group screen shows its list.
 */
public class StoreListsTest extends AppTestBase {

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, and the
     * chained call then throws.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void storeDisplayShowsGoodsAndOpensItsCoupons() {
        StoreDisplayActivity activity = Robolectric.buildActivity(StoreDisplayActivity.class).setup().get();
        RecyclerView goods = activity.findViewById(R.id.recycle_view);
        assertTrue(goods.getChildCount() > 0);
        assertEquals("店铺商品 1", text(goods, 0, R.id.tv_text));

        View coupons = activity.findViewById(R.id.ll_coupon_list);
        // The coupon list stays hidden until the arrow is pressed; each press toggles it.
        assertEquals(View.GONE, coupons.getVisibility());
        activity.findViewById(R.id.img_down_arrow).performClick();
        assertEquals(View.VISIBLE, coupons.getVisibility());
        RecyclerView couponList = activity.findViewById(R.id.rv_list);
        // Idling the main looper lets the newly visible coupon list lay out its rows, so the
        // holder at position 0 exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, couponList.getAdapter().getItemCount());
        assertEquals("新人券", text(couponList, 0, R.id.tv_coupon_title));
        activity.findViewById(R.id.img_down_arrow).performClick();
        assertEquals(View.GONE, coupons.getVisibility());
    }

    @Test
    public void aRecycledCouponRowShowsWhetherItsOwnCouponWasReceived() {
        StoreDisplayActivity activity = Robolectric.buildActivity(StoreDisplayActivity.class).setup().get();
        RecyclerView couponList = activity.findViewById(R.id.rv_list);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = couponList.getAdapter();
        // One holder is created by hand and rebound to different positions, the way RecyclerView
        // recycles a row.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(couponList, 0);
        CheckedTextView receive = holder.itemView.findViewById(R.id.tv_receive);
        adapter.bindViewHolder(holder, 0);
        // Marks coupon 0 as received. Binding coupon 1 into the same holder must then show 兑换
        // unchecked, and rebinding coupon 0 must show 已兑换 checked, so the state is kept with each
        // coupon's data.
        receive.performClick();
        adapter.bindViewHolder(holder, 1);
        assertEquals("兑换", receive.getText().toString());
        assertFalse(receive.isChecked());
        adapter.bindViewHolder(holder, 0);
        assertEquals("已兑换", receive.getText().toString());
        assertTrue(receive.isChecked());
    }

    @Test
    public void groupScreenShowsItsList() {
        GroupAndDecorationActivity activity = Robolectric.buildActivity(GroupAndDecorationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // Fifty items in all; the first row's label is checked exactly.
        assertEquals(50, list.getAdapter().getItemCount());
        assertTrue(list.getChildCount() > 0);
        assertEquals("第1组 · 1", text(list, 0, R.id.tv_text));
    }
}
