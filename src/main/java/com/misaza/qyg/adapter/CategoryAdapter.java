/*
 * Binds each Category to the item_text row layout, putting its name into tv_text; BaseQuickAdapter
 * keeps the list and calls convert once per bound row.
 */
package com.misaza.qyg.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misaza.qyg.R;
import com.misaza.qyg.base.Category;

import java.util.List;

/**
 * The store's category column: one name per row.
 */
public class CategoryAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {

    public CategoryAdapter(List<Category> data) {
        super(R.layout.item_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Category item) {
        helper.setText(R.id.tv_text, item.getName());
    }
}
