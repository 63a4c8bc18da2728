/*
 * Lists appointments fetched from AppConfig.myAppointment in a RecyclerView, ten per page.
 * initLogic wires pull-to-refresh, which reloads page 1, and load-more, which asks for the next
 * page, and then loads page 1. getMyAppointments parses each response and either replaces datas
 * and rebuilds the adapter, or appends to datas and notifies the adapter. The page field is shared
 * by both listeners and the response callbacks, which step it back when a load-more brings
 * nothing.
 */
package com.misaza.qyg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.misaza.base.Toast.ToastUtil;
import com.misaza.base.util.Utils;
import com.misaza.qyg.R;
import com.misaza.qyg.adapter.MyBrowsingHistoryAdapter2;
import com.misaza.qyg.base.BaseActivity;
import com.misaza.qyg.bean.MDInfo;
import com.misaza.qyg.bean.MyVideosInfo;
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

public class MyAppointmentActivity extends BaseActivity {


    private MyBrowsingHistoryAdapter2 adapter;
    /**
     * Page last requested by load-more; a refresh resets it to 1.
     */
    private int page = 1;

    /**
     * Rows on screen; a first-page response replaces the list and a load-more response extends it.
     */
    private List<MDInfo> datas = new ArrayList<>();

    LinearLayout llBack;

    TextView toolbarTitle;

    RecyclerView recyclerView;

    FloatingActionButton floatingActionButton;

    RefreshLayout refreshlayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_appointment);

        // initLogic uses toolbarTitle, floatingActionButton and refreshlayout, so these bindings
        // must be in place before it runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initLogic() {
        toolbarTitle.setText("我的预约");


        // Clicks on the floating button do nothing.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends the refresh animation after one second, whatever the request's outcome.
                refreshLayout.finishRefresh(1000);

                // Resetting page makes the next load-more ask for page 2.
                page = 1;
                getMyAppointments(1, 10, 0);


            }
        });
        refreshlayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(1000);

                // The counter advances before the request and goes back when the request fails
                // or brings no data.
                page++;
                getMyAppointments(page, 10, 1);

            }
        });

        getMyAppointments(1, 10, 0);
    }


    /**
     * Builds a new adapter over the current datas list and hooks item clicks; it runs on every
     * first-page response, and on an appended page if no adapter exists yet.
     */
    private void initRecycler() {
        adapter = new MyBrowsingHistoryAdapter2(datas);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickedListener(new MyBrowsingHistoryAdapter2.OnItemClickedListener() {
            @Override
            public void onClickItem(int position) {

                // The tapped row's news id is passed as a string, with type 1 and the
                // appointment-details address, to PlayVideoActivity.
                String newsId = String.valueOf(datas.get(position).getNews_id());

                startActivity(new Intent(Utils.getContext(), PlayVideoActivity.class)
                        .putExtra("newsId", newsId)
                        .putExtra("type", 1)
                        .putExtra("address", AppConfig.participantAppointmentDetails)
                );

            }
        });

    }


    /**
     * 获取预约列表数据
     */
    private void getMyAppointments(int page, int limit, int type) {
        // A type of 0 means a first page that replaces the list; any other type means a page
        // appended to it. Example: after a refresh page is 1, a load-more raises it to 2 and
        // requests page 2, and a failure sets it back to 1.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);

        ApiClient.requestNetHandleNGet(this, AppConfig.myAppointment, "", params, new ResultListener() {

            @Override
            public void onSuccess(String msg, String response) {
                // A null msg is ignored, and page keeps its advanced value.
                if (msg != null) {

                    ServerData2<ArrayList<MDInfo>> serverData = JSON.parseObject(msg, new TypeReference<ServerData2<ArrayList<MDInfo>>>() {
                    });
                    // Null data counts as no data: its msg is shown and a load-more page is rolled
                    // back. An empty list is not null, so it is kept and page stays advanced.
                    if (serverData.getData() != null) {
                        if (type == 0) {
                            datas = serverData.getData();
                        } else {
                            datas.addAll(serverData.getData());
                        }
                        // A new adapter is built for a first page; an appended page keeps the
                        // adapter, so the list keeps its place.
                        if (type == 0 || adapter == null) {
                            initRecycler();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtil.toast(serverData.getMsg());
                        if (type != 0) {
                            MyAppointmentActivity.this.page--;
                        }
                    }

                }
            }

            @Override
            public void onFailure(String msg) {

                ToastUtil.toast(msg);
                // A failed load-more page is asked for again by the next load-more.
                if (type != 0) {
                    MyAppointmentActivity.this.page--;
                }
            }

        });


    }


    /**
     * Sets fixed values on three local MyVideosInfo objects and then notifies the adapter; the
     * adapter must already exist.
     */
    private void getData() {


        MyVideosInfo advertiseInfo = new MyVideosInfo();


        advertiseInfo.setNumberOfComments("300");
        advertiseInfo.setShares("100");
        advertiseInfo.setViewers("600");
        advertiseInfo.setTime("2020.4.13 9:50   ");
        advertiseInfo.setTitle("“武松打虎”怎么了？是人性的缺失，还是人性的毁灭");


        MyVideosInfo advertiseInfo1 = new MyVideosInfo();


        advertiseInfo1.setNumberOfComments("300");
        advertiseInfo1.setShares("100");
        advertiseInfo1.setViewers("600");
        advertiseInfo1.setTime("2020.4.13 9:50   ");
        advertiseInfo1.setTitle("“武松打虎”怎么了？是人性的缺失，还是人性的毁灭");


        MyVideosInfo advertiseInfo2 = new MyVideosInfo();


        advertiseInfo2.setNumberOfComments("300");
        advertiseInfo2.setShares("100");
        advertiseInfo2.setViewers("600");
        advertiseInfo2.setTime("2020.4.13 9:50   ");
        advertiseInfo2.setTitle("“武松打虎”怎么了？是人性的缺失，还是人性的毁灭");

        adapter.notifyDataSetChanged();
    }

    /**
     * Events are ignored by this screen.
     */
    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

}
