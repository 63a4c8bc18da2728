/*
 * Binds the activity's view fields to views found by id under a layout root, and later clears
 * them. The constructor looks up all ten views at once and fails if any is missing or has the
 * wrong type. unbind nulls the same fields so the activity no longer holds the views.
 */
package com.misaza.qyg.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.qyg.R;
import com.misaza.qyg.widget.BannerHeadView;

public class TeachingVideoActivity_ViewBinding implements Unbinder {
  private TeachingVideoActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public TeachingVideoActivity_ViewBinding(TeachingVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeachingVideoActivity_ViewBinding(TeachingVideoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name appears in that error message.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.bannerHeadView = Utils.findRequiredViewAsType(source, R.id.bannerview, "field 'bannerHeadView'", BannerHeadView.class);
    target.llRecommended = Utils.findRequiredViewAsType(source, R.id.ll_recommended, "field 'llRecommended'", LinearLayout.class);
    target.rvRecommended = Utils.findRequiredViewAsType(source, R.id.rv_recommended, "field 'rvRecommended'", RecyclerView.class);
    target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
    target.llBackgroundCloth = Utils.findRequiredViewAsType(source, R.id.ll_backgroundCloth, "field 'llBackgroundCloth'", LinearLayout.class);
    target.rbReset = Utils.findRequiredViewAsType(source, R.id.rb_reset, "field 'rbReset'", RadioButton.class);
    target.rbSure = Utils.findRequiredViewAsType(source, R.id.rb_sure, "field 'rbSure'", RadioButton.class);
  }

  /**
   * Can succeed only once per binding: the target is cleared first, so a second call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    TeachingVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields that the constructor assigned.
    target.llBack = null;
    target.toolbarTitle = null;
    target.bannerHeadView = null;
    target.llRecommended = null;
    target.rvRecommended = null;
    target.ll_filter = null;
    target.ll = null;
    target.llBackgroundCloth = null;
    target.rbReset = null;
    target.rbSure = null;
  }
}
