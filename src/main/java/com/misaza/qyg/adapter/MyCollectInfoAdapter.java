/*
 * Fills SelectableAdapter's row with a collected item's title, collect time and cover. The
 * manage-mode selection is stored in the item. Ordinary taps go to onClickCollect with the row
 * position.
 */
package com.misaza.qyg.adapter;

import com.misaza.qyg.bean.MyCollectInfo;

import java.util.List;

/**
 * Lists collected items; in manage mode the choice is kept in MyCollectInfo.isCheck.
 */
public class MyCollectInfoAdapter extends SelectableAdapter<MyCollectInfo> {

    private OnItemClickedListener onItemClickedListener;

    public MyCollectInfoAdapter(List<MyCollectInfo> datas) {
        super(datas);
    }

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    @Override
    String title(MyCollectInfo item) {
        return item.getNews_title();
    }

    @Override
    String time(MyCollectInfo item) {
        return item.getCollect_time();
    }

    @Override
    String pic(MyCollectInfo item) {
        return item.getNews_pic();
    }

    @Override
    boolean isChecked(MyCollectInfo item) {
        return item.isCheck();
    }

    /**
     * The flag lives on the MyCollectInfo itself, so it outlasts holder recycling and rebinding.
     */
    @Override
    void setChecked(MyCollectInfo item, boolean checked) {
        item.setCheck(checked);
    }

    /**
     * SelectableAdapter calls this only while selectionMode is false; nothing happens without a
     * listener.
     */
    @Override
    void onClick(int position) {
        if (onItemClickedListener != null) {
            onItemClickedListener.onClickCollect(position);
        }
    }

    public interface OnItemClickedListener {
        void onClickCollect(int position);
    }
}
