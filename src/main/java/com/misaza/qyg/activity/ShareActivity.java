/*
 * Loads the share data for the news id when the screen starts and fills the picture, title and
 * text from it. It keeps the title and link for the share button, which builds a plain-text send
 * intent.
 */
package com.misaza.qyg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.misaza.base.ImageLoad.GlideUtils;
import com.misaza.base.Toast.ToastUtil;
import com.misaza.qyg.R;
import com.misaza.qyg.base.BaseActivity;
import com.misaza.qyg.bean.ShareInfo;
import com.misaza.qyg.entity.EventCenter;
import com.misaza.qyg.http.ApiClient;
import com.misaza.qyg.http.ResultListener;
import com.misaza.qyg.http.ReturnResultGET;
import com.misaza.qyg.retrofit.AppConfig;
import com.misaza.qyg.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Shares the item of the "newsId" extra: shows the share data the server gives for it (picture,
 * title, text) and hands the title and link to the system's share chooser.
 */
public class ShareActivity extends BaseActivity {

    private ImageView imgSharePic;
    private TextView tvShareTitle;
    private TextView tvShareContent;
    private Button btnShare;
    private String newsId;
    /**
     * Filled from the answer's Share_title and Share_link; both stay null until the answer
     * arrives.
     */
    private String shareTitle;
    private String shareLink;

    @Override
    protected void getBundleExtras(Bundle extras) {
        newsId = extras.getString("newsId");
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_share);
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void initLogic() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("分享");
        imgSharePic = findViewById(R.id.img_share_pic);
        tvShareTitle = findViewById(R.id.tv_share_title);
        tvShareContent = findViewById(R.id.tv_share_content);
        btnShare = findViewById(R.id.btn_share);
        // The click reads shareTitle and shareLink at tap time, not when the listener is set.
        btnShare.setOnClickListener(v -> share());
        getShareInfo();
    }

    private void getShareInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("News_id", newsId);
        ApiClient.requestNetHandleNGet(this, AppConfig.share, "", map, new ResultListener() {
            @Override
            public void onSuccess(String result, String msg) {
                // The raw answer goes through resultsAnalysis. When that gives empty text, nothing
                // is shown and the button stays as it was.
                String data = ReturnResultGET.resultsAnalysis(result);
                if (StringUtils.isEmpty(data)) {
                    return;
                }
                JSONObject json = JSON.parseObject(data);
                // The picture comes through the ShareInfo bean, while title, link and text are
                // read straight from the JSON by key. Both read the same parsed object.
                ShareInfo shareInfo = json.toJavaObject(ShareInfo.class);
                GlideUtils.loadImageViewLoading(shareInfo.getShare_pic(), imgSharePic, R.mipmap.img_placeholder);
                shareTitle = json.getString("Share_title");
                shareLink = json.getString("Share_link");
                tvShareTitle.setText(shareTitle);
                tvShareContent.setText(json.getString("Share_content"));
                // The button is enabled last, so the share fields are set before a tap can use
                // them.
                btnShare.setEnabled(true);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.toast(msg);
            }
        });
    }

    private void share() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
        // The body is the title, a newline, then the link, so apps that ignore EXTRA_SUBJECT still
        // get the title.
        send.putExtra(Intent.EXTRA_TEXT, shareTitle + "\n" + shareLink);
        // The chooser, titled 分享到, lets the user pick any app that accepts text/plain.
        startActivity(Intent.createChooser(send, "分享到"));
    }
}
