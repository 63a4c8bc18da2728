/*
 * Binds the activity's annotated view fields: the constructor looks up each required view by id in
 * a source view and assigns it to the matching field, and unbind clears those fields again.
 */
package com.misaza.qyg.activity;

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
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class LiveBroadcastMoreActivity_ViewBinding implements Unbinder {
  private LiveBroadcastMoreActivity target;

  public LiveBroadcastMoreActivity_ViewBinding(LiveBroadcastMoreActivity target) {
    // With no source given, the window's decor view is searched, which holds the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public LiveBroadcastMoreActivity_ViewBinding(LiveBroadcastMoreActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if a view is missing or of the wrong type, and the field name
    // appears in its message.
    target.bannerHeadView = Utils.findRequiredViewAsType(source, R.id.bannerview, "field 'bannerHeadView'", BannerHeadView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.llLive = Utils.findRequiredViewAsType(source, R.id.ll_live, "field 'llLive'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
    target.rlLack = Utils.findRequiredViewAsType(source, R.id.rl_lack, "field 'rlLack'", RelativeLayout.class);
    target.searchTVsearch = Utils.findRequiredViewAsType(source, R.id.search_tv_search, "field 'searchTVsearch'", EditText.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveBroadcastMoreActivity target = this.target;
    // Unbind works once; a second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so a failure later in unbind still counts as unbound.
    this.target = null;

    target.bannerHeadView = null;
    target.llBack = null;
    target.llLive = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.rlLack = null;
    target.searchTVsearch = null;
    target.toolbarTitle = null;
  }
}
