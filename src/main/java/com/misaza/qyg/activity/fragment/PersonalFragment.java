/*
 * Shows the user's profile tab. getPersonalInformation loads the profile when initLogic runs and
 * whenever a screen started with request code 0 returns. It fills in the name and avatar, and
 * shows or hides the video and broadcast rows by sort_id and the stored broadcast status. A server
 * code of 1 sends control to toLogin, which opens WXLoginActivity with request code 203 only while
 * the avatar is on screen and isJump is true. isJump is cleared when that screen returns and set
 * again when the fragment is hidden. Menu rows reach onViewClicked through the generated binding.
 */
package com.misaza.qyg.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.misaza.base.ImageLoad.GlideUtils;
import com.misaza.base.Toast.ToastUtil;
import com.misaza.qyg.R;
import com.misaza.qyg.activity.AboutUsActivity;
import com.misaza.qyg.activity.BrowsingHistoryActivity;
import com.misaza.qyg.activity.FeedbackOpinionsActivity;
import com.misaza.qyg.activity.MainActivity;
import com.misaza.qyg.activity.MyAppointmentActivity;
import com.misaza.qyg.activity.MyCollectionActivity;
import com.misaza.qyg.activity.MyCommentActivity;
import com.misaza.qyg.activity.MyCommentSayActivity;
import com.misaza.qyg.activity.MyVideoActivity;
import com.misaza.qyg.activity.NotificationActivity;
import com.misaza.qyg.activity.PersonalInformationActivity;
import com.misaza.qyg.activity.SettingActivity;
import com.misaza.qyg.activity.StartLiveStreamingActivity2;
import com.misaza.qyg.activity.WXLoginActivity;
import com.misaza.qyg.base.Storage;
import com.misaza.qyg.bean.UserInfo;
import com.misaza.qyg.entity.EventCenter;
import com.misaza.qyg.http.ApiClient;
import com.misaza.qyg.http.ResultListener;
import com.misaza.qyg.http.ReturnResultGET;
import com.misaza.qyg.http.ServerData;
import com.misaza.qyg.retrofit.AppConfig;
import com.misaza.qyg.utils.StringUtils;
import com.misaza.qyg.widget.CommonNotification;

import java.util.HashMap;

public class PersonalFragment extends EaseBaseFragment {
    ImageView imgSet;
    ImageView imgMsg;
    ImageView myHead;
    LinearLayout llUsers;
    TextView tvUsername;
    LinearLayout llVideo;
    LinearLayout llIWantToBroadcast;
    /**
     * Gates the login redirect in toLogin. It is cleared after the login screen returns (request
     * 203) and set again by toLogin and by hiding the fragment, so one visible session opens the
     * login screen at most once.
     */
    private Boolean isJump = true;

    Unbinder unbinder;
    /**
     * Last profile parsed from the server. It stays null until a response carries data, and the
     * broadcast and settings clicks check it for null before using it.
     */
    private UserInfo userInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal, container, false);
        // ButterKnife.bind builds PersonalFragment_ViewBinding, which fills the view fields and
        // wires the menu rows to onViewClicked. Those fields are null before this call.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initLogic() {
        getPersonalInformation();
        // The settings and profile screens are started with request code 0, so onActivityResult
        // reloads the profile when either one closes.
        imgSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getActivity(), SettingActivity.class),0);
            }
        });

        imgMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NotificationActivity.class));
            }
        });

        llUsers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getActivity(), PersonalInformationActivity.class),0);
            }
        });
    }

    //获取个人信息
    private void getPersonalInformation() {
        // Sends a request with an empty path suffix and no parameters. The callback gets the full
        // response JSON as root and updates the header views from it.
        ApiClient.requestNetHandleNGet(getActivity(), AppConfig.personalInformation, "", new HashMap<String, Object>(), new ResultListener() {
            @Override
            public void onSuccess(String root, String data) {
                // Code 1 resets the header through toLogin, but the method does not return here. A
                // data part in the same response would still be parsed below.
                if (JSON.parseObject(root, ServerData.class).getCode() == 1) {
                    toLogin();
                }
                String result = ReturnResultGET.resultsAnalysisQuietly(root);
                // A null or empty result leaves the header as it is, or as toLogin just set it.
                if (result == null || "".equals(result)) {
                    return;
                }
                userInfo = JSON.parseObject(result, UserInfo.class);
                // is_play is read from the raw JSON rather than from UserInfo and stored, so the
                // broadcast check below reads it back through Storage.
                Storage.saveLiveBroadcastStatus(JSON.parseObject(result).getString("is_play"));
                if(userInfo != null) {
                    tvUsername.setText(userInfo.getNick_name());
                    GlideUtils.loadCircleImage(AppConfig.checkimg(userInfo.getUser_pic()), myHead, R.mipmap.img_default_avatar);
                    // Only sort_id "0" shows the video row. Any other value, null included, hides
                    // it.
                    if("0".equals(userInfo.getSort_id())){
                        llVideo.setVisibility(View.VISIBLE);
                    }else{
                        llVideo.setVisibility(View.GONE);
                    }
                    // The broadcast entry needs sort_id "1" and a stored broadcast status (the
                    // is_play of the user's room) of exactly "0". An empty or any other status
                    // hides it.
                    if("1".equals(userInfo.getSort_id())) {
                        if("".equals(Storage.getLiveBroadcastStatus()) || !Storage.getLiveBroadcastStatus().equals("0")){
                            llIWantToBroadcast.setVisibility(View.GONE);
                        }else{
                            llIWantToBroadcast.setVisibility(View.VISIBLE);
                        }
                    }else {
                        llIWantToBroadcast.setVisibility(View.GONE);
                    }
                }


            }

            @Override
            public void onFailure(String error) {
                // A failed request only shows the error text. The header keeps its previous
                // content.
                ToastUtil.toast(error);
            }
        });
    }

    /**
     * Both branches reset isJump, the avatar and the logged-out label. Only the first branch also
     * opens the login screen, and only when myHead is on screen and isJump is true. For example,
     * while the fragment is hidden, only the reset happens.
     */
    public void toLogin(){
        if (checkIsVisible(getContext(), myHead)&&isJump) {
            startActivityForResult(new Intent(getActivity(), WXLoginActivity.class),203);
            isJump = true;
            GlideUtils.loadImageView(R.mipmap.img_default_avatar,myHead);
            tvUsername.setText("未登录");
        }else {
            isJump = true;
            GlideUtils.loadImageView(R.mipmap.img_default_avatar,myHead);
            tvUsername.setText("未登录");
        }
    }


    /**
     * Re-runs the profile request. onActivityResult calls it for request code 0.
     */
    public void refresh() {
        getPersonalInformation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Coming back from the login screen clears isJump, so a following code-1 response shows
        // the logged-out header without reopening login. The host is then switched to tab 0. The
        // cast assumes the host is MainActivity, and the null check covers a detached fragment.
        if (requestCode == 203) {
            isJump = false;
            MainActivity mainActivity = (MainActivity)getActivity();
            if(mainActivity != null)
                mainActivity.changeTab(0);
        }

        // Any result code from a request-0 screen triggers a reload, including a cancel.
        if(requestCode == 0){
            refresh();
        }

    }

    @Override
    public void getBundleExtras(Bundle extras) {

    }

    @Override
    public void onEventComing(EventCenter eventCenter) {

    }

    /**
     * Called by the binding's debounced listeners and dispatches on the view id. Ids without a
     * case are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_browsingHistory:
                startActivity(new Intent(getActivity(), BrowsingHistoryActivity.class));
                break;
            case R.id.ll_collection:
                startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                break;
            case R.id.ll_myComment:
                startActivity(new Intent(getActivity(), MyCommentActivity.class));
                break;
            case R.id.ll_comment:
                startActivity(new Intent(getActivity(), MyCommentSayActivity.class));
                break;
            case R.id.ll_video:
                startActivity(new Intent(getActivity(), MyVideoActivity.class));
                break;
            case R.id.ll_iWantToBroadcast:
                // Starting a broadcast needs a loaded profile with a user id. Without one the
                // click does nothing.
                if(userInfo != null){
                    if(userInfo.getUser_id() != null){
                        startActivity(new Intent(getActivity(), StartLiveStreamingActivity2.class).putExtra("UserId",userInfo.getUser_id()));
                    }
                }
                break;
            case R.id.ll_myAppointment:
                startActivity(new Intent(getActivity(), MyAppointmentActivity.class));
                break;
            case R.id.ll_setting:
                //跳转到系统设置
                if(userInfo == null ){
                    ToastUtil.toast("请先登录");
                    return;
                }
                // SettingActivity gets an empty phone extra when the stored phone is blank.
                String user_phone = "";
                if(!StringUtils.isBlank(userInfo.getUser_phone()))
                user_phone = userInfo.getUser_phone();

                startActivityForResult(new Intent(getActivity(), SettingActivity.class).putExtra("phone",user_phone),0);
                break;
            case R.id.ll_about:
                // The about page uses type 0, while the agreement links in RegisteredFragment use
                // type 1 on the same activity.
                startActivity(new Intent(getActivity(), AboutUsActivity.class).putExtra("title", "关于我们").putExtra("address", AppConfig.aboutUs).putExtra("type", 0));
                break;
            case R.id.ll_feedback_and_opinions:
                startActivity(new Intent(getActivity(), FeedbackOpinionsActivity.class));
                break;
            case R.id.ll_test: //测试
                test("测试", "群艺馆测试", "10");
                break;
        }
    }

    /**
     * 测试Notification
     */
    private void test(final String title, final String text, final String countText) {
        try {
            // A non-numeric count throws NumberFormatException, which the catch below turns into a
            // toast. "10" parses to 10. The context is captured now, so the delayed runnable does
            // not call getContext later.
            final int count = Integer.parseInt(countText);
            final Context context = getContext();
            // The sending is posted to the main thread and runs 6000 ms later, so the notification
            // appears about 6 s after the click while the screen stays usable.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    //发送一个Notification
                    CommonNotification.sendNotification(new Intent(context, MainActivity.class), title, text, count, 1, context, context);
                }
            }, 6000);

        } catch (Exception e) {
            // 避免用户未正确输入数字导致程序crash
            Toast.makeText(getContext(), "请正确输入:" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The result comes from getLocalVisibleRect, which writes the view's visible part into rect
     * and returns true when any part of the view is showing.
     */
    public static boolean checkIsVisible(Context activity, View view) {
        //获取屏幕宽高
        Rect rect = new Rect(0, 0, getScreenMetrics(activity).widthPixels, getScreenMetrics(activity).heightPixels);
        int[] location = new int[2];
        //获取控件在窗口中的位置 返回的是左上角的坐标
        view.getLocationInWindow(location);
        //true为控件在屏幕可见区域
        if (view.getLocalVisibleRect(rect)){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Reads the default display's metrics through WindowManager. The context must be non-null.
     */
    public static DisplayMetrics getScreenMetrics(Context activity) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding sets isJump again, so a later code-1 response while visible can open the login
        // screen once more.
        if(hidden){
            isJump = true;
        }
    }
}
