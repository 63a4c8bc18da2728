package com.misaza.qyg.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misaza.qyg.R;
import com.misaza.qyg.entity.CouponInfo;

import java.util.List;

//竖屏券adapter
public class VerticalCouponAdapter extends BaseQuickAdapter<CouponInfo,BaseViewHolder> {
    public VerticalCouponAdapter(List<CouponInfo> data) {
        super(R.layout.item_coupon_vertical, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponInfo item) {
        helper.setText(R.id.tv_coupon_money,item.getMoney());
        helper.setText(R.id.tv_coupon_title,item.getTitle());
        helper.setText(R.id.tv_coupon_detail,item.getDetail());
        helper.setText(R.id.tv_condition,item.getCondition());
        helper.getView(R.id.tv_receive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the view changes, and CouponInfo is not updated. tv_receive must be
                // Checkable for setChecked.
                helper.setText(R.id.tv_receive,"已兑换").setChecked(R.id.tv_receive,true);
            }
        });
    }
}
