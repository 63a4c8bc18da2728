/*
 * Lists reply messages built from CommentInfo records. Each row shows the replier's circular
 * avatar and name, the time, the replied-to name after " @" and the comment text after ":". Rows
 * are inflated from item_message_returned and filled directly from the list given to the
 * constructor. That list is kept by reference, so the caller updates it and then notifies the
 * adapter.
 */
package com.misaza.qyg.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.misaza.base.ImageLoad.GlideUtils;
import com.misaza.qyg.R;
import com.misaza.qyg.bean.CommentInfo;

import java.util.List;

public class ReplyMessageAdapter extends RecyclerView.Adapter<ReplyMessageAdapter.ViewHolder> {
    private List<CommentInfo> datas;
    public boolean selectionMode = false;
    private OnItemClickedListener onItemClickedListener;

    public ReplyMessageAdapter(List<CommentInfo> datas) {
        this.datas = datas;
    }



    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_message_returned, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.tvName.setText(datas.get(position).getNick_name());//回复人名字
        // The leading ":" here and the " @" prefix two lines below are added at bind time, so
        // CommentInfo holds only the bare text and the bare name.
        holder.tvReplyContent.setText(":"+datas.get(position).getComment_content());//评论内容
        holder.tvTime.setText(datas.get(position).getComment_time());//评论时间
        holder.tvReplyName.setText(" @"+datas.get(position).getReply_name());//被回复人名字
        GlideUtils.loadCircleImage(datas.get(position).getUser_pic(), holder.imgHead,
                R.mipmap.img_default_avatar);

    }

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        return datas == null ? 0 : datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgHead;
        TextView tvName;
        TextView tvTime;
        TextView tvReplyContent;
        TextView tvComment;

        TextView tvReplyName;
        ImageView imgMessage;
        /**
         * Every view in item_message_returned is looked up once per holder, so binding a recycled
         * row repeats no findViewById calls.
         */
        ViewHolder(View view) {
            super(view);
            imgHead=view.findViewById(R.id.img_head) ;
            tvName=view.findViewById(R.id.tv_name);
            tvTime=view.findViewById(R.id.tv_time);
            tvReplyContent=view.findViewById(R.id.tv_replyContent);
            tvComment=view.findViewById(R.id.tv_comment) ;
            imgMessage=view.findViewById(R.id.img_message);
            tvReplyName=view.findViewById(R.id.tv_reply_name);
        }
    }

    public interface OnItemClickedListener {
        void onClickItem(int position);
    }
}
