/*
 * Runs a store screen with a category list on the left and a two-column goods grid, both filled by
 * parsing embedded JSON with Gson. initLogic fills the number list, installs the pinned-bar scroll
 * listener, parses the categories and loads goods for the first one through defaultClick. Later
 * taps on a category call requestWares, which stores the paging values and the goods list, and
 * showData then puts a fresh adapter on the grid. While scrolling, the rl_inside_fixed bar moves
 * between its inline parent and the pinned container at the topHeight offset, and the grid's
 * nested scrolling is switched along with it. The cart bar opens a bottom dialog.
 */
package com.misaza.qyg.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.misaza.base.util.Utils;
import com.misaza.qyg.R;
import com.misaza.qyg.adapter.CategoryAdapter;
import com.misaza.qyg.adapter.NormalAdapter;
import com.misaza.qyg.adapter.SecondGoodsAdapter;
import com.misaza.qyg.base.BaseActivity;
import com.misaza.qyg.base.Category;
import com.misaza.qyg.base.HotGoods;
import com.misaza.qyg.entity.EventCenter;
import com.misaza.qyg.utils.ViewUtils;
import com.misaza.qyg.widget.MyScrollView;
import com.misaza.qyg.widget.dialog.CommonDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * StoreTopBarActivity 商店吸顶界面
 */

public class StoreTopBarActivity extends BaseActivity {
    private List<String> list;
    /**
     * Scroll offset in pixels at which the inner bar is pinned; set once in initFrameworkLayout.
     */
    private int topHeight;
    private LinearLayoutManager linearLayoutManager;
    private CategoryAdapter mCategoryAdapter;
    private SecondGoodsAdapter mSecondGoodsAdapter;
    private NormalAdapter normalAdapter;

    private static final int STATE_NORMAL = 0;
    /**
     * Filled from each parsed goods response in requestWares, together with totalPage.
     */
    private int currPage = 1;
    private int totalPage = 1;
    private int pageSize = 10;
    private List<HotGoods.ListBean> datas;
    /**
     * Stays STATE_NORMAL here, so every showData call takes the branch that rebuilds the goods
     * adapter.
     */
    private int state = STATE_NORMAL;
    private Gson mGson = new Gson();
    /**
     * Left-hand categories in parse order; requestCategoryData appends to it, so a second call
     * would add each category again.
     */
    private List<Category> categoryFirst = new ArrayList<Category>();
    /**
     * Becomes true on the first category tap and is never reset, after which defaultClick makes no
     * request.
     */
    private boolean isclick = false;

    LinearLayout llFixed;
    LinearLayout insideFixedBarParent;
    RecyclerView rvCategoryV1;
    RecyclerView rvCategoryV2;
    MyScrollView scrollView;
    RelativeLayout rlInsideFixed;
    LinearLayout llShoppingCart;

    /**
     * Launches this screen from the given activity with no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, StoreTopBarActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_one_bar);
        // Assigns the view fields through StoreTopBarActivity_ViewBinding; initLogic dereferences
        // them, so it depends on this bind having run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void initLogic() {
        // list must exist before initView, because initFrameworkLayout passes it to NormalAdapter.
        initList();              //初始化List数据
        initView();             //初始化View
        //购物车点击事件
        llShoppingCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shoppingCartPopup();
            }
        });
    }

    private void initView() {
        initFrameworkLayout();
        requestCategoryData();              //模拟请求分类接口数据
    }

    private void requestCategoryData() {
        // The anonymous subclass keeps the generic Collection<Category> type at runtime, so Gson
        // builds Category objects instead of generic maps.
        Type listType = new TypeToken<Collection<Category>>() {
        }.getType();
        //Gson 解析List
        String jsonCategory = "[{\"id\":1,\"name\":\"热门推荐\",\"sort\":1},{\"id\":2,\"name\":\"品牌男装\",\"sort\":2},{\"id\":3,\"name\":\"内衣配饰\",\"sort\":3},{\"id\":4,\"name\":\"家用电器\",\"sort\":4},{\"id\":5,\"name\":\"电脑办公\",\"sort\":5},{\"id\":6,\"name\":\"手机数码\",\"sort\":6},{\"id\":7,\"name\":\"母婴频道\",\"sort\":7},{\"id\":8,\"name\":\"图书\",\"sort\":8},{\"id\":9,\"name\":\"家居家纺\",\"sort\":9},{\"id\":10,\"name\":\"居家生活\",\"sort\":10},{\"id\":11,\"name\":\"个性化妆\",\"sort\":11},{\"id\":12,\"name\":\"鞋靴箱包\",\"sort\":12},{\"id\":14,\"name\":\"奢侈礼品\",\"sort\":14},{\"id\":15,\"name\":\"珠宝饰品\",\"sort\":15}]";
        Collection<Category> categories = mGson.fromJson(jsonCategory, listType);

        // Copies into categoryFirst, which showCategoryData hands to the adapter and defaultClick
        // reads its first entry from.
        for (Category category : categories) {
            categoryFirst.add(category);
        }

        showCategoryData();                                 //根据请求的数据,初始化分类
        // Needs at least one parsed category, since defaultClick reads index 0 and would throw on
        // an empty list.
        defaultClick();                                     //模拟左侧第一个分类Item的点击
    }

    /**
     * 根据请求的数据,初始化分类
     */
    private void showCategoryData() {
        // The listener reads the tapped Category back from the adapter's data at the given
        // position.
        mCategoryAdapter = new CategoryAdapter(categoryFirst);
        mCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Category category = (Category) adapter.getData().get(position);
                int categoryId = category.getId();
                // Set before defaultClick so that call makes no request, leaving only the tapped
                // category's requestWares; without it, the first tap would request twice.
                isclick = true;
                defaultClick();
                requestWares(categoryId);               //根据点击的分类请求商品数据

            }
        });

        rvCategoryV1.setAdapter(mCategoryAdapter);
        rvCategoryV1.setLayoutManager(new LinearLayoutManager(this));
        rvCategoryV1.setItemAnimator(new DefaultItemAnimator());
        rvCategoryV1.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    /**
     * 模拟请求商品数据
     */
    private void requestWares(int categoryId) {
        String json = "{\"copyright\":\"本API接口只允许菜鸟窝(https://www.cniao5.com)用户使用,其他机构或者个人使用均为侵权行为\",\"totalCount\":23,\"currentPage\":1,\"totalPage\":0,\"pageSize\":10,\"orders\":[],\"list\":[{\"id\":12,\"categoryId\":1,\"campaignId\":6,\"name\":\"希捷（seagate）Expansion 新睿翼1TB 2.5英寸 USB3.0 移动硬盘 (STEA1000400)\",\"imgUrl\":\"https://img.cniao5.com/s_recommend_5519fdd0N02706f5e.jpg\",\"price\":399.0,\"sale\":402},{\"id\":18,\"categoryId\":1,\"campaignId\":1,\"name\":\"华硕（ASUS）经典系列X554LP 15.6英寸笔记本 （i5-5200U 4G 500G R5-M230 1G独显 蓝牙 Win8.1 黑色）\",\"imgUrl\":\"https://img.cniao5.com/s_recommend_5604aab9N7a91521b.jpg\",\"price\":2999.0,\"sale\":2906},{\"id\":29,\"categoryId\":1,\"campaignId\":13,\"name\":\"联想（ThinkPad）E550（20DFA00RCD）15.6英寸笔记本电脑（i7-5500U 4G 500GB 2G独显 FHD高分屏 Win8.1）\",\"imgUrl\":\"https://img.cniao5.com/s_rmd55fbcea8N8d520a22.jpg\",\"price\":5499.0,\"sale\":6738},{\"id\":35,\"categoryId\":1,\"campaignId\":9,\"name\":\"索尼 （SONY） G9 48英寸全高清 LED液晶电视 （金色）\",\"imgUrl\":\"http://m.360buyimg.com/n4/jfs/t1465/56/1152971182/175914/b39652b4/55e417fcN7d7f9363.jpg!q70.jpg\",\"price\":3299.0,\"sale\":4487},{\"id\":45,\"categoryId\":1,\"campaignId\":2,\"name\":\"海信（Hisense）LED58EC620UA 58英寸 炫彩4K 14核 VIDAA3智能电视(黑色)\",\"imgUrl\":\"http://m.360buyimg.com/n4/jfs/t2035/113/115726791/214888/5e4203f2/55efc9b5N820416a4.jpg!q70.jpg\",\"price\":5299.0,\"sale\":3967},{\"id\":48,\"categoryId\":1,\"campaignId\":1,\"name\":\"三星（SAMSUNG）UA55JU50SW 55英寸 4K超高清智能电视 黑色\",\"imgUrl\":\"http://m.360buyimg.com/n4/jfs/t2110/267/571221917/150474/a38336aa/56175bc9Nc71a197b.jpg!q70.jpg\",\"price\":6399.0,\"sale\":5718},{\"id\":49,\"categoryId\":1,\"campaignId\":16,\"name\":\"索尼（SONY）KDL-55R580C 55英寸 LED液晶电视（黑色）\",\"imgUrl\":\"http://m.360buyimg.com/n4/jfs/t1801/106/1286076832/162742/3f43a741/55e41806N2c4924d3.jpg!q70.jpg\",\"price\":5299.0,\"sale\":8003},{\"id\":52,\"categoryId\":1,\"campaignId\":2,\"name\":\"华为 Ascend Mate7 月光银 移动联通双4G手机 双卡双待双通\",\"imgUrl\":\"http://m.360buyimg.com/n4/jfs/t2374/194/284133169/106220/86f4da4c/55fb5f44Na4a86b54.jpg!q70.jpg\",\"price\":2599.0,\"sale\":2920},{\"id\":62,\"categoryId\":1,\"campaignId\":15,\"name\":\"【超值套装版】魅族 魅蓝2 16GB 白色 移动4G手机 双卡双待\",\"imgUrl\":\"http://m.360buyimg.com/n4/jfs/t1339/47/803991388/116563/2f48981b/55e03596N65ba23ff.jpg!q70.jpg\",\"price\":768.0,\"sale\":4827},{\"id\":65,\"categoryId\":1,\"campaignId\":1,\"name\":\"华为 荣耀畅玩4C 双卡双待4G手机 白色 移动4G标准版(8G ROM) 标配\",\"imgUrl\":\"http://m.360buyimg.com/n4/jfs/t853/190/1078015459/198985/8802bcba/55729cc0N4bcbd173.jpg!q70.jpg\",\"price\":938.0,\"sale\":8402}]}";
        // Parses the response into HotGoods; datas then points at its list, which showData hands
        // to the new adapter.
        HotGoods goods = mGson.fromJson(json, HotGoods.class);

        totalPage = goods.getTotalPage();
        currPage = goods.getCurrentPage();
        datas = goods.getList();
        showData();                                             //根据请求回来的改变后的数据展示View
    }

    /**
     * 根据请求回来的改变后的数据展示View
     */
    private void showData() {
        // On each call, the previous grid adapter is replaced by a new one built over the current
        // datas.
        if (state == STATE_NORMAL) {
            mSecondGoodsAdapter = new SecondGoodsAdapter(datas, Utils.getContext());
            mSecondGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    HotGoods.ListBean listBean = (HotGoods.ListBean) adapter.getData().get(position);

                }
            });
            rvCategoryV2.setAdapter(mSecondGoodsAdapter);
            // Two columns: ten goods fill five rows.
            rvCategoryV2.setLayoutManager(new GridLayoutManager(Utils.getContext(), 2));
            rvCategoryV2.setItemAnimator(new DefaultItemAnimator());
            // The divider is added once; later categories reuse it.
            if (rvCategoryV2.getItemDecorationCount() == 0) {
                rvCategoryV2.addItemDecoration(new DividerItemDecoration(Utils.getContext(), DividerItemDecoration.HORIZONTAL));
            }
        }
    }

    /**
     * 初始化框架布局
     */
    private void initFrameworkLayout() {
        // For example, if this gives 600 pixels, a scroll offset of 599 keeps the bar inline and
        // 600 pins it.
        topHeight = ViewUtils.dip2px(this, 200);
        linearLayoutManager = new LinearLayoutManager(this);
        normalAdapter = new NormalAdapter(list);
        // Starts disabled because the bar begins inline; the scroll listener turns it on only once
        // the bar is pinned.
        rvCategoryV2.setNestedScrollingEnabled(false);
        scrollView.setScrollChangeListener(new MyScrollView.ScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Each scroll event checks both directions, so the bar follows the offset whether
                // it rises or falls past topHeight.
                if (t >= topHeight) {
                    // The parent check makes the move happen once per crossing instead of on every
                    // scroll event.
                    if (rlInsideFixed.getParent() != llFixed) {
                        // Removal must come first: a view that still has a parent cannot be added
                        // to another.
                        insideFixedBarParent.removeView(rlInsideFixed);
                        llFixed.addView(rlInsideFixed);
                        rvCategoryV2.setNestedScrollingEnabled(true);//是否启用了嵌套滚动
                    }
                } else {
                    // Mirrors the pinning branch, putting the bar back in its inline parent when
                    // the offset drops below topHeight.
                    if (rlInsideFixed.getParent() != insideFixedBarParent) {
                        llFixed.removeView(rlInsideFixed);
                        insideFixedBarParent.addView(rlInsideFixed);
                        rvCategoryV2.setNestedScrollingEnabled(false);
                    }
                }
            }
        });
    }

    /**
     * 初始化右侧列表数据
     */
    private void initList() {
        // Makes 100 entries, the strings from "1" to "100", in order.
        list = new ArrayList<>();
        for (int i = 1; i <= 100; i++) {
            list.add("" + i);
        }
    }

    /**
     * 模拟左侧Item第一个的点击效果
     */

    private void defaultClick() {
        // Before any tap, this loads the goods for the first category; after a tap it does
        // nothing.
        if (!isclick) {
            requestWares(categoryFirst.get(0).getId());
        }
    }

    /**
     * 弹出购物车对话框
     */
    private void shoppingCartPopup() {
        // Builds a cancelable dialog that spans the full width, opens from the bottom and uses the
        // shopping_cart_popup layout.
        final CommonDialog.Builder builder = new CommonDialog.Builder(this)
                .setCancelable(true)
                .fullWidth()
                .fromBottom()
                .setView(R.layout.shopping_cart_popup);
        // Tapping the settlement area only closes the dialog.
        builder.setOnClickListener(R.id.ll_settlement, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();

            }
        });
        builder.create().show();
        // tv_money is taken from the builder after the dialog is shown and given a fixed amount.
        TextView tvMoney = (TextView) builder.getView(R.id.tv_money);
        tvMoney.setText("28");
    }
}
