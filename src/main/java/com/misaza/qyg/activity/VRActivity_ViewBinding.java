/*
 * Binds the views of VRActivity: the constructor looks up each required view by its id and writes
 * it into the matching field of the activity, and unbind clears those fields again. One instance
 * binds one activity once. After unbind it holds no target, and a second unbind throws.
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
import com.misaza.qyg.widget.BannerHeadView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class VRActivity_ViewBinding implements Unbinder {
  private VRActivity target;

  public VRActivity_ViewBinding(VRActivity target) {
    // With no source view given, the window's decor view is used, so lookups search the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public VRActivity_ViewBinding(VRActivity target, View source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of the wrong type fails with an exception
    // that names the field in its description text.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'llBack'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.bannerHeadView = Utils.findRequiredViewAsType(source, R.id.bannerview, "field 'bannerHeadView'", BannerHeadView.class);
    target.llRecommendedVR = Utils.findRequiredViewAsType(source, R.id.ll_recommendedVR, "field 'llRecommendedVR'", LinearLayout.class);
    target.rvRecommendedVR = Utils.findRequiredViewAsType(source, R.id.rv_recommendedVR, "field 'rvRecommendedVR'", RecyclerView.class);
    target.searchTVsearch = Utils.findRequiredViewAsType(source, R.id.search_tv_search, "field 'searchTVsearch'", EditText.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout_choice, "field 'searchLayout'", LinearLayout.class);
    target.searchLocation = Utils.findRequiredViewAsType(source, R.id.search_location, "field 'searchLocation'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
    target.searchTvTitle = Utils.findRequiredViewAsType(source, R.id.search_tv_title, "field 'searchTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    VRActivity target = this.target;
    // target is nulled right after this check, so a second unbind call always throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field releases the activity's views. Any use of these fields after unbind
    // sees null.
    target.llBack = null;
    target.toolbarTitle = null;
    target.bannerHeadView = null;
    target.llRecommendedVR = null;
    target.rvRecommendedVR = null;
    target.searchTVsearch = null;
    target.searchLayout = null;
    target.searchLocation = null;
    target.refreshLayout = null;
    target.searchTvTitle = null;
  }
}
