/*
 * Shows the bargain ("砍价") goods for AppLike.merchantDistrictId as a two-column grid that loads
 * one page at a time, with pull-to-refresh and load-more. onResume and onRefresh reset page to 1
 * and call loadCuttingList, which replaces the contents of goodsList. The adapter's load-more
 * callback calls loadMoreCuttingList, which appends to goodsList. Both loaders share the page
 * field and advance it after each accepted response, so the next load-more asks for the following
 * page. goodsList backs the adapter, and each change to it is followed by setNewData.
 */
package io.dcloud.H52915761.core.home.cutting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.WeakHandler;
import io.dcloud.H52915761.core.home.help.entity.HelpListPageBean;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠活动砍价列表
 */

public class CuttingListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    protected final String tag = CuttingListActivity.class.getSimpleName();

    SuperTextView cuttingListTitle;
    RecyclerView rvCuttingList;
    SwipeRefreshLayout swipeCutting;

    /**
     * Delay in milliseconds before a pull-to-refresh or load-more request actually runs; both are
     * posted through handler.
     */
    private final int refreshDelay = 200;   //刷新时间

    // 分页参数
    private int page = 1;
    /**
     * Sent as the limit on every request; a response shorter than this is treated as the last
     * page.
     */
    private int pageSize = 20;

    /**
     * Built in initViews; the loaders and onRefresh use it, so initViews must run before the first
     * onResume.
     */
    private BaseQuickAdapter<HelpListPageBean.ItemHelpGoodsBean, BaseViewHolder> adapter;
    /**
     * The adapter's backing list: the first-page loader clears and refills it, the load-more
     * loader extends it, and both then pass it back with setNewData.
     */
    private List<HelpListPageBean.ItemHelpGoodsBean> goodsList = new ArrayList<>();

    /**
     * Runs the delayed refresh and load-more requests.
     */
    private WeakHandler<CuttingListActivity> handler = new WeakHandler<>(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cutting_list);
        // Views are bound here, so the view fields are null before this line and initViews must
        // come after it.
        ButterKnife.bind(this);

        initViews();
    }

    // 初始化控件
    private void initViews() {
        // 标题栏返回事件
        cuttingListTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {

            @Override
            public void onClickListener() {
                finish();
            }

        });

        // 注册刷新监听事件
        swipeCutting.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeCutting.setOnRefreshListener(this);

        // 条目布局管理、适配器配置
        rvCuttingList.setLayoutManager(new GridLayoutManager(this, 2));
        rvCuttingList.setHasFixedSize(true);
        ((SimpleItemAnimator) rvCuttingList.getItemAnimator()).setSupportsChangeAnimations(false);

        // Each cell is half the screen width because the grid has two columns; on a 1080 px wide
        // screen, images are requested at 540 px wide.
        final int itemImageWidth = getResources().getDisplayMetrics().widthPixels / 2;     //设置栏目图片宽度

        adapter = new BaseQuickAdapter<HelpListPageBean.ItemHelpGoodsBean, BaseViewHolder>(R.layout.item_activity_goods, goodsList) {

            @Override
            protected void convert(BaseViewHolder helper, HelpListPageBean.ItemHelpGoodsBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder holder, final HelpListPageBean.ItemHelpGoodsBean bean){
                // good is dereferenced below without a null check, so each record is expected to
                // carry a sku.
                HelpListPageBean.ItemHelpGoodsBean.HelpGoods good = bean.getSku();

                // A null image path is replaced by an empty string before loading; the name and
                // prices below fall back to "" and "0" in the same way.
                String filePath = good.getMainImages() != null ? good.getMainImages() : "";
                // override fixes the requested width at itemImageWidth and keeps the image's
                // original height.
                Glide.with(mContext)
                        .load(filePath)
                        .placeholder(R.drawable.place_holder)
                        .override(itemImageWidth, Target.SIZE_ORIGINAL)
                        .crossFade()
                        .into((ImageView) holder.getView(R.id.activity_goods_cover));

                holder.setText(R.id.tv_activity_lab, "砍价");
                holder.setBackgroundRes(R.id.tv_activity_lab, R.mipmap.icon_cutting_lab);

                // 参与活动名称
                holder.setText(R.id.activity_goods_title, bean.getName() != null ? bean.getName() : "");
                // 参与活动商品的最低价格,原价
                holder.setText(R.id.activity_goods_discount, "¥" + (good.getDiscountPrice() != null ? good.getDiscountPrice() : "0"));
                // Missing prices still print with the currency sign; for example, a null original
                // price shows as "¥0".
                holder.setText(R.id.activity_goods_original_price, "¥" + (good.getOriginalPrice() != null ? good.getOriginalPrice() : "0"));
                // 带有横直线的样式
                holder.setPaintFlags(R.id.activity_goods_original_price);
                // 已售
                if (bean.getStock()!=null)
                    holder.setText(R.id.activity_members, (bean.getStock().getSale() != null ? bean.getStock().getSale() : "0") + "人已砍成功");
                else
                    holder.setText(R.id.activity_members, "");
                // Item点击事件
                holder.setOnClickListener(R.id.item_activity_goods, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // bean is final so this listener can capture it; only its id goes to
                        // CuttingDetailActivity.
                        Intent intent = new Intent(CuttingListActivity.this, CuttingDetailActivity.class);
                        intent.putExtra("Data", bean.getId());
                        startActivity(intent);
                    }
                });

            }

        };
        adapter.onAttachedToRecyclerView(rvCuttingList);
        rvCuttingList.addItemDecoration(new SpaceItemDecoration(10, 15));
        rvCuttingList.setAdapter(adapter);

        // Inflating with a null parent drops the root's layout params, so the next line sets
        // MATCH_PARENT explicitly.
        View view = getLayoutInflater().inflate(R.layout.rv_ticket_empty, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The adapter shows this view while goodsList is empty, for example before the first page
        // arrives.
        adapter.setEmptyView(view);
        adapter.openLoadAnimation(2); //条目加载动画
        // The adapter calls this when the user scrolls near the end of the grid. The request runs
        // after refreshDelay and reads the page field at that moment, so it fetches the page after
        // the last one loaded.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // 实现加载更多
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Passes the current page field, which the last accepted response has
                        // already advanced.
                        loadMoreCuttingList(AppLike.merchantDistrictId, page, pageSize);
                    }
                }, refreshDelay);
            }
        });

    }

    // 每次进入该界面都刷新一次
    @Override
    protected void onResume() {
        super.onResume();
        // Because of this reset, returning to this screen always reloads from the first page and
        // drops any pages that load-more appended.
        page = 1;
        loadCuttingList(AppLike.merchantDistrictId, page, pageSize);
    }

    // 获取帮助列表
    private void loadCuttingList(String regionId, int page, final int limit) {
        LoadingDialog.show(this);
        // The page parameter shadows the field. It is only sent to the server; the field is
        // advanced inside the callback.
        ApiFactory.mainApi().getHelpList(regionId, page, limit).enqueue(new BaseCallback<BaseBean<HelpListPageBean>>() {
            @Override
            protected void onSuccess(BaseBean<HelpListPageBean> data) {
                // Logs the raw response only when AppLike.DEBUG is set.
                if (AppLike.DEBUG) Log.e(tag + "助力列表：", data.toString());
                // Only a "0" code with a non-null record list updates the grid. Any other answer
                // leaves the current rows and the load-more state unchanged.
                if (data.getCode().equals("0") && data.getData() != null && data.getData().getRecords() != null) {
                    goodsList.clear();
                    goodsList.addAll(data.getData().getRecords());
                    adapter.setNewData(goodsList);

                    // The field is incremented here, not the parameter: after page 1 succeeds it
                    // becomes 2, and the next load-more requests page 2.
                    CuttingListActivity.this.page++;

                    // Fewer records than limit means there is no further page. With limit 20, a
                    // response of 20 records keeps load-more enabled, while 7 records ends it.
                    if (data.getData().getRecords().size() < limit)
                        adapter.loadMoreEnd();
                    else
                        adapter.loadMoreComplete();
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }

    // 砍价列表(加载更多)
    private void loadMoreCuttingList(String regionId, int page, final int limit) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getHelpList(regionId, page, limit).enqueue(new BaseCallback<BaseBean<HelpListPageBean>>() {
            @Override
            protected void onSuccess(BaseBean<HelpListPageBean> data) {
                if (AppLike.DEBUG) Log.e(tag + "更多停车记录：", data.toString());
                if (data.getCode().equals("0") && data.getData() != null && data.getData().getRecords() != null) {

                    // Appends without clearing, so the rows of each new page follow the ones
                    // already shown.
                    goodsList.addAll(data.getData().getRecords());
                    adapter.setNewData(goodsList);

                    CuttingListActivity.this.page++;

                    if (data.getData().getRecords().size() < limit)
                        adapter.loadMoreEnd();
                    else
                        adapter.loadMoreComplete();
                } else {
                    // A non-"0" code or missing records marks this load-more as failed instead of
                    // leaving it pending.
                    adapter.loadMoreFail();
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
                // Network and API errors also mark the load-more as failed, so the footer does not
                // stay in its loading state.
                adapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Runs after refreshDelay. If the spinner was stopped in the meantime, nothing is
        // reloaded.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (swipeCutting.isRefreshing()) {
                    // The spinner is hidden before the request starts; loadCuttingList then shows
                    // LoadingDialog for the actual fetch.
                    swipeCutting.setRefreshing(false);
                    page = 1;
                    loadCuttingList(AppLike.merchantDistrictId, page, pageSize);
                }
            }

        }, refreshDelay);
    }

}
