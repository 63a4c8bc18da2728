/*
 * Fills two lists from fixed local data with no network request: twenty numbered goods rows and
 * four coupons. It also wires the arrow to show or hide the coupon panel. On each click the
 * panel's state is read from its visibility, so no separate flag has to be kept in step with it.
 */
package com.misaza.qyg.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.misaza.qyg.R;
import com.misaza.qyg.adapter.NormalAdapter;
import com.misaza.qyg.adapter.VerticalCouponAdapter;
import com.misaza.qyg.base.BaseActivity;
import com.misaza.qyg.entity.CouponInfo;
import com.misaza.qyg.entity.EventCenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 店铺展示: the store's goods, and its coupons in a panel that the down arrow opens and closes.
 */
public class StoreDisplayActivity extends BaseActivity {
    RecyclerView recyclerView1;
    ImageView imgDownArrow;
    LinearLayout llContainer;
    LinearLayout llCouponList;
    RecyclerView recyclerView;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_store_display);
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void initLogic() {
        List<String> goods = new ArrayList<>();
        // The loop runs from 1 to 20, so the rows read 店铺商品 1 through 店铺商品 20.
        for (int i = 1; i <= 20; i++) {
            goods.add("店铺商品 " + i);
        }
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        recyclerView1.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView1.setAdapter(new NormalAdapter(goods));

        // Arrays.asList gives a fixed-size list, so adding or removing coupons through it throws;
        // replacing an element is allowed.
        List<CouponInfo> coupons = Arrays.asList(
                new CouponInfo("5", "新人券", "全场通用", "满50元可用"),
                new CouponInfo("10", "店铺券", "本店商品可用", "满100元可用"),
                new CouponInfo("20", "品类券", "家用电器可用", "满300元可用"),
                new CouponInfo("50", "节日券", "全场通用", "满800元可用"));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new VerticalCouponAdapter(coupons));

        imgDownArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open is true whenever the panel is not VISIBLE, so each click flips it. For
                // example, GONE becomes VISIBLE with the arrow turned 180 degrees, and the next
                // click goes back to GONE and 0.
                boolean open = llCouponList.getVisibility() != View.VISIBLE;
                llCouponList.setVisibility(open ? View.VISIBLE : View.GONE);
                imgDownArrow.setRotation(open ? 180 : 0);
            }
        });
    }
}
