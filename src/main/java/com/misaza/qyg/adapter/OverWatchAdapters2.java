/*
 * Binds a list of MDInfo news items into card rows, each showing a title, a time and a picture
 * loaded with Glide. The list passed to the constructor is kept by reference, so the caller must
 * change that list and then notify the adapter. A tap on either the picture or the title reports
 * the row's position to the one listener set through setOnButtonClickListener. That listener must
 * be set before any row is tapped, because the click handlers call it without a null check.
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

public class OverWatchAdapters2 extends RecyclerView.Adapter<OverWatchAdapters2.ViewHolder> {
    private List<MDInfo> mOverWatch;
    private Context mContext;
    private OnClickListeners mListener;
    public OverWatchAdapters2(List<MDInfo> overWatch){
        mOverWatch=overWatch;
    }
    static class ViewHolder extends RecyclerView.ViewHolder{
        CardView cardView;
        TextView overwatchTitle;
        ImageView overwatchImage;
        TextView time;
        public ViewHolder(View view){
            super(view);
            // The cast requires the root view of item_overwatch_c to be a CardView; any other root
            // throws ClassCastException here.
            cardView=(CardView)view;
            overwatchImage=view.findViewById(R.id.overwatch_image);
            overwatchTitle=view.findViewById(R.id.overwatch_title);
            time=view.findViewById(R.id.tv_time);
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The Context is taken from the first parent seen and is reused for every later inflation
        // and every Glide load.
        if(mContext==null){
            mContext=parent.getContext();
        }
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_overwatch_c,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        MDInfo md=mOverWatch.get(position);
        holder.overwatchTitle.setText(md.getNews_title());
        holder.time.setText(md.getNews_time());
        holder.overwatchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClicked(position);
            }
        });
        holder.overwatchTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClicked(position);
            }
        });
        // Glide replaces any earlier request on the same ImageView, so a recycled row shows only
        // this item's picture.
        Glide.with(mContext).load(md.getNews_pic()).into(holder.overwatchImage);
    }

    @Override
    public int getItemCount() {
        return mOverWatch.size();
    }

    public interface OnClickListeners{
        void onClicked(int position);
    }
    public void setOnButtonClickListener(OnClickListeners onButtonClickListener){
    //通过这个方法的调用，使得setOnButtonClickListener()中的监听接口实现
    this.mListener=onButtonClickListener;
    }
}
