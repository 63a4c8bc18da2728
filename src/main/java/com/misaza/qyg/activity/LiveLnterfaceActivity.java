/*
 * Plays a live stream in a PLVideoView from the playUrl extra, next to a comment panel for the
 * broadcaster named by the UserId extra. The name and head extras fill the header. Sending a
 * comment from the dialog opens the panel if it is hidden, posts the text, and on success reloads
 * the whole list through getDiscuss. Comments appear only after a send or a tap on refresh. When
 * the stream cannot be opened, the screen checks connectivity, then asks the server whether the
 * broadcast is still live, and closes itself if it is not.
 */
package com.misaza.qyg.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.misaza.base.ImageLoad.GlideUtils;
import com.misaza.base.Toast.ToastUtil;
import com.misaza.base.log.XLog;
import com.misaza.qyg.R;
import com.misaza.qyg.base.BaseActivity;
import com.misaza.qyg.bean.Comment;
import com.misaza.qyg.bean.CommentInfo;
import com.misaza.qyg.bean.LiveStutas;
import com.misaza.qyg.entity.EventCenter;
import com.misaza.qyg.http.ApiClient;
import com.misaza.qyg.http.ResultListener;
import com.misaza.qyg.http.ReturnResultGET;
import com.misaza.qyg.retrofit.AppConfig;
import com.misaza.qyg.utils.StringUtils;
import com.misaza.qyg.widget.CommentsView2;
import com.misaza.qyg.widget.MediaController;
import com.misaza.qyg.widget.dialog.EditCircleDialog;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

public class LiveLnterfaceActivity extends BaseActivity implements PLOnPreparedListener, PLOnInfoListener, PLOnCompletionListener, PLOnVideoSizeChangedListener, PLOnErrorListener {
    private int index = 102;
    private PLVideoView mVideoView;

    private View loadingView;    //加载视图
    private MediaController mMediaController; //视频播放器控制器

    private RelativeLayout rlBack;

    @BindView(R.id.ll_comment_box)
    LinearLayout llCommentBox;
    @BindView(R.id.comments_view)
    CommentsView2 commentsView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tv_comment_pack_up)
    TextView tvCommentPackUp;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.iv_Head)
    ImageView imgBack;
    @BindView(R.id.tv_comment_refresh)
    TextView tvCommentRefresh;
    /**
     * Set from the UserId extra at the end of initLogic. toComment and getLiveStatus send it as
     * User_id, while getDiscuss reads the extra again itself.
     */
    private String UserId;

    @Override
    public void getBundleExtras(Bundle extras) {

    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_live_inter);

    }

    @Override
    public void initLogic() {
        rlBack = findViewById(R.id.rl_back);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        llCommentBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the comment editor; text it sends goes through createSession.
                showDialog(0, "", 0);
            }
        });

        tvName.setText(getIntent().getStringExtra("name"));
        tvCommentPackUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle works off the label's own text, so any label other than these two
                // exact strings makes a tap do nothing.
                if (tvCommentPackUp.getText().equals("隐藏评论区")) {
                    scrollView.setVisibility(View.GONE);
                    tvCommentPackUp.setText("展示评论区");
                } else if (tvCommentPackUp.getText().equals("展示评论区")) {
                    scrollView.setVisibility(View.VISIBLE);
                    tvCommentPackUp.setText("隐藏评论区");
                }
            }
        });
        // The default avatar resource is passed along for when the head image is missing or fails
        // to load.
        GlideUtils.loadCircleImage(getIntent().getStringExtra("head"), imgHead, R.mipmap.img_default_avatar);

        tvCommentRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDiscuss();
            }
        });

        // Playback starts before UserId is read, so the stream is already opening when the comment
        // and status ids are set.
        initPlayVideo();

        UserId = getIntent().getStringExtra("UserId");

    }

    private void initPlayVideo() {
        String playUrl = getIntent().getStringExtra("playUrl");

        mVideoView = findViewById(R.id.PLVideoView);

        //视频监听事件
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnInfoListener(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnVideoSizeChangedListener(this);
        // The activity itself serves as all five player listeners; only onError has logic.
        mVideoView.setOnErrorListener(this);

        loadingView = findViewById(R.id.progress_bar);
        // The player shows this progress view itself while buffering.
        mVideoView.setBufferingIndicator(loadingView);
        // 显示比例
        mVideoView.setDisplayAspectRatio(2);

        mVideoView.setVideoPath(playUrl);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Playback starts as soon as the path is set; there is no wait for onPrepared.
        mVideoView.start();
    }

    @Override
    public void onEventComing(EventCenter eventCenter) {

    }

    public void showDialog(Integer Id, String zan, int lis) {
        // A new dialog is made on each call, and its send callback hands the text to
        // createSession.
        EditCircleDialog mEditCircleDialog = new EditCircleDialog();
        mEditCircleDialog.setOnDialogButtonClickListener(new EditCircleDialog.OnDialogButtonClickListener() {

            @Override
            public void onClickSend(String replyContent) {
                createSession(replyContent);
            }
        });
        mEditCircleDialog.show(getSupportFragmentManager(), null);
    }

    private void toComment(String comment) {
        Map<String, Object> map = new HashMap<>();
        map.put("User_id", UserId);
        map.put("Comment_content", comment);
        XLog.e("====liveId===", UserId + "---" + comment);
        ApiClient.requestNetHandle(LiveLnterfaceActivity.this, AppConfig.sendComment, "", map, new ResultListener() {
            @Override
            public void onSuccess(String responseInfo, String msg) {
                // The list is reloaded from the server instead of the sent comment being added
                // locally, so the panel matches what the server stored.
                getDiscuss();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.toast(msg);
            }
        });
    }

    /**
     * One shared buffer handed to commentsView; each successful load clears and refills it.
     */
    List<CommentInfo> mData = new ArrayList<>();

    public void getDiscuss() {
        String id = getIntent().getStringExtra("UserId");
        Map<String, Object> map = new HashMap<>();
        map.put("User_id", id);

        ApiClient.requestNetHandleNGet(LiveLnterfaceActivity.this,
                AppConfig.getLiveComment, "", map,
                new ResultListener() {
                    @Override
                    public void onSuccess(String responseInfo, String msg) {
                        // A null or empty payload skips the block, so the current list stays on
                        // screen.
                        String result = ReturnResultGET.resultsAnalysisQuietly(
                                responseInfo);


                        XLog.e("====json===", result);
                        if (result != null && !"".equals(result)) {
                            mData.clear();

                            List<Comment> projection = JSON.parseObject(result, new TypeReference<ArrayList<Comment>>() {
                            });
                            for (Comment item : projection) {

                                CommentInfo info = new CommentInfo();
                                info.setComment_content(item.getComment_content());
                                // Every entry gets the same comment id of 1.
                                info.setComment_id(1);
                                info.setNick_name(item.getNick_name());

                                mData.add(info);

                            }

                            // The list is shown in the reverse of the order the server returned.
                            Collections.reverse(mData);


                            commentsView.setList(mData);

                            commentsView.notifyDataSetChanged();

                            // Posted so the scroll runs after the view has laid out the new list;
                            // scrolling right away would stop at the old bottom.
                            scrollView.post(new Runnable() {
                                public void run() {
                                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                }
                            });

                        }

                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtil.toast(msg);
                    }
                });
    }

    public void createSession(String contents) {

        // Sending while the panel is hidden shows it again and changes the label to match, keeping
        // the text-based toggle in step.
        if (scrollView.getVisibility() == View.GONE) {
            scrollView.setVisibility(View.VISIBLE);
            tvCommentPackUp.setText("隐藏评论区");
        }
        toComment(contents);
    }


    /**
     * Compared with the player's error codes; only this one gets any handling.
     */
    private int ERROR_CODE_OPEN_FAILED = -3;

    @Override
    public boolean onError(int errorCode) {
        if (errorCode == ERROR_CODE_OPEN_FAILED) {
            // With no network the screen toasts and closes; otherwise the server is asked whether
            // the broadcast has ended.
            if (!isNetworkAvailable(this)) {
                toast("网络连接失败，请检查网络状态");
                finish();
            } else {
                getLiveStatus(UserId);
            }
        }
        return false;
    }

    private void getLiveStatus(String User_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("User_id", User_id);
        ApiClient.requestNetHandleByGet(LiveLnterfaceActivity.this,
                AppConfig.getLiveStatus, "", map, new ResultListener() {
                    @Override
                    public void onSuccess(String responseInfo, String msg) {
                        // An empty response is ignored. An is_play of 0 closes the screen, and any
                        // other value leaves the screen open with no retry.
                        if (StringUtils.isEmpty(responseInfo))
                            return;
                        LiveStutas info = JSON.parseObject(responseInfo, LiveStutas.class);
                        if (info.getIs_play() == 0) {
                            toast("当前直播已结束");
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
    public void onPrepared(int preparedTime) {

    }

    @Override
    public void onInfo(int what, int extra) {

    }

    @Override
    public void onCompletion() {

    }

    @Override
    public void onVideoSizeChanged(int width, int height) {

    }


    //判断当前网络是否正常的方法
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as available.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Playback is stopped once the base teardown has run.
        mVideoView.stopPlayback();
    }
}
