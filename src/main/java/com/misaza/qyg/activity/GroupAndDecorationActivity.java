/*
 * Builds fifty text rows and shows them in a vertical list with dividers.
 */
package com.misaza.qyg.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.misaza.qyg.R;
import com.misaza.qyg.adapter.NormalAdapter;
import com.misaza.qyg.base.BaseActivity;
import com.misaza.qyg.entity.EventCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list in groups of ten, with dividers between the rows.
 */
public class GroupAndDecorationActivity extends BaseActivity {
    RecyclerView recyclerView;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_and_decoration);
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void initLogic() {
        // Five groups of ten give fifty rows in order, from 第1组 · 1 through 第5组 · 10. The group
        // number is the outer loop, so all rows of one group stay together.
        List<String> rows = new ArrayList<>();
        for (int group = 1; group <= 5; group++) {
            for (int item = 1; item <= 10; item++) {
                rows.add("第" + group + "组 · " + item);
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The divider orientation matches the vertical LinearLayoutManager, so a line is drawn
        // between rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(new NormalAdapter(rows));
    }
}
