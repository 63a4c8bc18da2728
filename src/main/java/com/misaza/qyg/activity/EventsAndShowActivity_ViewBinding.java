/*
 * Connects an EventsAndShowActivity to its layout. The two-argument constructor looks up each view
 * by id under source and writes it into the matching activity field, and unbind reverses that by
 * nulling the same fields. The one-argument constructor passes the window's decor view as source,
 * so the content view must already be set. Each lookup is required, so a missing id or a view of
 * another class stops binding with an error that quotes the description string. unbind works once;
 * a second call throws.
 */
package com.misaza.qyg.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.qyg.R;
import com.misaza.qyg.widget.BannerHeadView;
import com.misaza.qyg.widget.FlowRadioGroup;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class EventsAndShowActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set by the constructor and cleared by unbind; null is what marks the
   * bindings as already released.
   */
  private EventsAndShowActivity target;

  @UiThread
  public EventsAndShowActivity_ViewBinding(EventsAndShowActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventsAndShowActivity_ViewBinding(EventsAndShowActivity target, View source) {
    this.target = target;

    // The quoted "field '...'" text only labels the field in the error raised when the lookup
    // fails; it does not change which view is found.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.bannerHeadView = Utils.findRequiredViewAsType(source, R.id.bannerview, "field 'bannerHeadView'", BannerHeadView.class);
    target.llRecommended = Utils.findRequiredViewAsType(source, R.id.ll_recommended, "field 'llRecommended'", LinearLayout.class);
    target.rvRecommended = Utils.findRequiredViewAsType(source, R.id.rv_recommended, "field 'rvRecommended'", RecyclerView.class);
    target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
    // rlFilter is looked up by R.id.ll and must be a RelativeLayout, while ll_filter above takes
    // R.id.ll_filter as a LinearLayout.
    target.rlFilter = Utils.findRequiredViewAsType(source, R.id.ll, "field 'rlFilter'", RelativeLayout.class);
    target.llBackgroundCloth = Utils.findRequiredViewAsType(source, R.id.ll_backgroundCloth, "field 'llBackgroundCloth'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.flowRadioGroup = Utils.findRequiredViewAsType(source, R.id.flow_radio_group, "field 'flowRadioGroup'", FlowRadioGroup.class);
    // tvTitle takes R.id.tv_title, not R.id.toolbar_title; the two title fields point at
    // different views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout_choice, "field 'searchLayout'", LinearLayout.class);
    target.searchLocation = Utils.findRequiredViewAsType(source, R.id.search_location, "field 'searchLocation'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
    // back and llBack are separate fields bound to separate ids, R.id.back and R.id.ll_back.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    target.searchTvTitle = Utils.findRequiredViewAsType(source, R.id.search_tv_title, "field 'searchTvTitle'", TextView.class);
    target.searchTVsearch = Utils.findRequiredViewAsType(source, R.id.search_tv_search, "field 'searchTVsearch'", EditText.class);
  }

  @Override
  public void unbind() {
    EventsAndShowActivity target = this.target;
    // Reading target into a local lets the check and the nulling below use one value; after the
    // first call this.target is null, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to its views; a field added to the
    // constructor needs a matching line here.
    target.llBack = null;
    target.toolbarTitle = null;
    target.bannerHeadView = null;
    target.llRecommended = null;
    target.rvRecommended = null;
    target.ll_filter = null;
    target.rlFilter = null;
    target.llBackgroundCloth = null;
    target.llContent = null;
    target.flowRadioGroup = null;
    target.tvTitle = null;
    target.searchLayout = null;
    target.searchLocation = null;
    target.refreshLayout = null;
    target.back = null;
    target.tvFilter = null;
    target.searchTvTitle = null;
    target.searchTVsearch = null;
  }
}
