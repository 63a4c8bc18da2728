/*
 * Connects a VideoFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each required view by id, stores it in a field of the fragment, and gives
 * three views a click listener that hands the clicked view to the fragment's onViewClicked. unbind
 * undoes both steps and may run only once per binding, since a second call throws.
 */
package com.misaza.qyg.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misaza.qyg.R;
import com.misaza.qyg.widget.BannerHeadView;

public class VideoFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which clears it first and then uses its null value to detect a repeated
   * call.
   */
  private VideoFragment target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View tvMoreClassView;
  private View tvMoreActivityView;
  private View tvMoreShowView;

  @UiThread
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the layout lacks the id or holds a view of
    // another type. A layout change therefore fails here rather than as a later null.
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    target.tvCommentList = Utils.findRequiredViewAsType(source, R.id.tv_comment_list, "field 'tvCommentList'", TextView.class);
    target.sv_view = Utils.findRequiredViewAsType(source, R.id.search_sv_view, "field 'sv_view'", NestedScrollView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.search_ll_search, "field 'll_search'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.search_tv_title, "field 'tv_title'", TextView.class);
    target.rlPCSubtitle = Utils.findRequiredViewAsType(source, R.id.rl_pc_subtitle, "field 'rlPCSubtitle'", RelativeLayout.class);
    target.rvPopularCourses = Utils.findRequiredViewAsType(source, R.id.rv_popularCourses, "field 'rvPopularCourses'", RecyclerView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
    target.searchLocation = Utils.findRequiredViewAsType(source, R.id.search_location, "field 'searchLocation'", TextView.class);
    target.bannerHeadView = Utils.findRequiredViewAsType(source, R.id.bannerview, "field 'bannerHeadView'", BannerHeadView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_popularShow, "field 'recyclerView'", RecyclerView.class);
    target.bhvRecomActivity = Utils.findRequiredViewAsType(source, R.id.bhv_recom_activity, "field 'bhvRecomActivity'", BannerHeadView.class);
    target.searchTVsearch = Utils.findRequiredViewAsType(source, R.id.search_tv_search, "field 'searchTVsearch'", EditText.class);
    View view;
    // All three listeners pass on the clicked view, so one onViewClicked on the fragment can tell
    // the three apart by that view. The debouncing listener drops repeated clicks that arrive in
    // quick succession, such as a double tap.
    view = Utils.findRequiredView(source, R.id.tv_more_class, "method 'onViewClicked'");
    tvMoreClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_activity, "method 'onViewClicked'");
    tvMoreActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_show, "method 'onViewClicked'");
    tvMoreShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    // A second unbind finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view without keeping references to it.
    target.textView = null;
    target.tvCommentList = null;
    target.sv_view = null;
    target.ll_search = null;
    target.tv_title = null;
    target.rlPCSubtitle = null;
    target.rvPopularCourses = null;
    target.searchLayout = null;
    target.searchLocation = null;
    target.bannerHeadView = null;
    target.recyclerView = null;
    target.bhvRecomActivity = null;
    target.searchTVsearch = null;

    // Removing each listener drops the anonymous listener's reference to the fragment.
    tvMoreClassView.setOnClickListener(null);
    tvMoreClassView = null;
    tvMoreActivityView.setOnClickListener(null);
    tvMoreActivityView = null;
    tvMoreShowView.setOnClickListener(null);
    tvMoreShowView = null;
  }
}
