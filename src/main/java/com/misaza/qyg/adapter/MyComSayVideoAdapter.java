/*
 * Shows a list of comments: each row pairs the commenter's picture, nickname, comment time and
 * text with the title, time and cover image of the item the comment belongs to. RecyclerView calls
 * onCreateViewHolder to inflate item_my_comment and look up its views once per holder. It then
 * calls onBindViewHolder to fill those views from the CommentInfo at each position. getItemCount
 * tells it how many rows exist. The list is kept by reference, so changes made to it appear once
 * the adapter is notified.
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

public class MyComSayVideoAdapter extends RecyclerView.Adapter<MyComSayVideoAdapter.ViewHolder> {

    /**
     * The caller's own list, not a copy. It may be null, which getItemCount reports as zero rows.
     */
    private List<CommentInfo> datas;
    public boolean selectionMode = false;

    public MyComSayVideoAdapter(List<CommentInfo> datas) {
        this.datas = datas;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    private OnItemClickedListener onItemClickedListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_comment, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Every field comes from the same entry at this position. The position is always below
        // getItemCount, so the get calls stay in range.
        holder.tvName.setText(datas.get(position).getNick_name());
        holder.tvTime.setText(datas.get(position).getComment_time());
        holder.tvContent.setText(datas.get(position).getComment_content());
        holder.tvIssuingTime.setText(datas.get(position).getNews_time());
        holder.tvTitle.setText(datas.get(position).getNews_title());
        // The user picture goes through GlideUtils.loadCircleImage with img_default_avatar, and
        // the news picture through loadRoundedCornerImage with img_placeholder and 0 as its last
        // argument.
        GlideUtils.loadCircleImage(datas.get(position).getUser_pic(), holder.imgHead, R.mipmap.img_default_avatar);
        GlideUtils.loadRoundedCornerImage(datas.get(position).getNews_pic(), holder.imgVideoCover, R.mipmap.img_placeholder,0);
    }

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    @Override
    public int getItemCount() {
        // A null list yields 0, so RecyclerView never calls onBindViewHolder, which reads datas
        // without a check.
        return datas == null ? 0: datas.size();
    }

    /**
     * Caches the seven row views found once per holder, so rebinding a recycled row does no view
     * lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgHead;
        TextView tvName;
        TextView tvTime;
        TextView tvContent;
        ImageView imgVideoCover;
        TextView tvTitle;
        TextView tvIssuingTime;

        ViewHolder(View view) {
            super(view);
            imgHead = view.findViewById(R.id.img_head);
            tvName = view.findViewById(R.id.tv_name);
            tvTime = view.findViewById(R.id.tv_time);
            tvContent = view.findViewById(R.id.tv_content);
            imgVideoCover = view.findViewById(R.id.img_videos);
            tvTitle = view.findViewById(R.id.tv_title);
            tvIssuingTime = view.findViewById(R.id.tv_issuingTime);

        }
    }

    /**
     * Callback that receives a row position. setOnItemClickedListener stores one implementation in
     * the adapter.
     */
    public interface OnItemClickedListener {
        public void onClickItem(int position);
    }
}
