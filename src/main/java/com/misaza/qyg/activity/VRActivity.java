/*
 * Shows a VR screen with a banner at the top and a two-column grid below, both filled from one
 * paged request to AppConfig.Vr. initLogic starts the first load and wires up search,
 * pull-to-refresh and load-more. Each of these calls getEventContent, which records page, sends
 * page, limit and keyword, parses the reply into IndexInfo, and then replaces or appends to the
 * grid list. The grid adapter and its click handler share overWatchList, so that list may only be
 * swapped for a new object when initRecommendsVR rebuilds the adapter. Tapping a cell opens
 * SimpleVrPanoramaActivity for that item.
 */
package com.misaza.qyg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.misaza.base.Toast.ToastUtil;
import com.misaza.base.util.Utils;
import com.misaza.qyg.R;
import com.misaza.qyg.adapter.OverWatchAdapters2;
import com.misaza.qyg.base.BaseActivity;
import com.misaza.qyg.bean.IndexInfo;
import com.misaza.qyg.bean.MDInfo;
import com.misaza.qyg.entity.BannerInfo;
import com.misaza.qyg.entity.EventCenter;
import com.misaza.qyg.entity.OverWatchInfo;
import com.misaza.qyg.http.ApiClient;
import com.misaza.qyg.http.ResultListener;
import com.misaza.qyg.http.ReturnResultGET;
import com.misaza.qyg.retrofit.AppConfig;
import com.misaza.qyg.widget.BannerHeadView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The view fields below are assigned by VRActivity_ViewBinding and are null until it has run.
 */
public class VRActivity extends BaseActivity {
    LinearLayout llBack;
    TextView searchTvTitle;
    TextView toolbarTitle;
    BannerHeadView bannerHeadView;
    LinearLayout llRecommendedVR;
    RecyclerView rvRecommendedVR;
    EditText searchTVsearch;
    LinearLayout searchLayout;
    TextView searchLocation;
    RefreshLayout refreshLayout;

    /**
     * Holds the last submitted search text. Load-more sends it again so extra pages match that
     * search. Pull-to-refresh clears it and sends an empty keyword.
     */
    private String keyword = "";
    /**
     * The last page requested: every load records it, load-more increments it before each
     * request and a failed load-more steps it back. The initial load, search and refresh all send
     * page 1 directly.
     */
    private int page = 0;

    private OverWatchAdapters2 overWatchAdapter;
    Handler handler = new Handler();
    Runnable runnable;

    private OverWatchInfo[] overWatches = new OverWatchInfo[]{
            new OverWatchInfo("”舞动三晋“山西省特色广 场舞优秀作品汇演",
                    R.mipmap.content1),
            new OverWatchInfo("”舞动三晋“山西省特色广 场舞优秀作品汇演",
                    R.mipmap.content1),
            new OverWatchInfo("”舞动三晋“山西省特色广 场舞优秀作品汇演",
                    R.mipmap.content1),
            new OverWatchInfo("”舞动三晋“山西省特色广 场舞优秀作品汇演",
                    R.mipmap.content1),
    };

    /**
     * Holds the grid data that both the adapter and the cell click handler read. A type 0 load
     * replaces it with the parsed list, and any other load appends the new page to it in place.
     */
    private List<MDInfo> overWatchList = new ArrayList<>();
    /**
     * Replaced by the banner data of every successful reply, including appended pages.
     */
    private List<MDInfo> bannerList = new ArrayList<>();


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_vr);
        // searchTvTitle must already be bound when this runs, or this call throws a
        // NullPointerException.
        searchTvTitle.setText("VR");
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected void initLogic() {
        // The first load asks for page 1 with an empty keyword and type 0, so it builds the grid
        // from scratch.
        getEventContent(1, "10", "", 0);
        searchTVsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索功能
                    keyword = searchTVsearch.getText().toString().trim();
                    // A new search always restarts at page 1 and replaces the grid, so rows from
                    // earlier pages are dropped.
                    getEventContent(1, "10", keyword, 0);
                    return true;
                }
                return false;
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The 1000 ms argument is a delay before the refresh header closes. It is not tied
                // to when the request finishes.
                refreshLayout.finishRefresh(1000);
                keyword = "";
                getEventContent(1, "10", "", 0);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore(1000);
                // For example, after the first load page is 1, so the first load-more asks for
                // page 2 and appends it.
                page++;
                getEventContent(page, "10", keyword, 1);
            }
        });

        searchTVsearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The hint is cleared while the field has focus and restored when focus leaves it.
                if (hasFocus) {
                    //获得焦点
                    searchTVsearch.setHint("");
                } else {
                    //失去焦点
                    searchTVsearch.setHint("输入关键词搜索");
                }
            }
        });
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    //默认加载
    private void getEventContent(int page, String rows, String keyword, int type) {
        // type picks how results merge: 0 replaces the grid list, any other value appends to it. rows
        // is sent as "limit", the page size.
        this.page = page;
        // page is sent as a number and limit as the rows string. The keyword goes under News_title
        // and is sent even when empty.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("page", page);
        requestMap.put("limit", rows);
        requestMap.put("News_title", keyword);
        ApiClient.requestNetHandleNGet(this, AppConfig.Vr, "", requestMap, new ResultListener() {
            @Override
            public void onSuccess(String data, String msg) {
                // hasData only records whether the raw reply was null. It is used below to tell a
                // null reply apart from an empty parsed result.
                boolean hasData = true;
                if (data == null) {
                    hasData = false;
                }
                // resultsAnalysis turns the raw reply into the JSON string to parse. A null or
                // empty string means there is nothing to show.
                String resultJson = ReturnResultGET.resultsAnalysis(data, getApplication());
                if (resultJson != null && !"".equals(resultJson)) {
                    IndexInfo indexInfo = JSON.parseObject(resultJson, IndexInfo.class);
                    // The banner and VR parts both come from the same IndexInfo, so every page
                    // reply also resets the banner.
                    bannerList = indexInfo.getBanner().getData();
                    if (type == 0) {
                        overWatchList = indexInfo.getVr().getData();
                    } else {
                        // addAll changes the list object the adapter already holds. For example, a
                        // first page of 10 rows plus a second page of 10 gives 20 cells after
                        // notifyDataSetChanged.
                        overWatchList.addAll(indexInfo.getVr().getData());
                    }
                    // The adapter is rebuilt when the type == 0 branch swaps overWatchList for a new
                    // list object; an appended page keeps it, so the grid keeps its place.
                    if (type == 0 || overWatchAdapter == null) {
                        initRecommendsVR();
                    } else {
                        overWatchAdapter.notifyDataSetChanged();
                    }
                    // The banner is rebuilt after the grid on every successful reply.
                    initTitleBanner(bannerList);
                } else if (hasData && "".equals(resultJson)) {
                    finish();
                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure the message is shown. The list and banner keep their previous
                // content, and a failed load-more page is asked for again by the next load-more.
                ToastUtil.toast(msg);
                // For example, if load-more for page 3 fails, page drops back to 2, so the next
                // load-more asks for 3 again.
                if (type != 0) {
                    VRActivity.this.page--;
                }
            }
        });
    }

    private void initRecommendsVR() {
        // The two-column layout manager and the adapter are created again on every call, which
        // resets the grid to its top.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rvRecommendedVR.setLayoutManager(layoutManager);
        overWatchAdapter = new OverWatchAdapters2(overWatchList);
        rvRecommendedVR.setAdapter(overWatchAdapter);
        overWatchAdapter.setOnButtonClickListener(new OverWatchAdapters2.OnClickListeners() {
            @Override
            public void onClicked(int position) {
                // The position is read from overWatchList, so the list must be the same one the
                // adapter is showing. The news id is passed as a string extra named newsId.
                String newsId = overWatchList.get(position).getNews_id() + "";
                startActivity(new Intent(VRActivity.this, SimpleVrPanoramaActivity.class)
                        .putExtra("newsId", newsId));

            }
        });

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    private void initTitleBanner(List<MDInfo> mdInfo) {
        // An empty banner list returns early, leaving the banner showing its previous entries.
        if (mdInfo.size() < 1) {
            return;
        }
        List<BannerInfo> dataList = new ArrayList<>();
        for (int i = 0; i < mdInfo.size(); i++) {
            BannerInfo bannerInfo = new BannerInfo();
            // Each MDInfo is copied field by field into a BannerInfo. The news id serves both as
            // the sort key and as the news request parameter.
            bannerInfo.setBannerSort(mdInfo.get(i).getNews_id());
            bannerInfo.setCreateBy("dy");
            bannerInfo.setCreateTime(20200203 + i);
            bannerInfo.setImgUrl(mdInfo.get(i).getNews_pic());
            bannerInfo.setLinkUrl(mdInfo.get(i).getVideo_link());
            bannerInfo.setName(mdInfo.get(i).getNews_title());
            // 获取新闻请求的参数
            bannerInfo.setNews_id(mdInfo.get(i).getNews_id());
            bannerInfo.setNews_pic(mdInfo.get(i).getNews_pic());
            bannerInfo.setSort_id(mdInfo.get(i).getSort_id());
            bannerInfo.setIs_video(mdInfo.get(i).getIs_video());
            dataList.add(bannerInfo);
        }
        // The same dataList is given to update and to setOnClickListener, so click indexes match
        // the shown entries.
        bannerHeadView.update(dataList);
        bannerHeadView.setOnClickListener(dataList, Utils.getContext(), 0);
    }
}
