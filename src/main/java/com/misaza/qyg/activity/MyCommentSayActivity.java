/*
 * Shows the user's own comments under two tabs, video and information, each hosted by a
 * MyCommentFragment that is given a "commentType" argument. After setContentView and view binding,
 * initLogic builds both fragments and adds them to one container, with only the video one visible.
 * Radio-button clicks reach onViewClicked, which calls switchFragment to hide one tag's fragment
 * and show the other's. The remaining methods fill sample data: the two adapters' backing lists,
 * and a folding comment list that shows its first two entries plus a "查看更多" entry and holds the
 * rest aside.
 */
package com.misaza.qyg.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.misaza.qyg.R;
import com.misaza.qyg.activity.fragment.DiscussFragment;
import com.misaza.qyg.activity.fragment.MyCommentFragment;
import com.misaza.qyg.adapter.MyComSayVideoAdapter;
import com.misaza.qyg.base.BaseActivity;
import com.misaza.qyg.bean.CommentInfo;
import com.misaza.qyg.bean.CommentListInfo;
import com.misaza.qyg.bean.MyCommSayVideoInfo;
import com.misaza.qyg.entity.EventCenter;
import com.misaza.qyg.widget.CommentsView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论
 */
public class MyCommentSayActivity extends BaseActivity {

    //返回
    LinearLayout llBack;
    //标题
    TextView toolbarTitle;
    //单选按钮组
    RadioGroup title;
    //视频评论
    RadioButton rbVideo;
    //资讯评论
    RadioButton rbInformation;
    /**
     * These three views and the five above are assigned by MyCommentSayActivity_ViewBinding and
     * set back to null on unbind.
     */
    RecyclerView recyclerView;
    RecyclerView recyclerView2;
    CommentsView commentsView;
    private MyComSayVideoAdapter adapter;

    /**
     * Backing lists for adapter and adapter2; the sample-data methods append to them and then
     * notify the adapter, so entries accumulate on each call.
     */
    List<MyCommSayVideoInfo> datas = new ArrayList<>();
    List<MyCommSayVideoInfo> datas2 = new ArrayList<>();
    private MyComSayVideoAdapter adapter2;
    private List<CommentListInfo> listHead;//前2条及“查看更多”
    private List<CommentListInfo> deletedList;//折叠起来的数据
    //fragment
    private MyCommentFragment myCommentVideo;//我的视频评论
    private MyCommentFragment myCommentInformation;//我的资讯评论
    private DiscussFragment discussFragment;
    private FragmentManager fm;
    private FragmentTransaction ft;
    /**
     * Starts null, so the first tab click always runs a transaction; after that, a click on the
     * tab that is already current does nothing.
     */
    private Fragment mCurrentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it and
        // fills the fields above.
        setContentView(R.layout.activity_my_comment);
        //绑定控件
        ButterKnife.bind(this);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initLogic() {
        toolbarTitle.setText("我的评论");
        // New instances are made on every call, but after a recreation the added fragments are the
        // restored ones; switchFragment finds those by tag, not through these fields.
        myCommentInformation = new MyCommentFragment();
        myCommentVideo = new MyCommentFragment();
        //视频评论
        Bundle bundle = new Bundle();
        bundle.putString("commentType", "video");
        myCommentVideo.setArguments(bundle);
        //资讯评论
        Bundle bundle1 = new Bundle();
        bundle1.putString("commentType", "information");
        myCommentInformation.setArguments(bundle1);
        //显示视频评论
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        // Both fragments are added once, up front, under the tags switchFragment looks up.
        // Switching then only toggles visibility, so each tab keeps its loaded state. After a
        // recreation (e.g. a rotation) the manager has restored them, shown or hidden as they were,
        // so they are not added again.
        if (fm.findFragmentByTag("myCommentVideo") == null) {
            ft.add(R.id.fragment_container, myCommentVideo, "myCommentVideo").add(R.id.fragment_container, myCommentInformation, "myCommentInfomation")
                    .show(myCommentVideo).hide(myCommentInformation)
                    .commit();
        }
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    /**
     * Appends one sample entry to datas2 and refreshes adapter2 so the list redraws.
     */
    private void getInformationData() {
        MyCommSayVideoInfo info = new MyCommSayVideoInfo();
        info.setContent("真是太天才了！牛皮");
        info.setName("HAHA");
        info.setTime("2020.2.32 12:50 ");
        info.setTitle("旅德青年钢琴家朱思瑶钢琴音乐讲座");
        info.setIssuingTime("2020.1.23 12:30 ");
        datas2.add(info);
        adapter2.notifyDataSetChanged();
    }

    //模拟测试数据
    private void simulationTestData() {
        //模拟评论的假数据
        final List<CommentListInfo> commentList = new ArrayList<>();
        // Builds ten sample comments with ids 1 to 10 and user ids 23 to 32.
        for (int i = 0; i < 10; i++) {
            CommentListInfo info = new CommentListInfo();
            info.setId(i + 1);
            info.setComment("哈哈哈这是第一条数据" + i);
            info.setUserId(23 + i);
            info.setUsername("dada" + i);
            commentList.add(info);
        }
        //数据大于3条
        if (commentList.size() > 3) {
            //收起
            CommentListInfo info0 = new CommentListInfo();
            info0.setId(0);
            info0.setComment("收起");
            info0.setUserId(0);
            info0.setUsername("");
            // The "收起" entry goes at the end of the full list, so it lands in deletedList and
            // appears last once the list is expanded.
            commentList.add(info0);
            // With ten comments plus 收起 (11 entries), listHead holds ids 1 and 2 plus 查看更多, and
            // deletedList takes indices 3 to 10: ids 4 to 10 and 收起, eight entries.
            listHead = new ArrayList<>(commentList.subList(0, 2));
            CommentListInfo info1 = new CommentListInfo();
            info1.setId(0);
            info1.setComment("查看更多");
            info1.setUserId(0);
            info1.setUsername("");
            listHead.add(info1);
            deletedList = new ArrayList<>(commentList.subList(3, commentList.size()));
            // commentList is refilled in place rather than replaced, because the listener below
            // captures this same list object.
            commentList.clear();
            commentList.addAll(listHead);
            commentsView.setVisibility(View.VISIBLE);
            commentsView.notifyDataSetChanged();
        }
        //各个条目的监听事件
        commentsView.setOnItemClickListener(new CommentsView.onItemClickListener() {
            @Override
            public void onItemClick(int position, CommentInfo mCmtBeanLit) {
            }

            //查看更多 点击
            @Override
            public void onLoadMore(int position) {
                // Index 2 is the 查看更多 entry of the folded list; it is swapped for the held-aside
                // entries, giving 2 + 8 = 10 entries ending with 收起.
                commentList.remove(2);
                commentList.addAll(2, deletedList);
                commentsView.notifyDataSetChanged();

            }

            //收起 点击效果
            @Override
            public void onPackUp(int position) {
                // Folding rebuilds the list from listHead, which is never changed, so expanding
                // and folding can alternate any number of times.
                commentList.clear();
                commentList.addAll(listHead);
                commentsView.notifyDataSetChanged();
            }


        });

    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            //显示视频评论
            case R.id.rb_video:
                // Arguments are the tag to hide, then the tag to show; the information tag is
                // spelled "myCommentInfomation", as it was when added.
                switchFragment("myCommentInfomation", "myCommentVideo");
                break;
            //显示资讯评论
            case R.id.rb_information:
                switchFragment("myCommentVideo", "myCommentInfomation");
                break;
        }
    }

    //fragment切换
    public void switchFragment(String myFragmentTag, String fragmentTag) {
        // Both lookups go through the fragment manager and expect the tags that initLogic added.
        Fragment myFragment = fm.findFragmentByTag(myFragmentTag);
        Fragment fragment = fm.findFragmentByTag(fragmentTag);
        // Comparing with mCurrentFragment skips repeated clicks on the current tab; the field is
        // updated before the transaction is committed.
        if (mCurrentFragment != fragment) {
            mCurrentFragment = fragment;
            FragmentTransaction transaction = fm.beginTransaction();
            if (!fragment.isAdded()) {    // 先判断是否被add过
                transaction.hide(myFragment).add(R.id.fragment_container, fragment).commit(); // 隐藏当前的fragment，add下一个fragment到Activity中
            } else {
                transaction.hide(myFragment).show(fragment).commit(); // 隐藏当前的fragment，显示下一个
            }
        }
    }

    /**
     * Appends two sample entries to datas and refreshes adapter.
     */
    private void getVideoData() {
        MyCommSayVideoInfo info = new MyCommSayVideoInfo();
        info.setContent("这个真的把惊艳到了，感觉自己白活了！");
        info.setName("沙琪玛");
        info.setTime("2020.2.32 12:50 ");
        info.setTitle("旅德青年钢琴家朱思瑶钢琴音乐讲座");
        info.setIssuingTime("2020.1.23 12:30 ");

        MyCommSayVideoInfo info1 = new MyCommSayVideoInfo();
        info1.setContent("感谢分享，这次确实震撼到了、");
        info1.setName("HAHA");
        info1.setTime("2020.2.32 12:50 ");
        info1.setTitle("旅德青年钢琴家朱思瑶钢琴音乐讲座");
        info1.setIssuingTime("2020.1.23 12:30 ");
        datas.add(info);
        datas.add(info1);
        adapter.notifyDataSetChanged();
    }
}
