/*
 * Shows MDInfo entries as item_overwatch3 cards with a news title, a time and a cover image that
 * Glide loads from the entry's picture value. Tapping the image or the title passes the row
 * position to the listener set through setOnButtonClickListener. The Context from the first parent
 * passed to onCreateViewHolder is kept and reused for inflating and for every Glide load in
 * binding.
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
import com.misaza.qyg.R;
import com.misaza.qyg.bean.MDInfo;

import java.util.List;

/**
 * 视频适配器
 */
public class OverWatchAdapter3 extends RecyclerView.Adapter<OverWatchAdapter3.ViewHolder> {
    private List<MDInfo> mOverWatch;
    /**
     * Taken from the first parent only. Holders are always created before they are bound, so
     * binding never sees it null.
     */
    private Context mContext;

    public interface OnClickListeners {
        void onClicked(int position);
    }  // 添加接口

    /**
     * It must be set before the first tap, because both handlers call it without a null check.
     */
    private OnClickListeners mListener;  // 添加监听器变量

    public void setOnButtonClickListener(OnClickListeners listener) {  // 设置监听器
        mListener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        ImageView overwatchImage;
        TextView overwatchTitle;
        TextView time;

        public ViewHolder(View view){
            super(view);
            // The cast requires the root of item_overwatch3 to be a CardView, otherwise it throws
            // ClassCastException.
            cardView = (CardView) view;
            overwatchImage = view.findViewById(R.id.overwatch_image);
            overwatchTitle = view.findViewById(R.id.overwatch_title);
            time=  view.findViewById(R.id.tv_time);
        }
    }

    public OverWatchAdapter3(List<MDInfo> overWatchList){ mOverWatch = overWatchList; }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        if (mContext == null){
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_overwatch3,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position){
        final MDInfo overWatch = mOverWatch.get(position);
        holder.overwatchTitle.setText(overWatch.getNews_title());
        holder.time.setText(overWatch.getNews_time());
        // Image and title report the same position, captured when the row was bound, so both act
        // as one tap target.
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
        // The picture value goes to Glide as it is, without the AppConfig.checkimg step that
        // MyVideoAdapter applies.
        Glide.with(mContext).load(overWatch.getNews_pic()).into(holder.overwatchImage);

    }

    @Override
    public int getItemCount() {
        // Calls size on the list directly, so a null list passed to the constructor fails here.
        return mOverWatch.size();
    }
}
