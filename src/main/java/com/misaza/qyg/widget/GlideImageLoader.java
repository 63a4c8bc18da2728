/*
 * Supplies banner images to the banner library: each item is a BannerInfo whose image URL passes
 * through AppConfig.checkimg and loads with rounded corners.
 */
package com.misaza.qyg.widget;

import android.content.Context;
import android.widget.ImageView;

import com.misaza.base.ImageLoad.GlideUtils;
import com.misaza.qyg.R;
import com.misaza.qyg.entity.BannerInfo;
import com.misaza.qyg.retrofit.AppConfig;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    public GlideImageLoader() {
        super();
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path must be a BannerInfo, otherwise the cast throws ClassCastException.
        GlideUtils.loadRoundedCornerImage(AppConfig.checkimg("" + ((BannerInfo)path).getImgUrl()),imageView, R.color.white,2);
    }
}
