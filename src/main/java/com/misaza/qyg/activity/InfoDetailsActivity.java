/*
 * Shows one news item: it requests the item's details by the id passed in the launching intent,
 * renders the returned HTML body in a WebView with the title and time above it, and hosts a
 * comment fragment below. initLogic creates discussFragment before starting the request, so the
 * success callback can hand it a Bundle with the parsed details, the comment type and the news id.
 * initFragment adds that fragment to the container on the first successful load only. refresh
 * repeats the request, and later successes reach listenerDynamic instead. A failed request only
 * shows a toast.
 */
package com.misaza.qyg.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.misaza.base.Toast.ToastUtil;
import com.misaza.qyg.R;
import com.misaza.qyg.activity.fragment.DiscussFragment2;
import com.misaza.qyg.adapter.DiscussAdapter;
import com.misaza.qyg.base.BaseActivity;
import com.misaza.qyg.bean.CommentDetails;
import com.misaza.qyg.bean.CommentListInfo;
import com.misaza.qyg.bean.DiscussInfo;
import com.misaza.qyg.bean.DiscussListBundle;
import com.misaza.qyg.bean.VideoDetailsInfo;
import com.misaza.qyg.entity.EventCenter;
import com.misaza.qyg.http.ApiClient;
import com.misaza.qyg.http.ResultListener;
import com.misaza.qyg.http.ReturnResultGET;
import com.misaza.qyg.retrofit.AppConfig;
import com.misaza.qyg.widget.HtmlFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InfoDetailsActivity extends BaseActivity {

    /**
     * The seven view fields below are assigned only by InfoDetailsActivity_ViewBinding, so they
     * stay null until that binding has run.
     */
    WebView webContent;
    LinearLayout llBack;
    TextView toolbarTitle;
    RecyclerView recyclerView;
    TextView tvTitle;
    TextView tvTime;
    FrameLayout fragment;
    /**
     * Receives the details on every successful load after the first; it stays null unless
     * setListenerDynamic was called.
     */
    PlayVideoActivity.ListenerDynamic listenerDynamic;
    private List<CommentDetails> mData = new ArrayList<>();
    private DiscussAdapter adapter;
    /**
     * Null until the first successful load; initFragment treats a non-null value as the sign that
     * the fragment is already added.
     */
    private DiscussFragment2[] fragments;
    private List<DiscussInfo> discussList = new ArrayList<>();
    private DiscussListBundle discussListBundle = new DiscussListBundle();
    private DiscussFragment2 discussFragment;
    /**
     * Re-read from the intent at the start of every request.
     */
    private String NewsId;
    /**
     * Latest parsed response; replaced on each successful load and passed on to the fragment or
     * the listener.
     */
    private VideoDetailsInfo videoDetailsInfo;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_information_details);
        // toolbarTitle must already be bound here, so the view binding has to run between
        // setContentView and this line.
        toolbarTitle.setText("资讯详情");
    }

    @Override
    protected void initLogic() {
        // Created before the request is sent, because the success callback calls setArguments on
        // it.
        discussFragment = new DiscussFragment2();
        getNewsDetails();
        //设置是否可以缩放
        WebSettings webSettings = webContent.getSettings();
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Consuming every ACTION_MOVE keeps drags from reaching the WebView, so it does not scroll
        // by itself; taps and other actions return false and are handled normally.
        webContent.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                return true;
            }
            return false;
        });
        // 将图片调整到适合webview的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Text is drawn at 300 percent of its normal size.
        webSettings.setTextZoom(300);
        webContent.setWebViewClient(new WebViewClient(){
            //拦截URL，禁止跳转系统浏览器
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true means the WebView loads no URL at all, so tapping a link leaves
                // the page unchanged.
                return true;
            }
        });
    }

    public void refresh() {
        // Re-reads News_id and sends the request again; if the first load succeeded, fragments is
        // set, so the new details go to listenerDynamic rather than into a second fragment.
        getNewsDetails();
    }

    private void getNewsDetails() {
        // A missing extra gives null, which is put into the parameter map as the News_id value.
        NewsId = getIntent().getStringExtra("News_id");
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("News_id", NewsId);
        ApiClient.requestNetHandleNGet(this, AppConfig.getNewsDetails, "", stringObjectMap, new ResultListener() {
            @Override
            public void onSuccess(String result, String errorMsg) {
                // hasResponse records whether any raw response arrived. It is consulted only when parsing
                // yields no data.
                boolean hasResponse = result != null;
                // The branches below split the parsed result three ways: non-empty data is
                // rendered, an empty string closes the activity when a response arrived, and null
                // leaves the screen as it was.
                String data = ReturnResultGET.resultsAnalysis(result,InfoDetailsActivity.this.getApplication());
                if (data != null && !"".equals(data)) {
                    videoDetailsInfo = JSON.parseObject(data, VideoDetailsInfo.class);
                    String contentHtml = HtmlFormat.getNewContent(videoDetailsInfo.getDetails().getNews_content());
                    // A null base URL and a null history URL mean the HTML is loaded from the
                    // string alone, as UTF-8 text/html.
                    webContent.loadDataWithBaseURL(null, contentHtml , "text/html", "UTF-8", null);
                    tvTitle.setText(videoDetailsInfo.getDetails().getNews_title());
                    tvTime.setText(videoDetailsInfo.getDetails().getNews_time());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("VideoDetailsInfo", videoDetailsInfo);
                    bundle.putString("commentType","information");
                    bundle.putString("newsId",NewsId);
                    // The Bundle carries the parsed details, the commentType value information and
                    // the news id to DiscussFragment2.
                    discussFragment.setArguments(bundle);
                    initFragment();
                } else if (hasResponse) {
                    if ("".equals(data)) {
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // errorMsg is shown as given; the views keep whatever they showed before.
                ToastUtil.toast(errorMsg);
            }
        });
    }

    /**
     * The fragment is added only on the first successful load. Later loads go to listenerDynamic
     * instead, which must be set through setListenerDynamic by then.
     */
    private void initFragment() {
        if (fragments != null) {
            listenerDynamic.listener(videoDetailsInfo);
            return;
        }
        fragments = new DiscussFragment2[]{
                discussFragment,
        };
        // The fragment is added into fragment_container and shown in one transaction; commit
        // schedules the transaction rather than running it at once.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, discussFragment)
                .show(discussFragment)
                .commit();
    }

    private void initialComment() {
        adapter = new DiscussAdapter(mData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickedListener(new DiscussAdapter.OnItemClickedListener() {
            @Override
            public void onClickItem(int position, CommentDetails commentDetails) {

            }

            @Override
            public void onImgComment(CommentDetails commentDetails) {

            }
        });
        getCommentData();
    }

    private void getCommentData() {
        DiscussInfo discussInfo = new DiscussInfo();
        discussInfo.setTime("2020/5/11 12:08");
        discussInfo.setContent("这个真的是太燃了印象深刻啊。");
        discussInfo.setUsername("潘多拉");
        List<CommentListInfo> OList = new ArrayList<>();
        CommentListInfo commentListInfo = new CommentListInfo();
        commentListInfo.setComment("我同意你的说法！");
        commentListInfo.setReplyId(1);
        commentListInfo.setUsername("安琪儿");
        commentListInfo.setUserId(23);
        CommentListInfo commentListInfo1 = new CommentListInfo();
        commentListInfo1.setUsername("泰戈尔");
        commentListInfo1.setComment("难道只有我一人觉得也就那样吗？");
        commentListInfo1.setReplyId(23);
        commentListInfo1.setUserId(24);
        CommentListInfo commentListInfo2 = new CommentListInfo();
        commentListInfo2.setUsername("白色传奇");
        commentListInfo2.setComment("萝卜白菜各有所爱吧。");
        commentListInfo2.setReplyId(2);
        commentListInfo2.setUserId(25);
        OList.add(commentListInfo);
        OList.add(commentListInfo1);
        OList.add(commentListInfo2);
        discussInfo.setReplyList(OList);
        discussList.add(discussInfo);
        discussListBundle.setDiscussList(discussList);
        //设置总的回复列表大小
        if (!OList.isEmpty() && OList.size() > 1) {
            int count = 0;
            for (CommentListInfo replyInf : OList) {
                count++;
                if(3 == count) {
                    OList.remove(replyInf);
                    CommentListInfo replyInfo = new CommentListInfo();
                    replyInfo.setUserId(-1);
                    replyInfo.setComment("共" + 4 + "条回复>>");
                    replyInfo.setUsername("");
                    OList.add(replyInfo);
                }
            }
        }
        discussInfo.setReplyList(OList);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
    public void setListenerDynamic(PlayVideoActivity.ListenerDynamic listenerDynamic) {
        this.listenerDynamic = listenerDynamic;
    }

    public interface ListenerDynamic {
        void listener(VideoDetailsInfo videoDetailsInfo);
    }
}
