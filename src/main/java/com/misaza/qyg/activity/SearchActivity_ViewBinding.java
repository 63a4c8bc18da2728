/*
 * Binds SearchActivity's six view fields by id through ButterKnife and clears them on unbind. The
 * one-argument form looks the views up in the activity's decor view, so setContentView must
 * already have run.
 */
package com.misaza.qyg.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.qyg.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // recyclerView1 is bound to the id recyclerView, not recyclerView1, and holds the video list.
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    // This field is bound by the RefreshLayout interface type, so the view with id refresh_layout
    // must implement it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
    target.searchTVsearch = Utils.findRequiredViewAsType(source, R.id.search_tv_search, "field 'searchTVsearch'", EditText.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.toolbarTitle = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.refreshLayout = null;
    target.searchTVsearch = null;
  }
}
