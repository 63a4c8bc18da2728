/*
 * Shows a screen with a row of category tabs, one InfoFragment per category, and a filter panel of
 * option buttons that can be opened over it. initLogic starts getInfoTitleList, whose response
 * fills citysInfoList and the parallel lists mTitles, mTitlesId and titlePosition. setTitleList
 * then adds the fragments and tabs, and getSecondaryTabList fetches the option groups; the groups
 * load second because each looks up its tab in titlePosition. Tab changes arrive through
 * changeLine, which slides the indicator and shows the matching fragment. Option clicks go through
 * delayProcessing and handler, which close the panel and switch the tab one second later, and
 * every fragment switch ends in showFragment.
 */
package com.misaza.qyg.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.misaza.base.Toast.ToastUtil;
import com.misaza.base.util.Utils;
import com.misaza.qyg.R;
import com.misaza.qyg.activity.fragment.InfoFragment;
import com.misaza.qyg.base.EaseBaseActivity;
import com.misaza.qyg.bean.CityNameInfo;
import com.misaza.qyg.bean.InfoTagInfo;
import com.misaza.qyg.bean.LatestNewsBundle;
import com.misaza.qyg.bean.LatestNewsInfo;
import com.misaza.qyg.bean.MDInfo;
import com.misaza.qyg.bean.ModuleData;
import com.misaza.qyg.entity.EventCenter;
import com.misaza.qyg.http.ApiClient;
import com.misaza.qyg.http.ResultListener;
import com.misaza.qyg.http.ReturnResultGET;
import com.misaza.qyg.http.ServerData2;
import com.misaza.qyg.retrofit.AppConfig;
import com.misaza.qyg.utils.DensityUtil;
import com.misaza.qyg.utils.StringUtils;
import com.misaza.qyg.widget.FlowRadioGroup;
import com.misaza.qyg.widget.HorizontalScrollTabStrip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * changeLine is the TagChangeListener callback that setTitleList registers on idHorizontalView.
 */
public class OrderFormFragment2 extends EaseBaseActivity implements HorizontalScrollTabStrip.TagChangeListener {
    /**
     * getInfoTitleList points this field at the parsed category list, so it holds only the latest
     * response's categories.
     */
    public List<CityNameInfo> citysInfoList = new ArrayList<>();
    /**
     * Holds one InfoFragment per entry of mTitles, in the same order, whether initFragment added
     * it new or the fragment manager restored it.
     */
    public List<InfoFragment> contextFragments = new ArrayList<>();

    ImageView back;
    TextView tvInfoDetails;
    TextView tvVr;
    TabLayout tabBook;
    ViewPager vpBook;
    FlowRadioGroup flowRadioGroup;
    Unbinder unbinder;

    /**
     * Holds the last option button clicked, set in setRadioBtnAttribute; it stays null until a
     * click, and handler is only messaged after one.
     */
    public RadioButton radioButton;
    RelativeLayout ll;

    /**
     * Handler() binds to the thread that creates the activity, so handleMessage runs there even
     * when the message comes from the worker thread in delayProcessing. arg1 0 and 1 act the same;
     * arg2 is an index into mTitles.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.arg1) {
                case 0:
                case 1:
                    ll.setVisibility(View.GONE);
                    llBackgroundCloth.setVisibility(View.GONE);
                    idHorizontalView.changeActiveTag(msg.arg2);
                    // radioButton holds the last clicked option from setRadioBtnAttribute, so that
                    // option is unchecked when its tab is chosen.
                    radioButton.setChecked(false);
                    String selectedTitle = mTitles.get(msg.arg2);
                    showFragment(selectedTitle);
                    break;
                default:
                    break;
            }
        }
    };
    EditText searchTVsearch;
    LinearLayout searchLlSearch;
    TextView searchTvTitle;
    RadioButton rbReset;
    RadioButton rbSure;
    LinearLayout llBackgroundCloth;
    private LatestNewsBundle latestNewsBundle = new LatestNewsBundle();
    private List<MDInfo> mData = new ArrayList<>();
    HorizontalScrollTabStrip idHorizontalView;
    View idLine;
    LinearLayout llContent;

    // 标签指示器的布局参数
    private LinearLayout.LayoutParams lineLp;
    //记录当前位置
    private int mLineLocation_X = 0;
    /**
     * mTitles, mTitlesId and titlePosition are filled in the same order as citysInfoList, so one
     * index names the same type in each.
     */
    public List<String> mTitles = new ArrayList<>();
    private List<String> mTitlesId = new ArrayList<>();
    public List<String> titlePosition = new ArrayList<>();

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_order_form2);
    }

    @Override
    public void initLogic() {
        getInfoTitleList();
        // Tapping the search row opens SearchActivity with an empty keyword, while the keyboard's
        // search action sends the trimmed text instead.
        searchLlSearch.setOnClickListener(l -> {
            toSearch();
        });
        searchTVsearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is consumed; returning false for other actions leaves them to
            // the EditText's default handling.
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:
                    String s = searchTVsearch.getText().toString().trim();
                    startActivity(new Intent(Utils.getContext(), SearchActivity.class).putExtra("keyword", s));
                    return true;
            }
            return false;
        });
//输入框聚焦状态
        searchTVsearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                //得到焦点
                searchTVsearch.setHint("");
            } else {
                //失去焦点
                searchTVsearch.setHint("输入关键词搜索");
            }
        });

        // The title opens the filter panel ll together with llBackgroundCloth behind it; tapping
        // that background or the confirm button hides both again, while reset only shows a toast.
        this.searchTvTitle.setOnClickListener(l -> {
            ll.setVisibility(View.VISIBLE);
            llBackgroundCloth.setVisibility(View.VISIBLE);
        });
        this.back.setOnClickListener(l -> {
            finish();
        });
        this.llBackgroundCloth.setOnClickListener(l -> {
            ll.setVisibility(View.GONE);
            llBackgroundCloth.setVisibility(View.GONE);
        });
        this.rbReset.setOnClickListener(l -> {
            ToastUtil.toast("重置");
        });
        this.rbSure.setOnClickListener(l -> {
            ToastUtil.toast("确定");
            ll.setVisibility(View.GONE);
            llBackgroundCloth.setVisibility(View.GONE);
        });

    }

    public void toSearch() {
        startActivity(new Intent(this, SearchActivity.class).putExtra("keyword", ""));
    }

    private void setButtonState(RadioButton radioButton) {
        radioButton.setChecked(false);
    }

    /**
     * Each group in the response becomes a heading plus a group of option buttons appended to
     * llContent, in response order. A null data field shows the server message instead, and a null
     * result does nothing.
     */
    private void getSecondaryTabList() {
        HashMap<String, Object> params = new HashMap<>();
        ApiClient.requestNetHandleNGet(this, AppConfig.getBSecondaryTagList, "", params, new ResultListener() {
            @Override
            public void onSuccess(String result, String msg) {
                if (result != null) {
                    // ServerData2 wraps a list of ModuleData groups, each holding its CityNameInfo
                    // options.
                    ServerData2<ArrayList<ModuleData<CityNameInfo>>> data = JSON.parseObject(result, new TypeReference<ServerData2<ArrayList<ModuleData<CityNameInfo>>>>() {
                    });
                    if (data.getData() != null) {
                        List<ModuleData<CityNameInfo>> list = data.getData();
                        for (int i = 0; i < list.size(); i++) {
                            addNewViewModel(list.get(i));
                        }

                    } else {
                        ToastUtil.toast(data.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                ToastUtil.toast(message);
            }
        });
    }

    /**
     * A group with no options adds nothing. The tab index found below is shared by all of the
     * group's buttons, so any option in one group switches to the same tab.
     */
    public void addNewViewModel(ModuleData<CityNameInfo> recyclerViewModel) {
        if (recyclerViewModel.getData().size() >= 1) {
            List<String> listSize = new ArrayList<>();
            for (CityNameInfo info : recyclerViewModel.getData()) {
                listSize.add(info.getTypes_name());
            }
            int i = 0;
            // Finds the tab whose id equals the group's first item types_id. For example,
            // titlePosition ["3", "7"] and a first id of "7" give 1.
            for (i = 0; i < titlePosition.size(); i++) {
                if (StringUtils.isBlank(titlePosition.get(i)) == false && titlePosition.get(i).equals(recyclerViewModel.getData().get(0).getTypes_id())) {
                    break;
                }
            }
            // 未找到对应标题时默认第一个
            if (i >= titlePosition.size()) {
                i = 0;
            }

            TextView textView = new TextView(this);
            // The heading text is the group's msg field.
            textView.setText(recyclerViewModel.getMsg());
            textView.setPadding(10, 20, 0, 10);
            textView.setTextColor(getResources().getColor(R.color.black));
            textView.setTextSize(18);
            llContent.addView(textView);
            FlowRadioGroup flowRadioGroup = new FlowRadioGroup(this);
            addview(flowRadioGroup, listSize, i);
            llContent.addView(flowRadioGroup);
        }

    }

    /**
     * Every button gets the same Position, so clicking any of them later selects that one tab.
     */
    public void addview(FlowRadioGroup flowRadioGroup, List<String> listSize, int Position) {
        RadioButton radioButton;
        int i = 0;
        for (String s : listSize) {
            radioButton = new RadioButton(this);
            setRadioBtnAttribute(radioButton, s, i, Position);
            flowRadioGroup.addView(radioButton);
            // The cast relies on setRadioBtnAttribute having set LinearLayout.LayoutParams before
            // addView.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) radioButton.getLayoutParams();
            // Only the 200 dp right margin is converted to pixels with DensityUtil; the other
            // margins are raw pixels.
            layoutParams.setMargins(10, 10, DensityUtil.dp2px(this, 200), 10);
            radioButton.setLayoutParams(layoutParams);
            i++;
        }
    }

    /**
     * Builds the buttons from the category names in citysInfoList, and each of them points to tab
     * 0.
     */
    public void addview(FlowRadioGroup flowRadioGroup) {
        RadioButton radioButton;
        int i = 0;
        for (String s : getListSize()) {
            radioButton = new RadioButton(this);
            setRadioBtnAttribute(radioButton, s, i, 0);
            flowRadioGroup.addView(radioButton);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) radioButton.getLayoutParams();
            layoutParams.setMargins(10, 10, DensityUtil.dp2px(this, 200), 10);
            radioButton.setLayoutParams(layoutParams);
            i++;
        }
    }

    //统一设置radioButton属性
    private void setRadioBtnAttribute(RadioButton codeBtn, String Text, int id, int Position) {
        if (codeBtn != null) {
            codeBtn.setBackgroundResource(R.drawable.selector_choice_btn_red_sure_no);//设置单选按钮的背景，用到了选择器
            codeBtn.setTextColor(getResources().getColorStateList(R.drawable.shape_button_font_black_style));
            codeBtn.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));//设置单选按钮的样式
            codeBtn.setTextSize(16);//设置文本的大小
            codeBtn.setText(Text);//设置文本的内容
            codeBtn.setPadding(20, 20, 20, 20);//设置文本距离四周的距离
            codeBtn.setGravity(Gravity.CENTER);//设置文本居中
            codeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click schedules the delayed tab switch and then records the button, so
                    // the handler, running a second later, unchecks this button.
                    delayProcessing(codeBtn, Position);
                    radioButton = codeBtn;
                }
            });
            //设置RaidBtn布局属性 这里是在代码中设置的
            codeBtn.setLayoutParams(new LinearLayout.LayoutParams(//线性布局属性
                    ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this, 40)));
        }
    }

    /**
     * Each click starts its own thread, which sleeps one second and then posts arg1 1 with the tab
     * index to handler, so the view changes run on the activity's thread.
     */
    public void delayProcessing(RadioButton codeBtn, int Position) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupt only prints the stack trace; the message is still sent, just
                    // sooner.
                    e.printStackTrace();
                }
                Message message = new Message();
                message.arg1 = 1;
                message.arg2 = Position;
                handler.sendMessage(message);
            }
        }).start();
    }


    /**
     * Returns the category names in citysInfoList order, which is the order setTitleList gives
     * mTitles.
     */
    public List<String> getListSize() {
        List<String> listSize = new ArrayList<>();
        for (CityNameInfo info : citysInfoList) {
            listSize.add(info.getTypes_name());
        }
        return listSize;
    }

    /**
     * Works like the no-argument version but on the given list, which shadows the field.
     */
    public List<String> getListSize(List<CityNameInfo> citysInfoList) {
        List<String> listSize = new ArrayList<>();
        for (CityNameInfo info : citysInfoList) {
            listSize.add(info.getTypes_name());
        }
        return listSize;
    }

    @Override
    public void getBundleExtras(Bundle extras) {

    }


    public void refresh() {

    }

    /**
     * Fetches the category list; on success the callback goes on through setTitleList and then
     * getSecondaryTabList.
     */
    private void getInfoTitleList() {
        HashMap<String, Object> params = new HashMap<>();
        ApiClient.requestNetHandleNGet(this, AppConfig.getBuildingInfoList, "", params, new ResultListener() {
            @Override
            public void onSuccess(String result, String msg) {
                // resultsAnalysisQuietly output that is null or empty leaves all lists unchanged.
                result = ReturnResultGET.resultsAnalysisQuietly(result);
                if (result != null && !"".equals(result)) {
                    InfoTagInfo infoTagInfo = JSON.parseObject(result, InfoTagInfo.class);
                    // Whatever the old list held, the field is then pointed at the parsed list.
                    if (citysInfoList.size() > 1) {
                        citysInfoList.clear();
                    }
                    citysInfoList = infoTagInfo.getType();
                    // titlePosition gains one types_id per category, in category order, so an
                    // index into it is also an index into mTitles.
                    for (CityNameInfo info : citysInfoList) {
                        titlePosition.add(info.getTypes_id());
                    }
                    setTitleList();
                    // The filter groups find their tabs among the categories, so they load now.
                    getSecondaryTabList();
                    getApplication();
                }
            }

            @Override
            public void onFailure(String message) {
                ToastUtil.toast(message);
            }
        });
    }

    /**
     * Appends one title and one id per category, so mTitles and mTitlesId share indexes with
     * citysInfoList.
     */
    public void setTitleList() {
        for (CityNameInfo cityNameInfo : citysInfoList) {
            mTitles.add(cityNameInfo.getTypes_name());
            mTitlesId.add(cityNameInfo.getTypes_id());
        }

        // initFragment reads mTitles, and lineLp must be built before it is applied to idLine, so
        // these steps follow the list fill.
        initFragment();
        initLineParams();
        idLine.setLayoutParams(lineLp);
        // The strip gets the same titles, so its positions match indexes into mTitles.
        idHorizontalView.setTags(mTitles);
        //设置滑动监听
        idHorizontalView.setOnTagChangeListener(this);

    }

    private void simulationData() {
        LatestNewsInfo latestNewsInfo = new LatestNewsInfo();
        latestNewsInfo.setContent("今天天举办奥运会今天天举办奥运会今天天举办奥运会今天天举办奥运会今天天举办奥运会今天天举办奥运会");
        latestNewsInfo.setTime("2020.1.20 12:35 ");
        latestNewsInfo.setTitle("放飞自己的童年做自己放飞自己的童年做自己放飞自己的童年做自己放飞自己的童年做自己");
        LatestNewsInfo latestNewsInfo2 = new LatestNewsInfo();
        latestNewsInfo2.setContent("今天天举办奥运会今天天举办奥运会今天天举办奥运会今天天举办奥运会今天天举办奥运会今天天举办奥运会");
        latestNewsInfo2.setTime("2020.1.20 12:35 ");
        latestNewsInfo2.setTitle("放飞自己的童年做自己放飞自己的童年做自己放飞自己的童年做自己放飞自己的童年做自己");
        LatestNewsInfo latestNewsInfo3 = new LatestNewsInfo();
        latestNewsInfo3.setContent("今天天举办奥运会今天天举办奥运会今天天举办奥运会今天天举办奥运会今天天举办奥运会今天天举办奥运会");
        latestNewsInfo3.setTime("2020.1.20 12:35 ");
        latestNewsInfo3.setTitle("放飞自己的童年做自己放飞自己的童年做自己放飞自己的童年做自己放飞自己的童年做自己");
        latestNewsBundle.setLatestList(mData);

    }


    @Override
    public void onEventComing(EventCenter center) {

    }

    /**
     * New fragments go into one transaction, each tagged with its title so that showFragment and
     * findFragmentByTag can find it. An empty mTitles makes the final get(0) throw.
     */
    public void initFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mTitles.size(); i++) {
            // After a recreation (e.g. a rotation) the manager has restored this tab's fragment; it
            // is kept instead of adding another.
            InfoFragment restored = (InfoFragment) getSupportFragmentManager().findFragmentByTag(mTitles.get(i));
            if (restored != null) {
                contextFragments.add(restored);
                continue;
            }
            InfoFragment f = new InfoFragment();
            transaction.add(R.id.fragment_container, f, mTitles.get(i));
            Bundle arguments = new Bundle();
            // The fragment receives the category id under "title" and the news list address under
            // "address".
            arguments.putString("title", mTitlesId.get(i));
            arguments.putString("address", AppConfig.getBNewsList);
            f.setArguments(arguments);
            contextFragments.add(f);
        }
        // commitAllowingStateLoss lets the commit run even after the activity's state has been
        // saved, and that commit is lost if the activity is restored from the saved state.
        transaction.commitAllowingStateLoss();
        // The first tab's fragment is shown and all others are hidden.
        showFragment(mTitles.get(0));
    }

    /**
     * Only fragments in contextFragments are touched. Tags are titles, so two categories with the
     * same name would both be shown.
     */
    public void showFragment(String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (InfoFragment f : contextFragments) {
            if (f.getTag().equals(tag)) {
                transaction.show(f);
            } else {
                transaction.hide(f);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * For a 1080 px screen and a mDefaultShowTagCount of 4, the width is (int)(1080 / 4.7) = 229
     * px, a little narrower than an even 270 px split.
     */
    private void initLineParams() {
        lineLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lineLp.weight = 0;
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        lineLp.width = (int) (width / (idHorizontalView.mDefaultShowTagCount + 0.7));
        // One dp rounded to pixels, for example density 3 gives (int)(3 + 0.5) = 3 px.
        lineLp.height = (int) (1 * this.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void changeLine(int locationX, boolean isRight) {
        TranslateAnimation transAnimation = new TranslateAnimation(mLineLocation_X, locationX, 0, 0);
        transAnimation.setInterpolator(new LinearInterpolator());
        //每移动100像素过渡200ms
        int duration = 0;
        if (isRight)
            duration = Math.abs(locationX - mLineLocation_X) / 100 * 200;
        //最长不超过400ms
        if (duration > 400)
            duration = 400;
        transAnimation.setDuration(duration);
        // 保持动画结束后的位置
        transAnimation.setFillAfter(true);
        idLine.startAnimation(transAnimation);
        mLineLocation_X = locationX;
        switchPages();
    }

    private void switchPages() {
        // Each branch needs mTitles to have more entries than that position.
        int currentPosition = idHorizontalView.getCurrentPosition();
        if (currentPosition == 0) {
            showFragment(mTitles.get(0));
        } else if (currentPosition == 1) {
            showFragment(mTitles.get(1));
        } else if (currentPosition == 2) {
            showFragment(mTitles.get(2));
        } else if (currentPosition == 3) {
            showFragment(mTitles.get(3));
        } else if (currentPosition == 4) {
            showFragment(mTitles.get(4));
        } else {
            // Positions above 4 index mTitles directly, just as the lower branches do.
            showFragment(mTitles.get(currentPosition));
        }
    }
}
