// Stand-in for SmartRefreshLayout 1.0.x's API, written for this app: not the library.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** What the screens call on their refresh_layout view; com.scwang.smartrefresh.layout.SmartRefreshLayout implements it. */
public interface RefreshLayout {
    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadmoreListener(OnLoadmoreListener listener);

    /** Ends the refresh in progress after delayMillis. */
    void finishRefresh(int delayMillis);

    /** Ends the load-more in progress after delayMillis. */
    void finishLoadmore(int delayMillis);

    /** Starts a refresh (on the main looper, so a listener set right after this call still gets it). */
    void autoRefresh();
}
