/*
 * Shows related videos (MDInfo) as rows with a title, a time and a rounded picture, and can switch
 * into a selection mode that shows a checkbox on every row. The caller changes the mode with
 * setSelectionMode and must then refresh the adapter, because the flag is read only while rows are
 * bound. Each checkbox takes its state from the item's isCheck value, so the check state lives in
 * the data list and not in the views. A tap on a row's content area passes its position to the
 * listener registered with setOnItemClickedListener.
 */
package com.misaza.qyg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.base.ImageLoad.GlideUtils;
import com.misaza.qyg.R;
import com.misaza.qyg.bean.MDInfo;
import com.misaza.qyg.retrofit.AppConfig;

import java.util.List;

//相关视频RecyclerView适配器
public class RelatedVideosAdapter extends RecyclerView.Adapter<RelatedVideosAdapter.ViewHolder> {
    private List<MDInfo> datas;
    /**
     * This flag is public but is read only in onBindViewHolder, so changing it shows nothing until
     * the rows are bound again.
     */
    public boolean selectionMode = false;
    private OnItemClickedListener onItemClickedListener;
    private Context mContext;
    public RelatedVideosAdapter(List<MDInfo> datas) {
        this.datas = datas;
    }


    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_browsing_history2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.tvTitle.setText(datas.get(position).getNews_title());
        holder.tvTime.setText(datas.get(position).getNews_time());
        // The picture URL is passed through AppConfig.checkimg before it is loaded, and
        // img_placeholder is shown until the picture arrives.
        GlideUtils.loadRoundedCornerImage(AppConfig.checkimg(datas.get(position).getNews_pic()), holder.imgVideos,
                R.mipmap.img_placeholder, 0);

        holder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickedListener.onClickItem(position);
            }
        });
        // Both branches set the visibility, so a recycled row never keeps the checkbox visibility
        // from the mode it was last bound in.
        if (selectionMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        holder.checkBox.setChecked(datas.get(position).isCheck());

    }

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and gives zero rows instead of throwing.
        return datas == null ? 0 : datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgVideos;
        TextView tvTitle;
        TextView tvTime;

        CheckBox checkBox;
        RelativeLayout rlContent;
        ViewHolder(View view) {
            super(view);
            imgVideos=view.findViewById(R.id.img_videos);
            tvTitle=view.findViewById(R.id.tv_title);
            tvTime=view.findViewById(R.id.time);
            checkBox=view.findViewById(R.id.cb_select);
            rlContent=view.findViewById(R.id.rl_content) ;
        }
    }

    public interface OnItemClickedListener {
        void onClickItem(int position);

    }

}
