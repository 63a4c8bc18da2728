/*
 * Shows LiveData entries in item_overwatch4 cards: a live title and time, the entry's nickname and
 * user picture, and a cover image. The user picture goes through GlideUtils with
 * img_default_avatar, while the cover goes straight to Glide using the Context kept from the first
 * onCreateViewHolder call. Taps on the cover or the title pass the row position to mListener.
 * Because mListener is public, it can be set directly or through setOnButtonClickListener.
 */
package com.misaza.qyg.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.misaza.base.ImageLoad.GlideUtils;
import com.misaza.qyg.R;
import com.misaza.qyg.bean.LiveData;

import java.util.List;

/**
 * 精彩直播适配器
 */
public class OverWatchAdapter4 extends RecyclerView.Adapter<OverWatchAdapter4.ViewHolder> {
    private List<LiveData> mOverWatch;
    /**
     * Filled from the first parent and reused afterwards. Binding relies on it for Glide.with, and
     * holders are always created before they are bound.
     */
    private Context mContext;

    public interface OnClickListeners {
        void onClicked(int position);
    }  // 添加接口

    /**
     * Public, so callers may assign it directly. Either way it must be non-null before a tap,
     * since the handlers call it without a check.
     */
    public OnClickListeners mListener;  // 添加监听器变量

    public void setOnButtonClickListener(OnClickListeners listener) {  // 设置监听器
        mListener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        ImageView overwatchImage;
        TextView overwatchTitle;
        ImageView imgHead;
        TextView tvName;
        TextView time;

        public ViewHolder(View view){
            super(view);
            // The root of item_overwatch4 has to be a CardView, or this cast throws
            // ClassCastException.
            cardView = (CardView) view;
            overwatchImage = view.findViewById(R.id.overwatch_image);
            overwatchTitle =  view.findViewById(R.id.overwatch_title);
            imgHead =  view.findViewById(R.id.img_head);
            tvName =  view.findViewById(R.id.tv_name);
            time=  view.findViewById(R.id.tv_time);
        }
    }

    public OverWatchAdapter4(List<LiveData> overWatchList){ mOverWatch = overWatchList; }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        if (mContext == null){
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_overwatch4,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position){
        final LiveData overWatch = mOverWatch.get(position);
        holder.overwatchTitle.setText(overWatch.getLive_title());
        holder.time.setText(overWatch.getLive_time());
        holder.tvName.setText(overWatch.getNick_name());
        // The user picture goes through GlideUtils.loadCircleImage with img_default_avatar, while
        // the cover at the end of this method uses plain Glide.
        GlideUtils.loadCircleImage(overWatch.getUser_pic(),holder.imgHead,R.mipmap.img_default_avatar);

        // Cover and title report the same position, the one captured at bind time.
        holder.overwatchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClicked(position);
            }
        });

        holder.overwatchTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClicked(position);
            }
        });
        // Glide.with uses the Context kept from onCreateViewHolder, not the holder's own view.
        Glide.with(mContext).load(overWatch.getLive_pic()).into(holder.overwatchImage);
    }

    @Override
    public int getItemCount() {
        // No null guard, so the constructor's list must be non-null.
        return mOverWatch.size();
    }
}
