package com.misaza.qyg.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misaza.qyg.R;
import com.misaza.qyg.entity.CouponInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

//竖屏券adapter
public class VerticalCouponAdapter extends BaseQuickAdapter<CouponInfo,BaseViewHolder> {
    public VerticalCouponAdapter(List<CouponInfo> data) {
        super(R.layout.item_coupon_vertical, data);
    }

    // The coupons received so far; CouponInfo itself is not updated.
    private final Set<CouponInfo> received = new HashSet<>();

    @Override
    protected void convert(BaseViewHolder helper, CouponInfo item) {
        helper.setText(R.id.tv_coupon_money,item.getMoney());
        helper.setText(R.id.tv_coupon_title,item.getTitle());
        helper.setText(R.id.tv_coupon_detail,item.getDetail());
        helper.setText(R.id.tv_condition,item.getCondition());
        // A recycled row shows this coupon's own state, not the one it was bound to before.
        boolean isReceived = received.contains(item);
        helper.setText(R.id.tv_receive,isReceived ? "已兑换" : "兑换").setChecked(R.id.tv_receive,isReceived);
        helper.getView(R.id.tv_receive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv_receive must be Checkable for setChecked.
                received.add(item);
                helper.setText(R.id.tv_receive,"已兑换").setChecked(R.id.tv_receive,true);
            }
        });
    }
}
