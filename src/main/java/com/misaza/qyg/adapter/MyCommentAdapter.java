/*
 * Binds MyCommentInfo entries into item_my_focus rows, each showing a name and a checkbox whose
 * checked state mirrors the entry's check flag. onBindViewHolder reads the selectionMode field, so
 * a change made through setSelectionMode only reaches a row when that row is bound again. Tapping
 * a checkbox flips the flag stored in the shared list, so code holding the same list can later
 * read which entries are checked.
 */
package com.misaza.qyg.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.misaza.qyg.R;
import com.misaza.qyg.bean.MyCommentInfo;

import java.util.List;

/**
 * Lists names with a per-row checkbox that is shown only while selectionMode is true (selection mode).
 */
public class MyCommentAdapter extends RecyclerView.Adapter<MyCommentAdapter.ViewHolder> {

    /**
     * The caller's list, held by reference, so the flags set by checkbox taps are visible to the
     * caller. A null list gives zero rows.
     */
    private List<MyCommentInfo> datas;
    public boolean selectionMode = false;

    public MyCommentAdapter(List<MyCommentInfo> datas) {
        this.datas = datas;
    }

    /**
     * Rows already on screen keep their old checkbox visibility until they are rebound, for
     * example after notifyDataSetChanged.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_focus, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvName.setText(datas.get(position).getName());


            // Both branches set visibility because holders are reused. Without the else branch, a
            // row last bound in selection mode would keep its checkbox visible.
            if (selectionMode) {
                holder.checkBox.setVisibility(View.VISIBLE);
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }


            // The checked state is restored from the data on every bind, since a reused checkbox
            // still shows the state of the row it last displayed.
            holder.checkBox.setChecked(datas.get(position).isCheck());
            // The checkbox toggles itself when tapped, and this handler flips the entry's flag the
            // same way, so the view and the data stay in step. For example, an unchecked entry
            // becomes true on the first tap and false on the second.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (datas.get(position).isCheck()) {
                        datas.get(position).setCheck(false);
                    } else {
                        datas.get(position).setCheck(true);

                    }
                }
            });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0: datas.size();
    }

    /**
     * Caches the row views from item_my_focus. The name is shown in the view with id tv_username.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgHead;
        TextView tvName;
        Button btnFollow;
        CheckBox checkBox;



        ViewHolder(View view) {
            super(view);
            imgHead = view.findViewById(R.id.img_head);
            tvName = view.findViewById(R.id.tv_username);
            btnFollow = view.findViewById(R.id.btn_follow);
            checkBox = view.findViewById(R.id.checkBox);
        }
    }

}
