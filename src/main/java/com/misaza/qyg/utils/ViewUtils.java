package com.misaza.qyg.utils;

import android.content.Context;

public class ViewUtils {

    public static int dip2px(Context context, int dip) {
        return DensityUtil.dp2px(context, dip);
    }
}
