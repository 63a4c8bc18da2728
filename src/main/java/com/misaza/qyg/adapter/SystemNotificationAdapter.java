/*
 * Feeds a RecyclerView with system notices: each row inflates item_system_notification, the
 * ViewHolder finds its three TextViews once, and onBindViewHolder copies the title, creation time
 * and content of the CommentInfo at that position into them. The constructor keeps the caller's
 * list by reference, so later changes to it show once the adapter is notified.
 */
package com.misaza.qyg.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.misaza.qyg.R;
import com.misaza.qyg.bean.CommentInfo;

import java.util.List;

/**
 * Lists system notices: title, time and text (the information_* fields and create_time).
 */
public class SystemNotificationAdapter extends RecyclerView.Adapter<SystemNotificationAdapter.ViewHolder> {

    private List<CommentInfo> datas;

    public SystemNotificationAdapter(List<CommentInfo> datas) {
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row layout's own width and height params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_notification, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // RecyclerView only asks for positions below getItemCount, so a null list never reaches
        // this line.
        CommentInfo info = datas.get(position);
        holder.tvTitle.setText(info.getInformation_title());
        holder.tvTime.setText(info.getCreate_time());
        holder.tvContent.setText(info.getInformation_content());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows instead of throwing.
        return datas == null ? 0 : datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvContent;

        ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvTime = view.findViewById(R.id.tv_time);
            tvContent = view.findViewById(R.id.tv_content);
        }
    }
}
