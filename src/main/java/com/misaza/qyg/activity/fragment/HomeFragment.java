/*
 * Builds the home tab from one index request. getHomeInfo sends the stored city, and the answer
 * fills two banners and seven list sections; each section hides itself and its header when its
 * data is empty. The section lists are final fields held by the adapters made in initLists. Each
 * load clears and refills them in place and notifies the adapter, and the click handlers read them
 * at the time of the click. The city list loads once alongside the index and feeds the picker,
 * whose choice is stored and reloads the index, while taps on the shortcut views are routed by
 * view id in onViewClicked.
 */
package com.misaza.qyg.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.alibaba.fastjson.JSON;
import com.misaza.base.Toast.ToastUtil;
import com.misaza.qyg.R;
import com.misaza.qyg.activity.EventsAndShowActivity;
import com.misaza.qyg.activity.InfoDetailsActivity;
import com.misaza.qyg.activity.LiveBroadcastMoreActivity;
import com.misaza.qyg.activity.LiveLnterfaceActivity;
import com.misaza.qyg.activity.MainActivity;
import com.misaza.qyg.activity.OrderFormFragment2;
import com.misaza.qyg.activity.PlayVideoActivity;
import com.misaza.qyg.activity.SearchActivity;
import com.misaza.qyg.activity.SimpleVrPanoramaActivity;
import com.misaza.qyg.activity.VRActivity;
import com.misaza.qyg.adapter.LatestNewsAdapter;
import com.misaza.qyg.adapter.OverWatchAdapter3;
import com.misaza.qyg.adapter.OverWatchAdapter4;
import com.misaza.qyg.adapter.OverWatchAdapters2;
import com.misaza.qyg.base.Storage;
import com.misaza.qyg.bean.CityNameInfo;
import com.misaza.qyg.bean.IndexInfo;
import com.misaza.qyg.bean.LiveData;
import com.misaza.qyg.bean.MDInfo;
import com.misaza.qyg.bean.ModuleData;
import com.misaza.qyg.entity.BannerInfo;
import com.misaza.qyg.entity.EventCenter;
import com.misaza.qyg.http.ApiClient;
import com.misaza.qyg.http.ResultListener;
import com.misaza.qyg.http.ReturnResultGET;
import com.misaza.qyg.retrofit.AppConfig;
import com.misaza.qyg.utils.StringUtils;
import com.misaza.qyg.widget.BannerHeadView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Home tab (tab 0 of MainActivity): the home index of the stored city in sections (banner,
 * recommended banner, shows, courses, news, VR, hot live broadcasts, you may also like, browsing
 * history), shortcuts to the section screens, the city picker and the search box. A section the
 * index leaves empty is hidden together with its header.
 */
public class HomeFragment extends EaseBaseFragment {

    /**
     * Listed first in the picker, and stored as an empty city when chosen; showCityLabel puts it
     * in front of the stored city on the location label.
     */
    private static final String DEFAULT_CITY = "运城市";

    /**
     * Set in onCreateView and set to null in onDestroyView; getHomeInfo's callback checks it to
     * skip answers that arrive after the view is gone.
     */
    Unbinder unbinder;
    BannerHeadView bannerHeadView;
    BannerHeadView bhvRecomActivity;
    RelativeLayout rlFilter;
    LinearLayout llBackgroundCloth;
    LinearLayout llEventPerformance;
    ScrollView llSidePullBar;
    LinearLayout llTeachingVideo;
    LinearLayout llVr;
    LinearLayout ll_hotLiveBroadcast_model;
    LinearLayout ll_search;
    RecyclerView recyclerView;
    RefreshLayout refreshLayout;
    RelativeLayout rlBHSubtitle;
    RelativeLayout rlHBSubtitle;
    RelativeLayout rlLNSubtitle;
    RelativeLayout rlPCSubtitle;
    RelativeLayout rlPVRSubtitle;
    RelativeLayout rlRASubtitle;
    RelativeLayout rlYmalSubtitle;
    RecyclerView rvBrowsingHistory;
    RecyclerView rvHotLiveBroadcast;
    RecyclerView rvLatestNews;
    RecyclerView rvPanoramicVR;
    RecyclerView rvPopularCourses;
    RecyclerView rvYouMayAlsoLike;
    RelativeLayout searchLayout;
    TextView searchLocation;
    EditText searchTVsearch;
    NestedScrollView sv_view;
    TextView tvFilter;
    TextView tvMoreActivity;
    TextView tvMoreShow;
    TextView tv_live_broadcast_title;
    TextView tv_title;
    LinearLayout ll_live;

    /**
     * These lists are final so each adapter keeps the same list object; fill replaces their
     * contents but never the lists themselves.
     */
    private final List<MDInfo> showList = new ArrayList<>();
    private final List<MDInfo> lessionList = new ArrayList<>();
    private final List<MDInfo> newsList = new ArrayList<>();
    private final List<MDInfo> vrList = new ArrayList<>();
    private final List<LiveData> liveList = new ArrayList<>();
    private final List<MDInfo> likeList = new ArrayList<>();
    private final List<MDInfo> historyList = new ArrayList<>();
    /**
     * Stays empty until getSelectorList succeeds, and initSelector does nothing while it is empty.
     */
    private final List<CityNameInfo> citysInfoList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // ButterKnife binds the declared view fields to the inflated layout; the returned unbinder
        // is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void initLogic() {
        // The adapters must be in place before the first load, because fill calls
        // getAdapter().notifyDataSetChanged() on each list.
        initLists();
        showCityLabel();
        getHomeInfo(Storage.getCity());
        // The city list loads alongside the index; until it arrives, tapping the location opens
        // nothing.
        getSelectorList();

        // The binding gives these two "more" links no listener; they go the same way as the rest.
        View.OnClickListener more = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        tvMoreActivity.setOnClickListener(more);
        tvMoreShow.setOnClickListener(more);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh(1000) ends the pull animation after 1000 ms, whether or not the
                // index request has answered by then.
                refreshLayout.finishRefresh(1000);
                getHomeInfo(Storage.getCity());
            }
        });
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initSelector();
            }
        });
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the search row opens the search screen with an empty keyword; the search
                // field below passes its own trimmed text instead.
                startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("keyword", ""));
            }
        });
        searchTVsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; for other actions false is
                // returned, so the default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyWord = searchTVsearch.getText().toString().trim();
                    startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("keyword", keyWord));
                    return true;
                }
                return false;
            }
        });
        searchTVsearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The hint clears while the field has focus and comes back when it loses focus.
                searchTVsearch.setHint(hasFocus ? "" : "输入关键词搜索");
            }
        });
    }

    /**
     * The adapters are made once over lists that each load refills, and a click reads the list
     * when it happens.
     */
    private void initLists() {
        OverWatchAdapters2 shows = new OverWatchAdapters2(showList);
        shows.setOnButtonClickListener(new OverWatchAdapters2.OnClickListeners() {
            @Override
            public void onClicked(int position) {
                // position indexes the list as it is now; that matches what the adapter shows
                // because both share the same list object.
                open(showList.get(position));
            }
        });
        grid(recyclerView, shows);

        OverWatchAdapters2 courses = new OverWatchAdapters2(lessionList);
        courses.setOnButtonClickListener(new OverWatchAdapters2.OnClickListeners() {
            @Override
            public void onClicked(int position) {
                open(lessionList.get(position));
            }
        });
        grid(rvPopularCourses, courses);

        LatestNewsAdapter news = new LatestNewsAdapter(newsList);
        news.setOnItemClickedListener(new LatestNewsAdapter.OnItemClickedListener() {
            @Override
            public void onClickItem(int position) {
                open(newsList.get(position));
            }
        });
        // The news list has a single column, unlike the grid sections.
        rvLatestNews.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvLatestNews.setNestedScrollingEnabled(false);
        rvLatestNews.setAdapter(news);

        OverWatchAdapters2 vr = new OverWatchAdapters2(vrList);
        vr.setOnButtonClickListener(new OverWatchAdapters2.OnClickListeners() {
            @Override
            public void onClicked(int position) {
                // VR entries always open the panorama screen, without checking is_video the way
                // open does.
                startActivity(new Intent(getActivity(), SimpleVrPanoramaActivity.class)
                        .putExtra("newsId", String.valueOf(vrList.get(position).getNews_id())));
            }
        });
        grid(rvPanoramicVR, vr);

        OverWatchAdapter4 live = new OverWatchAdapter4(liveList);
        live.setOnButtonClickListener(new OverWatchAdapter4.OnClickListeners() {
            @Override
            public void onClicked(int position) {
                openLive(liveList.get(position));
            }
        });
        grid(rvHotLiveBroadcast, live);

        OverWatchAdapter3 like = new OverWatchAdapter3(likeList);
        like.setOnButtonClickListener(new OverWatchAdapter3.OnClickListeners() {
            @Override
            public void onClicked(int position) {
                open(likeList.get(position));
            }
        });
        grid(rvYouMayAlsoLike, like);

        OverWatchAdapter3 history = new OverWatchAdapter3(historyList);
        history.setOnButtonClickListener(new OverWatchAdapter3.OnClickListeners() {
            @Override
            public void onClicked(int position) {
                open(historyList.get(position));
            }
        });
        grid(rvBrowsingHistory, history);
    }

    private void grid(RecyclerView list, RecyclerView.Adapter<?> adapter) {
        // Two columns; nested scrolling is off, so the outer scroll view moves the whole page
        // instead of each list scrolling on its own.
        list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
    }

    /**
     * Opens an item as the search results do, by is_video: 1 (or none) video, 2 course with
     * appointments, 3 VR, anything else an article.
     */
    private void open(MDInfo info) {
        String newsId = String.valueOf(info.getNews_id());
        // A missing is_video counts as 1. For example, null opens PlayVideoActivity with type 0
        // and the video detail endpoint, 2 opens it with type 1 and the appointment endpoint, and
        // 4 opens the article screen.
        int kind = info.getIs_video() == null ? 1 : info.getIs_video();
        if (kind == 1) {
            startActivity(new Intent(getActivity(), PlayVideoActivity.class).putExtra("newsId", newsId)
                    .putExtra("type", 0).putExtra("address", AppConfig.getVideoDetails));
        } else if (kind == 2) {
            startActivity(new Intent(getActivity(), PlayVideoActivity.class).putExtra("newsId", newsId)
                    .putExtra("type", 1).putExtra("address", AppConfig.participantAppointmentDetails));
        } else if (kind == 3) {
            startActivity(new Intent(getActivity(), SimpleVrPanoramaActivity.class).putExtra("newsId", newsId));
        } else {
            // The article screen takes the id under News_id, not newsId.
            startActivity(new Intent(getActivity(), InfoDetailsActivity.class).putExtra("News_id", newsId));
        }
    }

    /** As LiveBroadcastMoreActivity opens a room; a room without a play address opens nothing. */
    private void openLive(LiveData live) {
        // Live_04 is the only field checked; a null play address gives a toast instead of opening
        // the player.
        if (live.getLive_04() == null) {
            toast("直播信息异常，请刷新后重试！");
            return;
        }
        // Besides the play address, the room screen gets the host's name, avatar, the room title
        // and description, and the user id as a string.
        startActivity(new Intent(getActivity(), LiveLnterfaceActivity.class)
                .putExtra("playUrl", live.getLive_04())
                .putExtra("name", live.getNick_name())
                .putExtra("title", live.getLive_title())
                .putExtra("head", live.getUser_pic())
                .putExtra("info", live.getLive_infor())
                .putExtra("UserId", String.valueOf(live.getUser_id())));
    }

    /** Sent as City_name; an empty string asks for the default city. */
    private void getHomeInfo(String city) {
        Map<String, Object> params = new HashMap<>();
        params.put("City_name", city);
        ApiClient.requestNetHandleNGet(getContext(), AppConfig.getHomeIndex, "", params, new ResultListener() {
            @Override
            public void onSuccess(String result, String msg) {
                // This overload is also given the activity; a null or empty data part makes the
                // callback return without changes.
                String results = ReturnResultGET.resultsAnalysis(result, getActivity());
                // unbinder is null once the view has been destroyed, so a late answer never
                // touches views that are no longer bound.
                if (results == null || "".equals(results) || unbinder == null) {
                    return;
                }
                IndexInfo indexInfo = JSON.parseObject(results, IndexInfo.class);
                // The top banner has no header, so it stays visible and keeps its earlier pictures
                // when the index has no banner data.
                showBanner(bannerHeadView, null, data(indexInfo.getBanner()));
                showBanner(bhvRecomActivity, rlRASubtitle, data(indexInfo.getRecommend()));
                // The shows section's header is the parent view of its more link rather than a
                // bound header field.
                fill(recyclerView, (View) tvMoreActivity.getParent(), showList, data(indexInfo.getShow()));
                fill(rvPopularCourses, rlPCSubtitle, lessionList, data(indexInfo.getLession()));
                fill(rvLatestNews, rlLNSubtitle, newsList, data(indexInfo.getNews()));
                fill(rvPanoramicVR, rlPVRSubtitle, vrList, data(indexInfo.getVr()));
                // For live broadcasts the whole section container is hidden together with the
                // list.
                fill(rvHotLiveBroadcast, ll_hotLiveBroadcast_model, liveList, data(indexInfo.getLive()));
                fill(rvYouMayAlsoLike, rlYmalSubtitle, likeList, data(indexInfo.getLike()));
                fill(rvBrowsingHistory, rlBHSubtitle, historyList, data(indexInfo.getHistory()));
                // The live section title is replaced only by a non-blank msg from the live module;
                // otherwise the current text stays.
                if (indexInfo.getLive() != null && !StringUtils.isBlank(indexInfo.getLive().getMsg())) {
                    tv_live_broadcast_title.setText(indexInfo.getLive().getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.toast(error);
            }
        });
    }

    private static <T> List<T> data(ModuleData<T> module) {
        // Turns a missing module, or a module with no data, into a new empty list, so fill and
        // showBanner never get null.
        return module == null || module.getData() == null ? new ArrayList<T>() : module.getData();
    }

    private <T> void fill(RecyclerView list, View header, List<T> into, List<T> from) {
        // The list is cleared and refilled in place so the adapter keeps pointing at it; addAll
        // copies the elements, so later changes to the module's own list do not reach it.
        into.clear();
        into.addAll(from);
        list.getAdapter().notifyDataSetChanged();
        // Visibility follows the refilled list. For example, an empty vr answer hides
        // rvPanoramicVR and rlPVRSubtitle, and the next non-empty load shows them again.
        int visibility = into.isEmpty() ? View.GONE : View.VISIBLE;
        list.setVisibility(visibility);
        header.setVisibility(visibility);
    }

    /** The banners open their entries by News_id and is_video (BannerHeadView type 0). */
    private void showBanner(BannerHeadView banner, View header, List<MDInfo> items) {
        // Visibility is managed only when a header is passed; with a null header the banner is
        // never hidden.
        if (header != null) {
            int visibility = items.isEmpty() ? View.GONE : View.VISIBLE;
            header.setVisibility(visibility);
            banner.setVisibility(visibility);
        }
        // An empty list returns before update, so the banner keeps its earlier pictures.
        if (items.isEmpty()) {
            return;
        }
        List<BannerInfo> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            MDInfo item = items.get(i);
            // Each entry copies the item's id, pictures, title, sort id and is_video; News_id also
            // becomes the banner sort value, and the video link becomes the link URL.
            BannerInfo bannerInfo = new BannerInfo();
            bannerInfo.setBannerSort(item.getNews_id());
            bannerInfo.setCreateBy("dy");
            bannerInfo.setCreateTime(20200203 + i);
            bannerInfo.setImgUrl(item.getNews_pic());
            bannerInfo.setLinkUrl(item.getVideo_link());
            bannerInfo.setName(item.getNews_title());
            bannerInfo.setNews_id(item.getNews_id());
            bannerInfo.setNews_pic(item.getNews_pic());
            bannerInfo.setSort_id(item.getSort_id());
            bannerInfo.setIs_video(item.getIs_video());
            list.add(bannerInfo);
        }
        // The pictures are set first, then the click handler gets the same list with type 0.
        banner.update(list);
        banner.setOnClickListener(list, getContext(), 0);
    }

    private void getSelectorList() {
        // The city list request sends an empty parameter map.
        ApiClient.requestNetHandleNGet(getContext(), AppConfig.getCityList, "", new HashMap<String, Object>(), new ResultListener() {
            @Override
            public void onSuccess(String result, String msg) {
                String results = ReturnResultGET.resultsAnalysis(result, getContext());
                // A failed or empty answer keeps any list loaded earlier.
                if (results != null && !"".equals(results)) {
                    citysInfoList.clear();
                    // The list is cleared before it is refilled, so a later load does not
                    // duplicate cities.
                    citysInfoList.addAll(JSON.parseArray(results, CityNameInfo.class));
                }
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.toast(error);
            }
        });
    }

    /**
     * The picker lists the default city first, then the loaded cities. The choice is stored (""
     * for the default) and the feed reloads for it.
     */
    private void initSelector() {
        if (citysInfoList.isEmpty()) {
            return;
        }
        final List<String> list = new ArrayList<>();
        // The default city sits at index 0, so picker index i greater than 0 maps to citysInfoList
        // entry i - 1.
        list.add(DEFAULT_CITY);
        for (CityNameInfo citysInfo : citysInfoList) {
            list.add(citysInfo.getTypes_name());
        }
        OptionsPickerView<String> pvOptions = new OptionsPickerView<>(getActivity());
        pvOptions.setPicker(list);
        pvOptions.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // For example, index 2 stores the second loaded city's Types_name and reloads the
                // index for it, while index 0 stores an empty city and the label then shows the
                // default name alone.
                String city = options1 == 0 ? "" : list.get(options1);
                // The old city is cleared before the new one is saved; the reload then uses the
                // chosen value directly rather than reading it back.
                Storage.clearCity();
                Storage.saveCity(city);
                showCityLabel();
                getHomeInfo(city);
            }
        });
        pvOptions.show();
    }

    private void showCityLabel() {
        // The label is the default name followed by the stored city, so it has to be redrawn after
        // each choice and on each resume.
        searchLocation.setText(DEFAULT_CITY + Storage.getCity());
    }

    /** Reloads the index and the location label from the stored city. */
    public void refresh() {
        getHomeInfo(Storage.getCity());
        showCityLabel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawn on each resume, so the label follows the stored city when the user comes back to
        // the tab.
        showCityLabel();
    }

    /**
     * Routes taps by view id, with several ids sharing one target. For example,
     * ll_eventPerformance and tv_more_activity both open the 活动/演出 list with type 0, and
     * tv_more_show opens 教学视频 with type 1.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_eventPerformance:
            case R.id.tv_more_activity:
            case R.id.tv_more_class:
                // EventsAndShowActivity gets the list endpoint, the title-list endpoint, a title
                // and a type from 0 to 3, one per section.
                startActivity(new Intent(getActivity(), EventsAndShowActivity.class).putExtra("address", AppConfig.getEventsAndShows)
                        .putExtra("titleAddress", AppConfig.getSecondaryShowList).putExtra("title", "活动/演出")
                        .putExtra("type", 0));
                break;
            case R.id.ll_teachingVideo:
            case R.id.tv_more_show:
                startActivity(new Intent(getActivity(), EventsAndShowActivity.class)
                        .putExtra("address", AppConfig.getTeachingVideo)
                        .putExtra("titleAddress", AppConfig.getTeachingVideoList)
                        .putExtra("title", "教学视频")
                        .putExtra("type", 1));
                break;
            case R.id.ll_qingxingShortVideo:
                startActivity(new Intent(getActivity(), EventsAndShowActivity.class)
                        .putExtra("address", AppConfig.variousStarsShortVideo)
                        .putExtra("titleAddress", AppConfig.getASmallListOfShortVideos)
                        .putExtra("title", "群星短视频")
                        .putExtra("type", 2));
                break;
            case R.id.ll_schoolAppointment:
                startActivity(new Intent(getActivity(), EventsAndShowActivity.class)
                        .putExtra("address", AppConfig.getStudentAppointment)
                        .putExtra("titleAddress", AppConfig.getASmallListOfStudentAppointments)
                        .putExtra("title", "学生预约")
                        .putExtra("type", 3));
                break;
            case R.id.ll_vr:
            case R.id.tv_vr_more:
                startActivity(new Intent(getActivity(), VRActivity.class));
                break;
            case R.id.ll_live:
            case R.id.hb_more:
                startActivity(new Intent(getActivity(), LiveBroadcastMoreActivity.class));
                break;
            case R.id.ll_celebrity:
                startActivity(new Intent(getActivity(), OrderFormFragment2.class));
                break;
            // The information entries switch MainActivity's tab instead of starting a screen; the
            // cast needs the fragment to be hosted by MainActivity.
            case R.id.ll_information:
            case R.id.tv_more_ln:
                ((MainActivity) getActivity()).switchFragment("homeFragment", "orderFormFragment");
                break;
            // The you-may-also-like more link opens search with no keyword.
            case R.id.tv_more_ymal:
                startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("keyword", ""));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the field is set to null, which is the signal getHomeInfo's callback
        // checks.
        unbinder.unbind();
        unbinder = null;
    }
}
