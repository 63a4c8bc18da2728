/*
 * Shows and posts the comments for one video or news item hosted in PlayVideoActivity. initLogic
 * uses the details, comment type and news id that getBundleExtras stores, so those must be set
 * first. It then picks the posting endpoint, wires the buttons and gives the details' own comment
 * list to a DiscussAdapter. Each send from the comment dialog goes through showDialog to one of
 * three request methods. On success they trigger the pull-to-refresh, which asks the host activity
 * to reload, and fresh details come back through listener, which refills the same list in place.
 * Collecting only goes one way: the local collect flag gates the button and becomes 1 after a
 * successful request.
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
import com.misaza.qyg.activity.PlayVideoActivity;
import com.misaza.qyg.activity.ShareActivity;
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
 * onAttach registers the fragment with its host as ListenerDynamic, so reloaded details arrive
 * through listener rather than through new arguments.
 */
public class DiscussFragment extends EaseBaseFragment implements PlayVideoActivity.ListenerDynamic {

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
	@BindView(R.id.img_share)
	ImageView imgShare;
	@BindView(R.id.img_download)
	ImageView imgDownload;
	@BindView(R.id.img_comment)
	ImageView imgComment;

	@BindView(R.id.ll_comment_box)
	LinearLayout llCommentBox;
	Unbinder unbinder;
	/**
	 * Set from the arguments and replaced whole by listener; its collect flag is the only state
	 * the collect button checks before sending.
	 */
	private VideoDetailsInfo videoDetailsInfo;
	/**
	 * This is the list object the adapter renders: after initLogic it is the first details' own
	 * comment list, and listener refills it in place.
	 */
	private List<CommentDetails> mData = new ArrayList<>();
	private List<DiscussInfo> discussList = new ArrayList<>();
	private DiscussListBundle discussListBundle = new DiscussListBundle();
	private DiscussAdapter adapter;
	private String commentType;//评论类型 视频或者资讯
	/**
	 * Set in initLogic only for the "video" and "information" types, and read only by
	 * postAComment.
	 */
	private String requestAddress;//请求地址
	/**
	 * Sent as News_id with every request and passed to the share screen.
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
	 * Dereferences videoDetailsInfo without a check, so getBundleExtras must have stored non-null
	 * details before this runs.
	 */
	@Override
	protected void initLogic() {

		// "video" shows the comment bar; "information" hides it, shows the collect area and starts
		// with the collected icon when collect is 1; any other value leaves the layout's
		// visibility as it is.
		if (!StringUtils.isBlank(commentType)) {
			if (commentType.equals("video")) {
				llComment.setVisibility(View.VISIBLE);
				requestAddress=AppConfig.videoComment;
			} else if (commentType.equals("information")) {
				llComment.setVisibility(View.GONE);
				rlCollection.setVisibility(View.VISIBLE);
				requestAddress=AppConfig.informationComment;
				//根据收藏状态判断收藏按钮状态
				if (videoDetailsInfo.getDetails().getCollect()==1){
					imgCollection.setImageResource(R.mipmap.img_like2);
				}
			}
		}
		//分享按钮
		imgShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), ShareActivity.class).putExtra("newsId", newsId));
			}
		});


		//刷新
		refreshlayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				// Closes the indicator after a fixed 2000 ms delay rather than when the reload
				// ends, so the spinner stopping does not mean new data has arrived.
				refreshLayout.finishRefresh(2000);
				refresh();

			}
		});

		//评论按钮
		imgComment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(0,"",0);
			}
		});
		// A request is sent only while collect is 0; toCollect sets it to 1 on success, so later
		// taps do nothing.
		imgCollection.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (videoDetailsInfo.getDetails().getCollect()==0){
					toCollect(newsId);
				}
			}
		});

		// Takes the details' list itself rather than a copy, and the adapter below is built on
		// that same object.
		mData=videoDetailsInfo.getComment();
		// Only hides the list here; listener switches both views either way when new details
		// arrive.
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
				// position indexes the tapped reply inside getGet(). For example, tapping the
				// second reply sends the parent's send comment id plus the comment id of
				// getGet().get(1) as text, with type 1.
				showDialog(commentDetails.getSend().getComment_id(),String.valueOf(commentDetails.getGet().get(position).getComment_id()),1);
			}

			@Override
			public void onImgComment(CommentDetails commentDetails) {
				// Answering the top-level comment itself needs only its id, so the reply id is
				// empty.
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
	 * 刷新
	 */
	private void refresh(){
		// Assumes the same PlayVideoActivity host that onAttach requires; when detached
		// getActivity returns null and nothing reloads.
		PlayVideoActivity playVideoActivity= (PlayVideoActivity) getActivity();
		if (playVideoActivity!=null){
			playVideoActivity.refresh();
		}
	}
	/**
	 * 收藏
	 */
	private void toCollect(String newsId) {
		Map<String, Object> params = new HashMap<>();
		params.put("News_id",newsId);
		params.put("collect",0);
		// Collecting uses requestNetHandleNGet, while the comment posts below use
		// requestNetHandle.
		ApiClient.requestNetHandleNGet(getActivity(), AppConfig.informationClickCollection,"", params, new ResultListener() {
			@Override
			public void onSuccess(String o, String msg) {
				final ServerData data = JSON.parseObject(o, ServerData.class);
				// A code of 1 clears the stored token and opens WXLoginActivity, leaving the
				// collect flag at 0 so the button can be tried again.
				if (data.getCode() == 1) {
					toast(data.getMsg());
					Storage.clearToken();
					startActivity(new Intent(getContext(), WXLoginActivity.class));
				}else {
					// Any other code counts as collected; switching the local flag is what stops
					// repeat requests.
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
		// A new dialog is made per tap, and the listener captures commentId, replyUserId and type,
		// so the send is routed for the row that opened it.
		EditCircleDialog dialog = new EditCircleDialog();
		dialog.setOnDialogButtonClickListener(new EditCircleDialog.OnDialogButtonClickListener() {
			@Override
			public void onClickSend(String content) {
				// A type outside 0 to 2 sends nothing; type 0 ignores both ids.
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
				// autoRefresh runs the listener set in initLogic, so a successful post reloads the
				// details through the host activity; a failure only shows the message.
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
		// The endpoint depends on commentType, so this one call posts either a video or a news
		// comment.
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
		// The two id keys differ only in case: Comment_id carries the parent comment, commentid
		// the reply being answered.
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
	 * Builds one sample discussion with three replies, stores it in discussListBundle, then swaps
	 * the third reply for a summary row marked by userId -1.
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
					// The count reaches 3 on the last of the three replies, so removing it and
					// appending the summary keeps three entries, with the summary at the end.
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

		// The keys must match those the host puts in the arguments; a missing string key gives
		// null here.
		videoDetailsInfo = (VideoDetailsInfo) extras.getSerializable("VideoDetailsInfo");
		commentType = extras.getString("commentType");
		newsId = extras.getString("newsId");
	}

	/**
	 * Registers with the host before any view exists; the cast means any host other than
	 * PlayVideoActivity fails with a ClassCastException.
	 */
	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		((PlayVideoActivity)context).setListenerDynamic(this);
	}

	@Override
	public void listener(VideoDetailsInfo videoDetailsInfo) {
		// The new details also decide whether a tap on the collect button is sent.
		this.videoDetailsInfo = videoDetailsInfo;

		// Clears and refills rather than reassigning, because the adapter keeps a reference to
		// this list object.
		mData.clear();
		mData.addAll(videoDetailsInfo.getComment());
		// No comments shows the placeholder and hides the list; any comments reverse that, undoing
		// a hide made in initLogic.
		if (mData.size()<1){
			rlCommentIsEmpty.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
		}else {
			rlCommentIsEmpty.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);
		}
		// adapter is built in initLogic, so listener must not be called before initLogic has run.
		adapter.notifyDataSetChanged();
	}


}
