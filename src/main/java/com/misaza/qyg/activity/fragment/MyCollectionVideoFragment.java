/*
 * Sets up a RecyclerView over a list of MyCollectInfo items inside the EaseBaseFragment lifecycle.
 * onCreateView inflates the layout and binds the three view fields, and initLogic uses
 * recyclerView, so initLogic has to run after onCreateView. initLogic attaches the adapter over
 * datas and then calls getData, which has an empty body here, so the list starts empty.
 * onDestroyView releases the view bindings.
 */
package com.misaza.qyg.activity.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.misaza.qyg.R;
import com.misaza.qyg.adapter.MyCollectInfoAdapter;
import com.misaza.qyg.bean.MyCollectInfo;
import com.misaza.qyg.entity.EventCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏---视频收藏
 */
public class MyCollectionVideoFragment extends EaseBaseFragment {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<MyCollectInfo> datas = new ArrayList<>();
    private MyCollectInfoAdapter adapter;
    /**
     * Holds the binding made in onCreateView, so onDestroyView can clear the same fields.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recyclerview_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initLogic() {
        // The adapter receives the datas field itself, which is never reassigned in this class.
        adapter = new MyCollectInfoAdapter(datas);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickedListener(new MyCollectInfoAdapter.OnItemClickedListener() {
            @Override
            public void onClickCollect(int i) {
            }
        });
        getData();
    }

    private void getData() {
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, and a second unbind on the same binding throws, so there must be
        // exactly one unbind for each onCreateView.
        unbinder.unbind();
    }


}
