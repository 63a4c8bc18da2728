/*
 * Fetches one VR item by the id from the intent and fills the title text and the picture with it.
 * The views are looked up in initLogic before the GET request goes out, so the success callback
 * finds both views set. A failed request shows only its message, and an empty data part leaves the
 * screen as laid out.
 */
package com.misaza.qyg.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.misaza.base.ImageLoad.GlideUtils;
import com.misaza.base.Toast.ToastUtil;
import com.misaza.qyg.R;
import com.misaza.qyg.base.BaseActivity;
import com.misaza.qyg.bean.VdetailsInfo;
import com.misaza.qyg.bean.VideoDetailsInfo;
import com.misaza.qyg.entity.EventCenter;
import com.misaza.qyg.http.ApiClient;
import com.misaza.qyg.http.ResultListener;
import com.misaza.qyg.http.ReturnResultGET;
import com.misaza.qyg.retrofit.AppConfig;
import com.misaza.qyg.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the VR item of the "newsId" extra: its panorama picture and title. The picture is drawn
 * flat in an image view, standing in for a panorama renderer.
 */
public class SimpleVrPanoramaActivity extends BaseActivity {

    private ImageView imgPanorama;
    private TextView tvTitle;
    private String newsId;

    @Override
    protected void getBundleExtras(Bundle extras) {
        newsId = extras.getString("newsId");
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_simple_vr_panorama);
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void initLogic() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("VR全景");
        imgPanorama = findViewById(R.id.img_panorama);
        tvTitle = findViewById(R.id.tv_title);
        getVRDetails();
    }

    private void getVRDetails() {
        Map<String, Object> map = new HashMap<>();
        // The id goes under News_id exactly as the extra gave it.
        map.put("News_id", newsId);
        ApiClient.requestNetHandleNGet(this, AppConfig.getVRDetails, "", map, new ResultListener() {
            @Override
            public void onSuccess(String result, String msg) {
                // resultsAnalysis pulls the data part out of the raw answer; when it is empty the
                // callback ends and nothing on screen changes.
                String data = ReturnResultGET.resultsAnalysis(result);
                if (StringUtils.isEmpty(data)) {
                    return;
                }
                // The data is read as a video detail record, and its details hold the VR item's
                // title and link.
                VdetailsInfo details = JSON.parseObject(data, VideoDetailsInfo.class).getDetails();
                tvTitle.setText(details.getNews_title());
                // A VR item's link is its panorama picture.
                GlideUtils.loadImageViewLoading(details.getVideo_link(), imgPanorama, R.mipmap.img_placeholder);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.toast(msg);
            }
        });
    }
}
