/*
 * Runs a live-broadcast screen that scrolls user messages across a DanmakuView and shows four
 * sample comments in a CommentsView. initContentView prepares the DanmakuView with an empty
 * parser, so items appear only when addDanmaku adds them. initLogic wires the back and send
 * buttons and fills the comment list. Sending opens a bottom dialog with a text field, toggles the
 * keyboard shortly after, and turns non-blank text into a bordered item. The lifecycle methods
 * pause, resume and finally release the DanmakuView, and onDestroy also cancels the keyboard
 * timer.
 */
package com.misaza.qyg.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.misaza.qyg.R;
import com.misaza.qyg.base.BaseActivity;
import com.misaza.qyg.bean.CommentInfo;
import com.misaza.qyg.bean.CommentListInfo;
import com.misaza.qyg.entity.EventCenter;
import com.misaza.qyg.widget.CommentsView;
import com.misaza.qyg.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

public class LiveBroadcastActivity extends BaseActivity {

    DanmakuView danmakuView;
    private DanmakuContext danmakuContext;
    ImageView imgSendMsg;
    CommentsView commentsView;
    private boolean showDanmaku;
    ImageView imgBack;
    /**
     * Returns an empty Danmakus, so the view starts with no items of its own.
     */
    private BaseDanmakuParser parser = new BaseDanmakuParser() {
        @Override
        protected IDanmakus parse() {
            return new Danmakus();
        }
    };
    List<CommentListInfo> mData = new ArrayList<>();
    /**
     * One timer for the delayed keyboard task; once onDestroy cancels it, scheduling on it again
     * throws IllegalStateException.
     */
    private final Timer timer = new Timer();

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_live_broadcast);
        danmakuContext = DanmakuContext.create();
        // danmakuView must already be bound here, so the view binding has to run after
        // setContentView and before this call.
        danmakuView.prepare(parser, danmakuContext);
    }

    @Override
    protected void initLogic() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imgSendMsg.setOnClickListener(v -> sendMsgDialog());
        CommentListInfo commentListInfo =new CommentListInfo();
        commentListInfo.setUsername("张三");
        commentListInfo.setUserId(12);
        commentListInfo.setComment("大家的表演都很精彩");
        CommentListInfo commentListInfo2 =new CommentListInfo();
        commentListInfo2.setUsername("李四");
        commentListInfo2.setUserId(11);
        commentListInfo2.setComment("NB!");
        CommentListInfo commentListInfo3 =new CommentListInfo();
        commentListInfo3.setUsername("张三");
        commentListInfo3.setUserId(12);
        commentListInfo3.setComment("NB!");
        CommentListInfo commentListInfo4 =new CommentListInfo();
        commentListInfo4.setUsername("李四");
        commentListInfo4.setUserId(12);
        commentListInfo4.setComment("NB!");
        this.mData.add(commentListInfo);
        this.mData.add(commentListInfo2);
        this.mData.add(commentListInfo3);
        this.mData.add(commentListInfo4);
        // CommentsView gets a copy typed as CommentInfo, which compiles because CommentListInfo is
        // a CommentInfo; later changes to mData do not reach the view.
        commentsView.setList(new ArrayList<CommentInfo>(mData));
        commentsView.notifyDataSetChanged();
    }

    public void sendMsgDialog() {
        final CommonDialog.Builder builder = new CommonDialog.Builder(this)
                .fullWidth()
                .fromBottom()
                .setView(R.layout.dialog_edit);
        builder.create().show();
        EditText editText = ((EditText) builder.getView(R.id.et_edit));
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The keyboard toggle runs 200 ms later on the Timer's background thread, after the dialog
        // is shown and the field has requested focus; toggleSoftInput shows the keyboard when it
        // is hidden.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getApplication().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 200);
        builder.setOnClickListener(R.id.btn_send, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString().trim();
                // Blank or whitespace-only input is ignored and the dialog stays open.
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                addDanmaku(content, true);
                builder.dismiss();
            }
        });
    }

    /**
     * 向弹幕View中添加一条弹幕
     *
     * @param content    弹幕的具体内容
     * @param withBorder 弹幕是否有边框
     */
    private void addDanmaku(String content, boolean withBorder) {
        // Right-to-left scrolling item stamped with the view's current time so it appears at once.
        // After onDestroy, danmakuView is null.
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        danmaku.text = content;
        danmaku.padding = 5;
        // At a scaledDensity of 3.0, sp2px(20) gives 60 pixels.
        danmaku.textSize = sp2px(20);
        danmaku.textColor = Color.WHITE;
        danmaku.setTime(danmakuView.getCurrentTime());
        if (withBorder) {
            danmaku.borderColor = Color.GREEN;
        }
        danmakuView.addDanmaku(danmaku);

    }

    /**
     * 随机生成一些弹幕内容以供测试
     */
    private void generateSomeDanmaku() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while(showDanmaku) {
                    int time = new Random().nextInt(300);
                    String content = "" + time + time;
                    addDanmaku(content, false);
                    try {
                        Thread.sleep(time);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // dont forget release!
        showDanmaku = false;
        // Discards a pending keyboard task so it cannot run after the activity is gone.
        timer.cancel();
        if (danmakuView != null) {
            danmakuView.release();
            // Nulling the view makes onPause and onResume skip it from now on.
            danmakuView = null;
        }
    }

    public int sp2px(float spValue) {
        final float fontScale = getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 20 sp at
        // 2.625 is 52.5, plus 0.5 is 53.0, so the result is 53.
        return (int) (spValue * fontScale + 0.5f);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pause is called only on a view that is prepared.
        if (danmakuView != null && danmakuView.isPrepared()) {
            danmakuView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resume is called only when the view is prepared and actually paused, so a view that is
        // still running is left alone.
        if (danmakuView != null && danmakuView.isPrepared() && danmakuView.isPaused()) {
            danmakuView.resume();
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
}
