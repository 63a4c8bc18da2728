/*
 * Shows a list of MyCommentInfo rows, filled by getData with two fixed sample names, under the
 * title "我的关注" and the layout activity_my_focus. The toolbar button only raises a toast. The
 * select-all checkbox and the delete button act on the rows' check flags, and both depend on the
 * adapter's selectionMode. The delete button also hides the bottom bar, turns selectionMode off
 * and resets the label.
 */
package com.misaza.qyg.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misaza.base.Toast.ToastUtil;
import com.misaza.qyg.R;
import com.misaza.qyg.adapter.MyCommentAdapter;
import com.misaza.qyg.base.BaseActivity;
import com.misaza.qyg.bean.MyCommentInfo;
import com.misaza.qyg.entity.EventCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注
 */
public class MyCommentActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_function)
    TextView toolbarFunction;
    @BindView(R.id.bar)
    View toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.cb_selectAll)
    CheckBox cbSelectAll;
    /**
     * Wraps datas. Code here changes datas in place and then calls notifyDataSetChanged to redraw.
     */
    private MyCommentAdapter adapter;
    List<MyCommentInfo> datas = new ArrayList<>();

    /**
     * Only forwards to BaseActivity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // The layout is set before binding, because the binding searches the window's decor view
        // for these ids.
        setContentView(R.layout.activity_my_focus);
        ButterKnife.bind(this);
    }

    @Override
    protected void initLogic() {
        //顶部赋值
        toolbarTitle.setText("我的关注");
        toolbarFunction.setText("管理");
        // Only raises a toast; this listener does not change the label or the selection mode.
        toolbarFunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.toast("正在开发中");
            }
        });
        //初始化RecyclerView
        adapter = new MyCommentAdapter(datas);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Runs after setAdapter, so the notify inside getData reaches the adapter attached to
        // recyclerView.
        getData();

    }

    /**
     * 模拟数据源
     */
    private void getData() {
        // Two hard-coded entries stand in for loaded data. Each call appends both again.
        MyCommentInfo myCommentInfo = new MyCommentInfo();
        myCommentInfo.setName("咸蛋超人");
        MyCommentInfo myCommentInfo2 = new MyCommentInfo();
        myCommentInfo2.setName("小仙女");
        datas.add(myCommentInfo);
        datas.add(myCommentInfo2);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @OnClick({R.id.cb_selectAll, R.id.tv_deleteRecord})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_selectAll:
                // The checkbox state after the click decides the action. Unchecked clears every
                // check, and checked sets them all, but only while adapter.selectionMode is set.
                if (!cbSelectAll.isChecked()) {
                    deselectAllSelect();
                    return;
                }
                if (adapter.selectionMode) {
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setCheck(true);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_deleteRecord:
                // Clear the checks before setSelectionMode(false). Otherwise deselectAllSelect would find
                // selectionMode false and leave them checked.
                deselectAllSelect();
                //隐藏显示底部一些控件
                rlToolbar.setVisibility(View.GONE);
                // Turns off the adapter's selection mode; the notify then redraws the rows in
                // their normal state.
                adapter.setSelectionMode(false);
                adapter.notifyDataSetChanged();
                // Puts the label back to its starting text.
                toolbarFunction.setText("管理");
                break;
        }
    }

    //取消所有选中
    private void deselectAllSelect() {
        // Does nothing unless selectionMode is set.
        if(adapter.selectionMode) {
            for (int i = 0; i < datas.size(); i++) {
                datas.get(i).setCheck(false);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
