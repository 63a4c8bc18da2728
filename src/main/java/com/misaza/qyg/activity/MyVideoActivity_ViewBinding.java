/*
 * Looks up each view of MyVideoActivity by id, stores it in the activity's package-private fields,
 * and clears those fields again on unbind. ButterKnife.bind(activity) finds this class by its name
 * and calls the one-argument constructor, which uses the window's decor view as the root for every
 * lookup.
 */
package com.misaza.qyg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.misaza.qyg.R;
import com.misaza.qyg.widget.FlowRadioGroup;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyVideoActivity_ViewBinding implements Unbinder {
  private MyVideoActivity target;

  @UiThread
  public MyVideoActivity_ViewBinding(MyVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVideoActivity_ViewBinding(MyVideoActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws IllegalStateException naming the field if the id is
    // missing from the layout or the view has another type, so a layout change that drops one of
    // these ids fails here at bind time.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarFunction = Utils.findRequiredViewAsType(source, R.id.toolbar_function, "field 'toolbarFunction'", TextView.class);
    target.imgPc = Utils.findRequiredViewAsType(source, R.id.img_pc, "field 'imgPc'", ImageView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
    target.llBackgroundCloth = Utils.findRequiredViewAsType(source, R.id.ll_backgroundCloth, "field 'llBackgroundCloth'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.flowRadioGroup = Utils.findRequiredViewAsType(source, R.id.flow_radio_group, "field 'flowRadioGroup'", FlowRadioGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.floatingActionButton = Utils.findRequiredViewAsType(source, R.id.action_grid, "field 'floatingActionButton'", FloatingActionButton.class);
    target.rbSure = Utils.findRequiredViewAsType(source, R.id.rb_sure, "field 'rbSure'", RadioButton.class);
    target.rbReset = Utils.findRequiredViewAsType(source, R.id.rb_reset, "field 'rbReset'", RadioButton.class);
    // refreshLayout is declared as the RefreshLayout interface, so the view with this id must
    // implement it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
    target.searchTVsearch = Utils.findRequiredViewAsType(source, R.id.search_tv_search, "field 'searchTVsearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of clearing the fields twice, and
    // after unbind the activity's view fields are null, so listener code must not touch them.
    this.target = null;

    target.llBack = null;
    target.toolbarTitle = null;
    target.toolbarFunction = null;
    target.imgPc = null;
    target.ll = null;
    target.llBackgroundCloth = null;
    target.llContent = null;
    target.flowRadioGroup = null;
    target.recyclerView = null;
    target.floatingActionButton = null;
    target.rbSure = null;
    target.rbReset = null;
    target.refreshLayout = null;
    target.searchTVsearch = null;
  }
}
