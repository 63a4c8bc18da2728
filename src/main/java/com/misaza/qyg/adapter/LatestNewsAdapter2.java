package com.misaza.qyg.adapter;

import com.misaza.qyg.bean.MDInfo;

import java.util.List;

/**
 * The information tab's news list; rows and clicks as in LatestNewsAdapter.
 */
public class LatestNewsAdapter2 extends LatestNewsAdapter {

    public LatestNewsAdapter2(List<MDInfo> datas) {
        super(datas);
    }
}
