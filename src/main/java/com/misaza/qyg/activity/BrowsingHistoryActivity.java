/*
 * Shows browsing history in two tabs, video and information, each a BrowsingHistoryFragment placed
 * in one shared container. Both fragments are added up front with the video one shown, and the
 * tabs swap them by hide and show through switchFragment. mCurrentFragment records which fragment
 * is visible, and the tab handler and toolbar listener both read it. The right toolbar text flips
 * between "管理" and "取消", opening or closing the selection box of the visible fragment. The handler
 * lets that text be reset to "管理" through editRightTitle, and initLogic relies on the views bound
 * in initContentView.
 */
package com.misaza.qyg.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misaza.qyg.R;
import com.misaza.qyg.activity.fragment.BrowsingHistoryFragment;
import com.misaza.qyg.adapter.MyBrowsingHistoryAdapter;
import com.misaza.qyg.base.BaseActivity;
import com.misaza.qyg.bean.MDInfo;
import com.misaza.qyg.entity.EventCenter;

import java.util.ArrayList;
import java.util.List;

public class BrowsingHistoryActivity extends BaseActivity {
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
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.cb_selectAll)
    CheckBox cbSelectAll;
    private MyBrowsingHistoryAdapter adapter;
    private MyBrowsingHistoryAdapter adapter2;

    private BrowsingHistoryFragment browsingHistoryInforFragment;
    private BrowsingHistoryFragment browsingHistoryVideoFragment;
    /**
     * Kept so that switchFragment and the toolbar listener can look fragments up by the tags given
     * in initLogic.
     */
    private FragmentManager fm;
    private FragmentTransaction ft;
    /**
     * The fragment now visible: it starts as the video fragment and changes only in
     * switchFragment, and both click handlers compare against it.
     */
    private Fragment mCurrentFragment;

    /**
     * Row lists behind the two adapters; deselectAllSelect picks which pair to use by whether
     * recyclerView is visible.
     */
    private List<MDInfo> datas = new ArrayList<>();
    private List<MDInfo> datas2 = new ArrayList<>();

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_browsing_history);
        ButterKnife.bind(this);
    }

    @Override
    protected void initLogic() {
        toolbarTitle.setText("浏览记录");
        toolbarFunction.setText("管理");

        browsingHistoryVideoFragment = new BrowsingHistoryFragment();
        browsingHistoryInforFragment = new BrowsingHistoryFragment();

        // The two instances differ only in the "commentType" argument, "video" or "information".
        Bundle videoArgs = new Bundle();
        videoArgs.putString("commentType", "video");
        browsingHistoryVideoFragment.setArguments(videoArgs);
        Bundle informationArgs = new Bundle();
        informationArgs.putString("commentType", "information");
        browsingHistoryInforFragment.setArguments(informationArgs);

        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        // Both fragments go in with tags, and these tag strings are the ones switchFragment and
        // the toolbar listener look up, so a renamed tag must change everywhere. Because both are
        // added here, later switches take the show branch rather than the add branch.
        ft.add(R.id.fragment_container, browsingHistoryVideoFragment, "browsingHistoryViedo")
                .add(R.id.fragment_container, browsingHistoryInforFragment, "browsingHistoryInfor")
                .show(browsingHistoryVideoFragment)
                .hide(browsingHistoryInforFragment)
                .commit();
        mCurrentFragment = browsingHistoryVideoFragment;

        // The label text itself holds the mode: "管理" means selection is off and "取消" means it is
        // on, and each tap flips it for the fragment now visible.
        toolbarFunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //切换管理和取消
                if (toolbarFunction.getText().equals("管理")) {
                    //判断当前是哪个fragment，显示选择框
                    if (mCurrentFragment == fm.findFragmentByTag("browsingHistoryViedo")) {
                        browsingHistoryVideoFragment.showSelectionBox();
                        toolbarFunction.setText("取消");
                    } else {
                        browsingHistoryInforFragment.showSelectionBox();
                        toolbarFunction.setText("取消");
                    }
                } else {
                    if (mCurrentFragment == fm.findFragmentByTag("browsingHistoryViedo")) {
                        browsingHistoryVideoFragment.closeSelectionBox();
                        toolbarFunction.setText("管理");
                    } else {
                        browsingHistoryInforFragment.closeSelectionBox();
                        toolbarFunction.setText("管理");
                    }
                }
            }
        });
    }

    //切换fragment的方法.
    public void switchFragment(String fragmentNowTag, String fragmentNextTag) {
        // Both tags are resolved through the fragment manager, and nothing happens when the wanted
        // fragment is already current. For example, ("browsingHistoryInfor",
        // "browsingHistoryViedo") from the information tab hides information and shows video.
        Fragment nowFragment = fm.findFragmentByTag(fragmentNowTag);
        Fragment nextFragment = fm.findFragmentByTag(fragmentNextTag);

        if (mCurrentFragment != nextFragment) {
            mCurrentFragment = nextFragment;
            FragmentTransaction ft = fm.beginTransaction();
            // The add branch is taken only for a fragment not yet in the manager; the two added in
            // initLogic take the show branch.
            if (!nextFragment.isAdded()) {
                //隐藏当前的Fragment，add下一个Fragment
                ft.hide(nowFragment).add(R.id.fragment_container, nextFragment).commit();
            } else {
                //隐藏当前的Fragment，显示下一个Fragment
                ft.hide(nowFragment).show(nextFragment).commit();
            }
        }

    }

    /**
     * Created as a field on the main thread, so handleMessage runs on the main looper; an arg1 of
     * 0 or 1 resets the label to "管理", and any other value is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int fragmentTag = msg.arg1;
            if (fragmentTag == 0 || fragmentTag == 1) {
                toolbarFunction.setText("管理");
            }
        }
    };

    /**
     * Posts arg1 = 1 through the handler, so the label change happens on the main thread even when
     * this is called from another thread.
     */
    public void editRightTitle() {
        Message message=new Message();
        message.arg1=1;
        handler.sendMessage(message);
    }

    private void initCollectionInfo() {
    }

    private void initCollectionVideo() {
    }
    //取消全选
    private void deselectAllSelect(){
        // The list is picked by visibility; check flags are cleared only while that adapter is in
        // selection mode, and notifyDataSetChanged then redraws every row.
        if (recyclerView.getVisibility()== View.VISIBLE){
            if (adapter.selectionMode){
                for (int i=0; i<datas.size(); i++){
                    datas.get(i).setCheck(false);
                }
                adapter.notifyDataSetChanged();
            }
        }else {
            if (adapter2.selectionMode){
                for (int i=0; i<datas2.size(); i++){
                    datas2.get(i).setCheck(false);
                }
                adapter2.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.rb_video, R.id.rb_information, R.id.cb_selectAll, R.id.tv_deleteRecord})
    public void onViewClicked(View view) {
        // Only the two tab ids have cases here; clicks on cb_selectAll and tv_deleteRecord also
        // arrive but match nothing.
        switch (view.getId()) {
            // The fragment being left has its selection box closed, and the label resets to "管理".
            // The newly shown fragment then starts out of selection mode. A tap on the tab already
            // shown changes nothing.
            case R.id.rb_video:
                if (mCurrentFragment == browsingHistoryVideoFragment) {
                    break;
                }
                // The first argument is the tag being left and the second is the tag to show.
                switchFragment("browsingHistoryInfor", "browsingHistoryViedo");
                browsingHistoryInforFragment.closeSelectionBox();
                toolbarFunction.setText("管理");
                break;
            case R.id.rb_information:
                if (mCurrentFragment == browsingHistoryInforFragment) {
                    break;
                }
                // The same call with the tags swapped: leaving video for information.
                switchFragment("browsingHistoryViedo", "browsingHistoryInfor");
                browsingHistoryVideoFragment.closeSelectionBox();
                toolbarFunction.setText("管理");
                break;

        }

    }
}
