/*
 * Connects LiveBroadcastActivity's view fields to the views with matching ids and clears them on
 * unbind, which can happen only once.
 */
package com.misaza.qyg.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.qyg.R;
import com.misaza.qyg.widget.CommentsView;

import master.flame.danmaku.ui.widget.DanmakuView;

public class LiveBroadcastActivity_ViewBinding implements Unbinder {
  private LiveBroadcastActivity target;

  public LiveBroadcastActivity_ViewBinding(LiveBroadcastActivity target) {
    // Looks in the window's decor view, so the layout must already be set when this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public LiveBroadcastActivity_ViewBinding(LiveBroadcastActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so all four fields are
    // non-null once this constructor returns.
    target.danmakuView = Utils.findRequiredViewAsType(source, R.id.danmaku_view, "field 'danmakuView'", DanmakuView.class);
    target.imgSendMsg = Utils.findRequiredViewAsType(source, R.id.img_send_msg, "field 'imgSendMsg'", ImageView.class);
    target.commentsView = Utils.findRequiredViewAsType(source, R.id.commentsView, "field 'commentsView'", CommentsView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiveBroadcastActivity target = this.target;
    // target is cleared just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.danmakuView = null;
    target.imgSendMsg = null;
    target.commentsView = null;
    target.imgBack = null;
  }
}
