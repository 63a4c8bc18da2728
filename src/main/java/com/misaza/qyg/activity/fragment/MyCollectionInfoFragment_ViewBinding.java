/*
 * Puts the views of a MyCollectionInfoFragment layout into that fragment's fields and clears them
 * again. The constructor looks up each view by id under the source root and stores it in the
 * matching field. unbind nulls the same seven fields and drops the fragment reference, so each
 * binding can be undone only once.
 */
package com.misaza.qyg.activity.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.qyg.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyCollectionInfoFragment_ViewBinding implements Unbinder {
  private MyCollectionInfoFragment target;

  public MyCollectionInfoFragment_ViewBinding(MyCollectionInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class,
    // and the quoted text names the field in that error. So the layout must contain all seven
    // views.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_selectAll, "field 'cbSelectAll'", CheckBox.class);
    target.tvDeleteRecord = Utils.findRequiredViewAsType(source, R.id.tv_deleteRecord, "field 'tvDeleteRecord'", TextView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshlayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyCollectionInfoFragment target = this.target;
    // A second call finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.toolbarTitle = null;
    target.recyclerView = null;
    target.rlToolbar = null;
    target.cbSelectAll = null;
    target.tvDeleteRecord = null;
    target.refreshlayout = null;
  }
}
