/*
 * Loads and shows a paged list of news items for the type sent in the "title" argument, and opens
 * InfoDetailsActivity with the tapped item's id. initLogic makes the first load and wires two
 * listeners: pull-to-refresh replaces the list from page 1, and load-more advances page and
 * appends. getNewsList sends each request. On success it either swaps in the parsed list and
 * builds a new adapter through latestNewsModules, or adds to the current list and notifies the
 * adapter. The page counter is shared between the load-more listener and the callbacks, which step
 * it back when an append fails or returns nothing.
 */
package com.misaza.qyg.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.misaza.base.Toast.ToastUtil;
import com.misaza.qyg.R;
import com.misaza.qyg.activity.InfoDetailsActivity;
import com.misaza.qyg.adapter.LatestNewsAdapter2;
import com.misaza.qyg.bean.LatestNewsBundle;
import com.misaza.qyg.bean.MDInfo;
import com.misaza.qyg.bean.NewsInfo;
import com.misaza.qyg.entity.EventCenter;
import com.misaza.qyg.http.ApiClient;
import com.misaza.qyg.http.ResultListener;
import com.misaza.qyg.http.ReturnResultGET;
import com.misaza.qyg.retrofit.AppConfig;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InfoFragment extends EaseBaseFragment {
    RecyclerView rvLatestNews;
    TextView textView;
    RefreshLayout refreshLayout;
    Unbinder unbinder;
    private LatestNewsAdapter2 overWatchAdapterLN;
    /**
     * Starts empty, so an append that succeeds before any replace adds to this list; a replace
     * swaps in the parsed list instead.
     */
    private List<MDInfo> overWatchListLN = new ArrayList<>();
    private LatestNewsBundle latestNewsBundle;

    private String title;
    private String newsId;
    /**
     * The last page asked for. Load-more raises it before the request, and the callbacks lower it
     * again when that page brings nothing.
     */
    private int page = 1;
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info,container,false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected void initLogic() {
        // Without arguments no first load is made, and title stays null for later refreshes and
        // load-mores.
        Bundle arguments = getArguments();
        if (arguments != null) {
            title = arguments.getString("title");
            getNewsList(title,1,10,0);
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner closes after a fixed second, whether or not the request has
                // answered.
                refreshLayout.finishRefresh(1000);
                getNewsList(title,1,10,0);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore(1000);
                // Raised before the request, so after page 1 a load-more asks for page 2; if that
                // fails, page drops back to 1.
                page++;
                getNewsList(title,page,10,1);
            }
        });
    }

    /**
     * Builds a new layout manager and adapter on every call. Replace loads call it, and an append
     * before any replace succeeded; other appends reuse the adapter made here.
     */
    private void latestNewsModules(final List<MDInfo> information) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvLatestNews.setLayoutManager(layoutManager);
        overWatchAdapterLN = new LatestNewsAdapter2(overWatchListLN);
        rvLatestNews.setAdapter(overWatchAdapterLN);

        overWatchAdapterLN.setOnItemClickedListener(new LatestNewsAdapter2.OnItemClickedListener() {
            @Override
            public void onClickItem(int position) {
                // information is the list the adapter was built on, which appends add to, so
                // position still matches the row tapped.
                newsId = String.valueOf(information.get(position).getNews_id());
                startActivity(new Intent(getActivity(), InfoDetailsActivity.class)
                    .putExtra("News_id",newsId));
            }
        });

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    // method 0 replaces the list, otherwise the page is appended
    private void getNewsList(String title,int pageToLoad,int limit,final int method) {
        Map<String, Object> map = new HashMap<>();
        // The title argument is sent as the type id; the title filter below is always empty.
        map.put("typesid",title);
        map.put("page",pageToLoad);
        map.put("limit",limit);
        map.put("News_title","");


        ApiClient.requestNetHandleNGet(getActivity(), AppConfig.getNewsList, "",
            map, new ResultListener() {
                @Override
                public void onSuccess(String result, String message) {
                    String res = ReturnResultGET.resultsAnalysisQuietly(result);
                    // An empty or missing payload ends the call silently, with no toast and no
                    // list change; a load-more asks for the same page again next time.
                    if (res == null || "".equals(res)) {
                        if (method != 0) {
                            page--;
                        }
                        return;
                    }
                    NewsInfo newsInfo = JSON.parseObject(res, NewsInfo.class);
                    if(method == 0){
                        // The old adapter keeps the old list object, so a new adapter must be
                        // built over the new one.
                        overWatchListLN = newsInfo.getInformation();
                        latestNewsModules(overWatchListLN);
                        // Resetting here makes the next load-more ask for page 2 after any
                        // refresh.
                        page =1;
                    }else {
                        // Appends join the adapter of an earlier replace load, or make it when
                        // none has succeeded.
                        overWatchListLN.addAll(newsInfo.getInformation());
                        if (overWatchAdapterLN == null) {
                            latestNewsModules(overWatchListLN);
                        } else {
                            overWatchAdapterLN.notifyDataSetChanged();
                        }
                    }
                }
                @Override
                public void onFailure(String e) {
                    ToastUtil.toast(e);
                    if (method != 0) {
                        page--;
                    }
                }
            });
    }
}
