/*
 * Hosts the app's four-tab main screen: initLogic creates or recovers four fragments, adds them
 * once to R.id.fragment_container and shows the home one, and the bottom buttons go through
 * onTabClicked to changeTab, which hides the fragment at currentTabIndex and shows the one at the
 * chosen index. The fragments and mTabs arrays share one index order: 0 is the conversation button
 * with HomeFragment, 1 the shopping-cart button with VideoFragment, 2 the order button with
 * OrderFormFragment, and 3 the settings button with PersonalFragment. onCreate shows the agreement
 * dialog on a first launch, asks for exemption from battery optimization and runs the version
 * check. Events arriving through onEventComing can close every activity or switch tabs through
 * change.
 */
package com.misaza.qyg.activity;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.misaza.base.Toast.ToastUtil;
import com.misaza.base.json.FastJsonUtil;
import com.misaza.qyg.R;
import com.misaza.qyg.activity.fragment.HomeFragment;
import com.misaza.qyg.activity.fragment.OrderFormFragment;
import com.misaza.qyg.activity.fragment.PersonalFragment;
import com.misaza.qyg.activity.fragment.VideoFragment;
import com.misaza.qyg.base.ActivityStackManager;
import com.misaza.qyg.base.BaseActivity;
import com.misaza.qyg.base.Storage;
import com.misaza.qyg.entity.EventCenter;
import com.misaza.qyg.entity.PZInfo;
import com.misaza.qyg.http.ApiClient;
import com.misaza.qyg.http.ResultListener;
import com.misaza.qyg.retrofit.AppConfig;
import com.misaza.qyg.runtimepermissions.PermissionsManager;
import com.misaza.qyg.runtimepermissions.PermissionsResultAction;
import com.misaza.qyg.utils.StringUtils;
import com.misaza.qyg.widget.dialog.CommonDialog;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity {

    /**
     * Together with isCurrentAccountRemoved, gates the unread-label update in onResume; both start
     * false.
     */
    public boolean isConflict = false;

    private boolean isCurrentAccountRemoved = false;

    /**
     * In this class the builder and its flag are only reset, in onDestroy.
     */
    private AlertDialog.Builder exceptionBuilder;
    private boolean isExceptionDialogShow = false;
    /**
     * Value of the "inType" extra as read in the last onResume; "1" sends the user back to tab 0.
     */
    private String inType;
    private BroadcastReceiver broadcastReceiver;
    private LocalBroadcastManager broadcastManager;
    /**
     * Index into both fragments and mTabs of the tab on screen; it starts at 0, matching the home
     * fragment that initLogic shows.
     */
    private int currentTabIndex;
    private Button[] mTabs;
    private NotificationManager mNotificationManager;
    /**
     * Tab chosen by the last onTabClicked or change call; the upload-video button leaves it
     * unchanged, so that click only re-selects the current tab.
     */
    private int index;
    /**
     * Kept so that a second showAgreementDialog call can dismiss the old dialog, and so the button
     * listeners can dismiss it.
     */
    private CommonDialog commonDialog;

    /**
     * check if current account was removed
     */
    public boolean getCurrentAccountRemoved() {
        return isCurrentAccountRemoved;
    }

    /**
     * Same order as mTabs: home, video, order form, personal; changeTab and change index both
     * arrays with the same number.
     */
    private Fragment[] fragments;
    Button mBtnConversation;
    Button mBtnSetting;
    Button mBtnShoppingCart;
    Button mBtnOrderFrom;
    /**
     * Fragment last switched to by switchFragment; it starts null, so the first switch to a
     * fragment found by tag runs a transaction.
     */
    private Fragment mCurrentFragment;
    private Context context = getApplication();
    /**
     * Set in initLogic; switchFragment uses it, so initLogic must run before any switch.
     */
    private FragmentManager fm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //判断是否是第一次开启应用
        String firstLogin = Storage.getFirstLogin();
        // Only the exact string "true" shows the dialog; both dialog buttons store "false", so
        // once answered it does not appear on later launches.
        if ("true".equals(firstLogin)) {
            showAgreementDialog();
        }
        // The battery-optimization exemption exists from API 23; when the package is not yet
        // exempt, the system request screen is opened on each creation.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String packageName = getPackageName();
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                // startActivity throws when no activity handles the request; the exception is
                // swallowed so startup continues.
                try {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + packageName));
                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        }
        // Version detection runs on every onCreate, after the dialog and battery request have been
        // started.
        AppConfig.versionDetection(MainActivity.this);

    }

    /**
     * 切换Fragment
     *
     * @param oldTag 旧的
     * @param newTag 新的
     */
    public void switchFragment(String oldTag, String newTag) {
        // Both fragments are looked up by the tags that initLogic assigns (videoFragment,
        // homeFragment, orderFormFragment, personalFragment), so the tags passed in must be among
        // those.
        Fragment oldFragment = fm.findFragmentByTag(oldTag);
        Fragment newFragment = fm.findFragmentByTag(newTag);
        if (mCurrentFragment != newFragment) {
            mCurrentFragment = newFragment;
            FragmentTransaction transaction = fm.beginTransaction();
            if (!newFragment.isAdded()) { // 先判断是否被add过
                transaction.hide(oldFragment).add(R.id.fragment_container, newFragment).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(oldFragment).show(newFragment).commit(); // 隐藏当前的fragment，显示下一个
            }
        }
        // Runs whether or not a switch happened: it hides fragments[currentTabIndex], shows
        // orderFormFragment and selects the order button. Example: from tab 0 it hides
        // HomeFragment and shows fragments[2].
        changeTab(2);
    }

    /**
     * Builds the agreement dialog from base_dialog with only the confirm button visible, plus two
     * links to the user agreement and privacy agreement, then shows it.
     */
    private void showAgreementDialog() {
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }

        commonDialog = new CommonDialog.Builder(this)
                .setView(R.layout.base_dialog)
                .fullWidth()
                .center()
                .loadAnimation()
                .setOnClickListener(R.id.rb_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (commonDialog != null && commonDialog.isShowing()) {
                            commonDialog.dismiss();
                            Storage.saveFirstLogin("false");
                        }
                    }
                })
                .setOnClickListener(R.id.rb_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (commonDialog != null && commonDialog.isShowing()) {
                            commonDialog.dismiss();
                            Storage.saveFirstLogin("false");
                        }
                    }
                })
                .create();


        // Views are looked up after create(), inside the dialog's own base_dialog layout.
        TextView tvContent = commonDialog.findViewById(R.id.tv_content);
        TextView tvTitle = commonDialog.findViewById(R.id.tv_title);
        TextView tv_user_service = commonDialog.findViewById(R.id.tv_user_service);
        TextView tv_privacy = commonDialog.findViewById(R.id.tv_privacy);
        RadioButton rbCancel = commonDialog.findViewById(R.id.rb_cancel);


        tvContent.setText("请充分阅读并理解以下协议，点击按钮代表你已同意协议");
        // The cancel button is hidden, so its listener is wired but cannot be reached; confirming
        // is the only way to store "false".
        rbCancel.setVisibility(View.GONE);
        tv_user_service.setVisibility(View.VISIBLE);
        tv_privacy.setVisibility(View.VISIBLE);
        tvTitle.setText("个人信息保护指引");


        // Each link opens AboutUsActivity with a title, the agreement address from AppConfig and
        // type 1; the dialog stays open behind it.
        tv_user_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //了解更多-跳转到webview
                MainActivity.this.startActivity(new Intent(getApplication(), AboutUsActivity.class)
                        .putExtra("title", "用户协议")
                        .putExtra("address", AppConfig.userAgreement)
                        .putExtra("type", 1));
            }
        });
        tv_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //了解更多-跳转到webview
                MainActivity.this.startActivity(new Intent(getApplication(), AboutUsActivity.class)
                        .putExtra("title", "隐私协议")
                        .putExtra("address", AppConfig.privacyAgreement)
                        .putExtra("type", 1));

            }
        });

        commonDialog.show();
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
    }

    @Override
    public void getBundleExtras(Bundle extras) {

    }

    /**
     * Needs the four tab buttons bound beforehand, since mTabs[0] is selected immediately.
     */
    @Override
    public void initLogic() {
        mTabs = new Button[4];
        mTabs[0] = mBtnConversation;
        mTabs[1] = mBtnShoppingCart;
        mTabs[2] = mBtnOrderFrom;
        mTabs[3] = mBtnSetting;
        // 把第一个tab设为选中状态
        mTabs[0].setSelected(true);

        //6.0后权限请求
        requestPermissions();


        videoFragment = new VideoFragment();
        homeFragment = new HomeFragment();
        orderFormFragment = new OrderFormFragment();
        personalFragment = new PersonalFragment();
        // After a recreation (e.g. a rotation) the manager has restored the four tabs under their
        // tags; they are kept instead of these new ones, so no tab is added twice.
        if (getSupportFragmentManager().findFragmentByTag("homeFragment") != null) {
            videoFragment = (VideoFragment) getSupportFragmentManager().findFragmentByTag("videoFragment");
            homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("homeFragment");
            orderFormFragment = (OrderFormFragment) getSupportFragmentManager().findFragmentByTag("orderFormFragment");
            personalFragment = (PersonalFragment) getSupportFragmentManager().findFragmentByTag("personalFragment");
        }


        // This array's order, not the order of the add calls below, decides which tab index maps
        // to which fragment.
        fragments = new Fragment[]{homeFragment, videoFragment, orderFormFragment, personalFragment};


        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();

        /**
         * 将四个Fragment都放到FragmentTransaction中，但是让第一个显示出来
         */
        if (!homeFragment.isAdded()) {
            // Added once, each under the tag that the restore branch and switchFragment look up;
            // after a restore homeFragment is already added, so this is skipped.
            ft.add(R.id.fragment_container, videoFragment, "videoFragment")
                    .add(R.id.fragment_container, homeFragment, "homeFragment")
                    .add(R.id.fragment_container, orderFormFragment, "orderFormFragment")
                    .add(R.id.fragment_container, personalFragment, "personalFragment");
        }
        // Runs in both cases, so after a restore the screen returns to the home tab, in step with
        // currentTabIndex starting at 0.
        ft.hide(videoFragment).hide(orderFormFragment).hide(personalFragment).show(homeFragment).commit();


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    private FragmentTransaction ft;
    private OrderFormFragment orderFormFragment;
    private VideoFragment videoFragment;
    private HomeFragment homeFragment;
    private PersonalFragment personalFragment;


    /**
     * Event code 1 finishes this activity, closes every activity held by ActivityStackManager and
     * clears the stored user info; code 21 moves to tab 1 through change; codes 22 and 333 do
     * nothing here.
     */
    @Override
    public void onEventComing(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 1) {
            finish();
            ActivityStackManager.getInstance().killAllActivity();
            Storage.ClearUserInfo();
        } else if (eventCenter.getEventCode() == 21) {
            change(1);
        } else if (eventCenter.getEventCode() == 22) {
        } else if (eventCenter.getEventCode() == 333) {

        }
    }

    /**
     * Posts an empty parameter map; on success the msg text is parsed into PZInfo and saved
     * through Storage, and on failure the message is shown as a toast.
     */
    private void getPZ() {
        String url = "http://api.example/common/getConfig";
        Map<String, Object> params = new HashMap<>();
        ApiClient.requestNetHandle(this, url, "", params, new ResultListener() {

            @Override
            public void onSuccess(String msg, String response) {
                PZInfo pzInfo = FastJsonUtil.getObject(msg, PZInfo.class);
                Storage.savePZ(pzInfo);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.toast(msg);
            }
        });
    }


    /**
     * 捕获返回键
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * ****************************** 权限管理**********************************
     */
    private void requestPermissions() {
        // Both callbacks are empty, so granting or denying changes nothing in this activity; the
        // system reports the results through onRequestPermissionsResult.
        PermissionsResultAction resultAction = new PermissionsResultAction() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(String permission) {
            }
        };
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this, resultAction);
    }


    /**
     * button点击事件
     */
    public void onTabClicked(View view) {
        // The add-video button starts UploadVideoActivity without setting index, so changeTab then
        // receives the previous index. Each other button sets index to its array slot and, except
        // the order button, refreshes its fragment first.
        switch (view.getId()) {
            case R.id.btn_add_video: {

                startActivity(new Intent(MainActivity.this, UploadVideoActivity.class));
                break;
            }
            case R.id.btn_conversation:
                index = 0;
                homeFragment.refresh();

                break;
            case R.id.btn_orderFrom:

                index = 2;
                break;
            case R.id.btn_setting:
                index = 3;
                personalFragment.refresh();
                break;
            case R.id.btn_shoppingCart:
                index = 1;
                videoFragment.refresh();
                break;

        }
        changeTab(index);
    }

    /**
     * When index equals currentTabIndex no transaction runs, but the button selection is still
     * reset. Example: from 0 to 3, HomeFragment is hidden and PersonalFragment shown, mTabs[0] is
     * deselected and mTabs[3] selected, currentTabIndex becomes 3 and ApplyNumber runs. Index must
     * be 0 to 3, the length of both arrays.
     */
    public void changeTab(int index) {
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            if (!fragments[index].isAdded()) {
                trx.add(R.id.fragment_container, fragments[index]);
            }
            // commit() throws IllegalStateException once the activity state has been saved, which
            // is why change uses commitAllowingStateLoss instead.
            trx.show(fragments[index]).commit();
        }
        mTabs[currentTabIndex].setSelected(false);
        // 把当前tab设为选中状态
        mTabs[index].setSelected(true);
        currentTabIndex = index;

        if (index == 1) {
        } else if (index == 3) {
            ApplyNumber();
        }
    }

    /**
     * Same steps as changeTab, but it also stores the index and commits with
     * commitAllowingStateLoss, so a switch requested by an event after the state was saved does
     * not throw; such a switch may be lost if the activity is recreated.
     */
    private void change(int index) {
        this.index = index;
        if (currentTabIndex != this.index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            if (!fragments[this.index].isAdded()) {
                trx.add(R.id.fragment_container, fragments[this.index]);
            }
            trx.show(fragments[this.index]).commitAllowingStateLoss();
        }
        mTabs[currentTabIndex].setSelected(false);
        // 把当前tab设为选中状态
        mTabs[this.index].setSelected(true);
        currentTabIndex = this.index;

        if (this.index == 1) {

        } else if (this.index == 3) {
            ApplyNumber();
        }

    }

    private void ApplyNumber() {

    }

    /**
     * When a builder is held, a dialog is created from it and dismissed, and then the builder and
     * flag are cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (exceptionBuilder != null) {
            exceptionBuilder.create().dismiss();
            exceptionBuilder = null;
            isExceptionDialogShow = false;
        }

    }

    /**
     * The unread update is skipped after a conflict or account removal; the "inType" check runs on
     * every resume either way.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isConflict && !isCurrentAccountRemoved) {
            updateUnreadLabel();
            if (index == 2) {
            } else if (currentTabIndex == 2) {
            }
        }


        // getIntent() keeps returning the launching intent because onNewIntent only calls super,
        // so an "inType" of "1" sends the user to tab 0 on each resume.
        inType = getIntent().getStringExtra("inType");
        if (!StringUtils.isBlank(inType)) {
            if (inType.equals("1")) {
                changeTab(0);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * 刷新未读消息数
     */
    public void updateUnreadLabel() {
    }

    /**
     * 6.0版本需要动态申请某些权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Forwards the results to PermissionsManager, which completes the request started in
        // requestPermissions; super is not called.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
}
