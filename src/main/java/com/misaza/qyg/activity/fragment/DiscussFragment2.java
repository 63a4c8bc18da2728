/*
 * Shows and posts the comments for one item hosted in InfoDetailsActivity, with no share button
 * and the reload called straight from the refresh listener. initLogic relies on the details, type
 * and news id from getBundleExtras to choose the posting endpoint, set the collect icon and hand
 * the details' comment list to a DiscussAdapter. Sends from the comment dialog go through
 * showDialog to three request methods, and each success starts a refresh that asks the host to
 * reload. New details arrive through listener, which resets the collect icon from the flag and
 * refills the shown list in place.
 */
package com.misaza.qyg.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.misaza.base.Toast.ToastUtil;
import com.misaza.qyg.R;
import com.misaza.qyg.activity.InfoDetailsActivity;
import com.misaza.qyg.activity.PlayVideoActivity;
import com.misaza.qyg.activity.WXLoginActivity;
import com.misaza.qyg.adapter.DiscussAdapter;
import com.misaza.qyg.base.Storage;
import com.misaza.qyg.bean.CommentDetails;
import com.misaza.qyg.bean.CommentListInfo;
import com.misaza.qyg.bean.DiscussInfo;
import com.misaza.qyg.bean.DiscussListBundle;
import com.misaza.qyg.bean.VideoDetailsInfo;
import com.misaza.qyg.entity.EventCenter;
import com.misaza.qyg.http.ApiClient;
import com.misaza.qyg.http.ResultListener;
import com.misaza.qyg.http.ServerData;
import com.misaza.qyg.retrofit.AppConfig;
import com.misaza.qyg.utils.StringUtils;
import com.misaza.qyg.widget.dialog.EditCircleDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the listener interface declared in PlayVideoActivity, though onAttach registers it
 * with InfoDetailsActivity.
 */
public class DiscussFragment2 extends EaseBaseFragment implements PlayVideoActivity.ListenerDynamic {

	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.refreshlayout)
	RefreshLayout refreshlayout;
	@BindView(R.id.ll_comment)
	LinearLayout llComment;
	@BindView(R.id.rlll)
	RelativeLayout rlCollection;
	@BindView(R.id.rlCommentIsEmpty)
	RelativeLayout rlCommentIsEmpty;
	@BindView(R.id.img_collection)
	ImageView imgCollection;
	@BindView(R.id.img_comment)
	ImageView imgComment;

	@BindView(R.id.ll_comment_box)
	LinearLayout llCommentBox;
	Unbinder unbinder;
	/**
	 * Replaced whole by listener; its collect flag alone decides whether a collect tap is sent.
	 */
	private VideoDetailsInfo videoDetailsInfo;
	/**
	 * The object the adapter draws from: initLogic sets it to the details' own list, and listener
	 * only mutates it.
	 */
	private List<CommentDetails> mData = new ArrayList<>();
	private List<DiscussInfo> discussList = new ArrayList<>();
	private DiscussListBundle discussListBundle = new DiscussListBundle();
	private DiscussAdapter adapter;
	private String commentType;//评论类型 视频或者资讯
	/**
	 * Chosen in initLogic for the "video" or "information" type and used only when posting a
	 * top-level comment.
	 */
	private String requestAddress;//请求地址
	/**
	 * Sent as News_id in every request.
	 */
	private String newsId;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_discuss, container, false);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	protected void onEventComing(EventCenter eventCenter) {

	}

	/**
	 * Needs videoDetailsInfo to be non-null, so getBundleExtras must run first.
	 */
	@Override
	protected void initLogic() {

		// "information" hides the comment bar, shows the collect area and shows the collected icon
		// when collect is 1; "video" keeps the bar; any other value changes nothing.
		if (!StringUtils.isBlank(commentType)) {
			if (commentType.equals("video")) {
				llComment.setVisibility(View.VISIBLE);
				requestAddress=AppConfig.videoComment;
			} else if (commentType.equals("information")) {
				llComment.setVisibility(View.GONE);
				rlCollection.setVisibility(View.VISIBLE);
				requestAddress=AppConfig.informationComment;
				//根据收藏类型判断收藏按钮状态
				if (videoDetailsInfo.getDetails().getCollect()==1){
					imgCollection.setImageResource(R.mipmap.img_like2);
				}
			}
		}

		//刷新
		refreshlayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				// Stops the spinner after 2000 ms regardless of the reload, which runs separately
				// through the host.
				refreshLayout.finishRefresh(2000);
				// Assumes an InfoDetailsActivity host; getActivity is null once detached, so the
				// reload is skipped.
				InfoDetailsActivity infoDetailsActivity= (InfoDetailsActivity) getActivity();
				if (infoDetailsActivity!=null){
					infoDetailsActivity.refresh();
				}

			}
		});

		//评论按钮
		imgComment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(0,"",0);
			}
		});
		imgCollection.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps are ignored once collect is 1, which toCollect sets after a successful
				// request.
				if (videoDetailsInfo.getDetails().getCollect()==0){
					toCollect(newsId);
				}
			}
		});

		// The adapter is built on this same list object, not a copy.
		mData=videoDetailsInfo.getComment();
		// Only hides here; listener handles showing the list again.
		if (mData.size()<1){
			rlCommentIsEmpty.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
		}
		adapter = new DiscussAdapter(mData);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickedListener(new DiscussAdapter.OnItemClickedListener() {
			@Override
			public void onClickItem(int position, CommentDetails commentDetails) {
				// position indexes the tapped reply in getGet(): tapping the first reply sends the
				// parent's send comment id and getGet().get(0)'s comment id as text, type 1.
				showDialog(commentDetails.getSend().getComment_id(),String.valueOf(commentDetails.getGet().get(position).getComment_id()),1);
			}

			@Override
			public void onImgComment(CommentDetails commentDetails) {
				// Answering the parent comment itself needs no reply id.
				showDialog(commentDetails.getSend().getComment_id(),"",2);
			}
		});
		//点击文本框回复评论
		llCommentBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showDialog(0,"",0);
			}
		});
	}

	/**
	 * 收藏
	 */
	private void toCollect(String newsId) {
		Map<String, Object> params = new HashMap<>();
		params.put("News_id",newsId);
		params.put("collect",0);
		// Collecting goes through requestNetHandleNGet, while the comment posts use
		// requestNetHandle.
		ApiClient.requestNetHandleNGet(getActivity(), AppConfig.informationClickCollection,"", params, new ResultListener() {
			@Override
			public void onSuccess(String o, String msg) {
				final ServerData data = JSON.parseObject(o, ServerData.class);
				// Code 1 clears the stored token and opens WXLoginActivity; the flag stays 0, so
				// the tap can be retried.
				if (data.getCode() == 1) {
					toast(data.getMsg());
					Storage.clearToken();
					startActivity(new Intent(getContext(), WXLoginActivity.class));
				}else {
					// Any other code marks the item collected, both on screen and in the local
					// flag that gates later taps.
					imgCollection.setImageResource(R.mipmap.img_like2);
					videoDetailsInfo.getDetails().setCollect(1);
				}
			}

			@Override
			public void onFailure(String msg) {
				ToastUtil.toast(msg);
			}
		});
	}

	/**
	 * 编辑和回复评论和评论的评论对话框
	 * type
	 * 0编辑评论 1 回复评论 2评论的评论
	 * commentId 评论id
	 * replyUserId 被回复的评论id
	 */
	private void showDialog(final Integer commentId, final String replyUserId, final int type) {
		// Each tap opens a new dialog whose listener keeps that tap's ids and type.
		EditCircleDialog dialog = new EditCircleDialog();
		dialog.setOnDialogButtonClickListener(new EditCircleDialog.OnDialogButtonClickListener() {
			@Override
			public void onClickSend(String content) {
				// Types other than 0, 1 and 2 send nothing; type 0 ignores both ids.
				if (type==0){//评论
					postAComment(content);
				}else if (type==1){//评论回复
					replyToComment(commentId,replyUserId,content);
				}else if (type==2){//评论的评论
					replyToCommentComment(commentId,content);

				}

			}
		});
		dialog.show(getFragmentManager(),null);
	}

	/**
	 * 发表评论的评论
	 * @param commentId 评论id
	 * @param comment_content 评论内容
	 */
	private void replyToCommentComment(Integer commentId, String comment_content){
		Map<String, Object> params = new HashMap<>();
		params.put("News_id",newsId);
		params.put("Comment_content",comment_content);
		params.put("Comment_id",commentId);
		ApiClient.requestNetHandle(getActivity(), AppConfig.replyToCommentComment,"", params, new ResultListener() {
			@Override
			public void onSuccess(String o, String msg) {
				ToastUtil.toast(msg);
				// autoRefresh triggers the refresh listener from initLogic, which asks
				// InfoDetailsActivity to reload; a failure only shows the message.
				refreshlayout.autoRefresh();
			}

			@Override
			public void onFailure(String msg) {
				ToastUtil.toast(msg);
			}
		});
	}
	/**
	 * 发表一条评论
	 */
	private void postAComment(String comment_content){

		Map<String, Object> params = new HashMap<>();
		params.put("News_id",newsId);
		params.put("Comment_content",comment_content);
		// The endpoint follows commentType, covering both video and news comments.
		ApiClient.requestNetHandle(getActivity(), requestAddress,"", params, new ResultListener() {
			@Override
			public void onSuccess(String o, String msg) {
				ToastUtil.toast(msg);
				refreshlayout.autoRefresh();

			}

			@Override
			public void onFailure(String msg) {
				ToastUtil.toast(msg);
			}
		});

	}

	/**
	 * 回复评论
	 * @param commentId 评论id
	 * @param replyUserId 被回复的评论id
	 * @param comment_content 回复评论内容
	 */
	private void replyToComment(Integer commentId, String replyUserId, String comment_content){
		Map<String, Object> params = new HashMap<>();
		params.put("News_id",newsId);
		params.put("Comment_content",comment_content);
		params.put("Comment_id",commentId);
		// The keys differ only in case: Comment_id is the parent comment, commentid the reply
		// being answered.
		params.put("commentid",replyUserId);
		ApiClient.requestNetHandle(getActivity(), AppConfig.replyToComment,"", params, new ResultListener() {
			@Override
			public void onSuccess(String o, String msg) {
				ToastUtil.toast(msg);
				refreshlayout.autoRefresh();

			}

			@Override
			public void onFailure(String msg) {
				ToastUtil.toast(msg);
			}
		});
	}

	/**
	 * Builds one sample discussion with three replies into discussListBundle, then replaces the
	 * third reply with a summary row marked userId -1.
	 */
	private void getCommentData() {
		DiscussInfo item1 = new DiscussInfo();
		item1.setTime("2020/5/11 12:08");
		item1.setContent("这个真的是太燃了印象深刻啊。");
		item1.setUsername("潘多拉");

		List<CommentListInfo> replyList1 = new ArrayList<>();
		CommentListInfo item3 = new CommentListInfo();
		item3.setComment("我同意你的说法！");
		item3.setReplyId(1 );
		item3.setUsername("安琪儿");
		item3.setUserId(23);

		CommentListInfo item4 = new CommentListInfo();
		item4.setUsername("泰戈尔");
		item4.setComment("难道只有我一人觉得也就那样吗？");
		item4.setReplyId(23);
		item4.setUserId(24);

		CommentListInfo item5 = new CommentListInfo();
		item5.setUsername("白色传奇");
		item5.setComment("萝卜白菜各有所爱吧。");
		item5.setReplyId(2);
		item5.setUserId(25);


		replyList1.add(item3);
		replyList1.add(item4);
		replyList1.add(item5);

		item1.setReplyList(replyList1);


		discussList.add(item1);
		discussListBundle.setDiscussList(discussList);

		if (replyList1!=null&&!replyList1.isEmpty()){
			if (replyList1.size()>1){
				int size=0;
				for (CommentListInfo commentListInfo :replyList1){
					size++;
					// The third item is also the last, so after the remove and add the list holds
					// three entries, ending with the summary.
					if (size==3){
						replyList1.remove(commentListInfo);
						CommentListInfo replyListBean = new CommentListInfo();
						replyListBean.setUserId(-1);
						replyListBean.setComment("共4条回复>>");
						replyListBean.setUsername("");
						replyList1.add(replyListBean);
					}
				}
			}
		}
		item1.setReplyList(replyList1);

	}

	@Override
	protected void getBundleExtras(Bundle extras) {

		// A missing string key gives null; initLogic then skips the type-specific setup.
		videoDetailsInfo = (VideoDetailsInfo) extras.getSerializable("VideoDetailsInfo");
		commentType = extras.getString("commentType");
		newsId = extras.getString("newsId");
	}

	/**
	 * The cast requires an InfoDetailsActivity host; any other host throws a ClassCastException
	 * here.
	 */
	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		((InfoDetailsActivity)context).setListenerDynamic(this);
	}

	@Override
	public void listener(VideoDetailsInfo videoDetailsInfo) {
		// The new details decide the collect icon and whether a tap on it is sent.
		this.videoDetailsInfo = videoDetailsInfo;
		// Both icon states are set, so reloaded details can also show the item as not collected.
		imgCollection.setImageResource(videoDetailsInfo.getDetails().getCollect()==1
				? R.mipmap.img_like2 : R.mipmap.img_like);

		// Mutated in place because the adapter holds this list object.
		mData.clear();
		mData.addAll(videoDetailsInfo.getComment());
		// An empty list shows the placeholder; any comments bring the list back and hide it.
		if (mData.size()<1){
			rlCommentIsEmpty.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
		}else {
			rlCommentIsEmpty.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);
		}
		// Uses the adapter built in initLogic, so listener must only be called after initLogic has
		// run.
		adapter.notifyDataSetChanged();
	}


}
