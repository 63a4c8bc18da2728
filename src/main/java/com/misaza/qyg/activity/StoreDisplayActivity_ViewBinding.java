/*
 * Binds five views of the store display screen into StoreDisplayActivity's fields and later clears
 * them; each lookup throws if its id is missing from the source view or is of another type.
 */
package com.misaza.qyg.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.qyg.R;

public class StoreDisplayActivity_ViewBinding implements Unbinder {
  private StoreDisplayActivity target;

  public StoreDisplayActivity_ViewBinding(StoreDisplayActivity target) {
    // Searches the whole window by using the decor view as the root, so views anywhere in the
    // activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public StoreDisplayActivity_ViewBinding(StoreDisplayActivity target, View source) {
    this.target = target;

    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView1'", RecyclerView.class);
    target.imgDownArrow = Utils.findRequiredViewAsType(source, R.id.img_down_arrow, "field 'imgDownArrow'", ImageView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.container_list_content, "field 'llContainer'", LinearLayout.class);
    target.llCouponList = Utils.findRequiredViewAsType(source, R.id.ll_coupon_list, "field 'llCouponList'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StoreDisplayActivity target = this.target;
    // A second unbind call fails here, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView1 = null;
    target.imgDownArrow = null;
    target.llContainer = null;
    target.llCouponList = null;
    target.recyclerView = null;
  }
}
