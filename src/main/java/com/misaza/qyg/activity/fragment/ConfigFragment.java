/*
 * Base fragment whose subclasses each supply an Intent through getIntent.
 */
package com.misaza.qyg.activity.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;

public abstract class ConfigFragment extends Fragment {

    public abstract Intent getIntent();

}
