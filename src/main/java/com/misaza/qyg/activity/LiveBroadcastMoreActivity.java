/*
 * Shows a paged two-column grid of live broadcasts, with a banner carousel above it, loaded from
 * the liveBroadcast endpoint. Every successful response replaces bannerList and merges its live
 * entries into liveList. A refresh or search replaces the entries and resets page; a load-more
 * appends them. The response then toggles the empty-state view and calls initRecommendsVR,
 * followed by initTitleBanner. The keyword and page fields are shared between the input listeners
 * and getEventContent. Tapping an entry opens LiveLnterfaceActivity with request code 11, and
 * coming back from it triggers an automatic refresh.
 */
package com.misaza.qyg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.misaza.base.Toast.ToastUtil;
import com.misaza.base.log.XLog;
import com.misaza.base.util.StringUtil;
import com.misaza.base.util.Utils;
import com.misaza.qyg.R;
import com.misaza.qyg.adapter.OverWatchAdapter5;
import com.misaza.qyg.base.BaseActivity;
import com.misaza.qyg.bean.IndexInfo;
import com.misaza.qyg.bean.LiveData;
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

import butterknife.BindView;

public class LiveBroadcastMoreActivity extends BaseActivity {

    @BindView(R.id.bannerview)
    BannerHeadView bannerHeadView;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_live)
    LinearLayout llLive;
    /**
     * Replaced, not merged, by every successful response, including load-more pages;
     * initTitleBanner rebuilds the carousel from it.
     */
    public List<MDInfo> bannerList = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;

    Handler handler = new Handler();
    Runnable runnable;
    @BindView(R.id.rl_lack)
    RelativeLayout rlLack;

    /**
     * Last submitted search term; refresh and load-more resend it, so they keep the current
     * filter, and it starts empty, so the first pages go out with an empty Live_title.
     */
    public String keyword = "";
    /**
     * Handed to the adapter once and afterwards only changed in place with clear and addAll, so
     * notifyDataSetChanged is enough for the grid to show new data.
     */
    public List<LiveData> liveList = new ArrayList<>();
    @BindView(R.id.search_tv_search)
    EditText searchTVsearch;

    private OverWatchAdapter5 overWatchAdapter;
    private List<MDInfo> overWatchList = new ArrayList<>();
    private OverWatchInfo[] overWatches = {
            new OverWatchInfo("”舞动三晋“山西省特色广 场舞优秀作品汇演", R.mipmap.content1),
            new OverWatchInfo("”舞动三晋“山西省特色广 场舞优秀作品汇演", R.mipmap.content1),
            new OverWatchInfo("”舞动三晋“山西省特色广 场舞优秀作品汇演", R.mipmap.content1),
            new OverWatchInfo("”舞动三晋“山西省特色广 场舞优秀作品汇演", R.mipmap.content1),
    };

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Last page asked for by load-more; two load-mores after the first load request pages 2 and 3,
     * and a later refresh or search sets it back to 1 when its response arrives.
     */
    public int page = 1;
    private String playUrl;

    @Override
    public void getBundleExtras(Bundle extras) {
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_more_live_broadcast);
        // toolbarTitle is used right after setContentView, so view binding must already have
        // happened by then.
        toolbarTitle.setText("直播");
    }

    @Override
    public void initLogic() {
        // Appends page 1 with no filter; liveList is empty at this point, so appending gives the
        // same result as replacing, and page already holds 1.
        getEventContent("", 1, 10, 1);
    }

    @Override
    public void onEventComing(EventCenter eventCenter) {

    }


    /**
     * This runs after every successful load. The first one builds the adapter around liveList and
     * sets every listener below; later ones only redraw the grid, which keeps its place.
     */
    public void initRecommendsVR() {
        if (overWatchAdapter != null) {
            overWatchAdapter.notifyDataSetChanged();
            return;
        }
        // Two columns; the layout manager and adapter are set only on this first pass.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        overWatchAdapter = new OverWatchAdapter5(liveList);
        recyclerView.setAdapter(overWatchAdapter);
        overWatchAdapter.setOnButtonClickListener(new OverWatchAdapter5.OnClickListeners() {
            @Override
            public void onClicked(int position) {

                // Entries with no Live_04 play address get a toast instead of opening the player.
                if (liveList != null && liveList.get(position).getLive_04() != null) {
                    String liveUrl = liveList.get(position).getLive_04();
                    // Request code 11 is matched in onActivityResult, which refreshes the list on
                    // return. The user id is turned into a String because the player screen reads
                    // every extra with getStringExtra.
                    startActivityForResult(new Intent(LiveBroadcastMoreActivity.this, LiveLnterfaceActivity.class)
                            .putExtra("playUrl", liveUrl)
                            .putExtra("name", liveList.get(position).getNick_name())
                            .putExtra("title", liveList.get(position).getLive_title())
                            .putExtra("head", liveList.get(position).getUser_pic())
                            .putExtra("info", liveList.get(position).getLive_infor())
                            .putExtra("UserId", String.valueOf(liveList.get(position).getUser_id()))
                            , 11);
                } else {
                    toast("直播信息异常，请刷新后重试！");
                }
            }
        });

        searchTVsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // Only the search action is consumed; any other action returns false and is
                    // left to the default handling.
                    case EditorInfo.IME_ACTION_SEARCH:

                        // keyword is overwritten even when the trimmed text is empty, so after an
                        // empty search, refresh and load-more send no filter.
                        keyword = searchTVsearch.getText().toString().trim();

                        if (!StringUtil.isEmpty(keyword)) {
                            // A search uses loadingMethod 0, so its results replace the grid and
                            // page goes back to 1.
                            getEventContent(keyword, 1, 10, 0);
                        } else {
                            toast("搜索关键词不能为空！");
                        }

                        return true;
                }
                return false;
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh indicator is closed after a 1000 ms delay whatever happens to the
                // request.
                refreshLayout.finishRefresh(1000);
                getEventContent(keyword, 1, 10, 0);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore(1000);
                // page is advanced before the request and is not rolled back if it fails, so the
                // next load-more asks for the page after it.
                page++;
                getEventContent(keyword, page, 10, 1);
            }
        });
        searchTVsearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // The hint is cleared while the field has focus and restored when focus
                    // leaves.
                    searchTVsearch.setHint("");
                } else {
                    searchTVsearch.setHint("输入关键词搜索");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code counts; only the request code from the grid click is checked.
        if (requestCode == 11) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * title becomes the Live_title filter and size the limit. A loadingMethod of 0 replaces
     * liveList and resets the page field to 1; any other value appends to it.
     */
    public void getEventContent(String title, int page, int size, final int loadingMethod) {
        Map<String, Object> map = new HashMap<>();
        map.put("Live_title", title);
        map.put("page", page);
        map.put("limit", size);

        ApiClient.requestNetHandleNGet(LiveBroadcastMoreActivity.this,
                AppConfig.liveBroadcast, "", map, new ResultListener() {
                    @Override
                    public void onSuccess(String responseInfo, String msg) {

                        XLog.e("----直播列表----", responseInfo);

                        // Only records that a response body arrived; it is used solely to tell an
                        // empty payload apart from a null one.
                        boolean isSuccess = responseInfo != null;
                        // A null result does nothing. An empty result with a non-null response
                        // closes the screen, and anything else is parsed as IndexInfo.
                        String result = ReturnResultGET.resultsAnalysis(responseInfo, getApplication());
                        if (result != null && !"".equals(result)) {
                            IndexInfo infos = JSON.parseObject(result, IndexInfo.class);

                            bannerList = infos.getBanner().getData();

                            if (loadingMethod == 0) {
                                liveList.clear();
                                liveList.addAll(infos.getLive().getData());
                                // The page parameter hides the field, so the field has to be
                                // qualified to be reset.
                                LiveBroadcastMoreActivity.this.page = 1;
                            } else {
                                liveList.addAll(infos.getLive().getData());
                            }
                            // The empty-state view is shown only when the merged list ends up with
                            // no entries; otherwise the list is shown again.
                            if (liveList.size() < 1) {
                                rlLack.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                rlLack.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                            // The grid is set up or redrawn before the banner; both run on every
                            // successful load.
                            initRecommendsVR();
                            initTitleBanner();
                        } else if (isSuccess == true && "".equals(result)) {
                            // Reached only when resultsAnalysis returned exactly an empty string
                            // for a non-null response.
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure the lists are left as they were; a load-more's page increment
                        // has already happened.
                        ToastUtil.toast(msg);
                    }
                });
    }

    public void initTitleBanner() {

        // An empty banner list leaves the carousel as it was instead of clearing it.
        if (bannerList.size() >= 1) {
            List<BannerInfo> infos = new ArrayList<>();
            for (int i = 0; i < bannerList.size(); i++) {

                BannerInfo info = new BannerInfo();
                // The news id is reused as the sort value.
                info.setBannerSort(bannerList.get(i).getNews_id());
                info.setCreateBy("dy");
                // A fixed base plus the loop index, so each entry gets its own increasing value.
                info.setCreateTime(20200203 + i);
                info.setImgUrl(bannerList.get(i).getNews_pic());
                info.setLinkUrl(bannerList.get(i).getVideo_link());
                info.setName(bannerList.get(i).getNews_title());
                info.setNews_id(bannerList.get(i).getNews_id());
                info.setNews_pic(bannerList.get(i).getNews_pic());
                info.setSort_id(bannerList.get(i).getSort_id());
                info.setIs_video(bannerList.get(i).getIs_video());

                infos.add(info);
            }
            // The same infos list feeds both the display and the click handling, so their
            // positions line up.
            bannerHeadView.update(infos);
            bannerHeadView.setOnClickListener(infos, Utils.getContext(), 0);
        }

    }

}
