/*
 * Shows a paged list of browsing-history entries and lets the user tick entries and delete them.
 * The list is filtered by commentType: "information" sends Sort_id 1, and any other value sends 0.
 * initLogic loads page 1 and wires the refresh, load-more, select-all and delete controls.
 * getBrowsingHistory either replaces datas and rebuilds the adapter, or appends to datas and
 * redraws. The host BrowsingHistoryActivity turns selection mode on and off through
 * showSelectionBox and closeSelectionBox. commentType must be set before any load, because loading
 * and item clicks both call equals on it.
 */
package com.misaza.qyg.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.misaza.base.Toast.ToastUtil;
import com.misaza.qyg.R;
import com.misaza.qyg.activity.BrowsingHistoryActivity;
import com.misaza.qyg.activity.InfoDetailsActivity;
import com.misaza.qyg.activity.PlayVideoActivity;
import com.misaza.qyg.activity.SimpleVrPanoramaActivity;
import com.misaza.qyg.adapter.MyBrowsingHistoryAdapter;
import com.misaza.qyg.bean.MyBrowsingInfo;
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

public class BrowsingHistoryFragment extends EaseBaseFragment {
    /**
     * These view fields are filled by BrowsingHistoryFragment_ViewBinding when ButterKnife.bind
     * runs in onCreateView, and set back to null by unbind.
     */
    RecyclerView recyclerView;
    RelativeLayout rlToolbar;
    TextView tvDeleteRecord;
    RefreshLayout refreshlayout;
    CheckBox cbSelectAll;
    Unbinder unbinder;
    private MyBrowsingHistoryAdapter adapter;
    private String commentType;
    /**
     * Each MyBrowsingInfo in this list carries its own check flag; selectAll, deselectAllSelect
     * and deleteRecords all read or write that flag here.
     */
    private List<MyBrowsingInfo> datas = new ArrayList<>();
    /**
     * A refresh resets this to 1, a load-more raises it before the request, and a failed load-more
     * lowers it again.
     */
    private int page = 1;//页码

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_comment, container, false);
        unbinder = ButterKnife.bind(this,mView);
        return mView;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The extras must carry "commentType"; a missing key leaves it null, and the first load
        // then fails on equals.
        commentType =  extras.getString("commentType");
    }

    @Override
    protected void initLogic() {
        // Type 0 means replace, so the first page builds the adapter.
        getBrowsingHistory(1, "10", 0);
        cbSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // By the time onClick runs, the checkbox has already toggled, so isChecked gives
                // the new state.
                if (cbSelectAll.isChecked()) {
                    selectAll();
                } else {
                    deselectAllSelect();
                }
            }
        });
        tvDeleteRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteRecords();
            }
        });
        //刷新
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The spinner is closed after a fixed one-second delay, whatever the request
                // returns.
                refreshlayout.finishRefresh(1000);
                // Resetting to 1 makes the next load-more ask for page 2.
                page = 1;
                getBrowsingHistory(1, "10", 0);//刷新
            }
        });
        refreshlayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(1000);
                // Example: after pages 1 and 2 are shown, this asks for page 3; if that request
                // fails, page goes back to 2.
                page++;
                getBrowsingHistory(page, "10", 1); //加载更多
            }
        });
    }

    /**
     * Only checked entries are sent; an empty selection still sends a request with an empty id
     * list.
     */
    private void deleteRecords() {
        List<Integer> historyIds = new ArrayList<>();
        for (MyBrowsingInfo info : datas) {
            if (info.isCheck()) {
                historyIds.add(info.getHistory_id());
            }
        }
        Map<String, Object> map_res = new HashMap<String, Object>();
        map_res.put("History_ids", historyIds);
        ApiClient.requestNetHandle(getActivity(), AppConfig.deletePersonalRecord, "", map_res, new ResultListener() {
            @Override
            public void onSuccess(String data, String msg) {
                ToastUtil.toast(msg);
                // autoRefresh runs the refresh listener, which reloads page 1 in replace mode and
                // builds a new adapter, so selection mode ends.
                refreshlayout.autoRefresh();
                rlToolbar.setVisibility(View.GONE);
                // The cast expects the host to be BrowsingHistoryActivity; the null check covers a
                // fragment that is no longer attached.
                BrowsingHistoryActivity historyActivity = (BrowsingHistoryActivity)getActivity();
                if(historyActivity!=null) {
                    historyActivity.editRightTitle();
                }

            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.toast(msg);
            }
        });
    }

    /**
     * rows is sent as the "limit" string; type 0 replaces the list and type 1 appends to it.
     */
    private void getBrowsingHistory(int page, String rows, final int type) {
        // Example: a commentType of "information" gives Sort_id 1, and "video" gives 0.
        int Sort_id = commentType.equals("information")?1:0;
        Map<String, Object> map_res = new HashMap<String, Object>();
        map_res.put("page", page);
        map_res.put("limit", rows);
        map_res.put("Sort_id", Sort_id);
        ApiClient.requestNetHandleNGet(getActivity(), AppConfig.browsingHistory, "", map_res, new ResultListener() {
            @Override
            public void onSuccess(String data, String msg) {

                // A null data string changes neither the list nor page.
                if (data != null) {
                    // The TypeReference keeps the generic element type, so fastjson builds
                    // MyBrowsingInfo objects rather than plain maps.
                    ServerData2<ArrayList<MyBrowsingInfo>> serverData = JSON.parseObject(data, new TypeReference<ServerData2<ArrayList<MyBrowsingInfo>>>() {
                    });
                    if (serverData.getData() != null) {
                        List<MyBrowsingInfo> dataList = serverData.getData();
                        if (type == 0) {
                            // Replacing the reference drops every check flag from earlier pages.
                            datas = dataList;
                        } else {
                            datas.addAll(dataList);
                        }
                        // An appended page joins the adapter shown, keeping the place and selection
                        // mode.
                        if (type == 0 || adapter == null) {
                            initRecyclerView();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // When the payload has no data list, the server message is shown instead,
                        // and a load-more gives back its page number.
                        ToastUtil.toast(serverData.getMsg());
                        if (type == 1) {
                            BrowsingHistoryFragment.this.page--;
                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.toast(msg);
                // A load-more asks for the page that failed again next time.
                if (type == 1) {
                    BrowsingHistoryFragment.this.page--;
                }
            }
        });
    }

    /**
     * A new adapter is built on the first load and on every replace, which ends selection mode.
     */
    private void initRecyclerView() {
        // The adapter gets the current datas list together with a fresh LinearLayoutManager on
        // each rebuild.
        adapter = new MyBrowsingHistoryAdapter(datas);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickedListener(new MyBrowsingHistoryAdapter.OnItemClickedListener() {

            @Override
            public void onClickItem(int pos) {
                // pos indexes datas directly, so the adapter rows must keep the same order as
                // datas.
                String newsId = String.valueOf(datas.get(pos).getNews_id());
                if(commentType.equals("information")) {
                    startActivity(new Intent(getContext(), InfoDetailsActivity.class)
                            .putExtra("News_id",newsId));
                }else {
                    // Sort_id 3 opens PlayVideoActivity with type 1 and the appointment address, 2
                    // opens the VR panorama, and any other value opens PlayVideoActivity with type
                    // 0 and the video-details address.
                    if (datas.get(pos).getSort_id() == 3) {
                        startActivity(new Intent(getContext(), PlayVideoActivity.class)
                                .putExtra("newsId", newsId).putExtra("type", 1).putExtra("address", AppConfig.participantAppointmentDetails));
                    } else if (datas.get(pos).getSort_id() == 2) {
                        startActivity(new Intent(getContext(), SimpleVrPanoramaActivity.class)
                                .putExtra("newsId", newsId));
                    } else {
                        startActivity(new Intent(getContext(), PlayVideoActivity.class)
                                .putExtra("newsId", newsId).putExtra("type", 0).putExtra("address", AppConfig.getVideoDetails));
                    }
                }

            }
        });
    }

    /**
     * 全选
     */
    private void selectAll() {
        // Outside selection mode the checkbox changes no entries.
        if (adapter.selectionMode) {
            for (int i = 0; i < datas.size(); i++) {
                datas.get(i).setCheck(true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 全反选
     */
    private void deselectAllSelect() {
        if (adapter.selectionMode) {
            for (int i = 0; i < datas.size(); i++) {
                datas.get(i).setCheck(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示删除选择框
     */
    public void showSelectionBox() {
        // adapter is null until the first load succeeds; before then there is nothing to select.
        if (adapter == null) {
            return;
        }
        // The mode is set before the redraw so the rows are drawn with their checkboxes.
        adapter.setSelectionMode(true);
        adapter.notifyDataSetChanged();
        rlToolbar.setVisibility(View.VISIBLE);
    }

    /**
     * 取消删除选择框
     */
    public void closeSelectionBox() {
        // The null check does the same job as in showSelectionBox.
        if (adapter == null) {
            return;
        }
        adapter.setSelectionMode(false);
        adapter.notifyDataSetChanged();
        rlToolbar.setVisibility(View.GONE);
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

}
