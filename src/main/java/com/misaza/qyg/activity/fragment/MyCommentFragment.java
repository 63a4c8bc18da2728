/*
 * Fetches pages of CommentInfo from the getMyReview endpoint into a RecyclerView, with
 * pull-to-refresh and load-more driven by the bound RefreshLayout. getBundleExtras reads
 * commentType, which chooses the Sort_id sent. initLogic loads page 1 and registers both gestures.
 * getMyComment sends the request, and its callback replaces datas when method is 0 or appends to
 * it otherwise. The page field is shared by the listeners and the callback: load more raises it,
 * refresh resets it to 1, and a load more that fails or gets no list lowers it again.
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
import com.misaza.qyg.adapter.MyComSayVideoAdapter;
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

public class MyCommentFragment extends EaseBaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshlayout;

    /**
     * Must be set by getBundleExtras before getMyComment runs, since equals is called on it; a
     * missing "commentType" extra leaves it null and the first request throws.
     */
    private String commentType;
    private MyComSayVideoAdapter adapter;
    private List<CommentInfo> datas = new ArrayList<>();
    /**
     * The page last requested; it starts at 1, so the first load more asks for 2.
     */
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
        commentType = bundle.getString("commentType");
    }

    @Override
    protected void initLogic() {
        // The first load passes page 1 directly, with 10 rows per page sent as a string.
        getMyComment(1, "10", 0);
        refreshlayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Ends the loading animation after a fixed 1000 ms delay, not when the answer
                // arrives.
                refreshLayout.finishLoadmore(1000);
                page++;
                getMyComment(page, "10", 1);
            }
        });
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(1000);
                page = 1;
                getMyComment(page, "10", 0);
            }
        });
    }

    /**
     * The page parameter shadows the field, so the callback changes the field through
     * MyCommentFragment.this. A method of 0 replaces the list; any other value appends.
     */
    private void getMyComment(int page, String limit, int method) {
        // Sort_id:0-视频  1-资讯
        int typeId = 0;
        // Only "information" gives Sort_id 1; any other value, such as "video", keeps 0.
        if (commentType.equals("information")) {
            typeId = 1;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        map.put("Sort_id", typeId);
        ApiClient.requestNetHandleNGet(getActivity(), AppConfig.getMyReview, "", map, new ResultListener() {
            @Override
            public void onSuccess(String data, String msg) {
                // A null data ends the callback with no toast and leaves page as it is.
                if (data != null) {
                    ServerData2<ArrayList<CommentInfo>> serverData =
                            JSON.parseObject(data, new TypeReference<ServerData2<ArrayList<CommentInfo>>>() {
                            });
                    if (serverData != null && serverData.getData() != null) {
                        if (method == 0) {
                            // From here on, datas is the answer's own list, so later appends grow
                            // that list.
                            datas = serverData.getData();
                        } else {
                            datas.addAll(serverData.getData());
                        }
                        // A replace sets a new adapter and layout manager; an appended page joins
                        // the adapter shown, keeping the place.
                        if (method == 0 || adapter == null) {
                            initCommentRecyclerView();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // The answer's msg, also when it has no data or isn't one.
                        ToastUtil.toast(msg);
                        // Only a load more undoes its page++: if page 3 comes back empty, the
                        // field returns to 2, and the next load more asks for 3 again.
                        if (method != 0) {
                            MyCommentFragment.this.page--;
                        }
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                ToastUtil.toast(message);
                // A load-more asks for the page that failed again next time.
                if (method != 0) {
                    MyCommentFragment.this.page--;
                }
            }
        });
    }

    /**
     * Builds the adapter on the list datas refers to at the time of the call, so it must run after
     * datas is reassigned in onSuccess.
     */
    private void initCommentRecyclerView() {
        adapter = new MyComSayVideoAdapter(datas);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
}
