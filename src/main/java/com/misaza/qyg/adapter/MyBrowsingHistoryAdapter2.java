/*
 * Binds each MDInfo appointment into the item_browsing_history2 layout, the same one
 * SelectableAdapter inflates, but without any selection state. Each row shows the title, the
 * appointment time from getAppoint_time and a rounded cover loaded through AppConfig.checkimg.
 * Taps are caught on rl_content and reported as the row position alone, so the caller reads the
 * MDInfo from its own list.
 */
package com.misaza.qyg.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.base.ImageLoad.GlideUtils;
import com.misaza.qyg.R;
import com.misaza.qyg.bean.MDInfo;
import com.misaza.qyg.retrofit.AppConfig;

import java.util.List;

/**
 * Lists the user's appointments: cover, title and the time of the appointment; a tap reports the
 * row position.
 */
public class MyBrowsingHistoryAdapter2 extends RecyclerView.Adapter<MyBrowsingHistoryAdapter2.ViewHolder> {

    private List<MDInfo> datas;
    /**
     * Optional; while none is set, taps do nothing.
     */
    private OnItemClickedListener onItemClickedListener;

    public MyBrowsingHistoryAdapter2(List<MDInfo> datas) {
        this.datas = datas;
    }

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_browsing_history2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        MDInfo info = datas.get(position);
        holder.tvTitle.setText(info.getNews_title());
        // Shows the appointment time rather than the news time that LatestNewsAdapter shows.
        holder.tvTime.setText(info.getAppoint_time());
        GlideUtils.loadRoundedCornerImage(AppConfig.checkimg(info.getNews_pic()), holder.imgVideos,
                R.mipmap.img_placeholder, 0);
        // Only rl_content takes the tap, not itemView, so a press outside rl_content is not
        // reported.
        holder.rlContent.setOnClickListener(new View.OnClickListener() {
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
        // A null list yields zero rows.
        return datas == null ? 0 : datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgVideos;
        TextView tvTitle;
        TextView tvTime;
        RelativeLayout rlContent;

        ViewHolder(View view) {
            super(view);
            imgVideos = view.findViewById(R.id.img_videos);
            tvTitle = view.findViewById(R.id.tv_title);
            // In this layout the time view's id is time, not tv_time.
            tvTime = view.findViewById(R.id.time);
            rlContent = view.findViewById(R.id.rl_content);
        }
    }

    public interface OnItemClickedListener {
        void onClickItem(int position);
    }
}
