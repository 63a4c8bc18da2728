/*
 * Builds the teaching video screen: it sets the toolbar title, fills the banner header with three
 * fixed entries, and shows a two-column grid of recommended items picked from a small built-in
 * array. Click handlers show and hide a filter panel together with a backdrop view, and two radio
 * buttons inside the panel show a toast. The view fields are assigned by the companion binding
 * class and must be set before initLogic runs, since every step here dereferences them.
 */
package com.misaza.qyg.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.base.Toast.ToastUtil;
import com.misaza.qyg.R;
import com.misaza.qyg.adapter.OverWatchAdapter;
import com.misaza.qyg.base.BaseActivity;
import com.misaza.qyg.entity.BannerInfo;
import com.misaza.qyg.entity.EventCenter;
import com.misaza.qyg.entity.OverWatchInfo;
import com.misaza.qyg.widget.BannerHeadView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * @Describe：教学视频
 */
public class TeachingVideoActivity extends BaseActivity {


    /**
     * These fields are package-private because the binding class in the same package assigns them
     * directly; each is null until binding and again after unbind.
     */
    LinearLayout llBack;
    TextView toolbarTitle;
    BannerHeadView bannerHeadView;
    LinearLayout llRecommended;
    RecyclerView rvRecommended;
    LinearLayout ll_filter;
    RelativeLayout ll;
    LinearLayout llBackgroundCloth;
    RadioButton rbReset;
    RadioButton rbSure;

    private OverWatchAdapter overWatchAdapter;
    /**
     * Source pool for the grid; all four entries carry the same title and image, so a random pick
     * only changes which instance is chosen.
     */
    private OverWatchInfo[] overWatches = {new OverWatchInfo("”舞动三晋“山西省特色广 场舞优秀作品汇演", R.mipmap.content1), new OverWatchInfo("”舞动三晋“山西省特色广 场舞优秀作品汇演", R.mipmap.content1),
            new OverWatchInfo("”舞动三晋“山西省特色广 场舞优秀作品汇演", R.mipmap.content1), new OverWatchInfo("”舞动三晋“山西省特色广 场舞优秀作品汇演", R.mipmap.content1)};
    /**
     * The list handed to the adapter; initRecommends clears it and refills it with four items.
     */
    private List<OverWatchInfo> overWatchList = new ArrayList<>();

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_teaching_video);
    }

    @Override
    protected void initLogic() {
        toolbarTitle.setText("教学视频");
        initView();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    private void initView() {
        initTitleBanner();
        initRecommends();
    }

    private void initRecommends() {
        // A span count of 2 lays the four items out as two rows of two.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        rvRecommended.setLayoutManager(manager);
        overWatchAdapter = new OverWatchAdapter(overWatchList);
        rvRecommended.setAdapter(overWatchAdapter);
        overWatchAdapter.setOnButtonClickListener(new OverWatchAdapter.OnClickListeners() {
            @Override
            public void onClicked(int i) {
            }
        });
        // Clearing first keeps the list at exactly four entries if this method runs again.
        overWatchList.clear();
        for (int i = 0; i < 4; i++) {
            // nextInt(4) returns 0 to 3, so every index is in range; picks are made with
            // replacement, so the same array element can appear more than once.
            int nextInt = new Random().nextInt(overWatches.length);
            overWatchList.add(overWatches[nextInt]);
        }

        // Opening the filter shows both the panel and the backdrop behind it.
        ll_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll.setVisibility(View.VISIBLE);
                llBackgroundCloth.setVisibility(View.VISIBLE);
            }
        });
        // Tapping the backdrop hides the panel and the backdrop together.
        llBackgroundCloth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll.setVisibility(View.GONE);
                llBackgroundCloth.setVisibility(View.GONE);
            }
        });
        rbReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.toast("重置");
            }
        });
        // Confirm hides only the panel; the backdrop keeps its visibility until it is tapped.
        rbSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.toast("确定");
                ll.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Builds three banner entries that differ only in sort order (1, 2 and 3) and passes them to
     * the header view in that order.
     */
    private void initTitleBanner() {
        List<BannerInfo>  list=new ArrayList<>();
        BannerInfo bannerInfo=new BannerInfo();
        bannerInfo.setBannerSort(1);
        bannerInfo.setCreateBy("editor");//创建人
        bannerInfo.setCreateTime(20200203L);
        bannerInfo.setImgUrl("http://ll009.cn/XidPck");
        bannerInfo.setLinkUrl("");
        bannerInfo.setName("人间失格");

        BannerInfo bannerInfo1=new BannerInfo();
        bannerInfo1.setBannerSort(2);
        bannerInfo1.setCreateBy("editor");//创建人
        bannerInfo1.setCreateTime(20200203L);
        bannerInfo1.setImgUrl("http://ll009.cn/XidPck");
        bannerInfo1.setLinkUrl("");
        bannerInfo1.setName("人间失格");

        BannerInfo bannerInfo2=new BannerInfo();
        bannerInfo2.setBannerSort(3);
        bannerInfo2.setCreateBy("editor");//创建人
        bannerInfo2.setCreateTime(20200203L);
        bannerInfo2.setImgUrl("http://ll009.cn/XidPck");
        bannerInfo2.setLinkUrl("");
        bannerInfo2.setName("人间失格");
        list.add(bannerInfo);
        list.add(bannerInfo1);
        list.add(bannerInfo2);
        bannerHeadView.update(list);
    }
}
