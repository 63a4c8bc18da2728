/*
 * Home video screen. It fetches an index for the stored city and fills two banners and two
 * two-column grids, one of performances and one of lessons. initLogic starts the index request and
 * a city-list request, then builds the views over the still-empty lists. When the index arrives,
 * getVideoInfo replaces the four list fields and rebuilds the banners and adapters over them.
 * Picking a city stores it through Storage, shows it after the fixed prefix "运城市" and reloads the
 * index for it. Clicks open a player, a search screen or a list screen, passing extras.
 */
package com.misaza.qyg.activity.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.misaza.base.Toast.ToastUtil;
import com.misaza.qyg.R;
import com.misaza.qyg.activity.EventsAndShowActivity;
import com.misaza.qyg.activity.PlayVideoActivity;
import com.misaza.qyg.activity.SearchActivity;
import com.misaza.qyg.adapter.OverWatchAdapters2;
import com.misaza.qyg.base.Storage;
import com.misaza.qyg.bean.CityNameInfo;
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
import com.lljjcoder.citypickerview.widget.CityPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class VideoFragment extends EaseBaseFragment {

    /**
     * Only set and used inside initCityPicker.
     */
    private CityPicker cityPicker;

    Unbinder unbinder;
    BannerHeadView bhvRecomActivity;
    TextView tv_title;
    RecyclerView recyclerView;
    RecyclerView rvPopularCourses;
    TextView searchLocation;
    RelativeLayout searchLayout;
    RelativeLayout rlPCSubtitle;
    TextView tvCommentList;
    EditText searchTVsearch;
    BannerHeadView bannerHeadView;
    NestedScrollView sv_view;
    LinearLayout ll_search;
    TextView textView;

    private List<OverWatchInfo> overWatchList = new ArrayList<>();
    private List<OverWatchInfo> overWatchListClass = new ArrayList<>();

    /**
     * Filled by getSelectorList and read by initSelector. The selector does nothing until this
     * list has entries.
     */
    private List<CityNameInfo> citysInfoList = new ArrayList<>();
    private OverWatchInfo[] overWatches = new OverWatchInfo[]{

            new OverWatchInfo("”舞动三晋“山西省特色广 场舞优秀作品汇演", R.mipmap.content1),
            new OverWatchInfo("”舞动三晋“山西省特色广 场舞优秀作品汇演", R.mipmap.content1),
            new OverWatchInfo("”舞动三晋“山西省特色广 场舞优秀作品汇演", R.mipmap.content1),
            new OverWatchInfo("”舞动三晋“山西省特色广 场舞优秀作品汇演", R.mipmap.content1)
    };

    private OverWatchAdapters2 overWatchAdapter;

    private OverWatchAdapters2 overWatchAdapterClass;

    /**
     * getVideoInfo replaces these four fields with new lists, so each adapter or banner built over
     * the old ones has to be rebuilt afterwards.
     */
    private List<MDInfo> bannerList = new ArrayList<>();
    private List<MDInfo> lessionList = new ArrayList<>();
    private List<MDInfo> showList = new ArrayList<>();
    private List<MDInfo> recommendList = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        unbinder = ButterKnife.bind(this,view);
        // Returns the layout view inflated
        return view;
    }


    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initLogic() {
        // Both requests are asynchronous, so the grids built by the next calls start out over the
        // empty initial lists.
        getVideoInfo(Storage.getCity());
        getSelectorList();

        initView();
        popularPerformanceModules();
        popularClassModules();


        // Only the IME search action opens SearchActivity with the trimmed text; returning true
        // consumes it. Any other action returns false and gets default handling.
        searchTVsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                   String keyWord = searchTVsearch.getText().toString().trim();
                    startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("keyword",keyWord));
                    return true;
                }
                return false;
            }

        });

        // The hint is hidden while the field has focus and put back when focus leaves.
        searchTVsearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    searchTVsearch.setHint("");
                }else {
                    searchTVsearch.setHint("输入关键词搜索");
                }
            }
        });


    }

    /**
     * Builds a new two-column grid adapter over the current lessionList. Nested scrolling is
     * switched off so the grid does not run a scroll of its own inside the outer scrolling layout.
     */
    private void popularClassModules() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        rvPopularCourses.setLayoutManager(layoutManager);
        overWatchAdapterClass = new OverWatchAdapters2(lessionList);
        rvPopularCourses.setAdapter(overWatchAdapterClass);
        rvPopularCourses.setNestedScrollingEnabled(false);
        overWatchAdapterClass.setOnButtonClickListener(new OverWatchAdapters2.OnClickListeners() {
            @Override
            public void onClicked(int position) {
                // The click reads the lessionList field at click time. Because getVideoInfo
                // replaces the list and rebuilds this adapter right after, the position and the
                // list always belong to the same response.
                String newsID = String.valueOf(lessionList.get(position).getNews_id());
                startActivity(new Intent(
                        getActivity(),PlayVideoActivity.class).putExtra("newsId",newsID)
                .putExtra("type",0)
                .putExtra("address",AppConfig.getVideoDetails));
            }
        });
    }

    /**
     * Loads the cities for the selector without any parameters. A null or empty result leaves the
     * list unchanged.
     */
    private void getSelectorList() {
        HashMap<String,Object> params = new HashMap<>();
        ApiClient.requestNetHandleNGet(getContext(), AppConfig.getCityList, "", params, new ResultListener() {
            @Override
            public void onSuccess(String result, String msg) {
                String results = ReturnResultGET.resultsAnalysis(result,getContext());
                if (results!=null && !"".equals(results)){
                    // The result must be a JSON array. Gson maps each element to a CityNameInfo,
                    // which is added in array order.
                    JsonArray jsonArray = new JsonParser().parse(results).getAsJsonArray();
                    Gson gson = new Gson();
                    if (citysInfoList.size()>1)
                    citysInfoList.clear();
                    for (JsonElement data : jsonArray
                            ) {
                        CityNameInfo cityNameInfo = gson.fromJson(data, CityNameInfo.class);
                        citysInfoList.add(cityNameInfo);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.toast(error);
            }
        });
    }


    /**
     * 选择地址
     */
    public void initCityPicker() {
        // Builds and configures the picker but does not show it. A selection writes the district
        // into searchLocation; the province, city and code values are read but not used.
        cityPicker = new CityPicker.Builder(getActivity())
                .textSize(20)
                .title("地址选择")
                .backgroundPop(0xa0000000)
                .titleBackgroundColor("#0CB6CA")
                .titleTextColor("#000000")
                .backgroundPop(0xa0000000)
                .confirTextColor("#000000")
                .cancelTextColor("#000000")
                .province("xx省")
                .city("xx市")
                .district("xx区")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();
        //监听选择点击事件及返回结果
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                //省份
                String province = citySelected[0];
                //城市
                String city = citySelected[1];
                //区县（如果设定了两级联动，那么该项返回空）
                String district = citySelected[2];
                //邮编
                String code = citySelected[3];
                //为TextView赋值
                searchLocation.setText(district);

                Log.e("aaaaaaaaaaaaaa", searchLocation.getText().toString());


            }

            @Override
            public void onCancel() {

            }
        });


    }

    /**
     * Requests the home index, sending the city as City_name. initSelector passes an empty string
     * when the plain prefix entry is picked.
     */
    private void getVideoInfo(String city) {
        Map<String,Object> params = new HashMap<>();
        params.put("City_name",city);
        ApiClient.requestNetHandleNGet(getContext(), AppConfig.getHomeIndex, "", params, new ResultListener() {
            @Override
            public void onSuccess(String result, String msg) {
                String results = ReturnResultGET.resultsAnalysis(result,getActivity());
                if (results!=null && !"".equals(results)){
                    // Parses with fastjson into IndexInfo. Each of the four sections supplies one
                    // list field.
                    IndexInfo indexInfo = JSON.parseObject(results,IndexInfo.class);
                    bannerList = indexInfo.getBanner().getData();
                    lessionList = indexInfo.getLession().getData();
                    showList = indexInfo.getShow().getData();
                    recommendList = indexInfo.getRecommend().getData();
                    // The lists are assigned before the builders run, because every builder reads
                    // these fields rather than taking arguments.
                    initTitleBanner();
                    popularClassModules();
                    popularPerformanceModules();
                    initBanner();
                    overWatchAdapterClass.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.toast(error);
            }
        });
    }

    /**
     * An empty recommendation list returns early, so any earlier banner content stays on screen.
     */
    private void initBanner() {
        if (recommendList.size()<1)
            return;
        List<BannerInfo> list = new ArrayList<>();
        for (int i =0;i<recommendList.size();i++){
            BannerInfo bannerInfo = new BannerInfo();
            bannerInfo.setBannerSort(recommendList.get(i).getNews_id());
            bannerInfo.setCreateBy("dy");
            // Gives each entry a distinct, rising value: a fixed base plus its index, so the third
            // entry gets base plus 2.
            bannerInfo.setCreateTime(20200203+i);
            bannerInfo.setImgUrl(recommendList.get(i).getNews_pic());
            bannerInfo.setLinkUrl(recommendList.get(i).getVideo_link());
            bannerInfo.setName(recommendList.get(i).getNews_title());
            list.add(bannerInfo);
        }
        bhvRecomActivity.update(list);
        // Passes flag 1, whereas the title banner in initTitleBanner passes 0 to the same method.
        bhvRecomActivity.setOnClickListener(list,getContext(),1);
    }

    /**
     * Public entry point that reloads the index for the stored city. With an empty city the
     * concatenation gives the prefix alone, the same text initView shows.
     */
    public void refresh(){
        getVideoInfo(Storage.getCity());
        searchLocation.setText("运城市"+ Storage.getCity());
    }
    private void initView() {

        // Tapping the location area opens the city selector, which does nothing until the city
        // list has loaded.
        this.searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initSelector();
            }
        });
        if ("".equals(Storage.getCity())) {
            this.searchLocation.setText("运城市");
        }else {
            this.searchLocation.setText("运城市" + Storage.getCity());
        }

        // Opens search with an empty keyword, unlike the IME action, which passes the typed text.
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("keyword",""));
            }
        });

    }

    private void popularPerformanceModules() {

        // Same setup as popularClassModules, but over showList and the recyclerView grid.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);


        overWatchAdapter = new OverWatchAdapters2(showList);
        recyclerView.setAdapter(overWatchAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        overWatchAdapter.setOnButtonClickListener(new OverWatchAdapters2.OnClickListeners() {
            @Override
            public void onClicked(int position) {
                // Reads showList at click time; it stays in step with the adapter because both are
                // replaced on each index load.
                String newsId = String.valueOf(showList.get(position).getNews_id());
                startActivity(new Intent(getActivity(), PlayVideoActivity.class).putExtra("newsId",newsId)
                .putExtra("type",0)
                .putExtra("address",AppConfig.getVideoDetails));
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored city whenever the fragment resumes, so the label matches whatever
        // city is saved at that moment.
        if ("".equals(Storage.getCity())){
            searchLocation.setText("运城市");
        }else {
            searchLocation.setText("运城市"+Storage.getCity());
        }
    }

    /**
     * 加载选择器数据，并显示
     */
    private void initSelector() {
        // Returns quietly if the city list has not arrived yet.
        if (citysInfoList.size()<1)
            return;
        OptionsPickerView pvOptions = new OptionsPickerView(getActivity());
        ArrayList<String> list = new ArrayList<>();
            // Entry 0 is the prefix alone, and the loaded cities follow in order. So options1 = 0
            // picks the prefix and options1 = 2 picks the second city.
            list.add("运城市");
        for (CityNameInfo citysInfo : citysInfoList
             ) {
            list.add(citysInfo.getTypes_name());
        }
        pvOptions.setPicker(list);
        pvOptions.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String tx = list.get(options1);
                // The saved city is cleared, then rewritten. Picking the prefix stores an empty
                // string, which initView and onResume show as the prefix alone.
                Storage.clearCity();
                if (tx.equals("运城市")) {
                    searchLocation.setText(tx);
                    getVideoInfo("");
                    Storage.saveCity("");
                } else {
                    getVideoInfo(tx);
                    searchLocation.setText("运城市" + tx);
                    Storage.saveCity(tx);
                }

            }
        });
        pvOptions.show();
    }

    //        加入随机数的方法
    private void initOverWatch() {
        overWatchList.clear();
        for (int i = 0; i < 4; i++) {
            //Random 就是一个可以产生随机数的方法，可以通过传递一个参数给他，里面放随机字符串的范围
            int rand = new Random().nextInt(overWatches.length);
            overWatchList.add(overWatches[rand]);

        }
    }

    Handler handler = new Handler();
    Runnable runnable;

    /**
     * Works like initBanner over bannerList, and also copies the news id, picture, sort id and
     * video flag into each entry.
     */
    private void initTitleBanner() {
        if (bannerList.size()<1)
            return;
        List<BannerInfo> list = new ArrayList<>();
        for (int i = 0;i<bannerList.size();i++){
            BannerInfo bannerInfo = new BannerInfo();
            bannerInfo.setBannerSort(bannerList.get(i).getNews_id());
            bannerInfo.setCreateBy("dy");
            bannerInfo.setCreateTime(20200203+i);
            bannerInfo.setImgUrl(bannerList.get(i).getNews_pic());
            bannerInfo.setLinkUrl(bannerList.get(i).getVideo_link());
            bannerInfo.setName(bannerList.get(i).getNews_title());

            bannerInfo.setNews_id(bannerList.get(i).getNews_id());
            bannerInfo.setNews_pic(bannerList.get(i).getNews_pic());
            bannerInfo.setSort_id(bannerList.get(i).getSort_id());
            bannerInfo.setIs_video(bannerList.get(i).getIs_video());

            list.add(bannerInfo);
        }
        bannerHeadView.update(list);
        bannerHeadView.setOnClickListener(list,getContext(),0);
    }

    public void onViewClicked(View view) {
        // tv_more_activity and tv_more_class fall through to the same screen with type 0.
        // tv_more_show opens the teaching-video list with type 1.
        switch (view.getId()) {
            case R.id.tv_more_activity:
            case R.id.tv_more_class:
                startActivity(new Intent(getActivity(), EventsAndShowActivity.class).putExtra("address",AppConfig.getEventsAndShows)
                .putExtra("titleAddress",AppConfig.getSecondaryShowList).putExtra("title","活动/演出")
                .putExtra("type",0));
                break;
            case R.id.tv_more_show:
                startActivity(new Intent(getActivity(), EventsAndShowActivity.class)
                .putExtra("address",AppConfig.getTeachingVideo)
                .putExtra("titleAddress",AppConfig.getTeachingVideoList)
                .putExtra("title","教学视频")
                .putExtra("type",1));

                break;
        }
    }
}
