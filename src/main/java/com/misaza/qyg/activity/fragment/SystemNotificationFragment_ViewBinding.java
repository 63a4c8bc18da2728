/*
 * Fills the notification fragment's list and refresh-layout fields from its inflated layout, and
 * clears both on unbind. A second unbind throws, because the reference to the fragment is already
 * gone.
 */
package com.misaza.qyg.activity.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.qyg.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SystemNotificationFragment_ViewBinding implements Unbinder
{
  private SystemNotificationFragment target;

  public SystemNotificationFragment_ViewBinding(SystemNotificationFragment target, View source)
  {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Looks the view up and casts it to RefreshLayout, so the view under this id must implement
    // that interface or the lookup throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind()
  {
    SystemNotificationFragment target = this.target;
    if (target == null)
    {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
