/*
 * Puts each string directly into tv_text of item_text, the same row layout CategoryAdapter uses;
 * BaseQuickAdapter keeps the list and binds the rows.
 */
package com.misaza.qyg.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misaza.qyg.R;

import java.util.List;

/**
 * A plain list of strings, one per row.
 */
public class NormalAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public NormalAdapter(List<String> data) {
        super(R.layout.item_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_text, item);
    }
}
