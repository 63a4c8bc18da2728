/*
 * Lists MDInfo entries in item_my_videos rows whose look depends on the entry's news status.
 * Status 0 hides the counters and shows the status name plus an ellipsis. Status 1 fills the
 * comment, share and view counts, hides imgS and makes the row clickable. Status 2 hides the
 * counters and shows the status name after a fixed prefix. onBindViewHolder first resets every
 * view the branches change, then applies one branch, then sets the time and cover shared by all
 * rows. Clicks are passed to OnItemClickedListener with both the position and the entry.
 */
package com.misaza.qyg.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.base.ImageLoad.GlideUtils;
import com.misaza.qyg.R;
import com.misaza.qyg.bean.MDInfo;
import com.misaza.qyg.retrofit.AppConfig;

import java.util.List;

public class MyVideoAdapter extends RecyclerView.Adapter<MyVideoAdapter.ViewHolder> {

    /**
     * The caller's list, not copied. Null gives zero rows through getItemCount.
     */
    private List<MDInfo> datas;

    public MyVideoAdapter(List<MDInfo> datas) {
        this.datas = datas;
    }

    private OnItemClickedListener onItemClickedListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_videos, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvTitle.setText(datas.get(position).getNews_title());
        // A recycled holder first goes back to the layout's state: counters and overlay shown, no
        // status text and no click.
        holder.llNums.setVisibility(View.VISIBLE);
        holder.imgS.setVisibility(View.VISIBLE);
        holder.tvStatus.setText("");
        holder.rlContent.setOnClickListener(null);
        // Example: status 0 with status name N shows "N..." and hides the counters, while imgS
        // stays visible from the reset above.
        if (datas.get(position).getNews_status() == 0){
            holder.llNums.setVisibility(View.GONE);
            holder.tvStatus.setText(datas.get(position).getNews_status_name()+"...");
        } else if (datas.get(position).getNews_status() == 1){
            holder.tvComments.setText(String.valueOf(datas.get(position).getComment_num()));
            holder.tvShares.setText(String.valueOf(datas.get(position).getShare_num()));
            holder.tvViews.setText(String.valueOf(datas.get(position).getLook_num()));

            holder.imgS.setVisibility(View.GONE);
            // A click handler is attached only for status 1. The reset above removes one left from
            // a previous status-1 row, so rows with any other status ignore taps.
            holder.rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is called without a null check, so one must be set before a
                    // status-1 row is tapped. The entry is read at tap time, using the position
                    // captured at bind time.
                    onItemClickedListener.onClickItem(position,datas.get(position));
                }
            });


        } else if (datas.get(position).getNews_status() == 2){
            holder.llNums.setVisibility(View.GONE);
            holder.tvStatus.setText("审核"+datas.get(position).getNews_status_name());

        }
        holder.tvTime.setText(datas.get(position).getNews_time());
        // The picture value passes through AppConfig.checkimg before GlideUtils loads it, with
        // img_placeholder as the resource argument.
        GlideUtils.loadImageViewLoading(AppConfig.checkimg(datas.get(position).getNews_pic()), holder.imgVideos,R.mipmap.img_placeholder);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0: datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgVideos;
        TextView tvStatus;
        TextView tvTitle;
        TextView tvViews;
        TextView tvComments;
        TextView tvShares;
        TextView tvTime;
        LinearLayout llNums;
        ImageView imgS;
        RelativeLayout rlContent;

        ViewHolder(View view) {
            super(view);
            imgVideos = view.findViewById(R.id.img_videos);
            tvStatus = view.findViewById(R.id.tv_status);
            tvTitle = view.findViewById(R.id.tv_title);
            tvViews = view.findViewById(R.id.tv_views);
            tvComments = view.findViewById(R.id.tv_comments);
            tvShares = view.findViewById(R.id.tv_shares);
            tvTime = view.findViewById(R.id.tv_time);
            llNums = view.findViewById(R.id.ll_nums);
            imgS = view.findViewById(R.id.img_specialEffects);
            rlContent = view.findViewById(R.id.rl_content);
        }
    }
    /**
     * The listener is read only when a row is tapped, so it may be set after binding.
     */
    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }
    public interface OnItemClickedListener {
        public void onClickItem(int position, MDInfo info);
    }
}
