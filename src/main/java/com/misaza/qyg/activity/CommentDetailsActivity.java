/*
 * Shows comment details: it reads a DiscussListBundle from the intent extra "disListData" and
 * turns each DiscussInfo into one CommentDetails. Each row's send part is built from the post's
 * username, content and time, and its get part is a copy of the post's reply list. The rows are
 * shown in a vertical RecyclerView through DiscussAdapter.
 */
package com.misaza.qyg.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.misaza.qyg.R;
import com.misaza.qyg.adapter.DiscussAdapter;
import com.misaza.qyg.base.BaseActivity;
import com.misaza.qyg.bean.CommentDetails;
import com.misaza.qyg.bean.CommentInfo;
import com.misaza.qyg.bean.DiscussInfo;
import com.misaza.qyg.bean.DiscussListBundle;
import com.misaza.qyg.entity.EventCenter;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailsActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;

    private DiscussAdapter adapter;
    private DiscussListBundle discussListBundle;
    /**
     * One entry per discussion, in bundle order; this same list is passed to the adapter.
     */
    private List<CommentDetails> mData=new ArrayList<>();
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_comment_details);
        toolbarTitle.setText("评论详情");
    }

    @Override
    protected void initLogic() {
        // The extra is read here rather than in getBundleExtras, and the cast requires it to hold
        // a DiscussListBundle.
        this.discussListBundle = (DiscussListBundle) getIntent().getExtras().get("disListData");
        // Each discussion of the bundle becomes one row: its post, and its replies below it.
        for (DiscussInfo info : discussListBundle.getDiscussList()) {
            CommentInfo send = new CommentInfo();
            send.setNick_name(info.getUsername());
            send.setComment_content(info.getContent());
            send.setComment_time(info.getTime());
            CommentDetails details = new CommentDetails();
            details.setSend(send);
            // The new ArrayList copies the reply list, so the row holds its own list, separate
            // from the bundle's.
            details.setGet(new ArrayList<CommentInfo>(info.getReplyList()));
            mData.add(details);
        }
        adapter = new DiscussAdapter(mData);
        // A LinearLayoutManager with default settings gives a vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(CommentDetailsActivity.this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onEventComing(EventCenter center) {

    }

}
