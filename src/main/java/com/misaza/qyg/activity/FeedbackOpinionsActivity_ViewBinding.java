/*
 * Connects a FeedbackOpinionsActivity to its layout: the constructor finds each view by id under
 * source and stores it in the activity's field, and unbind clears those fields again. The
 * one-argument form searches the window's decor view. Each lookup is required, so a missing id or
 * a view of the wrong class stops binding with an error naming the field.
 */
package com.misaza.qyg.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.qyg.R;

public class FeedbackOpinionsActivity_ViewBinding implements Unbinder {
  private FeedbackOpinionsActivity target;

  @UiThread
  public FeedbackOpinionsActivity_ViewBinding(FeedbackOpinionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackOpinionsActivity_ViewBinding(FeedbackOpinionsActivity target, View source) {
    this.target = target;

    // bar is fetched with findRequiredView, without a class check, because the field is a plain
    // View.
    target.bar = Utils.findRequiredView(source, R.id.bar, "field 'bar'");
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'toolbarSubtitle'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.etNotion = Utils.findRequiredViewAsType(source, R.id.et_notion, "field 'etNotion'", EditText.class);
  }

  @Override
  public void unbind() {
    FeedbackOpinionsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's hold on its views.
    target.bar = null;
    target.llBack = null;
    target.toolbarSubtitle = null;
    target.imgRight = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.btnSubmit = null;
    target.etNotion = null;
  }
}
