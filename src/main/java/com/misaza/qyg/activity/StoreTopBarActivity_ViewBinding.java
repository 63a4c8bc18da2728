/*
 * Binds the seven views of the pinned-bar store screen into StoreTopBarActivity's fields and
 * clears them on unbind; each lookup throws if its id is missing or the view is of another type.
 * The scroll view, the bar, its two possible parents and both lists must therefore all be in the
 * layout.
 */
package com.misaza.qyg.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.qyg.R;
import com.misaza.qyg.widget.MyScrollView;

public class StoreTopBarActivity_ViewBinding implements Unbinder {
  private StoreTopBarActivity target;

  public StoreTopBarActivity_ViewBinding(StoreTopBarActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public StoreTopBarActivity_ViewBinding(StoreTopBarActivity target, View source) {
    this.target = target;

    // The description string names the field in the error thrown when the view is missing or of
    // the wrong type.
    target.llFixed = Utils.findRequiredViewAsType(source, R.id.ll_fixed_parent, "field 'llFixed'", LinearLayout.class);
    target.insideFixedBarParent = Utils.findRequiredViewAsType(source, R.id.inside_fixed_bar_parent, "field 'insideFixedBarParent'", LinearLayout.class);
    target.rvCategoryV1 = Utils.findRequiredViewAsType(source, R.id.recyclerview_category, "field 'rvCategoryV1'", RecyclerView.class);
    target.rvCategoryV2 = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvCategoryV2'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.rlInsideFixed = Utils.findRequiredViewAsType(source, R.id.rl_inside_fixed, "field 'rlInsideFixed'", RelativeLayout.class);
    target.llShoppingCart = Utils.findRequiredViewAsType(source, R.id.ll_shoppingCart, "field 'llShoppingCart'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StoreTopBarActivity target = this.target;
    // Unbinding twice fails, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFixed = null;
    target.insideFixedBarParent = null;
    target.rvCategoryV1 = null;
    target.rvCategoryV2 = null;
    target.scrollView = null;
    target.rlInsideFixed = null;
    target.llShoppingCart = null;
  }
}
