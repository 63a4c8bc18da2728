/*
 * Binds each CommentDetails to an item_discuss row. The top-level comment's author, avatar, text
 * and time come from getSend, and its replies from getGet are handed to a nested CommentsView. Two
 * tap paths lead to one OnItemClickedListener: the reply icon calls onImgComment with the whole
 * CommentDetails, and a tap inside CommentsView calls onClickItem with the reply's index and the
 * same CommentDetails. Both listeners are set again on every bind because holders are recycled
 * across comments.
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
import com.misaza.qyg.bean.CommentDetails;
import com.misaza.qyg.bean.CommentInfo;
import com.misaza.qyg.widget.CommentsView;

import java.util.List;

/**
 * Lists comments: each row shows the comment (getSend) and, below it, its replies (getGet).
 * Tapping a reply reports its index in getGet; tapping the row's reply icon answers the comment.
 */
public class DiscussAdapter extends RecyclerView.Adapter<DiscussAdapter.ViewHolder> {

    private List<CommentDetails> datas;
    private OnItemClickedListener onItemClickedListener;

    public DiscussAdapter(List<CommentDetails> datas) {
        this.datas = datas;
    }

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discuss, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared final so both anonymous listeners capture the comment this row shows at bind
        // time.
        final CommentDetails details = datas.get(position);
        CommentInfo send = details.getSend();
        holder.tvName.setText(send.getNick_name());
        holder.tvContent.setText(send.getComment_content());
        holder.tvTime.setText(send.getComment_time());
        // The avatar is drawn circular, with the default avatar as the placeholder.
        GlideUtils.loadCircleImage(send.getUser_pic(), holder.imgHead, R.mipmap.img_default_avatar);

        holder.imgReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickedListener != null) {
                    onItemClickedListener.onImgComment(details);
                }
            }
        });

        // A null list and an empty list both count as no replies, and in either case the nested
        // view is hidden.
        List<CommentInfo> replies = details.getGet();
        holder.commentsView.setVisibility(replies == null || replies.isEmpty() ? View.GONE : View.VISIBLE);
        holder.commentsView.setList(replies);
        // A new listener on each bind replaces the one left over from the comment this recycled
        // holder showed before.
        holder.commentsView.setOnItemClickListener(new CommentsView.onItemClickListener() {
            @Override
            public void onItemClick(int position, CommentInfo info) {
                // Here position is the CommentsView's reply index and shadows the row position of
                // onBindViewHolder, so the caller receives an index into details.getGet().
                if (onItemClickedListener != null) {
                    onItemClickedListener.onClickItem(position, details);
                }
            }

            // Load-more and collapse taps get no handling from this adapter.
            @Override
            public void onLoadMore(int position) {
            }

            @Override
            public void onPackUp(int position) {
            }
        });
        // Runs after setList and the listener are in place, so the nested view refreshes with this
        // row's replies.
        holder.commentsView.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return datas == null ? 0 : datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgHead;
        TextView tvName;
        TextView tvContent;
        TextView tvTime;
        ImageView imgReply;
        CommentsView commentsView;

        ViewHolder(View view) {
            super(view);
            imgHead = view.findViewById(R.id.img_head);
            tvName = view.findViewById(R.id.tv_name);
            tvContent = view.findViewById(R.id.tv_content);
            tvTime = view.findViewById(R.id.tv_time);
            imgReply = view.findViewById(R.id.img_reply);
            commentsView = view.findViewById(R.id.comments_view);
        }
    }

    public interface OnItemClickedListener {
        /**
         * A reply was tapped: position is its index in commentDetails.getGet().
         */
        void onClickItem(int position, CommentDetails commentDetails);

        /**
         * The comment's own reply icon was tapped.
         */
        void onImgComment(CommentDetails commentDetails);
    }
}
