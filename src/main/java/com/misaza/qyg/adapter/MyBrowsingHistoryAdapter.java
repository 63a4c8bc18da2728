/*
 * Fills SelectableAdapter's row with a browsing-history entry's title, history time and cover. The
 * selection flag is kept on the entry itself. Ordinary taps outside manage mode go on to
 * OnItemClickedListener as the row position.
 */
package com.misaza.qyg.adapter;

import com.misaza.qyg.bean.MyBrowsingInfo;

import java.util.List;

/**
 * Lists browsing-history entries; in manage mode the choice is kept in MyBrowsingInfo.isCheck.
 */
public class MyBrowsingHistoryAdapter extends SelectableAdapter<MyBrowsingInfo> {

    private OnItemClickedListener onItemClickedListener;

    public MyBrowsingHistoryAdapter(List<MyBrowsingInfo> datas) {
        super(datas);
    }

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    @Override
    String title(MyBrowsingInfo item) {
        return item.getNews_title();
    }

    @Override
    String time(MyBrowsingInfo item) {
        return item.getHistory_time();
    }

    @Override
    String pic(MyBrowsingInfo item) {
        return item.getNews_pic();
    }

    @Override
    boolean isChecked(MyBrowsingInfo item) {
        return item.isCheck();
    }

    /**
     * Writes straight into the entry, so the caller finds the selection by scanning its own list
     * for isCheck.
     */
    @Override
    void setChecked(MyBrowsingInfo item, boolean checked) {
        item.setCheck(checked);
    }

    /**
     * Reached only outside manage mode; the tap is dropped when no listener is set.
     */
    @Override
    void onClick(int position) {
        if (onItemClickedListener != null) {
            onItemClickedListener.onClickItem(position);
        }
    }

    public interface OnItemClickedListener {
        void onClickItem(int position);
    }
}
