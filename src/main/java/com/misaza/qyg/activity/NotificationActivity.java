/*
 * Runs a two-tab message screen in which two fragments share one container and only one is visible
 * at a time. initLogic creates both fragments and adds them under the tags "notification" and
 * "systemNotificationMessage" in a single transaction, showing the first and hiding the second.
 * Clicking either radio button calls switchFragment, which finds the fragments again by those tags
 * through fm, so initLogic must run before any click. mCurrentFragment remembers the last fragment
 * shown, so a repeated click on the same button starts no transaction. Private helpers build
 * sample reply and system-notice records and ask the list adapters to redraw.
 */
package com.misaza.qyg.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misaza.qyg.R;
import com.misaza.qyg.activity.fragment.NotificationFragment;
import com.misaza.qyg.activity.fragment.SystemNotificationFragment;
import com.misaza.qyg.adapter.ReplyMessageAdapter;
import com.misaza.qyg.adapter.SystemNotificationAdapter;
import com.misaza.qyg.base.BaseActivity;
import com.misaza.qyg.bean.CommentInfo;
import com.misaza.qyg.bean.ReplyMsgInfo;
import com.misaza.qyg.bean.SystemNotiInfo;
import com.misaza.qyg.entity.EventCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息页
 */

public class NotificationActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.ll_title)
    RadioGroup title;
    @BindView(R.id.rb_replyMessage)
    RadioButton rbReplyMessage;
    @BindView(R.id.rb_notificationMessage)
    RadioButton rbNotificationMessage;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;

    /**
     * Adapter for recyclerView; it is created in initCollectionVideo around datas and must exist
     * before getVideoData calls notifyDataSetChanged on it.
     */
    private ReplyMessageAdapter adapter;
    private List<CommentInfo> datas = new ArrayList<>();
    /**
     * Adapter for recyclerView2 over datas2; getInfoData needs it assigned before it runs.
     */
    private SystemNotificationAdapter adapter2;
    private List<SystemNotiInfo> datas2 = new ArrayList<>();
    private NotificationFragment notificationFragment;
    private SystemNotificationFragment systemNotificationFragment;
    /**
     * Starts as null, so the first click always commits a transaction, even when the fragment it
     * shows is already visible.
     */
    private Fragment mCurrentFragment;
    /**
     * Kept from initLogic so that switchFragment can look fragments up by tag in the same manager.
     */
    private FragmentManager fm;
    private FragmentTransaction ft;


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void initLogic() {
        toolbarTitle.setText("消息");
        notificationFragment = new NotificationFragment();
        systemNotificationFragment = new SystemNotificationFragment();


        fm = getSupportFragmentManager();
        // Both adds use tags so that switchFragment can find the fragments later. Showing one and
        // hiding the other in one commit avoids a frame where both are drawn together.
        ft = fm.beginTransaction();
        ft.add(R.id.fragment_container, notificationFragment,"notification")
                .add(R.id.fragment_container, systemNotificationFragment,"systemNotificationMessage")
                .show(notificationFragment)
                .hide(systemNotificationFragment)
                .commit();


    }

    @OnClick({R.id.rb_notificationMessage, R.id.rb_replyMessage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_replyMessage:
                // The reply button shows the fragment tagged "notification", which is the
                // NotificationFragment, and hides the system one. The other button does the
                // reverse.
                switchFragment("systemNotificationMessage", "notification");
                break;
            case R.id.rb_notificationMessage:
                switchFragment("notification", "systemNotificationMessage");

                break;
            default:
                break;
        }
    }


    /**
     * Sets up the reply list, and only then loads data, because getVideoData notifies the adapter
     * created here.
     */
    private void initCollectionVideo() {
        adapter = new ReplyMessageAdapter(datas);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        getVideoData();
    }

    private void initCollectionInfo() {

    }

    /**
     * Takes tags, not fragment instances. For example, after a click on rb_notificationMessage,
     * mCurrentFragment is the system fragment, so a second click on it returns at once.
     */
    public void switchFragment(String hide,String show) {
        Fragment hideFragment = fm.findFragmentByTag(hide);
        Fragment showFragment = fm.findFragmentByTag(show);
        if (mCurrentFragment != showFragment){
            mCurrentFragment = showFragment;
            FragmentTransaction transaction = fm.beginTransaction();
            // initLogic already adds both fragments, so the show branch is the usual path. The add
            // branch attaches the fragment without a tag.
            if (!showFragment.isAdded()){
                transaction.hide(hideFragment)
                        .add(R.id.fragment_container,showFragment)
                        .commit();
            }else {
                transaction.hide(hideFragment)
                        .show(showFragment)
                        .commit();
            }
        }
    }


    private void getVideoData() {
        ReplyMsgInfo info = new ReplyMsgInfo();
        info.setName("齐天大圣");
        info.setTime("2020.2.30");
        info.setReplyContent("我也是这样觉得祝你有一个好天气!");
        info.setComment("今天是个好天气，祝你生活愉快呀！");

        ReplyMsgInfo info1 = new ReplyMsgInfo();
        info1.setName("寿与天齐");
        info1.setTime("2020.4.30");
        info1.setReplyContent("那就太好了，我要好好的洗掉自己的袄子");
        info1.setComment("我觉得三个月后的天气可能会变得正常呀");

        ReplyMsgInfo info2 = new ReplyMsgInfo();
        info2.setName("晓得");
        info2.setTime("2020.6.30");
        info2.setReplyContent("我也是这样觉得祝你有一个好天气!");
        info2.setComment("今天是个好天气，祝你生活愉快呀！");


        // Only asks the adapter to redraw from datas; the records built above are local to this
        // method.
        adapter.notifyDataSetChanged();
    }


    private void getInfoData() {
        SystemNotiInfo info = new SystemNotiInfo();
        info.setNotifBar("视频审核通知");
        info.setTime("2020.2.30 15:20");
        info.setNotifContent("您上传的视频《广场舞》已经通过审核");

        SystemNotiInfo info1 = new SystemNotiInfo();
        info1.setNotifBar("视频审核通知");
        info1.setTime("2020.2.30 16:20");
        info1.setNotifContent("您上传的视频《踩点剪辑》已经通过审核");

        // The order of the adds sets the display order, with the earlier notice first.
        datas2.add(info);
        datas2.add(info1);

        adapter2.notifyDataSetChanged();
    }
}
