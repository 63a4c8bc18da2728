/*
 * Binds three views of a MyCollectionVideoFragment layout to its fields by id and clears them on
 * unbind. The constructor must succeed for every id, and unbind works only once per instance.
 */
package com.misaza.qyg.activity.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.qyg.R;

public class MyCollectionVideoFragment_ViewBinding implements Unbinder {
  private MyCollectionVideoFragment target;

  public MyCollectionVideoFragment_ViewBinding(MyCollectionVideoFragment target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyCollectionVideoFragment target = this.target;
    // Guards against a repeated unbind: the first call nulls target, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.toolbarTitle = null;
    target.recyclerView = null;
  }
}
