/*
 * Binds each MDInfo to an item_latest_news row showing title, news time and a rounded cover. A tap
 * on a row reaches the OnItemClickedListener as the row position only, so the caller looks the
 * item up in its own list. The list is stored as given, and LatestNewsAdapter2 reuses this binding
 * unchanged.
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
import com.misaza.qyg.bean.MDInfo;
import com.misaza.qyg.retrofit.AppConfig;

import java.util.List;

/**
 * Lists news items: title and time beside the cover; a tap reports the row position.
 */
public class LatestNewsAdapter extends RecyclerView.Adapter<LatestNewsAdapter.ViewHolder> {

    private List<MDInfo> datas;
    /**
     * Null until set; taps are dropped while it is null.
     */
    private OnItemClickedListener onItemClickedListener;

    public LatestNewsAdapter(List<MDInfo> datas) {
        this.datas = datas;
    }

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_latest_news, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Unlike in CoursesAdapter, the item is not captured; only the position goes to the
        // listener.
        MDInfo info = datas.get(position);
        holder.tvTitle.setText(info.getNews_title());
        holder.tvTime.setText(info.getNews_time());
        GlideUtils.loadRoundedCornerImage(AppConfig.checkimg(info.getNews_pic()), holder.imgCover,
                R.mipmap.img_placeholder, 0);
        // The whole row is the tap target, and the position reported is the one this holder was
        // bound with.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickedListener != null) {
                    onItemClickedListener.onClickItem(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Holds the three views found once per inflated row, so binding does no view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        ImageView imgCover;

        ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvTime = view.findViewById(R.id.tv_time);
            imgCover = view.findViewById(R.id.img_cover);
        }
    }

    public interface OnItemClickedListener {
        void onClickItem(int position);
    }
}
