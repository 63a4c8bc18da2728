/*
 * Lists culture events or courses for a city in a two-column grid with a banner above it, driven
 * by the "type", "address" and "titleAddress" intent extras. Content comes from getEventContent,
 * which sends category, page, page size and city to the address endpoint and then replaces or
 * appends to showList. The city picker, the category buttons, pull-to-refresh and load-more all go
 * through getEventContent. Separate requests fill the picker's city choices and build groups of
 * category radio buttons inside the filter panel. The state these paths share is the page counter,
 * the selected typesId and the city kept in Storage.
 */
package com.misaza.qyg.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.misaza.base.Toast.ToastUtil;
import com.misaza.base.util.Utils;
import com.misaza.qyg.R;
import com.misaza.qyg.adapter.OverWatchAdapters2;
import com.misaza.qyg.base.BaseActivity;
import com.misaza.qyg.base.Storage;
import com.misaza.qyg.bean.CityNameInfo;
import com.misaza.qyg.bean.IndexInfo;
import com.misaza.qyg.bean.MDInfo;
import com.misaza.qyg.bean.ModuleData;
import com.misaza.qyg.entity.BannerInfo;
import com.misaza.qyg.entity.EventCenter;
import com.misaza.qyg.entity.OverWatchInfo;
import com.misaza.qyg.http.ApiClient;
import com.misaza.qyg.http.ResultListener;
import com.misaza.qyg.http.ReturnResultGET;
import com.misaza.qyg.http.ServerData2;
import com.misaza.qyg.retrofit.AppConfig;
import com.misaza.qyg.utils.DensityUtil;
import com.misaza.qyg.widget.BannerHeadView;
import com.misaza.qyg.widget.FlowRadioGroup;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
文化赛事
*/
public class EventsAndShowActivity extends BaseActivity {


    /**
     * Nothing in this class assigns these view fields, so they must already be set when initLogic
     * runs, which uses them at once.
     */
    LinearLayout back;
    TextView tvTitle;
    LinearLayout searchLayout;

    TextView searchLocation;
    EditText searchTVsearch;
    RecyclerView rvRecommended;
    RefreshLayout refreshLayout;
    BannerHeadView bannerHeadView;
    TextView tvFilter;
    LinearLayout ll_filter;
    RelativeLayout rlFilter;
    LinearLayout llBackgroundCloth;
    LinearLayout llRecommended;
    FlowRadioGroup flowRadioGroup;
    TextView searchTvTitle;
    LinearLayout llBack;
    TextView toolbarTitle;

    LinearLayout llContent;

    /**
     * The grid adapter is built over this same list instance, so loads clear and refill it in
     * place rather than replacing it.
     */
    private List<MDInfo> showList = new ArrayList<>();
    private OverWatchAdapters2 overWatchAdapter;
    /**
     * Last page requested. Load-more raises it before asking, and a replacing load that succeeds
     * sets it back to 1.
     */
    private int page = 1;
    private String address;
    private OverWatchInfo[] overWatches = {
            new OverWatchInfo("\u201d\u821e\u52a8\u4e09\u664b\u201c\u5c71\u897f\u7701\u7279\u8272\u5e7f \u573a\u821e\u4f18\u79c0\u4f5c\u54c1\u6c47\u6f14", R.mipmap.content1),
            new OverWatchInfo("\u201d\u821e\u52a8\u4e09\u664b\u201c\u5c71\u897f\u7701\u7279\u8272\u5e7f \u573a\u821e\u4f18\u79c0\u4f5c\u54c1\u6c47\u6f14", R.mipmap.content1),
            new OverWatchInfo("\u201d\u821e\u52a8\u4e09\u664b\u201c\u5c71\u897f\u7701\u7279\u8272\u5e7f \u573a\u821e\u4f18\u79c0\u4f5c\u54c1\u6c47\u6f14", R.mipmap.content1),
            new OverWatchInfo("\u201d\u821e\u52a8\u4e09\u664b\u201c\u5c71\u897f\u7701\u7279\u8272\u5e7f \u573a\u821e\u4f18\u79c0\u4f5c\u54c1\u6c47\u6f14", R.mipmap.content1)
    };
    Runnable runnable;
    Handler handler1 = new Handler();
    private RadioButton radioButton;
    /**
     * Cities for the picker, filled by getSelectorList. The picker will not open while this list
     * is empty.
     */
    private List<CityNameInfo> citysInfoList = new ArrayList<>();
    private List<MDInfo> overWatchList = new ArrayList<>();
    /**
     * Category id sent by refresh and load-more. It stays empty until a category button is tapped.
     */
    private String typesId = "";
    /**
     * Stays null until the first content response succeeds, then takes that response's banner
     * section.
     */
    private List<MDInfo> bannerList;
    private String titleAddress;
    private String title;
    /**
     * Intent extra that picks the response section for the grid (0 uses the show section, 1 to 3
     * the study section). Value 3 also relabels the filter and changes what a tap opens.
     */
    private int type;


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_events_and_show);
    }

    @Override
    protected void initLogic() {

        // Both endpoints come from the starting intent and are used by every request below.
        address = getIntent().getStringExtra("address");
        titleAddress = getIntent().getStringExtra("titleAddress");

        Intent intent = getIntent();
        // Defaults to 0, the show section, when the caller passes no type.
        type = intent.getIntExtra("type", 0);
        title = intent.getStringExtra("title");
        searchTvTitle.setText(title);
        tvTitle.setText(title);
        if (type == 3) {
            tvFilter.setText("\u8bfe\u7a0b\u5206\u7c7b");
        }

        // initView starts network requests, so it must run after the extras above are read.
        initView();


    }


    private void initView() {

        // An empty stored city shows only the fixed prefix; otherwise the city name is appended to
        // that prefix.
        if ("".equals(Storage.getCity())) {
            searchLocation.setText("\u8fd0\u57ce\u5e02");

        } else {
            searchLocation.setText("\u8fd0\u57ce\u5e02" + Storage.getCity());
        }
        // Three requests start here without waiting on each other: the city choices, page 1 of
        // content with no category, and the category groups. Their responses may arrive in any
        // order.
        getSelectorList();

        getEventContent("", 1, "10", Storage.getCity(), 0);

        getSecondaryTabList();


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The indicator closes on a fixed 1 s delay, not when the reload's response
                // returns.
                refreshLayout.finishRefresh(1000);
                refresh();

            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Like refresh, the indicator closes on a fixed delay (2 s here) rather than when
                // the request finishes.
                refreshLayout.finishLoadmore(2000);
                loadmore();
            }
        });
        ll_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter panel and the backdrop are always shown and hidden together.
                // Tapping the backdrop closes both.
                rlFilter.setVisibility(View.VISIBLE);
                llBackgroundCloth.setVisibility(View.VISIBLE);

            }
        });
        llBackgroundCloth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlFilter.setVisibility(View.GONE);
                llBackgroundCloth.setVisibility(View.GONE);

            }
        });


        searchTVsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action hands the trimmed text, which may be empty, to SearchActivity
                // and consumes the event. Other editor actions return false and get the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = searchTVsearch.getText().toString().trim();
                    startActivity(new Intent(Utils.getContext(), SearchActivity.class).putExtra("keyword", keyword));
                    return true;
                }
                return false;
            }
        });

        searchTVsearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The hint is cleared while the field has focus and put back when focus leaves.
                if (hasFocus) {
                    searchTVsearch.setHint("");
                } else {
                    searchTVsearch.setHint("\u8f93\u5165\u5173\u952e\u8bcd\u641c\u7d22");
                }

            }
        });
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initSelector();
            }
        });


    }


    /**
     * Builds the choices from citysInfoList with a fixed entry at index 0. So option1 0 is that
     * entry, and option1 n maps to citysInfoList entry n-1; for example, option1 2 is the second
     * city. Returns early until at least one city has loaded.
     */
    private void initSelector() {
        if (citysInfoList.size() < 1) {
            return;
        }

        final OptionsPickerView pickerView = new OptionsPickerView<>(this);
        final List<String> list = new ArrayList<>();
        list.add("\u8fd0\u57ce\u5e02");
        for (CityNameInfo info : citysInfoList) {
            list.add(info.getTypes_name());
        }
        pickerView.setPicker(list);
        pickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                String name = list.get(option1);
                // The stored city is cleared and then rewritten, so later refresh and load-more
                // use the new choice.
                Storage.clearCity();
                // Picking the fixed entry stores "" (no city) and queries with an empty City_name.
                // The request sends no category, but the typesId field keeps its value for later
                // refresh and load-more.
                if (name.equals("\u8fd0\u57ce\u5e02")) {
                    searchLocation.setText(name);

                    getEventContent("", 1, "10", "", 0);
                    Storage.saveCity("");

                } else {
                    // The request sends the bare name; the prefix is added only to the label.
                    getEventContent("", 1, "10", name, 0);
                    searchLocation.setText("\u8fd0\u57ce\u5e02" + name);

                    Storage.saveCity(name);
                }

            }
        });
        pickerView.show();
    }

    /**
     * Parses the string from ReturnResultGET.resultsAnalysis as a JSON array and appends each
     * element to citysInfoList as a CityNameInfo.
     */
    private void getSelectorList() {

        Map<String, Object> paramsMap = new HashMap<>();
        ApiClient.requestNetHandleNGet(Utils.getContext(), AppConfig.getCityList, "", paramsMap, new ResultListener() {
            @Override
            public void onSuccess(String result, String msg) {
                boolean isSuccess = result != null ? true : false;
                String strJson = ReturnResultGET.resultsAnalysis(result, Utils.getContext());


                // Three outcomes: non-empty text fills the list; an empty string from a non-null
                // result finishes the activity; any other case, including a null result, is
                // ignored.
                if (strJson != null && !"".equals(strJson)) {
                    JsonParser parser = new JsonParser();
                    JsonArray jsonArray = parser.parse(strJson).getAsJsonArray();
                    Gson gson = new Gson();


                    if (citysInfoList.size() > 1) {
                        citysInfoList.clear();
                    }
                    for (JsonElement jsonElement : jsonArray) {
                        citysInfoList.add(gson.fromJson(jsonElement, CityNameInfo.class));
                    }
                } else if (isSuccess && "".equals(strJson)) {

                    finish();
                }
            }

            @Override
            public void onFailure(String errMsg) {
                // On failure only a toast appears, and citysInfoList keeps whatever it held
                // before.
                ToastUtil.toast(errMsg);
            }
        });
    }


    private void loadmore() {

        // Keeps the current category and stored city. For example, after the first load page is 1,
        // so the first load-more asks for page 2 and appends its items.
        page++;
        getEventContent(typesId, page, "10", Storage.getCity(), 1);

    }

    /**
     * Asks again for page 1 with the current category and city and replaces the list.
     * getEventContent resets page to 1 when this succeeds.
     */
    private void refresh() {
        getEventContent(typesId, 1, "10", Storage.getCity(), 0);
    }

    private void initRecommendsVR() {
        // The first successful load builds the grid; later ones only redraw it over showList.
        if (overWatchAdapter != null) {
            overWatchAdapter.notifyDataSetChanged();
            return;
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);//2 => 列数
        rvRecommended.setLayoutManager(gridLayoutManager);
        overWatchAdapter = new OverWatchAdapters2(showList);
        rvRecommended.setAdapter(overWatchAdapter);
        rvRecommended.setNestedScrollingEnabled(false);
        // The handler reads showList at the tapped position when the tap happens, so it sees the
        // list as it is after any later loads.
        overWatchAdapter.setOnButtonClickListener(new OverWatchAdapters2.OnClickListeners() {
            @Override
            public void onClicked(int position) {

                // Both branches open PlayVideoActivity with the item's news id. Type 3 passes type
                // 1 and the appointment-details endpoint; every other type passes type 0 and the
                // video-details endpoint.
                if (type == 3) {// 培训跳转


                    String newsId = String.valueOf(showList.get(position).getNews_id());// 课程id
                    startActivity(new Intent(EventsAndShowActivity.this, PlayVideoActivity.class)
                            .putExtra("newsId", newsId).putExtra("type", 1).putExtra("address", AppConfig.participantAppointmentDetails));
                } else {//跳转赛事
                    String newsId = String.valueOf(showList.get(position).getNews_id());
                    startActivity(new Intent(EventsAndShowActivity.this, PlayVideoActivity.class)
                            .putExtra("newsId", newsId).putExtra("type", 0).putExtra("address", AppConfig.getVideoDetails));
                }
            }
        });
    }


    /**
     * Runs after each successful content load. An empty banner section returns early and leaves
     * the previous banner on screen.
     */
    private void initTitleBanner() {
        if (bannerList.size() < 1) {
            return;
        }
        List<BannerInfo> bannerInfoList = new ArrayList<>();
        for (int i = 0; i < bannerList.size(); i++) {
            BannerInfo bannerInfo = new BannerInfo();
            // The sort field and the id both take the item's news id. The creator is a fixed text,
            // and the time is a fixed base plus the index, so each item gets a distinct value.
            bannerInfo.setBannerSort(bannerList.get(i).getNews_id());
            bannerInfo.setCreateBy("dy");
            bannerInfo.setCreateTime(20200203 + i);
            bannerInfo.setImgUrl(bannerList.get(i).getNews_pic());
            bannerInfo.setLinkUrl(bannerList.get(i).getVideo_link());
            bannerInfo.setName(bannerList.get(i).getNews_title());
            bannerInfo.setNews_id(bannerList.get(i).getNews_id());
            bannerInfo.setNews_pic(bannerList.get(i).getNews_pic());
            bannerInfo.setSort_id(bannerList.get(i).getSort_id());
            bannerInfo.setIs_video(bannerList.get(i).getIs_video());
            bannerInfoList.add(bannerInfo);
        }
        // The same list instance feeds both the shown banner and its click setup.
        bannerHeadView.update(bannerInfoList);
        bannerHeadView.setOnClickListener(bannerInfoList, Utils.getContext(), 0);

    }


    /************************************************************************/
    /*
    新增view
     */

    private void getSecondaryTabList() {
        // Fetches category groups from titleAddress and hands each group to addNewViewModel in
        // response order. Unlike the other requests, it parses the raw result with fastjson
        // directly into ServerData2 wrapping a list of ModuleData.
        Map<String, Object> paramsMap = new HashMap<>();
        ApiClient.requestNetHandleNGet(this, titleAddress, "", paramsMap, new ResultListener() {
            @Override
            public void onSuccess(String result, String msg) {
                if (result != null) {
                    TypeReference<ServerData2<ArrayList<ModuleData<CityNameInfo>>>> type = new TypeReference<ServerData2<ArrayList<ModuleData<CityNameInfo>>>>() {
                    };
                    ServerData2<ArrayList<ModuleData<CityNameInfo>>> commTypeInfos = JSON.parseObject(result, type);

                    // Null data shows the server's message instead, and a null result does
                    // nothing.
                    if (commTypeInfos.getData() != null) {

                        List<ModuleData<CityNameInfo>> typeInfoList = commTypeInfos.getData();
                        for (int i = 0; i < typeInfoList.size(); i++) {
                            addNewViewModel(typeInfoList.get(i));
                        }
                    } else {
                        ToastUtil.toast(commTypeInfos.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                ToastUtil.toast(errMsg);
            }
        });
    }

    /*
    动态添加view
     */
    private void addNewViewModel(ModuleData<CityNameInfo> array) {

        // A group with no categories adds nothing, not even its caption.
        if (array.getData().size() < 1) {
            return;
        }

        List<CityNameInfo> data = new ArrayList<CityNameInfo>(array.getData());

        // Each group adds its caption (the group's msg) and then its own FlowRadioGroup to
        // llContent, so groups stack in the order they arrive.
        TextView textView = new TextView(this);
        textView.setText(array.getMsg());
        textView.setPadding(10, 20, 0, 10);
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setTextSize(18);
        llContent.addView(textView);
        FlowRadioGroup mFlowRadioGroup = new FlowRadioGroup(this);

        addview(mFlowRadioGroup, data);
        llContent.addView(mFlowRadioGroup);
    }

    /**
     * Adds one radio button per category in list order. m counts the position and is passed on as
     * btnCode.
     */
    public void addview(FlowRadioGroup mFlowRadioGroup, List<CityNameInfo> data) {
        int m = 0;
        for (CityNameInfo info : data) {

            RadioButton codeBtn = new RadioButton(this);
            setRadioBtnAttribute(codeBtn, info.getTypes_name(), m, info.getTypes_id());
            mFlowRadioGroup.addView(codeBtn);
            // The cast holds because setRadioBtnAttribute() already gave the button
            // LinearLayout.LayoutParams (full width, 40 dp high). Margins are added on top of
            // those.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) codeBtn.getLayoutParams();
            // The left, top and bottom margins are raw pixels, while the right margin is 200 dp
            // converted to pixels, which narrows each button.
            params.setMargins(10, 10, DensityUtil.dp2px(this, 200), 10);//left,top,right,bottom
            codeBtn.setLayoutParams(params);
            m++;
        }

    }

    /**
     * @param titleName 按钮显示内容
     * @param btnCode   按钮序号
     * @param typesId   按钮对应分类id
     */
    private void setRadioBtnAttribute(final RadioButton codeBtn, String titleName, int btnCode, final String typesId) {

        if (codeBtn == null) {
            return;
        }

        // Background and text colour both come from state resources, so checking a button changes
        // both.
        codeBtn.setBackgroundResource(R.drawable.selector_choice_btn_red_sure_no);// 默认white，选中 戒色背景
        codeBtn.setTextColor(getResources().getColorStateList(R.drawable.shape_button_font_black_style));//默认字体颜色黑色 选中戒色背景

        codeBtn.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));//隐藏左边的圆点

        codeBtn.setTextSize(16);
        codeBtn.setText(titleName);
        codeBtn.setPadding(20, 20, 20, 20);
        codeBtn.setGravity(Gravity.CENTER);

        // A tap schedules the panel to close, remembers the button, stores its category and
        // reloads page 1 for that category with the stored city.
        codeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                codeBtn.getText().toString().trim();

                // Roughly 1 s later this hides the filter panel and its backdrop and unchecks
                // radioButton on the main thread. radioButton is assigned on the next line, well
                // before the message arrives.
                delayProcessing();
                radioButton = codeBtn;
                // Keeping the id in the field lets later refresh and load-more stay within this
                // category.
                EventsAndShowActivity.this.typesId = typesId; // 传入id，获取对应内容

                getEventContent(EventsAndShowActivity.this.typesId, 1, "10", Storage.getCity(), 0);
            }
        });

        // The cast in addview depends on this type of layout params.
        codeBtn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this, 40)));
    }

    /*
    延迟操作
     */
    private void delayProcessing() {

        // A background thread sleeps about 1 s and then sends a message with arg1 1 to handler. If
        // the thread is interrupted, it only logs the interrupt and sends the message at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message message = new Message();
                message.arg1 = 1;
                handler.sendMessage(message);
            }
        }).start();

    }

    /**
     * Created with the no-argument constructor while the activity is built, so messages are
     * handled on the main thread's looper, where views may be changed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Values 0 and 1 both close the filter and uncheck the last tapped button, so typesId
            // stays selected while no button appears checked. Other values do nothing.
            switch (msg.arg1) {
                case 0:
                    rlFilter.setVisibility(View.GONE);
                    llBackgroundCloth.setVisibility(View.GONE);
                    radioButton.setChecked(false);
                    return;
                case 1:
                    rlFilter.setVisibility(View.GONE);
                    llBackgroundCloth.setVisibility(View.GONE);
                    radioButton.setChecked(false);
                    return;
                default:
                    return;

            }

        }
    };


    /*****************************************************************************/
    private void getEventContent(String typesId, int page, String limit, String city, final int typeOfLoading) {

        // Sends the category id, page number, page size and city as query parameters to the
        // address endpoint. An empty typesId or city is sent as it is.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("typesid", typesId);
        paramsMap.put("page", page);
        paramsMap.put("limit", limit);
        paramsMap.put("City_name", city);

        ApiClient.requestNetHandleNGet(this, address, "", paramsMap, new ResultListener() {

            @Override
            public void onSuccess(String result, String msg) {
                boolean isSuccess = result != null ? true : false;
                // Same three outcomes as for the city list: non-empty text is used, an empty
                // string from a non-null result finishes the activity, and anything else is
                // ignored.
                String strJson = ReturnResultGET.resultsAnalysis(result, getApplication());

                if (strJson != null && !"".equals(strJson)) {
                    // Each success takes bannerList from the banner section, while type picks the
                    // show or study section for the grid.
                    IndexInfo info = JSON.parseObject(strJson, IndexInfo.class);
                    bannerList = info.getBanner().getData();
                    // typeOfLoading 0 replaces the list (first load, refresh, new filter) and
                    // load-more starts again after page 1; any other value appends a page. A type
                    // outside 0 to 3 adds nothing, so a replace leaves the list empty.
                    if (typeOfLoading == 0) {
                        showList.clear();
                        EventsAndShowActivity.this.page = 1;
                        if (type == 0) {
                            showList.addAll(info.getShow().getData());
                        } else if (type == 1) {
                            showList.addAll(info.getStudy().getData());
                        } else if (type == 2) {
                            showList.addAll(info.getStudy().getData());
                        } else if (type == 3) {
                            showList.addAll(info.getStudy().getData());
                        }

                    } else {
                        // Append path. For example, if page 1 gave 10 items and page 2 returns 10
                        // more, showList then holds 20.
                        if (type == 0) {
                            showList.addAll(info.getShow().getData());
                        } else if (type == 1) {
                            showList.addAll(info.getStudy().getData());
                        } else if (type == 2) {
                            showList.addAll(info.getStudy().getData());
                        } else if (type == 3) {
                            showList.addAll(info.getStudy().getData());
                        }

                    }

                    // The grid is redrawn and the banner rebuilt after each successful response.
                    initRecommendsVR();
                    initTitleBanner();

                } else if (isSuccess && "".equals(strJson)) {

                    finish();
                }
            }

            @Override
            public void onFailure(String errMsg) {

                // On failure only a toast appears. showList, page and the banner keep their
                // previous values.
                ToastUtil.toast(errMsg);

            }
        });
    }


    /**
     * Extras are left unhandled here, because initLogic reads the intent itself.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * Events delivered through EventCenter are ignored by this screen.
     */
    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
}
