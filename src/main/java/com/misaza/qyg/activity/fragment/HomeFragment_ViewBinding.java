/*
 * Wires the HomeFragment layout to the fragment. The constructor finds 35 views by resource id and
 * assigns them to fragment fields. It also attaches a debouncing click listener to 13 views, and
 * every one of those listeners forwards to the single target.onViewClicked, which must tell them
 * apart by the clicked view. Four of the clickable views also fill a field, while nine only get
 * the listener. The binder keeps its own reference to every clickable view, so that unbind, called
 * once, can null the fields and remove each listener.
 */
package com.misaza.qyg.activity.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misaza.qyg.R;
import com.misaza.qyg.widget.BannerHeadView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * References to the 13 clickable views are kept here because nine of them have no fragment
   * field. unbind uses each one to remove its listener, so every one must be set in the
   * constructor.
   */
  private View llEventPerformanceView;
  private View llTeachingVideoView;
  private View llVrView;
  private View llLiveView;
  private View hbMoreView;
  private View llCelebrityView;
  private View tvMoreYmalView;
  private View llInformationView;
  private View tvMoreLnView;
  private View llQingxingShortVideoView;
  private View llSchoolAppointmentView;
  private View tvMoreClassView;
  private View tvVrMoreView;

  /**
   * target is final because each anonymous listener captures this parameter itself, not the target
   * field. Clearing that field in unbind therefore does not stop a listener, which is why unbind
   * removes the listeners explicitly.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // One scratch variable is reused for each clickable view. The view is looked up untyped first,
    // so the same instance can get a listener and, where a field exists, be cast into it.
    View view;
    target.bannerHeadView = Utils.findRequiredViewAsType(source, R.id.bannerview, "field 'bannerHeadView'", BannerHeadView.class);
    target.bhvRecomActivity = Utils.findRequiredViewAsType(source, R.id.bhv_recom_activity, "field 'bhvRecomActivity'", BannerHeadView.class);
    // rlFilter comes from the id ll, so searching the layouts for the field's name will not find
    // its view.
    target.rlFilter = Utils.findRequiredViewAsType(source, R.id.ll, "field 'rlFilter'", RelativeLayout.class);
    target.llBackgroundCloth = Utils.findRequiredViewAsType(source, R.id.ll_backgroundCloth, "field 'llBackgroundCloth'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_eventPerformance, "field 'llEventPerformance' and method 'onViewClicked'");
    // castView throws if the view at ll_eventPerformance is not a LinearLayout, and the
    // description names the field so the failure points at it.
    target.llEventPerformance = Utils.castView(view, R.id.ll_eventPerformance, "field 'llEventPerformance'", LinearLayout.class);
    llEventPerformanceView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // has run the re-enable step it posts, so a quick double tap is handled once. doClick then
    // hands the clicked view to the fragment's shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The View passed in is the one that was clicked, which lets onViewClicked branch on its
        // id for all 13 sources.
        target.onViewClicked(clicked);
      }
    });
    target.llSidePullBar = Utils.findRequiredViewAsType(source, R.id.ll_side_pull_bar, "field 'llSidePullBar'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_teachingVideo, "field 'llTeachingVideo' and method 'onViewClicked'");
    target.llTeachingVideo = Utils.castView(view, R.id.ll_teachingVideo, "field 'llTeachingVideo'", LinearLayout.class);
    llTeachingVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ll_vr follows the same sequence as the two views before it: find, cast, remember, then
    // attach the listener.
    view = Utils.findRequiredView(source, R.id.ll_vr, "field 'llVr' and method 'onViewClicked'");
    target.llVr = Utils.castView(view, R.id.ll_vr, "field 'llVr'", LinearLayout.class);
    llVrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The fields from here to tv_title need no listener and are plain typed lookups. A missing or
    // mistyped id still aborts binding with an exception that names the field.
    target.ll_hotLiveBroadcast_model = Utils.findRequiredViewAsType(source, R.id.ll_hotLiveBroadcast_model, "field 'll_hotLiveBroadcast_model'", LinearLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.search_ll_search, "field 'll_search'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_popularShow, "field 'recyclerView'", RecyclerView.class);
    // refreshLayout is looked up as the RefreshLayout interface, so any view that implements it at
    // refresh_layout satisfies the cast.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
    target.rlBHSubtitle = Utils.findRequiredViewAsType(source, R.id.rl_bh_subtitle, "field 'rlBHSubtitle'", RelativeLayout.class);
    target.rlHBSubtitle = Utils.findRequiredViewAsType(source, R.id.rl_hb_subtitle, "field 'rlHBSubtitle'", RelativeLayout.class);
    target.rlLNSubtitle = Utils.findRequiredViewAsType(source, R.id.rl_ln_subtitle, "field 'rlLNSubtitle'", RelativeLayout.class);
    target.rlPCSubtitle = Utils.findRequiredViewAsType(source, R.id.rl_pc_subtitle, "field 'rlPCSubtitle'", RelativeLayout.class);
    target.rlPVRSubtitle = Utils.findRequiredViewAsType(source, R.id.rl_pVR_subtitle, "field 'rlPVRSubtitle'", RelativeLayout.class);
    target.rlRASubtitle = Utils.findRequiredViewAsType(source, R.id.rl_ra_subtitle, "field 'rlRASubtitle'", RelativeLayout.class);
    target.rlYmalSubtitle = Utils.findRequiredViewAsType(source, R.id.rl_ymal_subtitle, "field 'rlYmalSubtitle'", RelativeLayout.class);
    target.rvBrowsingHistory = Utils.findRequiredViewAsType(source, R.id.rv_browsingHistory, "field 'rvBrowsingHistory'", RecyclerView.class);
    target.rvHotLiveBroadcast = Utils.findRequiredViewAsType(source, R.id.rv_hotLiveBroadcast, "field 'rvHotLiveBroadcast'", RecyclerView.class);
    target.rvLatestNews = Utils.findRequiredViewAsType(source, R.id.rv_latestNews, "field 'rvLatestNews'", RecyclerView.class);
    target.rvPanoramicVR = Utils.findRequiredViewAsType(source, R.id.rv_panoramicVR, "field 'rvPanoramicVR'", RecyclerView.class);
    target.rvPopularCourses = Utils.findRequiredViewAsType(source, R.id.rv_popularCourses, "field 'rvPopularCourses'", RecyclerView.class);
    target.rvYouMayAlsoLike = Utils.findRequiredViewAsType(source, R.id.rv_youMayAlsoLike, "field 'rvYouMayAlsoLike'", RecyclerView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
    target.searchLocation = Utils.findRequiredViewAsType(source, R.id.search_location, "field 'searchLocation'", TextView.class);
    target.searchTVsearch = Utils.findRequiredViewAsType(source, R.id.search_tv_search, "field 'searchTVsearch'", EditText.class);
    // sv_view must be a NestedScrollView, the support class, not the framework ScrollView used for
    // llSidePullBar.
    target.sv_view = Utils.findRequiredViewAsType(source, R.id.search_sv_view, "field 'sv_view'", NestedScrollView.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    target.tvMoreActivity = Utils.findRequiredViewAsType(source, R.id.tv_more_activity, "field 'tvMoreActivity'", TextView.class);
    target.tvMoreShow = Utils.findRequiredViewAsType(source, R.id.tv_more_show, "field 'tvMoreShow'", TextView.class);
    target.tv_live_broadcast_title = Utils.findRequiredViewAsType(source, R.id.tv_live_broadcast_title, "field 'tv_live_broadcast_title'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.search_tv_title, "field 'tv_title'", TextView.class);
    // ll_live is the last of the four clickable views that also fill a fragment field. The
    // remaining nine views below only get the forwarding listener.
    view = Utils.findRequiredView(source, R.id.ll_live, "field 'll_live' and method 'onViewClicked'");
    target.ll_live = Utils.castView(view, R.id.ll_live, "field 'll_live'", LinearLayout.class);
    llLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only a listener is attached here, so the description mentions the method alone. hbMoreView
    // is the sole handle to this view, and unbind uses it to detach the listener.
    view = Utils.findRequiredView(source, R.id.hb_more, "method 'onViewClicked'");
    hbMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_celebrity, "method 'onViewClicked'");
    llCelebrityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_ymal, "method 'onViewClicked'");
    tvMoreYmalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_information, "method 'onViewClicked'");
    llInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_ln, "method 'onViewClicked'");
    tvMoreLnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qingxingShortVideo, "method 'onViewClicked'");
    llQingxingShortVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_schoolAppointment, "method 'onViewClicked'");
    llSchoolAppointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_class, "method 'onViewClicked'");
    tvMoreClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_vr_more is the last of the 13 forwarding listeners. Each new clickable view needs a field
    // above, a block like this one, and a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.tv_vr_more, "method 'onViewClicked'");
    tvVrMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled before anything else, so a second
    // call throws here rather than acting on a fragment whose fields are already cleared.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the 35 fields leaves the fragment holding no references to this view tree. Code in
    // the fragment that runs after unbind must expect these fields to be null.
    target.bannerHeadView = null;
    target.bhvRecomActivity = null;
    target.rlFilter = null;
    target.llBackgroundCloth = null;
    target.llEventPerformance = null;
    target.llSidePullBar = null;
    target.llTeachingVideo = null;
    target.llVr = null;
    target.ll_hotLiveBroadcast_model = null;
    target.ll_search = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.rlBHSubtitle = null;
    target.rlHBSubtitle = null;
    target.rlLNSubtitle = null;
    target.rlPCSubtitle = null;
    target.rlPVRSubtitle = null;
    target.rlRASubtitle = null;
    target.rlYmalSubtitle = null;
    target.rvBrowsingHistory = null;
    target.rvHotLiveBroadcast = null;
    target.rvLatestNews = null;
    target.rvPanoramicVR = null;
    target.rvPopularCourses = null;
    target.rvYouMayAlsoLike = null;
    target.searchLayout = null;
    target.searchLocation = null;
    target.searchTVsearch = null;
    target.sv_view = null;
    target.tvFilter = null;
    target.tvMoreActivity = null;
    target.tvMoreShow = null;
    target.tv_live_broadcast_title = null;
    target.tv_title = null;
    target.ll_live = null;

    // Each clickable view loses its listener before its reference is dropped. Without this step,
    // the views would keep listeners that still call onViewClicked on the captured fragment.
    llEventPerformanceView.setOnClickListener(null);
    llEventPerformanceView = null;
    llTeachingVideoView.setOnClickListener(null);
    llTeachingVideoView = null;
    llVrView.setOnClickListener(null);
    llVrView = null;
    llLiveView.setOnClickListener(null);
    llLiveView = null;
    hbMoreView.setOnClickListener(null);
    hbMoreView = null;
    llCelebrityView.setOnClickListener(null);
    llCelebrityView = null;
    tvMoreYmalView.setOnClickListener(null);
    tvMoreYmalView = null;
    llInformationView.setOnClickListener(null);
    llInformationView = null;
    tvMoreLnView.setOnClickListener(null);
    tvMoreLnView = null;
    llQingxingShortVideoView.setOnClickListener(null);
    llQingxingShortVideoView = null;
    llSchoolAppointmentView.setOnClickListener(null);
    llSchoolAppointmentView = null;
    tvMoreClassView.setOnClickListener(null);
    tvMoreClassView = null;
    tvVrMoreView.setOnClickListener(null);
    tvVrMoreView = null;
  }
}
