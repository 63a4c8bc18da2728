/*
 * Binds OrderFormFragment2's view fields to views found by id under a root view, and clears them
 * again. The one-argument constructor uses the activity window's decor view as that root. Each
 * lookup passes the field's name for the error Butter Knife raises when a required view is absent
 * or of another type. unbind nulls every bound field and forgets the target, so a second call
 * throws IllegalStateException.
 */
package com.misaza.qyg.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.qyg.R;
import com.misaza.qyg.widget.FlowRadioGroup;
import com.misaza.qyg.widget.HorizontalScrollTabStrip;

public class OrderFormFragment2_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind nulls it; null marks the bindings as cleared.
   */
  private OrderFormFragment2 target;

  public OrderFormFragment2_ViewBinding(OrderFormFragment2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderFormFragment2_ViewBinding(OrderFormFragment2 target, View source) {
    this.target = target;

    // The back field is bound to the search_iv_position view.
    target.back = Utils.findRequiredViewAsType(source, R.id.search_iv_position, "field 'back'", ImageView.class);
    target.flowRadioGroup = Utils.findRequiredViewAsType(source, R.id.flow_radio_group, "field 'flowRadioGroup'", FlowRadioGroup.class);
    target.idHorizontalView = Utils.findRequiredViewAsType(source, R.id.id_horizontal_view, "field 'idHorizontalView'", HorizontalScrollTabStrip.class);
    // idLine is typed as a plain View, so it needs no cast and uses findRequiredView.
    target.idLine = Utils.findRequiredView(source, R.id.id_line, "field 'idLine'");
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
    target.llBackgroundCloth = Utils.findRequiredViewAsType(source, R.id.ll_backgroundCloth, "field 'llBackgroundCloth'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rbReset = Utils.findRequiredViewAsType(source, R.id.rb_reset, "field 'rbReset'", RadioButton.class);
    target.rbSure = Utils.findRequiredViewAsType(source, R.id.rb_sure, "field 'rbSure'", RadioButton.class);
    target.searchTVsearch = Utils.findRequiredViewAsType(source, R.id.search_tv_search, "field 'searchTVsearch'", EditText.class);
    target.searchTvTitle = Utils.findRequiredViewAsType(source, R.id.search_tv_title, "field 'searchTvTitle'", TextView.class);
    target.searchLlSearch = Utils.findRequiredViewAsType(source, R.id.search_ll_search, "field 'searchLlSearch'", LinearLayout.class);
    target.tabBook = Utils.findRequiredViewAsType(source, R.id.tab_book, "field 'tabBook'", TabLayout.class);
    target.tvInfoDetails = Utils.findRequiredViewAsType(source, R.id.tv_info_details, "field 'tvInfoDetails'", TextView.class);
    target.tvVr = Utils.findRequiredViewAsType(source, R.id.tv_vr, "field 'tvVr'", TextView.class);
    target.vpBook = Utils.findRequiredViewAsType(source, R.id.vp_book, "field 'vpBook'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OrderFormFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes every later call fail the check above.
    this.target = null;

    target.back = null;
    target.flowRadioGroup = null;
    target.idHorizontalView = null;
    target.idLine = null;
    target.ll = null;
    target.llBackgroundCloth = null;
    target.llContent = null;
    target.rbReset = null;
    target.rbSure = null;
    target.searchTVsearch = null;
    target.searchTvTitle = null;
    target.searchLlSearch = null;
    target.tabBook = null;
    target.tvInfoDetails = null;
    target.tvVr = null;
    target.vpBook = null;
  }
}
