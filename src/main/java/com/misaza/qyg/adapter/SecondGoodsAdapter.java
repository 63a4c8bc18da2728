/*
 * Binds HotGoods.ListBean products into template_category_wares rows through BaseQuickAdapter,
 * which calls convert once for each item it shows. Each row gets the product name, the price after
 * a ￥ sign, and a picture loaded through GlideUtils with the Context passed to the constructor.
 */
package com.misaza.qyg.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misaza.base.ImageLoad.GlideUtils;
import com.misaza.qyg.R;
import com.misaza.qyg.base.HotGoods;

import java.util.List;

public class SecondGoodsAdapter extends BaseQuickAdapter<HotGoods.ListBean,BaseViewHolder> {
    private Context context;

    public SecondGoodsAdapter(List<HotGoods.ListBean> data, Context context) {
        super(R.layout.template_category_wares,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HotGoods.ListBean hotGoodsBean) {
        baseViewHolder.setText(R.id.text_title,hotGoodsBean.getName())
                .setText(R.id.text_price,"￥"+hotGoodsBean.getPrice());
        GlideUtils.load(context, hotGoodsBean.getImgUrl(),baseViewHolder.getView(R.id.iv_view));
    }
}
