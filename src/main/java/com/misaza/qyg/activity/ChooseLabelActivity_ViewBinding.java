/*
 * Binds ChooseLabelActivity's eight view fields from a root view by id and type, and nulls them
 * again in unbind. No click handlers are bound, so unbind only clears fields, and a second call
 * throws IllegalStateException.
 */
package com.misaza.qyg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.qyg.R;
import com.misaza.qyg.widget.FlowRadioGroup;

public class ChooseLabelActivity_ViewBinding implements Unbinder {
  private ChooseLabelActivity target;

  @UiThread
  public ChooseLabelActivity_ViewBinding(ChooseLabelActivity target) {
    // Uses the window's decor view as the root, so setContentView must run first, as it does in
    // initContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseLabelActivity_ViewBinding(ChooseLabelActivity target, View source) {
    this.target = target;

    // bar is bound as a plain View with no cast; the other fields are checked against their
    // declared types.
    target.bar = Utils.findRequiredView(source, R.id.bar, "field 'bar'");
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'toolbarSubtitle'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTomain = Utils.findRequiredViewAsType(source, R.id.tv_tomain, "field 'tvTomain'", TextView.class);
    // The view at frg_activity must be a FlowRadioGroup, or the lookup fails with an error naming
    // the field.
    target.frgActivity = Utils.findRequiredViewAsType(source, R.id.frg_activity, "field 'frgActivity'", FlowRadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseLabelActivity target = this.target;
    // A second unbind call fails here, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar = null;
    target.llBack = null;
    target.toolbarSubtitle = null;
    target.imgRight = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvTomain = null;
    target.frgActivity = null;
  }
}
