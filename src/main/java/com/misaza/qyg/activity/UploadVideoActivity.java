/*
 * Lets the user pick one video and one cover from the gallery, uploads each one at once through
 * its own endpoint, and keeps the returned links in videoLink and coverLink. Both pickers share
 * onActivityResult, which tells them apart by request code and passes the file to upload together
 * with the answer key to read. publish checks for a video link and a title, then posts them with
 * the description and the cover link. A new pick of the same kind replaces the stored link, and
 * the cover is optional.
 */
package com.misaza.qyg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.misaza.base.ImageLoad.GlideUtils;
import com.misaza.base.Toast.ToastUtil;
import com.misaza.qyg.R;
import com.misaza.qyg.base.BaseActivity;
import com.misaza.qyg.entity.EventCenter;
import com.misaza.qyg.http.ApiClient;
import com.misaza.qyg.http.ResultListener;
import com.misaza.qyg.http.ReturnResultGET;
import com.misaza.qyg.retrofit.AppConfig;
import com.misaza.qyg.utils.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上传视频: the video and the cover are uploaded as soon as they are picked; 发布 then adds the
 * video with its title and description (it waits for review in 我的视频) and closes the screen.
 */
public class UploadVideoActivity extends BaseActivity {
    /** The video comes back under this request code, the cover under PictureConfig.CHOOSE_REQUEST. */
    private static final int CHOOSE_VIDEO = 910;

    private TextView tvVideo;
    private ImageView imgCover;
    private EditText etTitle;
    private EditText etDescribe;
    //服务器返回的视频地址和封面地址
    private String videoLink = "";
    private String coverLink = "";

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_upload_video);
    }

    @Override
    protected void initLogic() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("上传视频");
        tvVideo = findViewById(R.id.tv_video);
        imgCover = findViewById(R.id.img_cover);
        etTitle = findViewById(R.id.et_title);
        etDescribe = findViewById(R.id.et_describe);
        tvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick(CHOOSE_VIDEO, PictureMimeType.ofVideo());
            }
        });
        imgCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick(PictureConfig.CHOOSE_REQUEST, PictureMimeType.ofImage());
            }
        });
        findViewById(R.id.btn_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    /**
     * Opens the gallery limited to mimeType, in single-select mode; the choice comes back to
     * onActivityResult under requestCode.
     */
    private void pick(int requestCode, int mimeType) {
        PictureSelector.create(this)
                .openGallery(mimeType)
                .selectionMode(PictureConfig.SINGLE)
                .forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns here, whatever its request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
        if (media.isEmpty()) {
            return;
        }
        // The picker is in single mode, so only the first entry is used.
        File file = new File(media.get(0).getPath());
        if (requestCode == CHOOSE_VIDEO) {
            // The key tells upload which field of the answer holds the link and which state to
            // update. Any other request code is ignored.
            upload(AppConfig.uploadVideo, file, "Video_link");
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            upload(AppConfig.uploadPictures, file, "News_pic");
        }
    }

    /**
     * Uploads the file and keeps the address the answer names under key.
     */
    private void upload(String url, final File file, final String key) {
        ApiClient.requestNetHandleFile(this, url, "上传中...", file, new ResultListener() {
            @Override
            public void onSuccess(String body, String msg) {
                String data = ReturnResultGET.resultsAnalysis(body);
                if (StringUtils.isEmpty(data)) {
                    return;
                }
                String link = JSON.parseObject(data).getString(key);
                // Only the key Video_link updates videoLink and the video label; any other key is
                // treated as the cover.
                if ("Video_link".equals(key)) {
                    videoLink = link;
                    // The video is shown only by its local file name, while the cover is loaded
                    // from the returned link through AppConfig.checkimg.
                    tvVideo.setText("已上传：" + file.getName());
                } else {
                    coverLink = link;
                    GlideUtils.loadImageViewLoading(AppConfig.checkimg(link), imgCover, R.mipmap.img_placeholder);
                }
                ToastUtil.toast(msg);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.toast(msg);
            }
        });
    }

    //发布视频
    private void publish() {
        String title = etTitle.getText().toString().trim();
        // The video is checked before the title, so with neither given the user is asked for the
        // video first.
        if (StringUtils.isBlank(videoLink)) {
            ToastUtil.toast("请先选择视频");
            return;
        }
        if (StringUtils.isBlank(title)) {
            ToastUtil.toast("请输入视频标题");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("News_title", title);
        map.put("News_infor", etDescribe.getText().toString().trim());
        map.put("Video_link", videoLink);
        // coverLink can still be empty here, and the request is sent anyway.
        map.put("News_pic", coverLink);
        ApiClient.requestNetHandle(this, AppConfig.addVideo, "发布中...", map, new ResultListener() {
            @Override
            public void onSuccess(String body, String msg) {
                // Only a non-empty data part counts as success; otherwise the screen stays open
                // and keeps what was typed.
                if (!StringUtils.isEmpty(ReturnResultGET.resultsAnalysis(body))) {
                    ToastUtil.toast(msg);
                    finish();
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.toast(msg);
            }
        });
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
}
