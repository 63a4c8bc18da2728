/*
 * Binds the single RecyclerView with id R.id.rv_list into a GroupAndDecorationActivity's
 * recyclerView field, searching the window's decor view by default, and clears it again in unbind.
 */
package com.misaza.qyg.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.qyg.R;

public class GroupAndDecorationActivity_ViewBinding implements Unbinder {
  private GroupAndDecorationActivity target;

  @UiThread
  public GroupAndDecorationActivity_ViewBinding(GroupAndDecorationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupAndDecorationActivity_ViewBinding(GroupAndDecorationActivity target, View source) {
    this.target = target;

    // The lookup is required, so a layout without R.id.rv_list, or with a view there that is not a
    // RecyclerView, fails binding.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupAndDecorationActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
