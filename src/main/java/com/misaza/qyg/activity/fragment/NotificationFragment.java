/*
 * Fetches pages of CommentInfo from the replyToMyMessage endpoint into a RecyclerView through a
 * ReplyMessageAdapter, with pull-to-refresh and load-more from the bound RefreshLayout. initLogic
 * loads page 1 and registers both listeners. getMyComment sends only page and limit, and its
 * callback replaces datas on a refresh (method 0) or appends on a load more, then rebuilds the
 * adapter or notifies it. The page field is shared between the listeners and the callback.
 */
package com.misaza.qyg.activity.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.misaza.base.Toast.ToastUtil;
import com.misaza.qyg.R;
import com.misaza.qyg.adapter.ReplyMessageAdapter;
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

public class NotificationFragment extends EaseBaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;

    private String commentType;
    private ReplyMessageAdapter adapter;
    private List<CommentInfo> datas = new ArrayList<>();
    private int page = 1;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_comment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
    }

    @Override
    protected void initLogic() {
        // Passes 1 as a literal; the page field already holds 1 from its initializer.
        getMyComment(1, "10", 0);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Stops the refresh animation after a fixed 1000 ms delay, independent of the
                // request.
                refreshLayout.finishRefresh(1000);
                page = 1;
                // Resets the field as well, so a load more after a refresh asks for page 2.
                getMyComment(1, "10", 0);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore(1000);
                // Advanced before the call, so the first load more asks for page 2. A load more
                // that fails or brings no list steps it back.
                page++;
                getMyComment(page, "10", 1);
            }
        });
    }

    /**
     * Unlike the request in MyCommentFragment, no type id is sent. The page parameter shadows the
     * field, so the callbacks change the field through NotificationFragment.this.
     */
    private void getMyComment(int page, String limit, int method) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        ApiClient.requestNetHandleNGet(getActivity(), AppConfig.replyToMyMessage, "", map, new ResultListener() {
            @Override
            public void onSuccess(String data, String msg) {
                if (data != null) {
                    ServerData2<ArrayList<CommentInfo>> serverData =
                            JSON.parseObject(data, new TypeReference<ServerData2<ArrayList<CommentInfo>>>() {
                            });
                    if (serverData.getData() != null) {
                        if (method == 0) {
                            // After a refresh, datas is the answer's own list, and later appends
                            // grow that list.
                            datas = serverData.getData();
                        } else {
                            datas.addAll(serverData.getData());
                        }
                        // A refresh (or the first list) builds the adapter and layout manager anew;
                        // a load more shows the added rows in the list as it is, where it was scrolled.
                        if (method == 0 || adapter == null) {
                            initCommentRecyclerView();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Shows the msg parsed from the answer body, not the msg argument of
                        // onSuccess.
                        ToastUtil.toast(serverData.getMsg());
                        if (method != 0) {
                            NotificationFragment.this.page--;
                        }
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                // Shows the failure text from ApiClient; after a refresh, page stays at 1.
                ToastUtil.toast(message);
                if (method != 0) {
                    NotificationFragment.this.page--;
                }
            }
        });
    }

    /**
     * Builds the adapter on the list datas refers to at the moment of the call, so it runs after
     * datas is reassigned.
     */
    private void initCommentRecyclerView() {
        adapter = new ReplyMessageAdapter(datas);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
}
