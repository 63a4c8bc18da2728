/*
 * Shows OverWatchInfo entries as item_overwatch3 cards, each with a name and an image that Glide
 * loads from the entry's image ID. Tapping either the image or the name reports the row position
 * to the listener set through setOnButtonClickListener. The Context comes from the first parent
 * seen in onCreateViewHolder and is reused for every later inflation and Glide load.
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
import com.misaza.qyg.entity.OverWatchInfo;

import java.util.List;

public class OverWatchAdapter extends RecyclerView.Adapter<OverWatchAdapter.ViewHolder> {
    private List<OverWatchInfo> mOverWatch;
    /**
     * Set only once, from the first parent. RecyclerView creates a holder before it binds one, so
     * this is always set when onBindViewHolder calls Glide.with.
     */
    private Context mContext;

    public interface OnClickListeners {
        void onClicked(int position);
    }  // 添加接口

    /**
     * Both click handlers call this without a null check, so it must be set before any tap.
     */
    private OnClickListeners mListener;  // 添加监听器变量

    public void setOnButtonClickListener(OnClickListeners listener) {  // 设置监听器
        mListener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        ImageView overwatchImage;
        TextView overwatchName;
        TextView time;

        public ViewHolder(View view){
            super(view);
            // The inflated root is cast to CardView, so the root of item_overwatch3 has to be a
            // CardView or construction throws ClassCastException.
            cardView = (CardView) view;
            overwatchImage = view.findViewById(R.id.overwatch_image);
            overwatchName = view.findViewById(R.id.overwatch_title);
            time=  view.findViewById(R.id.tv_time);
        }
    }

    public OverWatchAdapter(List<OverWatchInfo> overWatchList){ mOverWatch = overWatchList; }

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
        final OverWatchInfo overWatch = mOverWatch.get(position);
        holder.overwatchName.setText(overWatch.getName());
        // The image and the name each get a handler that reports the same position, the one
        // captured when this row was bound.
        holder.overwatchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClicked(position);
            }
        });

        holder.overwatchName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClicked(position);
            }
        });
        // getImageID is passed straight to Glide.load, which picks the load type from the value's
        // declared type.
        Glide.with(mContext).load(overWatch.getImageID()).into(holder.overwatchImage);

    }

    @Override
    public int getItemCount() {
        // No null check here, unlike the other list adapters, so the list given to the constructor
        // must be non-null.
        return mOverWatch.size();
    }
}
