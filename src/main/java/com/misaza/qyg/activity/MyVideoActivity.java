/*
 * Shows a paged list of videos fetched from the server, with pull-to-refresh, load-more, a title
 * search and a slide-in filter panel. initLogic wires every listener and then starts two requests:
 * one for the tag list that builds the status and rank radio groups, and one for the first page.
 * Every reload goes through getMyVideo, whose mode 0 replaces datas and rebuilds the adapter and
 * whose mode 1 appends to it. The fields page, keyword, newsStatus and rankType are shared state:
 * listeners and radio buttons set them, and the next request reads them. Filter choices only take
 * effect when Sure triggers a refresh, and tapping a row opens PlayVideoActivity with that row's
 * news id.
 */
package com.misaza.qyg.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.misaza.base.Toast.ToastUtil;
import com.misaza.qyg.R;
import com.misaza.qyg.adapter.MyVideoAdapter;
import com.misaza.qyg.base.BaseActivity;
import com.misaza.qyg.bean.MDInfo;
import com.misaza.qyg.bean.MVnewsInfo;
import com.misaza.qyg.bean.MVnumInfo;
import com.misaza.qyg.bean.MyVideoTitle;
import com.misaza.qyg.bean.MyVideosInfo;
import com.misaza.qyg.entity.EventCenter;
import com.misaza.qyg.http.ApiClient;
import com.misaza.qyg.http.ResultListener;
import com.misaza.qyg.http.ReturnResultGET;
import com.misaza.qyg.http.ServerData2;
import com.misaza.qyg.retrofit.AppConfig;
import com.misaza.qyg.utils.DensityUtil;
import com.misaza.qyg.widget.FlowRadioGroup;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的视频
 */
public class MyVideoActivity extends BaseActivity {
    /**
     * These view fields are package-private so that MyVideoActivity_ViewBinding can assign them
     * when ButterKnife.bind runs in initContentView, and they stay null until then.
     */
    LinearLayout llBack;
    TextView toolbarTitle;
    TextView toolbarFunction;
    ImageView imgPc;
    RelativeLayout ll;
    LinearLayout llBackgroundCloth;
    LinearLayout llContent;
    FlowRadioGroup flowRadioGroup;
    RecyclerView recyclerView;
    FloatingActionButton floatingActionButton;
    RadioButton rbSure;
    RadioButton rbReset;

    //下拉刷新控件
    RefreshLayout refreshLayout;
    //我的视频粗略数据
    private List<MDInfo> datas = new ArrayList<>();
    /**
     * A new adapter replaces this one after every successful first-page load; an appended page
     * goes into the list it wraps. Item clicks read from datas, which is the list the adapter wraps.
     */
    private MyVideoAdapter adapter;

    //第二Tab标题
    private MyVideoTitle myVideoTitleInfo;

    //搜索框
    EditText searchTVsearch;
    //视频状态
    private List<String> newsStatusList = new ArrayList<>();
    //播放数排行
    private List<String> rankTypeList = new ArrayList<>();
    //视频状态的RadioButton列表
    private List<RadioButton> buttonList = new ArrayList<>();
    //播放数排行的RadioButton列表
    private List<RadioButton> buttonList2 = new ArrayList<>();
    //新闻状态
    private String newsStatus = "";
    //排序
    private String rankType = "";
    //搜索内容
    private String keyword = "";
    //页数
    private int page = 1;

    /**
     * No extras are read, so the screen takes all of its input from the network and the user.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // The layout has to be set before bind, because the binding looks every view up in the
        // window's decor view.
        setContentView(R.layout.activity_my_videos);
        ButterKnife.bind(this);
    }

    @Override
    protected void onEventComing(EventCenter center) {

    }

    @Override
    protected void initLogic() {
        toolbarTitle.setText("我的视频");
        toolbarFunction.setTextSize(14);
        toolbarFunction.setText("筛选");
        imgPc.setVisibility(View.VISIBLE);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh(1000) closes the header after one second whatever the request
                // does, so the spinner never waits for the response.
                refreshLayout.finishRefresh(1000);
                page = 1;
                // Pull-to-refresh reloads page 1 with the current filters but an empty title
                // keyword, which later pages then use too. Mode 0 replaces the list.
                keyword = "";
                getMyVideo(1, 10, newsStatus, rankType, "", 0);
            }
        });

        //为搜索框添加点击事件
        searchTVsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_SEARCH is the search key on the soft keyboard.
                // Returning true consumes it, and other actions fall through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchTVsearch.getText().toString().trim();
                    page = 1;
                    // A search starts over at page 1 and replaces the list, and the keyword stays
                    // in its field so that later load-more pages keep filtering by it.
                    getMyVideo(1, 10, newsStatus, rankType, keyword, 0);
                    return true;
                }
                return false;
            }
        });

        //上拉加载更多
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore(1000);
                // The page counter rises before the request and goes back if it fails. Mode 1
                // appends the results and keeps the search keyword.
                page++;
                // After a refresh page is 1, so the first load-more asks for page 2, the next one
                // for page 3, and each asks for ten items.
                getMyVideo(page, 10, newsStatus, rankType, keyword, 1);
            }
        });

        //为上传视频添加点击事件
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplication(), UploadVideoActivity.class));
            }
        });

        //为筛选添加点击事件
        toolbarFunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button toggles the filter panel ll, and opening the panel also shows
                // llBackgroundCloth, which hides ll again when tapped.
                if (ll.getVisibility() == View.VISIBLE) {
                    ll.setVisibility(View.GONE);
                } else {
                    ll.setVisibility(View.VISIBLE);
                    llBackgroundCloth.setVisibility(View.VISIBLE);
                }
            }
        });
        //为确定添加点击事件
        rbSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // autoRefresh runs the onRefresh listener above, so the status and rank picked in
                // the panel are sent with page 1 and the search keyword is cleared.
                refreshLayout.autoRefresh();
                ll.setVisibility(View.GONE);
            }
        });
        //为重置添加点击事件
        rbReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset only clears the filter values and rechecks the first buttons, and the list
                // is not reloaded until Sure is tapped.
                newsStatus = "";
                rankType = "";
                //使第一个为默认选中
                // The groups stay empty until the tag request has succeeded.
                if (!buttonList.isEmpty()) {
                    buttonList.get(0).setChecked(true);
                }
                if (!buttonList2.isEmpty()) {
                    buttonList2.get(0).setChecked(true);
                }
            }
        });
        //为阴影添加点击事件
        llBackgroundCloth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll.setVisibility(View.GONE);
            }
        });

        // The two requests run side by side and either may answer first, and the first list load
        // always uses empty filters and an empty keyword.
        getSecondaryTabList();
        getMyVideo(1, 10, "", "", "", 0);

    }

    //设置适配器
    private void initRecycler() {
        // This runs on every first-page load, so each call builds a fresh adapter and click
        // listener around whatever list datas refers to at that moment.
        adapter = new MyVideoAdapter(datas);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickedListener(new MyVideoAdapter.OnItemClickedListener() {
            @Override
            public void onClickItem(int position, MDInfo data) {
                // The position indexes datas, which is the list the current adapter shows, so the
                // passed data object goes unused, and the id is sent as a string extra along with
                // type 0.
                String newsId = String.valueOf(datas.get(position).getNews_id());
                startActivity(new Intent(MyVideoActivity.this, PlayVideoActivity.class)
                        .putExtra("newsId", newsId)
                        .putExtra("type", 0)
                        .putExtra("address", AppConfig.getVideoDetails));
            }
        });

    }

    //获取标签
    private void getSecondaryTabList() {
        Map<String, Object> map = new HashMap<>();

        ApiClient.requestNetHandleNGet(this, AppConfig.videoCategoryList,
                "",
                map,
                new ResultListener() {
                    @Override
                    public void onSuccess(String msg, String data) {
                        // The tag groups are built only when resultsAnalysis returns a non-empty
                        // string, and otherwise the panel has no choices, which the reset guards
                        // allow for.
                        String resultJson = ReturnResultGET.resultsAnalysis(msg);
                        if (resultJson != null && !"".equals(resultJson)) {
                            myVideoTitleInfo = JSON.parseObject(resultJson, MyVideoTitle.class);
                            addNewViewModel(myVideoTitleInfo);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtil.toast(errorMsg);
                    }
                });
    }

    /**
     * 添加子类标签
     */
    private void addNewViewModel(MyVideoTitle data) {
        // Labels and values are kept index-aligned: label i in statusNames shows value i of
        // newsStatusList, and the same holds for the rank lists.
        newsStatusList.clear();
        rankTypeList.clear();
        List<String> statusNames = new ArrayList<>();
        List<String> rankNames = new ArrayList<>();
        for (MVnewsInfo info : data.getNewsstatus()) {
            statusNames.add(info.getStatus_name());
            newsStatusList.add(info.getNews_status());
        }
        for (MVnumInfo info : data.getNum()) {
            rankNames.add(info.getRank_name());
            rankTypeList.add(info.getRank_type());
        }

        // Each group is a new FlowRadioGroup added under llContent, the status group first and the
        // rank group second, and t is 0 only for the status group, so only its buttons land in
        // buttonList.
        FlowRadioGroup statusGroup = new FlowRadioGroup(this);
        addview(statusGroup, statusNames, 0);
        llContent.addView(statusGroup);

        FlowRadioGroup rankGroup = new FlowRadioGroup(this);
        addview(rankGroup, rankNames, 1);
        llContent.addView(rankGroup);


    }

    /**
     * Builds one RadioButton per name in order. The first button gets style 0, which checks it and
     * gives it the red selector background, and the rest get style 1 with no background. The index
     * serves both as the view id and as the position used to look up the filter value.
     */
    public void addview(FlowRadioGroup flowRadioGroup, List<String> names, int t) {

        int index = 0;
        for (String info : names) {
            RadioButton btn = new RadioButton(this);
            if (index == 0){
                setRadioBtnAttribute(btn, info, 0, index, index);
            }else {
                setRadioBtnAttribute(btn, info, 1, index, index);
            }

            flowRadioGroup.addView(btn);

            // The cast relies on setRadioBtnAttribute having set LinearLayout params before
            // addView. Margins are 10 px on three sides and 200 dp, converted to px, on the right.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btn.getLayoutParams();
            layoutParams.setMargins(10, 10, DensityUtil.dp2px(this, 200), 10);
            btn.setLayoutParams(layoutParams);

            // For example, names A, B and C with t equal to 1 put three buttons into buttonList2
            // at positions 0, 1 and 2, which match rankTypeList entries 0 to 2.
            if (t == 0) {
                buttonList.add(btn);
            } else {
                buttonList2.add(btn);
            }
            index++;
        }

    }

    /**
     * 设置RaidBtn属性和单击事件
     */
    private void setRadioBtnAttribute(RadioButton raidBtn, String text, int style, int id, final int position) {
        if (raidBtn == null) {
            return;
        }
        if (style == 0) {
            raidBtn.setBackgroundResource(R.drawable.selector_choice_btn_red_sure_no);
            raidBtn.setTextColor(getResources().getColorStateList(R.drawable.shape_button_font_black_style));
            raidBtn.setChecked(true);
        } else {
            raidBtn.setBackground(null);
            raidBtn.setTextColor(getResources().getColorStateList(R.drawable.shape_button_font_style2));
        }
        // A transparent button drawable hides the radio circle, so only the text colour and
        // background mark the choice.
        raidBtn.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        raidBtn.setTextSize(16);
        raidBtn.setId(id);
        raidBtn.setText(text);
        raidBtn.setPadding(20, 20, 20, 20);
        raidBtn.setGravity(Gravity.CENTER);
        // Tapping the status button at position 2 sets newsStatus to newsStatusList.get(2), and
        // the choice is only stored here until the next request sends it.
        raidBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // buttonList holds the status group's buttons; the others are the rank group's.
                if (buttonList.contains(v)) {
                    newsStatus = newsStatusList.get(position);
                } else {
                    rankType = rankTypeList.get(position);
                }
            }
        });
        // The button is full width and 40 dp high, and addview later reads these LinearLayout
        // params back to add margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(this, 40));
        raidBtn.setLayoutParams(params);
    }


    //获取我的视频
    private void getMyVideo(int pages, int limit, String newsStatus, String rankType, String keyword, int type) {
        // Every request sends all five parameters, with empty strings for filters or a title that
        // are not set. The parameters shadow the fields of the same names, so callers pass the
        // field values explicitly.
        Map<String, Object> map = new HashMap<>();
        map.put("page", pages);
        map.put("limit", limit);
        map.put("News_status", newsStatus);
        map.put("rank_type", rankType);
        map.put("News_title", keyword);
        ApiClient.requestNetHandleNGet(this, AppConfig.getMyVideo,
                "",
                map,
                new ResultListener() {
                    @Override
                    public void onSuccess(String msg, String data) {
                        // A null msg ends the callback with no toast and no change to the list or
                        // to page.
                        if (msg != null) {
                            // The anonymous TypeReference subclass keeps the ArrayList<MDInfo>
                            // type, so fastjson builds MDInfo items inside ServerData2.
                            ServerData2<ArrayList<MDInfo>> serverData = JSON.parseObject(msg,
                                    new TypeReference<ServerData2
                                            <ArrayList<MDInfo>>>() {
                                    });
                            if (serverData.getData() != null) {
                                if (type == 0) {
                                    // Mode 0 takes the returned list itself as datas and drops the
                                    // old one, and initRecycler below then wraps it in a new
                                    // adapter.
                                    datas = serverData.getData();
                                } else {
                                    datas.addAll(serverData.getData());
                                }
                                // An appended page keeps the adapter, so the list keeps its place.
                                if (type == 0 || adapter == null) {
                                    initRecycler();
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // A response whose data is null leaves the list as it was and
                                // shows the server's message.
                                ToastUtil.toast(serverData.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtil.toast(errorMsg);
                        // A failed load-more page is asked for again by the next load-more.
                        if (type != 0) {
                            page--;
                        }
                    }
                });
    }

    //测试数据
    private void getData() {
        MyVideosInfo myVideosInfo = new MyVideosInfo();
        myVideosInfo.setNumberOfComments("300");
        myVideosInfo.setShares("100");
        myVideosInfo.setViewers("600");
        myVideosInfo.setTime("2020.4.13 9:50   ");
        myVideosInfo.setTitle("“武松打虎”怎么了？是人性的缺失，还是人性的毁灭");
        MyVideosInfo myVideosInfo1 = new MyVideosInfo();
        myVideosInfo1.setNumberOfComments("300");
        myVideosInfo1.setShares("100");
        myVideosInfo1.setViewers("600");
        myVideosInfo1.setTime("2020.4.13 9:50   ");
        myVideosInfo1.setTitle("“武松打虎”怎么了？是人性的缺失，还是人性的毁灭");
        MyVideosInfo myVideosInfo2 = new MyVideosInfo();
        myVideosInfo2.setNumberOfComments("300");
        myVideosInfo2.setShares("100");
        myVideosInfo2.setViewers("600");
        myVideosInfo2.setTime("2020.4.13 9:50   ");
        myVideosInfo2.setTitle("“武松打虎”怎么了？是人性的缺失，还是人性的毁灭");
        adapter.notifyDataSetChanged();
    }
}
