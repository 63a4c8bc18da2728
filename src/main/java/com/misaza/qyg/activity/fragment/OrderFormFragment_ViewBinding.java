/*
 * Looks up each view of OrderFormFragment's layout by resource id and stores it in the fragment's
 * fields, then clears those fields on unbind. Each required lookup fails with an exception naming
 * the field when the view is missing or of another type, so the layout must contain every id
 * listed here.
 */
package com.misaza.qyg.activity.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.qyg.R;
import com.misaza.qyg.widget.FlowRadioGroup;
import com.misaza.qyg.widget.HorizontalScrollTabStrip;

public class OrderFormFragment_ViewBinding implements Unbinder {
  private OrderFormFragment target;

  /**
   * All lookups run at construction, against the inflated root passed in as source.
   */
  public OrderFormFragment_ViewBinding(OrderFormFragment target, View source) {
    this.target = target;

    target.tvVr = Utils.findRequiredViewAsType(source, R.id.tv_vr, "field 'tvVr'", TextView.class);
    target.tvInfoDetails = Utils.findRequiredViewAsType(source, R.id.tv_info_details, "field 'tvInfoDetails'", TextView.class);
    target.idHorizontalView = Utils.findRequiredViewAsType(source, R.id.id_horizontal_view, "field 'idHorizontalView'", HorizontalScrollTabStrip.class);
    // idLine is bound as a plain View, so the layout may use any view type for it.
    target.idLine = Utils.findRequiredView(source, R.id.id_line, "field 'idLine'");
    // The filter panel is looked up under the id ll and must be a RelativeLayout.
    target.rlFilter = Utils.findRequiredViewAsType(source, R.id.ll, "field 'rlFilter'", RelativeLayout.class);
    target.llBackgroundCloth = Utils.findRequiredViewAsType(source, R.id.ll_backgroundCloth, "field 'llBackgroundCloth'", LinearLayout.class);
    target.searchTvTitle = Utils.findRequiredViewAsType(source, R.id.search_tv_title, "field 'searchTvTitle'", TextView.class);
    target.rbReset = Utils.findRequiredViewAsType(source, R.id.rb_reset, "field 'rbReset'", RadioButton.class);
    target.rbSure = Utils.findRequiredViewAsType(source, R.id.rb_sure, "field 'rbSure'", RadioButton.class);
    target.searchLlSearch = Utils.findRequiredViewAsType(source, R.id.search_ll_search, "field 'searchLlSearch'", LinearLayout.class);
    target.tabBook = Utils.findRequiredViewAsType(source, R.id.tab_book, "field 'tabBook'", TabLayout.class);
    target.vpBook = Utils.findRequiredViewAsType(source, R.id.vp_book, "field 'vpBook'", ViewPager.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.flowRadioGroup = Utils.findRequiredViewAsType(source, R.id.flow_radio_group, "field 'flowRadioGroup'", FlowRadioGroup.class);
    target.searchTVsearch = Utils.findRequiredViewAsType(source, R.id.search_tv_search, "field 'searchTVsearch'", EditText.class);
  }

  @Override
  public void unbind() {
    OrderFormFragment target = this.target;
    // A second unbind throws, because the first one clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field reads null, so code that runs later must not touch these
    // views.
    target.tvVr = null;
    target.tvInfoDetails = null;
    target.idHorizontalView = null;
    target.idLine = null;
    target.rlFilter = null;
    target.llBackgroundCloth = null;
    target.searchTvTitle = null;
    target.rbReset = null;
    target.rbSure = null;
    target.searchLlSearch = null;
    target.tabBook = null;
    target.vpBook = null;
    target.llContent = null;
    target.flowRadioGroup = null;
    target.searchTVsearch = null;
  }
}
