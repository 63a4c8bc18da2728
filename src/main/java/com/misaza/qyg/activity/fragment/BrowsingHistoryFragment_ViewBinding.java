/*
 * Finds the five views the fragment needs in the inflated layout by resource id and stores them in
 * the fragment's fields. The ButterKnife.bind call in the fragment creates this object and keeps
 * it as the Unbinder. unbind sets all five fields back to null.
 */
package com.misaza.qyg.activity.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.qyg.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class BrowsingHistoryFragment_ViewBinding implements Unbinder{
    private BrowsingHistoryFragment target;

    public BrowsingHistoryFragment_ViewBinding(BrowsingHistoryFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
        target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_selectAll, "field 'cbSelectAll'", CheckBox.class);
        target.tvDeleteRecord = Utils.findRequiredViewAsType(source, R.id.tv_deleteRecord, "field 'tvDeleteRecord'", TextView.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshlayout'", RefreshLayout.class);
    }

    @Override
    public void unbind() {
        BrowsingHistoryFragment target = this.target;
        // target is cleared before the fields, so a second unbind call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.rlToolbar = null;
        target.cbSelectAll = null;
        target.tvDeleteRecord = null;
        target.refreshlayout = null;


    }
}
