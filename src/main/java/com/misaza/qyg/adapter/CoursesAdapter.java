/*
 * Shows a list of MDInfo lessons as cards in item_courses. onBindViewHolder fills in the title and
 * loads the cover through AppConfig.checkimg and GlideUtils. A tap on a row forwards both the row
 * position and the lesson to the listener set by setOnButtonClickListener. The list is kept by
 * reference, so changes to the caller's list show up once the adapter is notified.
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
 * The other lessons of a course, as cover-and-title cards; a tap reports the lesson.
 */
public class CoursesAdapter extends RecyclerView.Adapter<CoursesAdapter.ViewHolder> {

    private List<MDInfo> datas;
    /**
     * Optional; a tap is ignored while no listener is set.
     */
    private OnClickListeners mListener;

    public CoursesAdapter(List<MDInfo> datas) {
        this.datas = datas;
    }

    public void setOnButtonClickListener(OnClickListeners listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_courses, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Declared final so the click listener below reports the lesson bound to this row instead
        // of looking it up again by position.
        final MDInfo info = datas.get(position);
        holder.tvTitle.setText(info.getNews_title());
        // The cover URL first passes through AppConfig.checkimg, and the placeholder shows until
        // the image arrives.
        GlideUtils.loadRoundedCornerImage(AppConfig.checkimg(info.getNews_pic()), holder.imgCover,
                R.mipmap.img_placeholder, 0);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClicked(position, info);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView never asks to bind a row.
        return datas == null ? 0 : datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgCover;
        TextView tvTitle;

        ViewHolder(View view) {
            super(view);
            imgCover = view.findViewById(R.id.img_cover);
            tvTitle = view.findViewById(R.id.tv_title);
        }
    }

    public interface OnClickListeners {
        void onClicked(int position, MDInfo mdInfo);
    }
}
