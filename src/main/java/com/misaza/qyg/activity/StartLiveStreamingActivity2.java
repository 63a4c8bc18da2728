/*
 * Runs a camera push stream for one user. initLogic prepares the streaming manager with a front
 * camera and a 16:9 medium preview, then at once asks the server to open the room. The answer
 * gives the push URL, which goes into the shared StreamingProfile before streaming starts. The
 * open and streaming flags mirror that state, and showState redraws the label and button from
 * them. Pause and resume stop and restart the push while the room stays open, destruction closes
 * the room before the manager is released, and a picked cover is sent to the upload endpoint from
 * onActivityResult.
 */
package com.misaza.qyg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.misaza.qyg.base.Storage;
import com.misaza.qyg.bean.LiveInfo;
import com.misaza.qyg.entity.EventCenter;
import com.misaza.qyg.http.ApiClient;
import com.misaza.qyg.http.ResultListener;
import com.misaza.qyg.http.ReturnResultGET;
import com.misaza.qyg.plain.CameraConfig;
import com.misaza.qyg.retrofit.AppConfig;
import com.misaza.qyg.utils.StringUtils;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamingProfile;

import java.io.File;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我要直播: opens the user's live room (the answer names its push address) and streams the camera
 * to it while the screen is in front. 结束直播, or leaving the screen, stops the stream and closes
 * the room; 开始直播 opens it again. A cover picked from the gallery is uploaded for the room.
 */
public class StartLiveStreamingActivity2 extends BaseActivity {
    private String userId;
    private ImageView imgCover;
    private TextView tvAddress;
    private TextView tvState;
    private Button btnLive;
    private MediaStreamingManager streamer;
    /**
     * Shared by prepare and openRoom: the manager is prepared with this object, and the publish
     * URL is set on it later, when the room opens.
     */
    private final StreamingProfile profile = new StreamingProfile();
    //直播间是否开启、是否正在推流
    private boolean open;
    private boolean streaming;

    @Override
    protected void getBundleExtras(Bundle extras) {
        userId = extras.getString("UserId");
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_start_live_streaming);
    }

    @Override
    protected void initLogic() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("我要直播");
        imgCover = findViewById(R.id.img_cover);
        tvAddress = findViewById(R.id.tv_address);
        tvState = findViewById(R.id.tv_state);
        btnLive = findViewById(R.id.btn_live);
        imgCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureSelector.create(StartLiveStreamingActivity2.this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        btnLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One button toggles the room: while it is open the button closes it, otherwise it
                // asks the server to open it again.
                if (open) {
                    closeRoom();
                } else {
                    openRoom();
                }
            }
        });

        // CameraConfig only gathers the choices here; they are copied into the
        // CameraStreamingSetting below, so changing the facing or preview size means changing
        // these three fields.
        CameraConfig config = new CameraConfig();
        config.mFrontFacing = true;
        config.mSizeRatio = CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9;
        config.mSizeLevel = CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM;
        CameraStreamingSetting setting = new CameraStreamingSetting()
                .setCameraFacingId(config.mFrontFacing ? CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT
                        : CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK)
                .setCameraPrvSizeRatio(config.mSizeRatio)
                .setCameraPrvSizeLevel(config.mSizeLevel);
        streamer = new MediaStreamingManager(this);
        // prepare has to run before any startStreaming; profile has no publish URL yet and gets
        // one in openRoom.
        streamer.prepare(setting, profile);

        tvState.setText("正在获取推流地址...");
        // The room is requested right away, so on first entry the user does not have to press the
        // button.
        openRoom();
    }

    //开启直播间并获取推流地址
    private void openRoom() {
        Map<String, Object> map = new HashMap<>();
        map.put("User_id", userId);
        ApiClient.requestNetHandle(this, AppConfig.getLiveStreamingAddress, "", map, new ResultListener() {
            @Override
            public void onSuccess(String body, String msg) {
                String data = ReturnResultGET.resultsAnalysis(body);
                if (StringUtils.isEmpty(data)) {
                    // showState also runs on an empty answer, so the 正在获取推流地址 text is replaced by
                    // 未开始直播.
                    showState();
                    return;
                }
                // The is_play value is stored before the address is checked, so it is saved even
                // if the URL then turns out to be malformed.
                Storage.saveLiveBroadcastStatus(JSON.parseObject(data).getString("is_play"));
                // The same data is parsed a second time, as LiveInfo, to read the address field.
                String address = JSON.parseObject(data, LiveInfo.class).getLive_01();
                try {
                    // setPublishUrl throws URISyntaxException for a malformed address; open then
                    // stays false and the button still reads 开始直播.
                    profile.setPublishUrl(address);
                } catch (URISyntaxException e) {
                    ToastUtil.toast("推流地址无效");
                    showState();
                    return;
                }
                // open is set before startStreaming, so a start that returns false shows 已暂停
                // together with 结束直播, and the user can still close the room.
                open = true;
                tvAddress.setText("推流地址：" + address);
                streaming = streamer.startStreaming();
                showState();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.toast(msg);
                showState();
            }
        });
    }

    //停止推流并关闭直播间
    private void closeRoom() {
        // The local state is cleared before the request is sent, so the screen shows 未开始直播 even if
        // the server call then fails.
        streamer.stopStreaming();
        streaming = false;
        open = false;
        showState();
        Map<String, Object> map = new HashMap<>();
        map.put("User_id", userId);
        // closeRoom uses the same endpoint as openRoom, with is_play set to 0 added to the user
        // id.
        map.put("is_play", 0);
        ApiClient.requestNetHandle(this, AppConfig.getLiveStreamingAddress, "", map, new ResultListener() {
            @Override
            public void onSuccess(String body, String msg) {
                ReturnResultGET.resultsAnalysis(body);
                Storage.saveLiveBroadcastStatus(JSON.parseObject(body).getString("is_play"));
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.toast(msg);
            }
        });
    }

    private void showState() {
        // Three states: not open gives 未开始直播; open and pushing gives 直播中; open but not pushing (a
        // failed start, or paused) gives 已暂停.
        tvState.setText(open ? (streaming ? "直播中" : "已暂停") : "未开始直播");
        btnLive.setText(open ? "结束直播" : "开始直播");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resume brings the camera back, but streaming restarts only while a room is open, because
        // only then has profile been given a publish URL.
        streamer.resume();
        if (open) {
            streaming = streamer.startStreaming();
            showState();
        }
    }

    @Override
    protected void onPause() {
        // The push stops with the camera while the screen is in the background; open stays true,
        // so onResume starts it again.
        streamer.pause();
        streaming = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // closeRoom calls stopStreaming on the manager, so it has to run before destroy releases
        // it.
        if (open) {
            closeRoom();
        }
        streamer.destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the cover picker's result is handled here; a cancelled pick returns early.
        if (requestCode != PictureConfig.CHOOSE_REQUEST || resultCode != RESULT_OK) {
            return;
        }
        List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
        if (!media.isEmpty()) {
            // The picker is in single mode, so only the first entry is uploaded.
            uploadCover(new File(media.get(0).getPath()));
        }
    }

    //上传直播封面
    private void uploadCover(File file) {
        ApiClient.requestNetHandleFile(this, AppConfig.uploadLiveCover, "上传中...", file, new ResultListener() {
            @Override
            public void onSuccess(String body, String msg) {
                String data = ReturnResultGET.resultsAnalysis(body);
                if (StringUtils.isEmpty(data)) {
                    return;
                }
                // The returned Live_pic passes through AppConfig.checkimg before Glide loads it
                // into the cover view.
                String pic = JSON.parseObject(data).getString("Live_pic");
                GlideUtils.loadImageViewLoading(AppConfig.checkimg(pic), imgCover, R.mipmap.img_placeholder);
                ToastUtil.toast(msg);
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
