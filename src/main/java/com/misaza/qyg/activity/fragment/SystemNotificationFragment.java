/*
 * Shows a paged list of system notifications fetched over HTTP, with pull-to-refresh and
 * load-more. initLogic loads page 1 and wires both gestures to getNotifications. A type flag tells
 * that method to replace the list (0) or append to it (1). The page field is shared by the
 * load-more listener and the callbacks that roll it back on failure. initLogic uses recyclerView
 * and refreshLayout, which are only set by the ButterKnife bind in onCreateView.
 */
package com.misaza.qyg.activity.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.misaza.base.Toast.ToastUtil;
import com.misaza.qyg.R;
import com.misaza.qyg.adapter.SystemNotificationAdapter;
import com.misaza.qyg.bean.CommentInfo;
import com.misaza.qyg.entity.EventCenter;
import com.misaza.qyg.http.ApiClient;
import com.misaza.qyg.http.ResultListener;
import com.misaza.qyg.http.ServerData2;
import com.misaza.qyg.retrofit.AppConfig;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemNotificationFragment extends EaseBaseFragment {

    RecyclerView recyclerView;

    RefreshLayout refreshLayout;

    Unbinder unbinder;

    private SystemNotificationAdapter adapter;

    private String commentType;
    /**
     * Holds the last page that was requested by load-more. A refresh resets it to 1, and a failed
     * load-more steps it back.
     */
    private int page = 1;

    /**
     * Backs the adapter. A refresh swaps in the parsed list, while a load-more adds to the one
     * already held.
     */
    private List<CommentInfo> datas = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.fragment_comment, container, false);
        // Fills recyclerView and refreshLayout from the layout. The returned unbinder can clear
        // them later.
        unbinder = ButterKnife.bind(this, view);
        // Returns the layout view inflated
        return view;
    }


    @Override
    protected void initLogic() {

        // The first load always asks for page 1 with 10 items and type 0, so it replaces any list
        // already held.
        getNotifications(1,"10",0);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Ends the refresh animation after a 1000 ms delay, whatever the request's
                // outcome.
                refreshlayout.finishRefresh(1000);
                // Resets the field so the next load-more asks for page 2.
                page = 1;
                getNotifications(1,"10",0);
            }
        });
        //加载更多
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The load-more animation is likewise closed after 1000 ms, whether or not the
                // page arrives.
                refreshlayout.finishLoadmore(1000);
                // The page is incremented before the request, so the first load-more asks for page
                // 2. A load-more that fails or brings no list decrements it again.
                ++page;
                getNotifications(page,"10",1);
            }
        });
    }

    /**
     * The page parameter hides the field of the same name, so the callbacks below reach the field
     * through SystemNotificationFragment.this. For example, with the field at 3, a failing
     * load-more sends page 4 and then sets the field back to 3.
     */
    private void getNotifications(int page, String limit,int type) {
        Map<String,Object> params = new HashMap<>();
        params.put("page",page);
        params.put("limit",limit);
        // Sends a GET to the notifications endpoint with page and limit as query parameters. The
        // callback runs when the reply comes back.
        ApiClient.requestNetHandleNGet(getActivity(), AppConfig.systemInformation, "", params, new ResultListener() {
            @Override
            public void onSuccess(String result, String msg) {
                // A null result is dropped quietly: no toast is shown, and the page is not rolled
                // back.
                if (result != null) {
                    // The TypeReference keeps the generic element type, so getData returns an
                    // ArrayList of CommentInfo rather than raw JSON objects.
                    ServerData2<ArrayList<CommentInfo>> serverData = JSON.parseObject(result,
                            new TypeReference<ServerData2<ArrayList<CommentInfo>>>() {
                            });
                    if (serverData.getData() != null) {
                        if(type ==0){
                            datas = serverData.getData();
                        }else {
                            datas.addAll(serverData.getData());
                        }

                        // A refresh (or the first list) builds a new adapter and layout manager
                        // over the list; a load-more shows the appended rows in the list as it is.
                        if (type == 0 || adapter == null) {
                            initCommentRecyclerView();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // When the reply carries no list, the server's own message is shown. A
                        // refresh leaves the page unchanged; only a load-more is undone.
                        ToastUtil.toast(serverData.getMsg());
                        if (type != 0) {
                            SystemNotificationFragment.this.page--;
                        }
                    }
                }

            }

            @Override
            public void onFailure(String error) {
                ToastUtil.toast(error);
                // Only load-more failures roll the page back, because a refresh never moved it.
                if (type != 0) {
                    SystemNotificationFragment.this.page--;
                }
            }
        });
    }

    /**
     * Replaces any earlier adapter and layout manager with new ones built over the list held now.
     */
    private void initCommentRecyclerView() {
        adapter = new SystemNotificationAdapter(datas);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Left empty: this fragment ignores events and reads no arguments.
     */
    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }
}
