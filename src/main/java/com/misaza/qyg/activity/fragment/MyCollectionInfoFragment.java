/*
 * Shows the user's collected items, news or videos as commentType decides, with paging, title
 * search and deletion of several items at once. getMyCollection is the one loader. Method 0
 * replaces datas, resets page to 1, remembers the filter and rebuilds the list view; other values
 * append and notify the adapter. Pull-to-refresh reloads page 1 unfiltered, load-more asks for the
 * next page with the kept filter, and refresh does a filtered reload. MyCollectionActivity
 * switches selection mode through showSelectionBox and closeSelectionBox; while it is on,
 * select-all marks rows and delete removes the marked ones, then reloads.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.misaza.base.Toast.ToastUtil;
import com.misaza.base.util.StringUtil;
import com.misaza.qyg.R;
import com.misaza.qyg.activity.InfoDetailsActivity;
import com.misaza.qyg.activity.MyCollectionActivity;
import com.misaza.qyg.activity.PlayVideoActivity;
import com.misaza.qyg.adapter.MyCollectInfoAdapter;
import com.misaza.qyg.bean.MyCollectInfo;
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

public class MyCollectionInfoFragment extends EaseBaseFragment {
    RecyclerView recyclerView;
    CheckBox cbSelectAll;
    TextView tvDeleteRecord;

    RefreshLayout refreshlayout;
    Unbinder unbinder;

    /**
     * Replaced by each first-page load. The adapter is built over this list object, so a new list
     * always needs a new adapter.
     */
    private List<MyCollectInfo> datas = new ArrayList<>();
    private MyCollectInfoAdapter adapter;

    private String commentType = "";
    TextView toolbarTitle;
    LinearLayout llBack;
    RelativeLayout rlToolbar;
    /**
     * The page last asked for. Load-more raises it first, and failed or empty appends lower it
     * again.
     */
    private int page = 1;
    /**
     * The title filter of the list shown, which load-more keeps.
     */
    private String newsTitle = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview_layout,container,false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    protected void getBundleExtras(Bundle bundle) {
        // The value "information" selects collected news; any other value selects videos.
        commentType = bundle.getString("commentType");
    }
    @Override
    protected void initLogic() {
        getMyCollection(1,"10","",0);

        cbSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cbSelectAll.isChecked()){
                    selectAll();
                }else{
                    deselectAllSelect();
                }
            }
        });
        tvDeleteRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uncollect();
            }
        });
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the spinner after two seconds regardless of the reply. The empty title
                // here also clears any search on success.
                refreshLayout.finishRefresh(2000);
                getMyCollection(1,"10","",0);
            }
        });
        refreshlayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore(1000);
                page++;
                getMyCollection(page,"10",newsTitle,1);
            }
        });
    }



    /**
     * Searches by title, replacing the list from page 1; load-more then pages through the matches.
     */
    public void refresh(String s) {
        getMyCollection(1,"10",s,0);
    }

    private void uncollect() {
        // Only checked rows are sent; with none checked, the request still goes out with an empty
        // id list.
        List<Object> collectIds = new ArrayList<>();
        for (MyCollectInfo c:datas) {
            if(c.isCheck()){
                collectIds.add(c.getCollect_id());
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("Collect_ids", collectIds);

        ApiClient.requestNetHandle(getActivity(),AppConfig.uncollect,
            "",map,new ResultListener(){
                    @Override
                    public void onSuccess(String response, String message) {
                        ToastUtil.toast(message);
                        // Starting a refresh runs the refresh listener, which reloads page 1
                        // without the deleted rows. The toolbar is then hidden and the host is
                        // told through editRightTitle.
                        refreshlayout.autoRefresh();
                        rlToolbar.setVisibility(View.GONE);
                        MyCollectionActivity collectionActivity = (MyCollectionActivity) getActivity();
                        if(collectionActivity != null) {
                            collectionActivity.editRightTitle();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtil.toast(msg);
                    }
                });
    }
    /**
     * The page parameter hides the field of the same name, so the callback writes the field
     * through MyCollectionInfoFragment.this.
     */
    private void getMyCollection(int page, String limit, String s,final int method) {
        int sortId =0;
        // Sort_id is 1 when commentType is "information" and 0 otherwise, an empty commentType
        // included.
        if(!StringUtil.isEmpty(commentType) && commentType.equals("information")){
            sortId = 1;
        }else{
            sortId = 0;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page",page);
        map.put("limit",limit);
        map.put("Sort_id",sortId);
        map.put("News_title",s);
        ApiClient.requestNetHandleNGet(getActivity(),AppConfig.myCollection, "",
            map, new ResultListener() {
                @Override
                public void onSuccess(String res, String message) {
                    // A null reply leaves the list, the filter and page as they were.
                    if (res != null) {
                        ServerData2<ArrayList<MyCollectInfo>> myCollectionInfo = JSON.parseObject(res, new TypeReference<ServerData2<ArrayList<MyCollectInfo>>>() {});
                        if(myCollectionInfo.getData() !=null){
                            if(method == 0){
                                datas  = myCollectionInfo.getData();
                                MyCollectionInfoFragment.this.page = 1;
                                // Kept so later load-more pages use the same search; a refresh
                                // sending "" clears it.
                                newsTitle = s;
                            }else {
                                datas.addAll(myCollectionInfo.getData());
                            }
                            // An appended page joins the adapter shown, keeping the place and
                            // selection mode; a replace builds a new adapter and layout manager.
                            if (method == 0 || adapter == null) {
                                initRecyclerView();
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }else{
                            // With no data, the server's message is shown and a load-more steps
                            // page back. For example, after asking for page 3 it is 2 again, and
                            // the next load-more retries 3.
                            ToastUtil.toast(myCollectionInfo.getMsg());
                            if (method != 0) {
                                MyCollectionInfoFragment.this.page--;
                            }
                        }
                    }
                }
                @Override
                public void onFailure(String str) {
                    ToastUtil.toast(str);
                    // A load-more asks for the page that failed again next time.
                    if (method != 0) {
                        MyCollectionInfoFragment.this.page--;
                    }
                }
            });
    }
    private void initRecyclerView() {
        // Each call makes a new adapter and layout manager, so the rows start from the top again.
        adapter = new MyCollectInfoAdapter(datas);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickedListener(new MyCollectInfoAdapter.OnItemClickedListener() {

            @Override
            public void onClickCollect(int position) {
                // Reads datas at tap time, which is the list this adapter shows, since both are
                // replaced together.
                String newsId = String.valueOf(datas.get(position).getNews_id()
                );
                // News open the details page. For videos, Sort_id 3 opens the player with type 1
                // and the appointment details address; any other value uses type 0 and the video
                // details address.
                if(commentType.equals("information")){
                    startActivity(new Intent(getContext(), InfoDetailsActivity.class)
                        .putExtra("News_id",newsId
                        ));
                }else{
                    if (datas.get(position).getSort_id() == 3) {
                        startActivity(new Intent(getContext(), PlayVideoActivity.class)
                                .putExtra("newsId",newsId)
                                .putExtra("type",1)
                                .putExtra("address", AppConfig.participantAppointmentDetails
                                ));

                    } else {
                        startActivity(new Intent(getContext(), PlayVideoActivity.class)
                                .putExtra("newsId",newsId)
                                .putExtra("type",0)
                                .putExtra("address", AppConfig.getVideoDetails
                                ));
                    }
                }
            }
        });
    }
    /**
     * Has an effect only while the adapter's selectionMode is set; otherwise the checkbox changes nothing
     * in the list. Needs a completed load so adapter is not null.
     */
    private void selectAll() {
        if(adapter.selectionMode){
            for (int i =0;i<datas.size();i++){
                datas.get(i).setCheck(true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears every mark, under the same rules as selectAll.
     */
    private void deselectAllSelect() {
        if(adapter.selectionMode){
            for (int i =0;i<datas.size();i++){
                datas.get(i).setCheck(false);
            }
            adapter.notifyDataSetChanged();
        }
    }
    private void getData() {
    }


    /**
     * Shows the checkboxes and the select/delete toolbar once a load has made the adapter.
     */
    public void showSelectionBox() {
        if (adapter == null) {
            return;
        }
        adapter.setSelectionMode(true);
        adapter.notifyDataSetChanged();
        rlToolbar.setVisibility(View.VISIBLE);
    }

    public void closeSelectionBox() {
        // There is nothing to hide before the first load has built the adapter.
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
