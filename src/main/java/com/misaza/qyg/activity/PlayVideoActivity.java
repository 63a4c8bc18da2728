/*
 * Shows a news item's video, or its cover image, above two tabs: an introduction fragment and a
 * discussion fragment. initLogic reads type, address and newsId from the intent. getInfoTitleList
 * then loads the details from that address. A successful load chooses between cover and playback,
 * updates the comment-count tab and calls initFragment. initFragment creates the fragments on the
 * first load and afterwards hands new details to the registered ListenerDynamic. Playback follows
 * the activity lifecycle through Jzvd's static calls.
 */
package com.misaza.qyg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alibaba.fastjson.JSON;
import com.misaza.base.ImageLoad.GlideUtils;
import com.misaza.base.Toast.ToastUtil;
import com.misaza.qyg.R;
import com.misaza.qyg.activity.fragment.DiscussFragment;
import com.misaza.qyg.activity.fragment.VideoIntroductionFragment;
import com.misaza.qyg.base.BaseActivity;
import com.misaza.qyg.bean.VideoDetailsInfo;
import com.misaza.qyg.entity.EventCenter;
import com.misaza.qyg.http.ApiClient;
import com.misaza.qyg.http.ResultListener;
import com.misaza.qyg.http.ReturnResultGET;
import com.misaza.qyg.utils.JZMediaIjk1;
import com.misaza.qyg.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class PlayVideoActivity extends BaseActivity {

    @BindView(R.id.jzvdStd)
    JzvdStd jzvdStd;
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;

    /**
     * fm and ft are set only in initFragment, so switchFragment must not run before the first
     * successful load.
     */
    private FragmentManager fm;
    private FragmentTransaction ft;
    private VideoIntroductionFragment videoIntroductionFragment;
    private DiscussFragment discussFragment;//讨论
    /**
     * The fragment currently shown. switchFragment compares against it to skip transactions that
     * would change nothing.
     */
    private Fragment mCurrentFragment;
    /**
     * Stays null until the first successful load. initFragment uses it to tell a first load from a
     * refresh, and onViewClicked uses it to ignore taps before any fragment exists.
     */
    private Fragment[] fragments;
    /**
     * Always empty; passed to the player as its title.
     */
    private String titles = "";
    private String newsId;
    /**
     * Link last handed to playVideo. It is empty until the first play, is compared on reloads to
     * avoid restarting the same video, and is used in onDestroy to clear saved progress.
     */
    private String url;

    ListenerDynamic listenerDynamic;
    private VideoDetailsInfo videoDetailsInfo;

    /**
     * Receives the freshly loaded details once the fragments already exist, so they can update in
     * place; it is registered through setListenerDynamic.
     */
    public interface ListenerDynamic {

        void listener(VideoDetailsInfo videoDetailsInfo);

    }
    private String address;
    /**
     * Type 1 means the cover picture is shown instead of playback. It defaults to 0 when the extra
     * is absent.
     */
    private Integer type;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_play_video);
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void initLogic() {

        type = getIntent().getIntExtra("type",0);
        address = getIntent().getStringExtra("address");
        // address is the endpoint used by getInfoTitleList, so the caller decides where the
        // details come from. Without a non-blank newsId no request is made, and only the back
        // button works.
        if (!StringUtils.isBlank(getIntent().getStringExtra("newsId"))){
            newsId = getIntent().getStringExtra("newsId");
            getInfoTitleList(newsId);
        }


        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * Reloads with the newsId stored from the intent. The results go through initFragment's
     * listener branch, and the player restarts only if the link has changed.
     */
    public void refresh(){
        getInfoTitleList(newsId);
    }

    /**
     * @param targetId 旧的fragment tag
     * @param newId    新的fragment tag
     */
    public void switchFragment(String targetId, String newId) {
        Fragment targetFragment = fm.findFragmentByTag(targetId);
        Fragment newFragment = fm.findFragmentByTag(newId);

        if (mCurrentFragment != newFragment) {
            mCurrentFragment = newFragment;
            FragmentTransaction transaction = fm.beginTransaction();
            if (!newFragment.isAdded()) {
                transaction.hide(targetFragment).add(R.id.fragment_container, newFragment).commit();
            } else {
                transaction.hide(targetFragment).show(newFragment).commit();
            }
        }

        // Any tag other than the introduction's counts as the discussion tab for rb2's checked
        // state.
        if (newId.equals("videoIntroductionFragment")){
            rb2.setChecked(false);
        }else {
            rb2.setChecked(true);
        }

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this newest one.
        setIntent(intent);
    }


    private void initFragment() {
        // On refreshes the fragments already exist, so the new details go through the listener.
        // That listener must have been set with setListenerDynamic before a second load.
        if(fragments!=null){

            listenerDynamic.listener(videoDetailsInfo);
            return;
        }
        videoIntroductionFragment = new VideoIntroductionFragment();
        discussFragment = new DiscussFragment();


        // Each fragment gets its own bundle with the same details and newsId; the discussion
        // fragment also receives commentType "video".
        Bundle bundle = new Bundle();
        bundle.putSerializable("VideoDetailsInfo", videoDetailsInfo);
        bundle.putString("newsId", newsId);
        videoIntroductionFragment.setArguments(bundle);

        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("VideoDetailsInfo", videoDetailsInfo);
        bundle1.putString("commentType", "video");
        bundle1.putString("newsId", newsId);
        discussFragment.setArguments(bundle1);


        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        // After a recreation (e.g. a rotation) the manager has restored both fragments under these
        // tags; they are kept, and given the new details, instead of adding two more.
        if (fm.findFragmentByTag("videoIntroductionFragment") != null) {
            videoIntroductionFragment = (VideoIntroductionFragment) fm.findFragmentByTag("videoIntroductionFragment");
            discussFragment = (DiscussFragment) fm.findFragmentByTag("discussFragment");
            this.fragments = new Fragment[]{videoIntroductionFragment, discussFragment};
            listenerDynamic.listener(videoDetailsInfo);
            return;
        }


        // Set before the commit so that the next successful load already takes the listener branch
        // in initFragment.
        this.fragments = new Fragment[]{videoIntroductionFragment, discussFragment};


        // The tags used here are the ones switchFragment and the restore check look up. The
        // introduction starts visible and the discussion hidden.
        ft.add(R.id.fragment_container, videoIntroductionFragment, "videoIntroductionFragment")
                .add(R.id.fragment_container, discussFragment, "discussFragment")
                .show(videoIntroductionFragment)
                .hide(discussFragment).commit();
        //实现第一次进来默认选中第一个。
    }

    private void getInfoTitleList(String newsId) {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("News_id", newsId);

        ApiClient.requestNetHandleNGet(this, address, "", map, new ResultListener() {
            @Override
            public void onSuccess(String msg, String info) {

                // Records whether a body arrived at all. Only then does an empty payload close the
                // screen; a null payload leaves everything as it is.
                boolean result = msg != null;

                String resultJson = ReturnResultGET.resultsAnalysis(msg, getApplication());


                if (resultJson != null && !"".equals(resultJson)) {

                    videoDetailsInfo = JSON.parseObject(resultJson, VideoDetailsInfo.class);
                    // Type 1 shows the report picture with a corner radius of 0 and hides the
                    // player, so nothing is played.
                    if (type == 1){

                        imgCover.setVisibility(View.VISIBLE);

                        GlideUtils.loadRoundedCornerImage(videoDetailsInfo.getDetails().getReport_pic(),imgCover, R.mipmap.img_placeholder,0);



                        jzvdStd.setVisibility(View.GONE);

                    }else {

                        // The first load always plays. Later loads replay only when the new link
                        // is non-empty and differs: with url "a", a reload returning "a" keeps
                        // playing, while one returning "b" switches to "b".
                        if (StringUtils.isEmpty(url)){
                            url = videoDetailsInfo.getDetails().getVideo_link();
                            playVideo(url);

                        }else {

                            if (!StringUtils.isEmpty(videoDetailsInfo.getDetails().getVideo_link()) && !url.equals(videoDetailsInfo.getDetails().getVideo_link())){
                                url = videoDetailsInfo.getDetails().getVideo_link();
                                playVideo(url);

                            }


                        }


                    }

                    // The tab shows the number of comments in the response; for example, three
                    // comments give "评论(3)".
                    rb2.setText("评论("+videoDetailsInfo.getComment().size()+")");

                    initFragment();

                } else if (result && "".equals(resultJson)) {

                    finish();

                }


            }

            @Override
            public void onFailure(String msg) {

                // A failed request only toasts; the cover, the player and the fragments keep their
                // current state.
                ToastUtil.toast(msg);
            }
        });
    }

    public void playVideo(String videoPath) {

        // The start button is clicked immediately, then again after 1000 ms and 2000 ms unless the
        // video is playing or paused by then, as a click would pause or resume it.
        jzvdStd.setUp(videoPath, titles, 0, JZMediaIjk1.class);

        jzvdStd.startButton.performClick();
        // Resetting the pending seek position makes the newly set-up video start from the
        // beginning.
        jzvdStd.seekToInAdvance = 0;



        jzvdStd.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (jzvdStd.state != Jzvd.STATE_PLAYING && jzvdStd.state != Jzvd.STATE_PAUSE) {
                    jzvdStd.startButton.performClick();
                }
            }
        }, 1000);

        jzvdStd.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (jzvdStd.state != Jzvd.STATE_PLAYING && jzvdStd.state != Jzvd.STATE_PAUSE) {
                    jzvdStd.startButton.performClick();
                }
            }
        }, 2000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the player that onPause paused.
        Jzvd.goOnPlayOnResume();
    }


    /**
     * The tabs swap visibility directly instead of calling switchFragment, but they update
     * mCurrentFragment so a later switchFragment still compares against the tab that is really
     * visible.
     */
    @OnClick({R.id.rb_1, R.id.rb_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_1:
                // Taps before the first successful load are ignored, because the fragment
                // references are still null.
                if (fragments == null) {
                    return;
                }
                FragmentTransaction transaction1 = getSupportFragmentManager().beginTransaction();
                transaction1.hide(discussFragment);
                transaction1.show(videoIntroductionFragment).commit();

                mCurrentFragment = videoIntroductionFragment;
                break;
            case R.id.rb_2:
                if (fragments == null) {
                    return;
                }
                FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();
                transaction2.hide(videoIntroductionFragment);
                transaction2.show(discussFragment).commit();

                mCurrentFragment = discussFragment;

                break;


        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }


    @Override
    public void onBackPressed() {

        // Jzvd.backPress returns true when the player consumed the press, for example by leaving
        // fullscreen, so the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the progress saved for the current link, so opening the same video again starts
        // from the beginning. url is still unset if nothing was ever played.
        Jzvd.clearSavedProgress(this, url);
    }
   /**
    * Also needed after a recreation, because initFragment calls the listener without checking it
    * when it finds the restored fragments.
    */
   public void setListenerDynamic(ListenerDynamic listenerDynamic) {

        this.listenerDynamic = listenerDynamic;

    }
}
