package com.misaza.qyg.adapter;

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
import com.misaza.qyg.bean.MyCollectInfo;
import com.misaza.qyg.retrofit.AppConfig;

import java.util.List;

/**
 * Lists collected items. While flage is true (manage mode) each row shows a check box and
 * a tap toggles it; the choice is kept in the item (MyCollectInfo.isCheck), where the caller
 * collects the items to remove from the collection.
 */
public class MyCollectInfoAdapter extends RecyclerView.Adapter<MyCollectInfoAdapter.ViewHolder> {

    private List<MyCollectInfo> datas;
    public boolean flage = false;
    private OnItemClickedListener onItemClickedListener;

    public MyCollectInfoAdapter(List<MyCollectInfo> datas) {
        this.datas = datas;
    }

    /**
     * Visible rows change only after the caller notifies the adapter.
     */
    public void setFlage(boolean flage) {
        this.flage = flage;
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
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MyCollectInfo info = datas.get(position);
        holder.tvTitle.setText(info.getNews_title());
        holder.tvTime.setText(info.getCollect_time());
        GlideUtils.loadRoundCircleImage(AppConfig.checkimg(info.getNews_pic()), holder.imgVideos,
                R.mipmap.img_placeholder, 0);
        holder.checkBox.setVisibility(flage ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(info.isCheck());
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.setCheck(holder.checkBox.isChecked());
            }
        });
        holder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flage) {
                    info.setCheck(!info.isCheck());
                    holder.checkBox.setChecked(info.isCheck());
                } else if (onItemClickedListener != null) {
                    onItemClickedListener.onClickCollect(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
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
            imgVideos = view.findViewById(R.id.img_videos);
            tvTitle = view.findViewById(R.id.tv_title);
            tvTime = view.findViewById(R.id.time);
            checkBox = view.findViewById(R.id.cb_select);
            rlContent = view.findViewById(R.id.rl_content);
        }
    }

    public interface OnItemClickedListener {
        void onClickCollect(int position);
    }
}
