package com.misaza.qyg.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.misaza.qyg.activity.InfoDetailsActivity;
import com.misaza.qyg.activity.PlayVideoActivity;
import com.misaza.qyg.activity.SimpleVrPanoramaActivity;
import com.misaza.qyg.entity.BannerInfo;
import com.misaza.qyg.retrofit.AppConfig;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

/**
 * The banner at the head of a list screen: shows the BannerInfo images one after another and, once
 * setOnClickListener is called, opens the clicked item's screen.
 */
public class BannerHeadView extends FrameLayout {
    private final Banner banner;

    public BannerHeadView(Context context) {
        this(context, null);
    }

    public BannerHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        banner = new Banner(context);
        banner.setImageLoader(new GlideImageLoader());
        addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void update(List<BannerInfo> list) {
        banner.setImages(list).start();
    }

    /**
     * type 0: title banner, whose entries carry News_id and is_video (1 video, 2 course with
     * appointments, 3 VR, else article), opened as the search results open them; type 1: the
     * recommended videos, whose entries carry the news id only in bannerSort.
     */
    public void setOnClickListener(final List<BannerInfo> list, final Context context, final int type) {
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (position < list.size()) {
                    context.startActivity(intentFor(list.get(position), context, type));
                }
            }
        });
    }

    private static Intent intentFor(BannerInfo info, Context context, int type) {
        int kind = type == 1 || info.getIs_video() == null ? 1 : info.getIs_video();
        String newsId = String.valueOf(type == 1 ? info.getBannerSort() : info.getNews_id());
        Intent intent;
        if (kind == 1) {
            intent = new Intent(context, PlayVideoActivity.class).putExtra("newsId", newsId)
                    .putExtra("type", 0).putExtra("address", AppConfig.getVideoDetails);
        } else if (kind == 2) {
            intent = new Intent(context, PlayVideoActivity.class).putExtra("newsId", newsId)
                    .putExtra("type", 1).putExtra("address", AppConfig.participantAppointmentDetails);
        } else if (kind == 3) {
            intent = new Intent(context, SimpleVrPanoramaActivity.class).putExtra("newsId", newsId);
        } else {
            intent = new Intent(context, InfoDetailsActivity.class).putExtra("News_id", newsId);
        }
        // The screens pass the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
