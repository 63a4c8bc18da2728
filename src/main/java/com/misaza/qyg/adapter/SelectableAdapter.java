/*
 * Provides one shared row binding for lists whose items differ only in where their title, time,
 * cover and selection flag come from. Subclasses answer the abstract accessors and onClick, and
 * this class inflates item_browsing_history2, binds each row and routes taps. The adapter itself
 * never holds selection state: every toggle goes through setChecked into the item, and each bind
 * reads it back with isChecked.
 */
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
import com.misaza.qyg.retrofit.AppConfig;

import java.util.List;

/**
 * Rows of cover, title and time. While selectionMode is true (manage mode) each row shows a check box and
 * a tap toggles it; the choice is kept in the item (isChecked/setChecked), where the caller
 * collects the items to delete. Outside manage mode a tap goes to onClick.
 */
public abstract class SelectableAdapter<T> extends RecyclerView.Adapter<SelectableAdapter.ViewHolder> {

    private List<T> datas;
    /**
     * Public, and also settable through setSelectionMode. It is read at bind time for the check
     * box's visibility and at tap time to choose between toggling and onClick.
     */
    public boolean selectionMode = false;

    SelectableAdapter(List<T> datas) {
        this.datas = datas;
    }

    /**
     * Visible rows change only after the caller notifies the adapter.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    abstract String title(T item);

    abstract String time(T item);

    abstract String pic(T item);

    abstract boolean isChecked(T item);

    abstract void setChecked(T item, boolean checked);

    abstract void onClick(int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_browsing_history2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Captured so both listeners below act on the item bound here.
        final T item = datas.get(position);
        holder.tvTitle.setText(title(item));
        holder.tvTime.setText(time(item));
        GlideUtils.loadRoundedCornerImage(AppConfig.checkimg(pic(item)), holder.imgVideos,
                R.mipmap.img_placeholder, 0);
        // GONE rather than INVISIBLE outside manage mode, so the box takes up no space.
        holder.checkBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        // Set on every bind because a recycled holder would otherwise keep the previous item's
        // tick.
        holder.checkBox.setChecked(isChecked(item));
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CheckBox has already toggled itself by the time onClick runs, so isChecked()
                // here is the new state; for example, tapping an unticked box gives
                // setChecked(item, true).
                setChecked(item, holder.checkBox.isChecked());
            }
        });
        holder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so switching mode without a rebind still changes what a row
                // tap does, while the box's visibility waits for the rebind.
                if (selectionMode) {
                    // The item is the source of truth: its flag is flipped first and then copied
                    // to the box.
                    setChecked(item, !isChecked(item));
                    holder.checkBox.setChecked(isChecked(item));
                } else {
                    SelectableAdapter.this.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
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
}
