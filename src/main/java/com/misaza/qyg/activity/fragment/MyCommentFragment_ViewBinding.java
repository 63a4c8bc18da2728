/*
 * Binds the recyclerView and refreshlayout of a MyCommentFragment layout by id and clears them on
 * unbind. Both views must exist in the layout, or the constructor throws.
 */
package com.misaza.qyg.activity.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.qyg.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyCommentFragment_ViewBinding implements Unbinder {
  private MyCommentFragment target;

  public MyCommentFragment_ViewBinding(MyCommentFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshlayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyCommentFragment target = this.target;
    // Allows only one unbind; after the first call, target is null and any repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshlayout = null;
  }
}
