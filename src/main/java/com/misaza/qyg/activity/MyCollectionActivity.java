/*
 * Shows the user's saved items as two tagged fragments of the same class, one built with
 * commentType "video" and one with "information", stacked in R.id.fragment_container with one
 * visible at a time. initLogic sets the toolbar, builds the two list adapters, then either adds
 * both fragments or takes back the ones the FragmentManager restored, and finally wires the search
 * box and the toolbar button. The radio buttons call switchFragment, which moves mCurrentFragment.
 * The toolbar button compares mCurrentFragment with the fragment tagged "myCollectionVideo" to
 * pick whose selection box to open or close. The button's own text, "管理" or "取消", serves as the
 * mode flag.
 */
package com.misaza.qyg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misaza.base.Toast.ToastUtil;
import com.misaza.qyg.R;
import com.misaza.qyg.activity.fragment.MyCollectionInfoFragment;
import com.misaza.qyg.adapter.MyCollectInfoAdapter;
import com.misaza.qyg.base.BaseActivity;
import com.misaza.qyg.bean.MyCollectInfo;
import com.misaza.qyg.entity.EventCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_function)
    TextView toolbarFunction;
    @BindView(R.id.bar)
    View toolbar;
    @BindView(R.id.ll_title)
    RadioGroup title;
    @BindView(R.id.rb_video)
    RadioButton rbVideo;
    @BindView(R.id.rb_information)
    RadioButton rbInformation;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.search_tv_search)
    EditText searchTVsearch;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.cb_selectAll)
    CheckBox cbSelectAll;
    /**
     * deselectAllSelect edits datas or datas2 in place and then calls notifyDataSetChanged on the
     * matching adapter, so each adapter must stay paired with its list.
     */
    private MyCollectInfoAdapter adapter;
    private MyCollectInfoAdapter adapter2;
    private List<MyCollectInfo> datas = new ArrayList<>();
    private List<MyCollectInfo> datas2 = new ArrayList<>();
    private MyCollectionInfoFragment myCollectionInfoFragment;
    private MyCollectionInfoFragment myCollectionVideoFragment;
    private int index;  //当前fragment下标
    private Fragment[] fragments;
    /**
     * Holds the transaction begun in initLogic; switchFragment begins and commits its own.
     */
    private FragmentTransaction ft;
    private FragmentManager fm;
    private int currentTabIndex = 0;
    /**
     * The fragment now shown. It is compared by identity with fm.findFragmentByTag results, so it
     * must hold the manager's instance, not a copy.
     */
    private Fragment mCurrentFragment;

    //用来更新顶部的TextView的异步处理
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int flag = msg.arg1;
            switch (flag) {
                case 0:
                    toolbarFunction.setText("管理");
                    break;
                case 1:
                    toolbarFunction.setText("管理");
                    break;
            }
        }
    };

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // The layout must be set before binding, because the binding looks up views in the
        // window's decor view.
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);
    }

    @Override
    protected void initLogic() {
        //顶部赋值
        toolbarTitle.setText("我的收藏");
        // The click listener below reads this text back, so the label has to start as "管理" for the
        // first tap to open the selection boxes.
        toolbarFunction.setText("管理");
        // The record lists' adapters, which the delete-record button reads.
        initCollectionVideo();
        initCollectionInfo();
        //实例化fragment
        myCollectionInfoFragment = new MyCollectionInfoFragment(); //资讯
        myCollectionVideoFragment = new MyCollectionInfoFragment();//视频
        //传参
        Bundle bundle = new Bundle();
        bundle.putString("commentType", "information");
        //传给fragment
        myCollectionInfoFragment.setArguments(bundle);

        Bundle bundle2 = new Bundle();
        bundle2.putString("commentType", "video");
        //传给fragment
        myCollectionVideoFragment.setArguments(bundle2);

        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        // After a recreation (e.g. a rotation) the manager has restored both fragments under these
        // tags, shown or hidden as they were, so they are kept instead of being added again.
        if (fm.findFragmentByTag("myCollectionVideo") != null) {
            myCollectionVideoFragment = (MyCollectionInfoFragment) fm.findFragmentByTag("myCollectionVideo");
            myCollectionInfoFragment = (MyCollectionInfoFragment) fm.findFragmentByTag("myCollectionInfo");
            // Whichever restored fragment is not hidden becomes current. If the video one is
            // hidden, the information one is taken as current.
            mCurrentFragment = myCollectionVideoFragment.isHidden() ? myCollectionInfoFragment : myCollectionVideoFragment;
        } else {
            // Both fragments are added in one transaction, with video shown and information
            // hidden. switchFragment later finds both already added and only toggles their
            // visibility.
            ft.add(R.id.fragment_container, myCollectionVideoFragment, "myCollectionVideo")
                    .add(R.id.fragment_container, myCollectionInfoFragment, "myCollectionInfo")
                    .show(myCollectionVideoFragment)
                    .hide(myCollectionInfoFragment).commit();
            mCurrentFragment = myCollectionVideoFragment;
        }

        //点击键盘搜索时跳转到搜索页
        searchTVsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // The trimmed text goes to SearchActivity as the "keyword" extra.
                        String search = searchTVsearch.getText().toString().trim();
                        startActivity(new Intent(MyCollectionActivity.this, SearchActivity.class).putExtra("keyword", search));
                        // Returning true consumes the search action; other actions return false so
                        // the editor keeps its default handling.
                        return true;
                    default:
                        return false;
                }
            }
        });

        //获得焦点时隐藏提示文字
        searchTVsearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    searchTVsearch.setHint("");
                } else {
                    searchTVsearch.setHint("输入关键词搜索");
                }
            }
        });
        //顶部管理按钮
        toolbarFunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label decides the action. "管理" opens the current fragment's selection box
                // and switches to "取消", and any other text closes it and switches back.
                if (toolbarFunction.getText().equals("管理")) {
                    // The video fragment is fetched by tag on each click rather than read from the
                    // field, so the comparison holds for the instance the manager actually has.
                    Fragment f = fm.findFragmentByTag("myCollectionVideo");
                    if (mCurrentFragment == f) {
                        myCollectionVideoFragment.showSelectionBox();
                        toolbarFunction.setText("取消");
                    } else {
                        myCollectionInfoFragment.showSelectionBox();
                        toolbarFunction.setText("取消");
                    }
                } else {
                    Fragment f = fm.findFragmentByTag("myCollectionVideo");
                    if (mCurrentFragment == f) {
                        myCollectionVideoFragment.closeSelectionBox();
                        toolbarFunction.setText("管理");
                    } else {
                        myCollectionInfoFragment.closeSelectionBox();
                        toolbarFunction.setText("管理");
                    }
                }
            }
        });
    }

    /**
     * 初始化视频收藏
     */
    private void initCollectionVideo() {

        // The video list adapter over datas. Nothing in this class adds items to datas.
        adapter = new MyCollectInfoAdapter(datas);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        //点击收藏
        adapter.setOnItemClickedListener(new MyCollectInfoAdapter.OnItemClickedListener() {
            @Override
            public void onClickCollect(int position) {
                ToastUtil.toast("点击啦");
            }
        });
    }

    /**
     * 初始化文章收藏
     */
    private void initCollectionInfo() {
        // The article list adapter over datas2, set up the same way as the video list.
        adapter2 = new MyCollectInfoAdapter(datas2);
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        recyclerView2.setAdapter(adapter2);
        //点击收藏
        adapter2.setOnItemClickedListener(new MyCollectInfoAdapter.OnItemClickedListener() {
            @Override
            public void onClickCollect(int position) {
                ToastUtil.toast("点击了");
            }
        });

    }

    //取消所有选中
    private void deselectAllSelect() {
        // recyclerView's visibility picks the list. Any state other than VISIBLE, INVISIBLE or
        // GONE alike, clears datas2 instead.
        if (recyclerView.getVisibility() == View.VISIBLE) {
            // Does nothing unless the adapter's selectionMode is set.
            if (adapter.selectionMode) {
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).setCheck(false);
                }
                adapter.notifyDataSetChanged();
            }

        } else {
            if (adapter2.selectionMode) {
                for (int i = 0; i < datas2.size(); i++) {
                    datas2.get(i).setCheck(false);
                }
                adapter2.notifyDataSetChanged();
            }
        }
    }

    /**
     * 切换fragment
     *
     * @param hide 要隐藏的fragment的tag
     * @param show 要显示的fragment的tag
     */
    public void switchFragment(String hide, String show) {

        // Both fragments are looked up by tag, so the strings must match the tags used when the
        // fragments were added in initLogic.
        Fragment hideFragment = fm.findFragmentByTag(hide);
        Fragment showFragment = fm.findFragmentByTag(show);

        // If the requested fragment is already current, nothing is committed. Both tags must be
        // registered with fm. An unknown show tag yields null, and showFragment.isAdded() then throws.
        if (mCurrentFragment != showFragment) {
            // mCurrentFragment is updated before the commit, so an immediate repeat call with the
            // same show tag commits nothing.
            mCurrentFragment = showFragment;
            FragmentTransaction transaction = fm.beginTransaction();
            if (!showFragment.isAdded()) {
                transaction.hide(hideFragment).add(R.id.fragment_container, showFragment).commit();
            } else {
                // Example: tapping rb_information while video is shown hides "myCollectionVideo",
                // shows "myCollectionInfo" and makes the latter current.
                transaction.hide(hideFragment).show(showFragment).commit();
            }
        }
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    /**
     * 恢复顶部管理按钮的文字
     */
    public void editRightTitle() {
        //让管理收藏TextView改变
        Message msg = new Message();
        // arg1 of 1 maps to "管理". sendMessage queues the message, so the label changes on a later
        // pass of the message loop, not inside this call.
        msg.arg1 = 1;
        handler.sendMessage(msg);   //发送该消息到Handler

    }

    @OnClick({R.id.rb_video, R.id.rb_information, R.id.cb_selectAll, R.id.tv_deleteRecord})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_video:
                // After the switch, the fragment now hidden has its selection box closed and the
                // label reset. This way the newly shown fragment starts in the "管理" state.
                switchFragment("myCollectionInfo", "myCollectionVideo");
                myCollectionInfoFragment.closeSelectionBox();
                toolbarFunction.setText("管理");
                break;
            case R.id.rb_information:
                switchFragment("myCollectionVideo", "myCollectionInfo");
                myCollectionVideoFragment.closeSelectionBox();
                toolbarFunction.setText("管理");

                break;
            case R.id.tv_deleteRecord:
                // Clears the checks only in whichever list is visible, and only while that
                // adapter's selectionMode is set.
                deselectAllSelect();
                break;
        }
    }
}
