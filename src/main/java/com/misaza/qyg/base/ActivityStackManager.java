/*
 * Keeps a process-wide stack of weak references to open Activities, so other code can find one by
 * class, get the top one, or finish some or all of them. The stack is created by the first
 * addActivity call, so stackSize, getStack, getTopActivity and the lookup by class need that call
 * to have happened first. Entries whose Activity has been collected are skipped, and the kill
 * methods remove them as they walk the stack. Every kill method catches any exception and logs it
 * through XLog instead of throwing it.
 */
package com.misaza.qyg.base;

import android.app.Activity;
import android.content.Context;

import com.misaza.base.log.XLog;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Stack;

public class ActivityStackManager {
    private static ActivityStackManager activityStackManager = new ActivityStackManager();
    private Stack<WeakReference<Activity>> mActivityStack;

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        if (activityStackManager == null) {
            activityStackManager = new ActivityStackManager();
        }
        return activityStackManager;
    }

    public int stackSize() {
        return mActivityStack.size();
    }

    /**
     * Returns the live stack rather than a copy, so any change the caller makes also changes this
     * manager's stack.
     */
    public Stack<WeakReference<Activity>> getStack() {
        return mActivityStack;
    }

    public void addActivity(WeakReference<Activity> activity) {
        if (mActivityStack == null) {
            mActivityStack = new Stack<>();
        }
        if (activity != null) {
            mActivityStack.add(activity);
        }
    }

    public void removeActivity(WeakReference<Activity> activity) {
        if (mActivityStack != null) {
            // WeakReference does not override equals, so only the same reference object is
            // removed, not another reference that wraps the same Activity.
            mActivityStack.remove(activity);
        }
    }

    public Activity getTopActivity() {
        // An empty stack makes lastElement throw NoSuchElementException, and a collected top
        // Activity gives null without looking at the entries below it.
        Activity activity = mActivityStack.lastElement().get();
        if (activity == null) {
            return null;
        }
        return mActivityStack.lastElement().get();
    }

    /**
     * 根据class 获取activity
     */
    public Activity getActivityByClass(Class<?> cls) {
        Activity activity = null;
        WeakReference<Activity> activityWeakReference;
        Iterator<WeakReference<Activity>> iterator = mActivityStack.iterator();
        while (iterator.hasNext()) {
            if ((activityWeakReference = iterator.next()) != null) {
                if (activityWeakReference.get() == null){
                    continue;
                }
                // Classes must be exactly equal, so a subclass of cls does not match, and the
                // search starts at the bottom, so the oldest match is returned.
                if (activityWeakReference.get().getClass().equals(cls)) {
                    activity = activityWeakReference.get();
                    break;
                }
            }
        }
        return activity;
    }

    //关闭最上面的activity
    public void killTopActivity() {
        try {
            killActivity(mActivityStack.lastElement());
        } catch (Exception e) {
            XLog.e(e.getMessage());
        }
    }

    public void killActivity(WeakReference<Activity> activity) {
        try {
            Iterator<WeakReference<Activity>> iterator = mActivityStack.iterator();
            while (iterator.hasNext()) {
                WeakReference<Activity> current = iterator.next();
                if (current.get() == null) {
                    iterator.remove();
                } else if (current.get().getClass().getName().equals(activity.get().getClass().getName())) {
                    iterator.remove();
                    current.get().finish();
                    return;
                }
            }
        } catch (Exception e) {
            XLog.e(e.getMessage());
        }
    }

    public void killActivity(Class<?> cls) {
        try {
            ListIterator<WeakReference<Activity>> iterator = mActivityStack.listIterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next().get();
                if (activity == null) {
                    iterator.remove();
                    continue;
                }
                // Only the exact class matches here, and only the first, oldest instance found is
                // finished.
                if (activity.getClass() == cls) {
                    iterator.remove();
                    if (activity != null) {
                        activity.finish();
                    }
                    break;
                }
            }
        } catch (Exception e) {
            XLog.e(e.getMessage());
        }
    }

    public void killAllActivity() {
        try {
            ListIterator<WeakReference<Activity>> iterator = mActivityStack.listIterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next().get();
                if (activity != null) {
                    activity.finish();
                }
                // Every entry is removed whether or not it was cleared, so the stack ends up empty
                // unless an exception stops the loop.
                iterator.remove();
            }
        } catch (Exception e) {
            XLog.e(e.getMessage());
        }
    }

    public void killAllActivityExceptOne(Class exceptClass) {
        try {
            // The walk starts at the bottom and stops at the first exceptClass instance, so that
            // instance and everything above it stay open; for example, with [A, B, C] and B
            // excepted, only A is finished.
            for (int i = 0; i < mActivityStack.size(); i++) {
                WeakReference<Activity> activity = mActivityStack.get(i);
                if (activity.get() != null && activity.get().getClass().equals(exceptClass)) {
                    break;
                }
                if (mActivityStack.get(i) != null) {
                    killActivity(activity);
                    // That removed the entry at i, so the next one has moved down to i.
                    i--;
                }
            }
        } catch (Exception e) {
            XLog.e(e.getMessage());
        }
    }

    /**
     * 退出应用
     *
     * @param context 上下文
     */
    public void AppExit(Context context) {
        killAllActivity();
        // Ends the whole process right after the finish calls are issued.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
