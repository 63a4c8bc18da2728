/*
 * Redeclares BaseActivity's four protected abstract steps as public abstract, so every subclass
 * must implement them as public and code outside the package can call them directly.
 */
package com.misaza.qyg.base;

import android.os.Bundle;

import com.misaza.qyg.entity.EventCenter;

/**
 * BaseActivity whose steps are public.
 */
public abstract class EaseBaseActivity extends BaseActivity {

    @Override
    public abstract void getBundleExtras(Bundle extras);

    @Override
    public abstract void initContentView(Bundle savedInstanceState);

    @Override
    public abstract void initLogic();

    @Override
    public abstract void onEventComing(EventCenter eventCenter);
}
