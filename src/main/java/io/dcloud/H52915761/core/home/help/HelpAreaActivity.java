/*
 * Shows a paged, pull-to-refresh list of help-campaign goods for the district in
 * AppLike.merchantDistrictId, and opens a goods detail screen when a row is tapped. onResume
 * resets pageIndex to 1, and loadHelpList replaces goodsList with the first page. Each scroll to
 * the end triggers loadMoreHelpList after a short delay, and that call appends the next page. Both
 * loaders share pageIndex, goodsList and helpAdapter: a successful load advances pageIndex and
 * tells the adapter whether more pages may follow. The title bar's left text closes the screen and
 * its right text opens MyCuttingActivity.
 */
package io.dcloud.H52915761.core.home.help;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.common.WeakHandler;
import io.dcloud.H52915761.core.home.help.entity.HelpListPageBean;
import io.dcloud.H52915761.core.user.MyCuttingActivity;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 助力专区页面
 */
public class HelpAreaActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Prefix for the debug log tags that both loaders write.
     */
    protected final String simpleName = HelpAreaActivity.class.getSimpleName();

    /**
     * These view fields are assigned during ButterKnife.bind in onCreate. They are null before
     * that call, so nothing may touch them earlier.
     */
    SuperTextView helpAreaTitle;
    RecyclerView rvHelpArea;
    SwipeRefreshLayout swipeHelpArea;

    /**
     * Delay in milliseconds before a load-more request or a pull-to-refresh reload actually runs.
     */
    private final int delayMillis = 500;
    /**
     * Next page to request, starting at 1. It is reset to 1 on resume and on refresh, and raised
     * after every successful load, so it holds 2 once the first page has arrived.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    /**
     * Backing list handed to the adapter. loadHelpList clears and refills it, while
     * loadMoreHelpList appends to it.
     */
    private List<HelpListPageBean.ItemHelpGoodsBean> goodsList = new ArrayList<>();
    private BaseQuickAdapter<HelpListPageBean.ItemHelpGoodsBean, BaseViewHolder> helpAdapter;

    /**
     * Posts the delayed load-more and refresh runnables.
     */
    private WeakHandler<HelpAreaActivity> delayHandler = new WeakHandler<>(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_area);
        // Binding must run before initViews, because initViews uses the bound views straight away.
        ButterKnife.bind(this);
        initViews();
    }

    /*
     *数据加载初始化
     */
    private void initViews() {

        helpAreaTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        helpAreaTitle.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                startActivity(new Intent(HelpAreaActivity.this, MyCuttingActivity.class));
            }
        });

        //设置刷新时动画的颜色，可以设置4个
        swipeHelpArea.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        swipeHelpArea.setOnRefreshListener(this);

        // Each row uses the seckill goods layout and is filled by bindItem from one
        // ItemHelpGoodsBean.
        helpAdapter = new BaseQuickAdapter<HelpListPageBean.ItemHelpGoodsBean, BaseViewHolder>(R.layout.item_seckill_goods, goodsList) {
            @Override
            protected void convert(BaseViewHolder helper, HelpListPageBean.ItemHelpGoodsBean item) {
                bindItem(helper, item);
            }

            private void bindItem(BaseViewHolder helper, HelpListPageBean.ItemHelpGoodsBean item) {
                // The button label depends on the discount. A discount of 5 gives "助力减¥5", while
                // zero or a negative value shows the free-claim label instead.
                helper.setVisible(R.id.item_help_goods_buy, true);
                if (item.getDiscount() > 0) {
                    helper.setText(R.id.item_help_goods_buy, "助力减¥" + item.getDiscount());
                } else {
                    helper.setText(R.id.item_help_goods_buy, "助力免费领");
                }

                // Image, title and prices come from the sku, not from the item itself.
                HelpListPageBean.ItemHelpGoodsBean.HelpGoods goods = item.getSku();

                // A null image path is swapped for an empty string before loading, and the
                // placeholder stays until a load succeeds.
                Glide.with(mContext)
                        .load(goods.getMainImages() != null ? goods.getMainImages() : "")
                        .placeholder(R.drawable.place_holder)
                        .crossFade()
                        .into((ImageView) helper.getView(R.id.item_skgoods_cover));

                helper.setText(R.id.item_skgoods_title, goods.getTitle() != null ? goods.getTitle() : "");
                TextView tvOriginal = helper.getView(R.id.skgoods_original_price);
                // setPaintFlags replaces the view's flags with these two, so the original price is
                // drawn struck through and anti-aliased. An empty price shows nothing, and any
                // other price gets a ¥ prefix.
                tvOriginal.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvOriginal.setText(TextUtils.isEmpty(goods.getOriginalPrice()) ? "" : "¥" + goods.getOriginalPrice());
                helper.setText(R.id.skgoods_discount, !TextUtils.isEmpty(goods.getDiscountPrice()) ? "¥" + goods.getDiscountPrice() : "");

                // A null surplus shows as "剩余 0 件".
                helper.setText(R.id.skgoods_stock, "剩余 " + (item.getSurplus() != null ? item.getSurplus() : "0") + " 件");

                // Tapping a row passes the item's id as the "Data" extra, which HelpGoodsActivity
                // reads to load the detail.
                helper.setOnClickListener(R.id.rl_item_seckill_goods, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(HelpAreaActivity.this, HelpGoodsActivity.class).putExtra("Data", item.getId()));
                    }
                });
            }
        };

        helpAdapter.openLoadAnimation(2);

        rvHelpArea.setLayoutManager(new OKLinearLayoutManager(this));
        // A fixed size lets the RecyclerView skip re-measuring itself when items change. Change
        // animations are switched off so that refreshed rows do not flicker.
        rvHelpArea.setHasFixedSize(true);
        rvHelpArea.setAdapter(helpAdapter);
        ((SimpleItemAnimator) rvHelpArea.getItemAnimator()).setSupportsChangeAnimations(false);
        //设置分割线
        rvHelpArea.addItemDecoration(new SpaceItemDecoration(0, 15));

        // When the user scrolls to the end, the next page is requested after delayMillis, using
        // whatever pageIndex holds at that moment.
        helpAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreHelpList(AppLike.merchantDistrictId, pageIndex, pageSize);
                    }
                }, delayMillis);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen, including the first start, reloads from page 1 and replaces
        // the list.
        pageIndex = 1;
        loadHelpList(AppLike.merchantDistrictId, pageIndex, pageSize);
    }

    /*
     *获取助力列表
     */
    private void loadHelpList(String merchantDistrictId, int pageIndex, final int pageSize) {

        // Fetches one page and, on code "0" with non-null records, replaces goodsList with it. The
        // pageSize parameter decides whether paging ends: with pageSize 10, a page of 7 records
        // calls loadMoreEnd and no further load-more fires, while 10 records calls
        // loadMoreComplete and leaves paging open. Other codes or a null page leave the list as it
        // was.
        LoadingDialog.show(this);

        ApiFactory.mainApi().getHelpList(merchantDistrictId, pageIndex, pageSize)
                .enqueue(new BaseCallback<BaseBean<HelpListPageBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<HelpListPageBean> response) {
                        if (AppLike.DEBUG) {
                            Log.e(simpleName + "助力列表：", response.toString());
                        }

                        if (response.getCode().equals("0")) {
                            HelpListPageBean mHelpListPageBean = response.getData();
                            if (mHelpListPageBean != null && mHelpListPageBean.getRecords() != null) {

                                goodsList.clear();
                                goodsList.addAll(mHelpListPageBean.getRecords());
                                helpAdapter.setNewData(goodsList);
                                // This raises the field, not the shadowing parameter, so the next
                                // load-more asks for page 2.
                                HelpAreaActivity.this.pageIndex++;
                                if (mHelpListPageBean.getRecords().size() < pageSize) {
                                    helpAdapter.loadMoreEnd();
                                } else {
                                    helpAdapter.loadMoreComplete();
                                }
                            }

                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        // Shows the error message after the base callback has done its own
                        // handling.
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                    }
                });

    }

    /*
     *加载更多助力
     */
    private void loadMoreHelpList(String merchantDistrictId, int pageIndex, final int pageSize) {

        // Same request as loadHelpList, but here the page is appended. A non-"0" code or a network
        // error calls loadMoreFail, which marks the load-more footer as failed.
        LoadingDialog.show(this);

        ApiFactory.mainApi().getHelpList(merchantDistrictId, pageIndex, pageSize)
                .enqueue(new BaseCallback<BaseBean<HelpListPageBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<HelpListPageBean> response) {
                        if (AppLike.DEBUG) {
                            Log.e(simpleName + "更多停车记录：", response.toString());
                        }

                        if (response.getCode().equals("0")) {
                            HelpListPageBean mHelpListPageBean = response.getData();
                            if (mHelpListPageBean != null && mHelpListPageBean.getRecords() != null) {

                                // Appending keeps earlier pages: with pageSize 10, after pages 1
                                // and 2 the list holds 20 items and pageIndex is 3.
                                goodsList.addAll(mHelpListPageBean.getRecords());
                                helpAdapter.setNewData(goodsList);
                                HelpAreaActivity.this.pageIndex++;
                                if (mHelpListPageBean.getRecords().size() < pageSize)
                                    helpAdapter.loadMoreEnd();
                                else helpAdapter.loadMoreComplete();
                            }

                        } else {
                            helpAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                        helpAdapter.loadMoreFail();
                    }
                });

    }

    //SwipeRefreshLayout刷新监听
    @Override
    public void onRefresh() {
        // The reload runs only if the spinner is still showing after delayMillis. It then hides
        // the spinner and fetches page 1 again, replacing the list.
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeHelpArea.isRefreshing()) {
                    swipeHelpArea.setRefreshing(false);
                    pageIndex = 1;
                    loadHelpList(AppLike.merchantDistrictId, pageIndex, pageSize);
                }
            }
        }, delayMillis);
    }

}
