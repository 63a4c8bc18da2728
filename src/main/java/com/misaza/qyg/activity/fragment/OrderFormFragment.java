/*
 * Shows article categories as a horizontal tab strip with one child fragment per category, plus a
 * filter panel of secondary tag buttons and two ways into search. initLogic starts a chain: the
 * category request fills the tab titles and ids, builds and shows the child fragments, sizes the
 * underline, and only then requests the secondary tag groups, which look up their tab index among
 * the category ids. Tab changes arrive through changeLine, which animates the underline and shows
 * the matching fragment. A click on a filter button waits one second on a worker thread, then the
 * handler closes the panel, moves the strip and shows that button's tab.
 */
package com.misaza.qyg.activity.fragment;

import android.app.Activity;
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.misaza.base.Toast.ToastUtil;
import com.misaza.qyg.R;
import com.misaza.qyg.activity.SearchActivity;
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
import java.util.Map;

/**
 * Acts as the strip's TagChangeListener, registered only in setTitleList, so changeLine is not
 * called before the categories have loaded.
 */
public class OrderFormFragment extends EaseBaseFragment implements HorizontalScrollTabStrip.TagChangeListener {
    /**
     * These view fields are assigned by the view binding created in onCreateView and are set back
     * to null when it is unbound.
     */
    TextView tvVr;//虚拟现实
    TextView tvInfoDetails;//文章详情
    HorizontalScrollTabStrip idHorizontalView;
    View idLine;
    RelativeLayout rlFilter;
    LinearLayout llBackgroundCloth;
    TextView searchTvTitle;
    RadioButton rbReset;
    RadioButton rbSure;
    LinearLayout searchLlSearch;
    TabLayout tabBook;
    ViewPager vpBook;
    Unbinder unbinder;
    LinearLayout llContent;
    FlowRadioGroup flowRadioGroup;
    EditText searchTVsearch;

    /**
     * Category names in server order; each is both a tab label and the tag of its child fragment,
     * so index i here, in mTitlesId and in contextFragments refers to the same category.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<String> mTitlesId = new ArrayList<>();
    private List<MDInfo> mData = new ArrayList<>();
    private LatestNewsBundle latestNewsBundle = new LatestNewsBundle();
    /**
     * Child fragments in tab order; showFragment walks all of them to show one and hide the rest.
     */
    public List<InfoFragment> contextFragments = new ArrayList<>();
    /**
     * Categories from the latest category response; a successful response replaces this list
     * rather than merging into it.
     */
    private List<CityNameInfo> listSizes = new ArrayList<>();
    /**
     * Category ids in tab order, used by addNewViewModel to turn a group's types_id into a tab
     * index.
     */
    private List<String> titlePosition = new ArrayList<>();

    /**
     * Last filter button clicked; the handler unchecks it when the delayed message arrives.
     */
    private RadioButton radioButton;
    private LinearLayout.LayoutParams lineLp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_form, container, false);
        // Fills the view fields from the inflated layout; the returned Unbinder clears them again.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }


    @Override
    protected void initLogic() {
        getInfoTitleList();//文章类别

        //点击进行搜索页面
        searchLlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty keyword opens the search screen with nothing entered.
                startActivity(new Intent(getActivity(), SearchActivity.class).putExtra("keyword", ""));
            }
        });

        //筛选界面
        searchTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlFilter.setVisibility(View.VISIBLE);
                llBackgroundCloth.setVisibility(View.VISIBLE);


            }
        });
        //键盘搜索
        searchTVsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false leaves every
                // other action to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The trimmed text is sent even when it is empty.
                    String s = searchTVsearch.getText().toString().trim();
                    startActivity(new Intent(getContext(), SearchActivity.class).putExtra("keyword", s));
                    return true;
                }
                return false;

            }
        });
        searchTVsearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {//获得焦点
                    searchTVsearch.setHint("");
                } else {
                    searchTVsearch.setHint("输入关键词搜索");
                }
            }

        });
        //点击背景关闭筛选界面
        llBackgroundCloth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the background closes the panel the same way the confirm button does.
                rlFilter.setVisibility(View.GONE);
                llBackgroundCloth.setVisibility(View.GONE);
            }
        });
        //重置按钮
        rbReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset only shows a toast; checked buttons and the open panel stay as they are.
                ToastUtil.toast("重置");
            }
        });
        //确定按钮
        rbSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm hides the panel and its background overlay.
                ToastUtil.toast("确定");
                rlFilter.setVisibility(View.GONE);
                llBackgroundCloth.setVisibility(View.GONE);
            }
        });


    }


    private void setButtonState(RadioButton button) {
        button.setChecked(false);
    }


    //添加二级菜单
    private void getSecondaryTabList() {
        Map<String, Object> params = new HashMap<>();
        ApiClient.requestNetHandleNGet(getActivity(), AppConfig.getSecondaryTagList, "", params, new ResultListener() {

            @Override
            public void onSuccess(String response, String resultNote) {
                // A null response ends the callback with no toast and no groups.
                if (response != null) {
                    // The anonymous TypeReference subclass keeps the full nested generic type at
                    // runtime, which fastjson needs to build ModuleData<CityNameInfo> items
                    // instead of plain maps.
                    TypeReference<ServerData2<ArrayList<ModuleData<CityNameInfo>>>> typeReference = new TypeReference<ServerData2<ArrayList<ModuleData<CityNameInfo>>>>() {
                    };
                    ServerData2<ArrayList<ModuleData<CityNameInfo>>> serverData = JSON.parseObject(response, typeReference);

                    // A null data field is treated as a server error and its msg is shown instead.
                    if (serverData.getData() != null) {
                        List<ModuleData<CityNameInfo>> list = serverData.getData();
                        // Groups are appended to llContent in response order, each header directly
                        // above its buttons.
                        for (int i = 0; i < list.size(); i++) {
                            addNewViewModel(list.get(i));
                        }

                    } else {
                        ToastUtil.toast(serverData.getMsg());
                        return;
                    }

                }
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.toast(error);
            }


        });
    }


    private void addNewViewModel(ModuleData<CityNameInfo> moduleData) {
        // An empty group adds neither a header nor buttons.
        if (moduleData.getData().size() < 1) {
            return;
        }
        List<String> listSize = new ArrayList<>();
        for (CityNameInfo c : moduleData.getData()) {
            listSize.add(c.getTypes_name());
        }
        // The group's target tab is the index in titlePosition whose id equals the first item's
        // types_id. It stays 0 when nothing matches.
        int j = 0;
        for (int i = 0; i < titlePosition.size(); i++) {
            String s = titlePosition.get(i);
            if (!StringUtils.isBlank(s)) {
                if (s.equals(moduleData.getData().get(0).getTypes_id())) {
                    j = i;
                    break;
                }
            }
        }

        // The header text is the group's msg field.
        TextView textView = new TextView(getContext());
        textView.setText(moduleData.getMsg());
        textView.setPadding(10, 20, 0, 10);
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setTextSize(18f);
        llContent.addView(textView);

        // Every button in this group is given the same tab index j, so any of them leads to the
        // same tab.
        FlowRadioGroup view = new FlowRadioGroup(getContext());
        addview(view, listSize, j);
        llContent.addView(view);


    }

/**
 * Creates one button per name, each bound to titleposition; for example names A and B with
 * titleposition 2 give two buttons that both switch to tab 2.
 */
public void addview(FlowRadioGroup flowRadioGroup, List<String> list, int titleposition) {
    LinearLayout.LayoutParams layoutParams;
    RadioButton radioButtons;
    for (int i = 0; i < list.size(); i++) {
        String text = list.get(i);
        radioButtons = new RadioButton(getActivity());
        setRadioBtnAttribute(radioButtons, text, i, titleposition);
        flowRadioGroup.addView(radioButtons);

        // The cast relies on setRadioBtnAttribute having already given the button LinearLayout
        // params.
        layoutParams = (LinearLayout.LayoutParams) radioButtons.getLayoutParams();

        // Left, top and bottom are raw pixels, while the right margin is 200dp converted to pixels
        // by DensityUtil.
        layoutParams.setMargins(10, 10, DensityUtil.dp2px(getContext(), 200), 10);
        radioButtons.setLayoutParams(layoutParams);

    }
}


    /**
     * Same as the list version but takes its names from the category list and binds every button
     * to tab 0.
     */
    public void addview(FlowRadioGroup flowRadioGroup) {
        LinearLayout.LayoutParams layoutParams;
        RadioButton radioButtons;

        // getListSize() rebuilds the name list on each pass, so the loop follows listSizes as it
        // is at that moment.
        for (int i = 0; i < getListSize().size(); i++) {
            String text = getListSize().get(i);
            radioButtons = new RadioButton(getActivity());
            setRadioBtnAttribute(radioButtons, text, i, 0);
            flowRadioGroup.addView(radioButtons);

            layoutParams = (LinearLayout.LayoutParams) radioButtons.getLayoutParams();

            layoutParams.setMargins(10, 10, DensityUtil.dp2px(getContext(), 200), 10);
            radioButtons.setLayoutParams(layoutParams);

        }
    }

    /**
     * Styles a button as a text-only choice and wires its click to the delayed tab switch;
     * titleposition is captured per button, and a null button is ignored.
     */
    private void setRadioBtnAttribute(RadioButton codeBtn, String text, int i, final int titleposition) {
        if (codeBtn == null) {
            return;
        }

        codeBtn.setBackgroundResource(R.drawable.selector_choice_btn_red_sure_no);
        codeBtn.setTextColor(getResources().getColorStateList(R.drawable.shape_button_font_black_style));
        codeBtn.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));// 隐藏RadioButton图片
        codeBtn.setTextSize(16.0f);
        codeBtn.setText(text);
        codeBtn.setPadding(20, 20, 20, 20);
        codeBtn.setGravity(Gravity.CENTER);

        // The button is stored right after the worker starts, so when the message comes a second
        // later the handler unchecks whichever button was clicked last.
        codeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delayProcessing(codeBtn, titleposition);//延迟处理
                radioButton = codeBtn;
            }


        });

        // Width fills the parent and height is 40dp; addview casts these LinearLayout params to
        // add margins.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getContext(), 40));
        codeBtn.setLayoutParams(layoutParams);
    }



    /**
     * Sleeps a new thread for one second, then sends arg1 = 1 and arg2 = tab index to the handler,
     * which does the view work. An interrupted sleep is logged and the message is still sent.
     */
    private void delayProcessing(final RadioButton radioButton, final int titleposition) {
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
                message.arg2 = titleposition;
                handler.sendMessage(message);
            }
        }).start();
    }

    //获取类别名称列表
    public List<String> getListSize() {
        // Returns a new list of names, so changing it does not touch listSizes.
        List<String> list = new ArrayList<>();
        for (CityNameInfo c : listSizes) {
            list.add(c.getTypes_name());
        }
        return list;
    }

    //获取类别名称列表
    public List<String> getListSize(List<CityNameInfo> listSizes) {
        // Same name mapping, over any category list passed in.
        List<String> list = new ArrayList<>();
        for (CityNameInfo c : listSizes) {
            list.add(c.getTypes_name());
        }
        return list;
    }


    //获取文章类别
    private void getInfoTitleList() {

        Map<String, Object> params = new HashMap<>();

        ApiClient.requestNetHandleNGet(getContext(), AppConfig.getInfoList, "", params, new ResultListener() {
            @Override
            public void onSuccess(String response, String resultNote) {
                // A null or empty payload stops here with no toast, so no tabs or filter groups
                // are built.
                String result = ReturnResultGET.resultsAnalysisQuietly(response);
                if (result != null && !"".equals(result)) {
                    InfoTagInfo infoTagInfo = JSON.parseObject(result, InfoTagInfo.class);

                    if (listSizes.size() > 1) {
                        listSizes.clear();
                    }

                    // listSizes now refers to the response's list; ids go into titlePosition in
                    // the same order setTitleList adds the tab titles.
                    listSizes = infoTagInfo.getType();
                    for (CityNameInfo c : listSizes) {
                        titlePosition.add(c.getTypes_id());
                    }
                    setTitleList();
                    // The filter groups find their tabs among the categories, so they load now.
                    getSecondaryTabList();


                }
            }

            @Override
            public void onFailure(String error) {
                // On failure only the error toast shows; the filter groups are never requested, as
                // that call happens only on success.
                ToastUtil.toast(error);
            }


        });

    }

    private void setTitleList() {

        // Names and ids are appended in category order, keeping the two lists index-aligned.
        for (CityNameInfo c : listSizes) {
            mTitles.add(c.getTypes_name());
            mTitlesId.add(c.getTypes_id());
        }

        // Fragments exist before the strip gets its listener, so any changeLine call finds them in
        // contextFragments.
        initFragment();

        initLineParams();
        // The underline size comes from initLineParams, which reads the strip's
        // mDefaultShowTagCount.
        idLine.setLayoutParams(lineLp);
        idHorizontalView.setTags(mTitles);

        idHorizontalView.setOnTagChangeListener(this);
    }

    /**
     * 方法进行模拟假数据
     */
    private void simulationData() {


        LatestNewsInfo latestNewsInfo = new LatestNewsInfo();
        latestNewsInfo.setContent("今天天举办奥运会今天天举办奥运会今天天举办奥运会" +
                "今天天举办奥运会今天天举办奥运会今天天举办奥运会");
        latestNewsInfo.setTime("2020.1.20 12:35 ");
        latestNewsInfo.setTitle("放飞自己的童年做自己放飞自己的童年做自己放飞自己的童年做自己放飞自己的童年做自己");

        LatestNewsInfo latestNewsInfo2 = new LatestNewsInfo();
        latestNewsInfo2.setContent("今天天举办奥运会今天天举办奥运会今天天举办奥运会" +
                "今天天举办奥运会今天天举办奥运会今天天举办奥运会");
        latestNewsInfo2.setTime("2020.1.20 12:35 ");
        latestNewsInfo2.setTitle("放飞自己的童年做自己放飞自己的童年做自己放飞自己的童年做自己放飞自己的童年做自己");

        LatestNewsInfo latestNewsInfo3 = new LatestNewsInfo();
        latestNewsInfo3.setContent("今天天举办奥运会今天天举办奥运会今天天举办奥运会" +
                "今天天举办奥运会今天天举办奥运会今天天举办奥运会");
        latestNewsInfo3.setTime("2020.1.20 12:35 ");
        latestNewsInfo3.setTitle("放飞自己的童年做自己放飞自己的童年做自己放飞自己的童年做自己放飞自己的童年做自己");


        latestNewsBundle.setLatestList(mData);

    }

    /**
     * Builds one child fragment per title in a single transaction, reusing any fragment the
     * manager restored under the same tag.
     */
    public void initFragment() {

        //事务管理
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < mTitles.size(); i++) {
            //添加进fragment_container容器，第一个参数传入加在那个容器下面，第二个参数是那个fragment ，第三个参数是fragment的tag
            String tag = mTitles.get(i);
            // After a recreation (e.g. a rotation) the manager has restored this tab's fragment; it
            // is kept instead of adding another.
            InfoFragment restored = (InfoFragment) getChildFragmentManager().findFragmentByTag(tag);
            if (restored != null) {
                contextFragments.add(restored);
                continue;
            }
            InfoFragment bookFragment = new InfoFragment();
            // The tag is the category name, which showFragment later compares with getTag.
            transaction.add(R.id.fragment_container, bookFragment, tag);
            //传递类别id
            Bundle bundle = new Bundle();
            // The fragment receives the category id, not the name, under the key title.
            bundle.putString("title", mTitlesId.get(i));
            bookFragment.setArguments(bundle);
            contextFragments.add(bookFragment);
        }


        // commitAllowingStateLoss lets the commit run even after state was saved, at the risk of
        // that change being lost on restore. The following showFragment(mTitles.get(0)) needs at
        // least one category, or get(0) throws IndexOutOfBoundsException.
        transaction.commitAllowingStateLoss();
        //默认展示首页
        showFragment(mTitles.get(0));
    }

    /**
     * 跳转到那个fragment
     *
     * @param tag （mtitles 里面获取到）
     */
    public void showFragment(String tag) {

        //获取到 fragment的 事务管理
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        //遍历 fragments的所有fragment（包含tag）
        for (InfoFragment fragment : contextFragments) {
            //如果是我要跳转的那个fragment 就显示，其余隐藏
            if (fragment.getTag().equals(tag)) {
                // Matching is by tag string, so a tag no fragment carries hides every fragment.
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }


        transaction.commitAllowingStateLoss();
    }

    private void initLineParams() {
        lineLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lineLp.weight = 0f;
        WindowManager mWm = (WindowManager) getActivity().getSystemService(Activity.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        mWm.getDefaultDisplay().getMetrics(outMetrics);
        int windowW = outMetrics.widthPixels;
        // Screen width is split across the visible tag count plus 0.7 and truncated; for example
        // 1080px with a count of 4 gives 1080 / 4.7 = 229.78, so 229px.
        lineLp.width = (int) (windowW / (idHorizontalView.mDefaultShowTagCount + 0.7)); //设置线条宽度
        // Height is 1dp rounded to pixels: density 3 gives 3.5, cast to 3; density 1.5 gives 2.0,
        // so 2.
        lineLp.height = (int) (1 * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * X where the underline's last move ended; the next animation starts from it.
     */
    private int mLineLocation_X = 0;

    @Override
    public void changeLine(int location_x, boolean animation) {
        // Moves from the stored x to the new x; fillAfter keeps the line drawn at the end point,
        // since the animation does not change the view's layout position.
        TranslateAnimation mTranslateAnimation = new TranslateAnimation(mLineLocation_X, location_x, 0, 0);
        mTranslateAnimation.setInterpolator(new LinearInterpolator());
        // Integer division gives 200ms per whole 100px: a 250px move takes 2 × 200 = 400ms, a
        // 150px move 200ms, and any move under 100px jumps in 0ms; the cap keeps longer moves at
        // 400ms.
        int duration = animation ? (Math.abs(location_x - mLineLocation_X) / 100 * 200) : 0;
        if (duration > 400) {
            duration = 400;
        }
        mTranslateAnimation.setDuration(duration); // 动画持续时间
        mTranslateAnimation.setFillAfter(true);
        idLine.startAnimation(mTranslateAnimation);
        // The target is stored at once, so a change during a running animation starts from this
        // target.
        mLineLocation_X = location_x;
        /**
         * 切换pager
         */

        switchPages();
    }

    /**
     * 切换pager
     */
    private void switchPages() {
        // The strip's current position indexes mTitles directly; a position past the last title
        // throws IndexOutOfBoundsException.
        int currentPosition = idHorizontalView.getCurrentPosition();

        // Tab positions 0 to 4 are named here; any later tab shows its fragment the same way.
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
            showFragment(mTitles.get(currentPosition));
        }
    }

    //按钮点击的延迟处理：关闭筛选界面并切换到对应标签
    private Handler handler = new Handler() {
        // A Handler built without a Looper uses the looper of the thread that creates the
        // fragment, so this runs there while delayProcessing's worker only sends the message.
        @Override
        public void handleMessage(Message msg) {
            // Both 0 and 1 hide the filter panel and its background, move the tab strip to arg2,
            // uncheck the last clicked button and show the fragment at title index arg2.
            switch (msg.arg1) {
                case 1:
                case 0:
                    rlFilter.setVisibility(View.GONE);
                    llBackgroundCloth.setVisibility(View.GONE);
                    idHorizontalView.changeActiveTag(msg.arg2);
                    radioButton.setChecked(false);//设置状态改变
                    showFragment(mTitles.get(msg.arg2));
                    break;
            }

        }
    };

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }


    public void refresh() {

    }

}
