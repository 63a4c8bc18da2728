/*
 * Searches news by keyword and shows the results split into a video list and an information list.
 * initLogic loads page 1 for the keyword passed in the intent. The keyboard's search key stores a
 * new keyword and triggers a refresh, which reloads page 1, while load-more advances page and
 * appends. getEventContent shares datas, video, infor, page and both adapters with these
 * listeners: each answer rebuilds video and infor from all of datas, then either creates new
 * adapters or notifies the existing ones. Tapping an item opens a detail screen chosen by the
 * item's is_video value.
 */
package com.misaza.qyg.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.misaza.base.Toast.ToastUtil;
import com.misaza.base.util.Utils;
import com.misaza.qyg.R;
import com.misaza.qyg.adapter.LatestNewsAdapter;
import com.misaza.qyg.adapter.RelatedVideosAdapter;
import com.misaza.qyg.base.BaseActivity;
import com.misaza.qyg.bean.MDInfo;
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

public class SearchActivity extends BaseActivity {
    /**
     * Holds every result loaded since the last page-1 request; video and infor are rebuilt from it
     * on each successful answer.
     */
    private List<MDInfo> datas = new ArrayList<>();
    private List<MDInfo> video = new ArrayList<>();
    private List<MDInfo> infor = new ArrayList<>();
    private RelatedVideosAdapter adapter;
    private LatestNewsAdapter adapter2;
    private String keyword;


    LinearLayout llBack;
    TextView toolbarTitle;
    RecyclerView recyclerView1;
    RecyclerView recyclerView2;
    RefreshLayout refreshLayout;
    EditText   searchTVsearch;
    Handler handler = new Handler();
    Runnable runnable;

    /**
     * Set the layout file.
     *
     * @param savedInstanceState
     */
    @Override
    protected void initContentView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_search_all);
    }

    @Override
    protected void initLogic() {
        toolbarTitle.setText("搜索");
        // If the keyword extra is absent, the first request carries a null News_title.
        keyword = getIntent().getStringExtra("keyword");
        getEventContent(keyword, 1, "10", "", 0);
        searchTVsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchTVsearch.getText().toString().trim();
                    // autoRefresh fires the OnRefreshListener below, which reloads page 1 with the
                    // new keyword.
                    refreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner closes after a fixed 1000 ms delay, regardless of when the request
                // answers.
                refreshLayout.finishRefresh(1000);
                //第一页
                getEventContent(keyword, 1, "10", "", 0);
                // Resetting page makes the next load-more ask for page 2.
                page = 1;
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore(1000);
                //请求数据
                page += 1;
                // page is advanced before the request and goes back if this request fails.
                getEventContent(keyword, page, "10", "", 1);
            }
        });
        searchTVsearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    searchTVsearch.setHint("");
                } else {
                    searchTVsearch.setHint("输入关键词搜索");
                }
            }
        });
    }

    /**
     * pageNo is the 1-based page, limit is the page size as a string, and type 0 replaces the
     * current results while any other value appends them.
     */
    private void getEventContent(String keyword, int pageNo, String limit, String cityName, int type) {
        Map<String, Object> map = new HashMap<>();
        // The keyword is sent as News_title, and every shown caller passes an empty cityName.
        map.put("News_title", keyword);
        map.put("page", pageNo);
        map.put("limit", limit);
        map.put("City_name", cityName);

        ApiClient.requestNetHandleNGet(this, AppConfig.search, "", map, new ResultListener() {
            @Override
            public void onSuccess(String data, String message) {
                // A null body is ignored, and the lists stay as they were.
                if (data != null) {
                    ServerData2<ArrayList<MDInfo>> serverData = JSON.parseObject(data, new TypeReference<ServerData2<ArrayList<MDInfo>>>() {
                    });
                    if (serverData.getData() != null) {
                        //0：首次加载  其他：加载更多
                        if (type == 0) {
                            // A fresh search replaces datas with the parsed list itself, and later
                            // pages are appended into that same list.
                            datas = serverData.getData();
                            // video and infor are cleared, never reassigned, so adapters built on
                            // them see the new contents when notified.
                            video.clear();
                            infor.clear();
                        } else {
                            datas.addAll(serverData.getData());
                            video.clear();
                            infor.clear();
                        }
                        for (MDInfo info : datas) {
                            // Only is_video 1 goes to the video list. Every other value, including
                            // 2 and 3, lands in infor and is told apart again on click. Example:
                            // page 1 with 3 videos out of 10 and page 2 with 4 out of 10 give 7
                            // entries in video and 13 in infor.
                            if (info.getIs_video() == 1) {
                                video.add(info);
                            } else  {
                                infor.add(info);
                            }
                        }
                        // An appended page keeps the adapters, so the lists keep their place.
                        if (type == 0 || adapter == null) {
                            // The null check also builds the adapters when the first successful
                            // answer is a load-more page.
                            initVideoRecycler();
                            initInforRecycler();
                        } else {
                            adapter.notifyDataSetChanged();
                            adapter2.notifyDataSetChanged();
                        }
                    } else {
                        // A response whose list parses to null closes the search screen.
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                ToastUtil.toast(message);
                // A failed load-more page is asked for again by the next load-more.
                if (type != 0) {
                    page--;
                }
            }
        });
    }

    private void initVideoRecycler() {
        if (video == null) {
            return;
        }
        // A fresh adapter and layout manager are created on each call.
        adapter = new RelatedVideosAdapter(video);
        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView1.setLayoutManager(layoutManager);
        recyclerView1.setNestedScrollingEnabled(false);
        //设置Adapter
        recyclerView1.setAdapter(adapter);

        // The index points into video, the list the adapter was built on. The click opens
        // PlayVideoActivity with type 0 and the video-details address.
        adapter.setOnItemClickedListener(new RelatedVideosAdapter.OnItemClickedListener() {
            @Override
            public void onClickItem(int i) {
                String newsId = String.valueOf(video.get(i).getNews_id());
                Intent intent = new Intent(Utils.getContext(), PlayVideoActivity.class);
                intent.putExtra("newsId", newsId);
                intent.putExtra("type", 0);
                intent.putExtra("address", AppConfig.getVideoDetails);
                PendingIntent.getActivity(Utils.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                startActivity(intent);
            }

        });
    }

    private void initInforRecycler() {
        if (infor == null) {
            return;
        }
        adapter2 = new LatestNewsAdapter(infor);
        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView2.setLayoutManager(layoutManager);
        recyclerView2.setNestedScrollingEnabled(false);
        //设置Adapter
        recyclerView2.setAdapter(adapter2);

        adapter2.setOnItemClickedListener(new LatestNewsAdapter.OnItemClickedListener() {
            @Override
            public void onClickItem(int i) {
                String newsId = String.valueOf(infor.get(i).getNews_id());
                // is_video 2 opens PlayVideoActivity with type 1 and the appointment-details
                // address, and 3 opens the panorama viewer. Any other value opens
                // InfoDetailsActivity under the key News_id rather than newsId.
                if (infor.get(i).getIs_video() == 2){
                    startActivity(new Intent(getApplication(), PlayVideoActivity.class).putExtra("newsId", newsId).putExtra("type", 1).putExtra("address", AppConfig.participantAppointmentDetails));
                }
                else if (infor.get(i).getIs_video() == 3){
                    startActivity(new Intent(getApplication(), SimpleVrPanoramaActivity.class).putExtra("newsId", newsId));
                }
                else
                    startActivity(new Intent(getApplication(), InfoDetailsActivity.class).putExtra("News_id", newsId));
            }
        });

    }


    /**
     * Get the data passed from other Activity.
     *
     * @param bundle
     */
    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
    /**
     * Current 1-based information page. It is reset on refresh, raised before each load-more and
     * lowered again when that load fails.
     */
    private int page = 1;//资讯页数
}
