/*
 * Connects InfoDetailsActivity's view fields to the views with matching ids, and clears them
 * again. Each field is looked up by id and cast to its declared type, and unbind nulls them all;
 * unbind can run only once per binding.
 */
package com.misaza.qyg.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.qyg.R;

public class InfoDetailsActivity_ViewBinding implements Unbinder {
  private InfoDetailsActivity target;

  public InfoDetailsActivity_ViewBinding(InfoDetailsActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InfoDetailsActivity_ViewBinding(InfoDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type, so no field is left null.
    target.webContent = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'webContent'", WebView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragment'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    InfoDetailsActivity target = this.target;
    // Because target is cleared just below, a second unbind call throws here instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webContent = null;
    target.llBack = null;
    target.toolbarTitle = null;
    target.recyclerView = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.fragment = null;
  }
}
