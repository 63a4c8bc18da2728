/*
 * Gives fragments a fixed order of hooks, with arguments handled in onCreate and registration on
 * the event bus lasting from onCreate to onDestroy, so events can arrive before the view exists.
 * It also owns one progress dialog: showLoading creates it on first use and reuses it, and
 * onDestroy dismisses it.
 */
package com.misaza.qyg.activity.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.misaza.qyg.entity.EventCenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's fragments: the arguments go to getBundleExtras, initLogic runs once the
 * subclass's view (made and bound in its onCreateView) exists, and EventCenter events posted on the
 * event bus arrive in onEventComing.
 */
public abstract class EaseBaseFragment extends Fragment {

    private ProgressDialog loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getBundleExtras(getArguments());
        }
        // onEventMainThread below gives EventBus the subscriber method that register requires; the
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initLogic();
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before unregistering, so it is not left showing after the
        // fragment is gone.
        dismissLoading();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {
        // Null events are dropped, so subclasses never get one.
        if (eventCenter != null) {
            onEventComing(eventCenter);
        }
    }

    protected abstract void getBundleExtras(Bundle bundle);

    protected abstract void initLogic();

    protected abstract void onEventComing(EventCenter eventCenter);

    public void toast(String msg) {
        // A fragment that is not attached has no activity, and the toast is then skipped.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showLoading(String msg) {
        if (getActivity() == null) {
            return;
        }
        // The dialog is created once and cannot be cancelled; later calls only change its message
        // and show it if it is hidden.
        if (loading == null) {
            loading = new ProgressDialog(getActivity());
            loading.setCancelable(false);
        }
        loading.setMessage(msg);
        if (!loading.isShowing()) {
            loading.show();
        }
    }

    public void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }
}
