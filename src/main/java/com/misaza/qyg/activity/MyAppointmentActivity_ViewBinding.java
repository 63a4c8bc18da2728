/*
 * Butter Knife binder for MyAppointmentActivity: the constructor finds the back-button container,
 * title, list, floating button and refresh layout in the given view, or in the decor view when
 * none is passed, and stores them in the activity's fields; unbind sets each of them back to null.
 */
package com.misaza.qyg.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.misaza.qyg.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyAppointmentActivity_ViewBinding implements Unbinder {
  private MyAppointmentActivity target;

  public MyAppointmentActivity_ViewBinding(MyAppointmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAppointmentActivity_ViewBinding(MyAppointmentActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The floating button is looked up under R.id.action_grid, and that view must be a
    // FloatingActionButton.
    target.floatingActionButton = Utils.findRequiredViewAsType(source, R.id.action_grid, "field 'floatingActionButton'", FloatingActionButton.class);
    // RefreshLayout is an interface, so the view under refresh_layout must implement it for the
    // typed lookup to pass.
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshlayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyAppointmentActivity target = this.target;
    // Calling unbind twice throws IllegalStateException; only the first call clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.toolbarTitle = null;
    target.recyclerView = null;
    target.floatingActionButton = null;
    target.refreshlayout = null;
  }
}
