/*
 * Shows a paged, pull-to-refresh list of take-out orders for AppLike.merchantDistrictId, filtered
 * by a status picked in a radio group. onCreateView binds the views, builds the adapters and
 * listeners in initViews, then fetches page 1. Every later fetch goes through loadOrders, whether
 * it comes from a tab change, a pull-to-refresh or the adapter's load-more callback. pageNum,
 * orderStatus and the orders list are the shared state: a tab change or refresh resets pageNum to
 * 1, each successful page advances it, and page 1 replaces the list while later pages append.
 * Tapping a goods row opens TakeOutOrderInfoActivity for that order.
 */
package io.dcloud.H52915761.core.user.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.common.WeakHandler;
import io.dcloud.H52915761.core.gethome.entity.TakeOutOrderPageBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TakeOutOrderFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    protected final String tag = TakeOutOrderFragment.class.getSimpleName();
    Unbinder unbinder;
    RecyclerView rvList;
    SwipeRefreshLayout srlSwipe;
    RadioGroup rgOrderItem;
    private Context activity;
    private BaseQuickAdapter<TakeOutOrderPageBean.RecordsBean, BaseViewHolder> orderAdapter;
    /**
     * Next page to request, counted from 1. It is reset to 1 before a fresh load and incremented
     * in onSuccess, so after pages 1 and 2 have loaded it holds 3, ready for the next load-more.
     */
    private int pageNum = 1;
    /**
     * Page size sent to the server. A reply with fewer records than this ends load-more.
     */
    private int pageSize = 10;
    /**
     * Milliseconds that refresh and load-more requests wait on the handler before they run.
     */
    private final int loadDelay = 200;
    /**
     * Backing list shared with orderAdapter. loadOrders clears and fills it in place rather than
     * swapping in a new list.
     */
    private ArrayList<TakeOutOrderPageBean.RecordsBean> orders = new ArrayList<>();
    private WeakHandler<TakeOutOrderFragment> handler = new WeakHandler<>(this);
    /**
     * Status filter sent with each request. It is 0 until a radio button changes it.
     */
    private int orderStatus = 0;

    public TakeOutOrderFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_takeout_order, container, false);
        // Binding has to come before initViews, because initViews uses srlSwipe, rvList and
        // rgOrderItem, which the binding fills in.
        unbinder = ButterKnife.bind(this,rootView);
        initViews();
        activity = getActivity();
        // A recreated view starts again from the first page, so the clear on page 1 drops any
        // orders kept from before.
        pageNum = 1;
        loadOrders(AppLike.merchantDistrictId,pageNum,pageSize, orderStatus);
        return rootView;
    }

    private void initViews() {
        srlSwipe.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        srlSwipe.setOnRefreshListener(this);
        // Each order row shows its order number, a status label, a horizontal strip of its goods,
        // the item count and the paid total.
        orderAdapter = new BaseQuickAdapter<TakeOutOrderPageBean.RecordsBean, BaseViewHolder>(R.layout.item_takeout_order, orders) {
            @Override
            protected void convert(BaseViewHolder helper, TakeOutOrderPageBean.RecordsBean item) {
                bindOrderItem(helper, item);
            }

            protected void bindOrderItem(BaseViewHolder helper, TakeOutOrderPageBean.RecordsBean order) {
                helper.setText(R.id.tv_shop_name, order.getOrderNo() != null ? order.getOrderNo() : "");
                // Rows are recycled, so the action bar is hidden first and only statuses "0" and
                // "4" turn it back on. Without this, a reused row could keep another order's
                // buttons.
                helper.setVisible(R.id.ll_order_handle,false);
                // The status arrives as a string code. "0" shows the pay button and "4" shows the
                // received button; the other listed codes only set the label text.
                switch (order.getStatus()) {
                    case "0":
                        helper.setText(R.id.tv_order_item_state, "未付款");
                        helper.setVisible(R.id.ll_order_handle,true);
                        helper.setVisible(R.id.order_pay,true);
                        helper.setVisible(R.id.order_received,false);
                        break;
                    case "1":
                        helper.setText(R.id.tv_order_item_state, "待接单");
                        break;
                    case "2":
                        helper.setText(R.id.tv_order_item_state, "已完成");
                        break;
                    case "3":
                        helper.setText(R.id.tv_order_item_state, "已关闭");
                        break;
                    case "4":
                        helper.setText(R.id.tv_order_item_state, "配送中");
                        helper.setVisible(R.id.ll_order_handle,true);
                        helper.setVisible(R.id.order_pay,false);
                        helper.setVisible(R.id.order_received,true);
                        break;
                    case "5":
                        helper.setText(R.id.tv_order_item_state, "已过期");
                        break;
                    case "6":
                        helper.setText(R.id.tv_order_item_state, "待配送");
                        break;
                    case "7":
                        helper.setText(R.id.tv_order_item_state, "已退款");
                        break;
                    default:
                        break;
                }
                // With no skus, the else branch clears the inner adapter so that a recycled row
                // shows none of another order's goods.
                if (order.getSkus() != null && !order.getSkus().isEmpty()) {
                    // A fresh adapter is built on every bind over this order's skus list and is
                    // shown horizontally in the row's inner RecyclerView.
                    BaseQuickAdapter<TakeOutOrderPageBean.RecordsBean.SkusBean, BaseViewHolder> goodsAdapter = new BaseQuickAdapter<TakeOutOrderPageBean.RecordsBean.SkusBean, BaseViewHolder>(R.layout.item_gethome_oredergoods, order.getSkus()) {
                        @Override
                        protected void convert(BaseViewHolder helper, TakeOutOrderPageBean.RecordsBean.SkusBean item) {
                            bindSku(helper, item);
                        }

                        protected void bindSku(BaseViewHolder helper, TakeOutOrderPageBean.RecordsBean.SkusBean goodsBean) {
                            // A null or empty image URL is turned into "" before loading, and the
                            // picture is drawn with all corners rounded by 10.
                            Glide.with(mContext)
                                    .load(TextUtils.isEmpty(goodsBean.getImage()) ? "" : goodsBean.getImage())
                                    .bitmapTransform(new RoundedCornersTransformation(mContext, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                                    .into((ImageView) helper.getView(R.id.img_goods_cover));
                            helper.setText(R.id.tv_goods_name, !TextUtils.isEmpty(goodsBean.getTitle()) ?
                                    goodsBean.getTitle() : "");
                            helper.setOnClickListener(R.id.ll_order_goods, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Opens the detail screen with the order number under "Data"
                                    // and the status under "State". TakeOutOrderInfoActivity reads
                                    // "Data" as the order to fetch.
                                    startActivity(new Intent(getActivity(), TakeOutOrderInfoActivity.class).putExtra("Data", order.getOrderNo()).putExtra("State", order.getStatus()));
                                }
                            });
                        }
                    };
                    RecyclerView rvGoods = (RecyclerView) helper.getView(R.id.rv_order_item);
                    rvGoods.setLayoutManager(new OKLinearLayoutManager(mContext, OKLinearLayoutManager.HORIZONTAL, false));
                    rvGoods.setAdapter(goodsAdapter);
                    rvGoods.setHasFixedSize(true);
                    // The inner strip is not focusable and has nested scrolling off, so it neither
                    // takes focus nor scrolls together with the outer list.
                    rvGoods.setFocusable(false);
                    rvGoods.setNestedScrollingEnabled(false);
                } else {
                    ((RecyclerView) helper.getView(R.id.rv_order_item)).setAdapter(null);
                }
                // The quantity is spliced into the count text as it is. A null payAmount is shown
                // as 0 in the total.
                helper.setText(R.id.item_order_goods_count, "共计" + order.getQuantity() + "件商品");
                helper.setText(R.id.item_order_total_price, "合计：" + "¥" + (order.getPayAmount() != null ? order.getPayAmount() : "0"));
                helper.setOnClickListener(R.id.order_pay, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                helper.setOnClickListener(R.id.order_received, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            }
        };
        rvList.setLayoutManager(new OKLinearLayoutManager(getActivity()));
        rvList.setHasFixedSize(false);
        // Change animations are turned off below so that rows rebound by setNewData do not flash.
        rvList.setAdapter(orderAdapter);
        ((SimpleItemAnimator) rvList.getItemAnimator()).setSupportsChangeAnimations(false);
        rvList.addItemDecoration(new SpaceItemDecoration(0, 10, false));
        // Each tab sets its status, resets to page 1 and reloads. rd_item1 to rd_item3 map to 0, 1
        // and 2, rd_item4 maps to 4 and rd_item5 to 5, so status 3 has no tab. An id outside these
        // five cases changes nothing and loads nothing.
        rgOrderItem.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rd_item1:
                        orderStatus = 0;
                        pageNum = 1;
                        loadOrders(AppLike.merchantDistrictId, pageNum, pageSize, orderStatus);
                        break;
                    case R.id.rd_item2:
                        orderStatus = 1;
                        pageNum = 1;
                        loadOrders(AppLike.merchantDistrictId, pageNum, pageSize, orderStatus);
                        break;
                    case R.id.rd_item3:
                        orderStatus = 2;
                        pageNum = 1;
                        loadOrders(AppLike.merchantDistrictId, pageNum, pageSize, orderStatus);
                        break;
                    case R.id.rd_item4:
                        orderStatus = 4;
                        pageNum = 1;
                        loadOrders(AppLike.merchantDistrictId, pageNum, pageSize, orderStatus);
                        break;
                    case R.id.rd_item5:
                        orderStatus = 5;
                        pageNum = 1;
                        loadOrders(AppLike.merchantDistrictId, pageNum, pageSize, orderStatus);
                        break;
                }
            }
        });
        // Load-more waits loadDelay and then asks for pageNum, which the last successful load has
        // already advanced.
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadOrders(AppLike.merchantDistrictId, pageNum, pageSize, orderStatus);
                    }
                }, loadDelay);
            }
        });
    }

    /**
     * position is the page number, and this pageSize parameter shadows the field. The method shows
     * the loading dialog and then requests the page asynchronously.
     */
    private void loadOrders(String merchant_district_id, int position, int pageSize, int state) {
        LoadingDialog.show(getActivity());
        ApiFactory.mainApi()
                .getTakeOutOrderPage(merchant_district_id, state, position, pageSize)
                .enqueue(new BaseCallback<BaseBean<TakeOutOrderPageBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<TakeOutOrderPageBean> data) {
                        if (AppLike.DEBUG) {
                            Log.e(tag + "获取外送订单列表：", data.toString());
                        }
                        // Only code "0" with non-null records changes the list. Any other reply
                        // leaves the list untouched and marks the load-more as failed.
                        if (data.getCode().equals("0") && data.getData() != null && data.getData().getRecords() != null) {
                            // Page 1 replaces the list contents; later pages append to them.
                            if (position == 1) {
                                orders.clear();
                            }
                            orders.addAll(data.getData().getRecords());
                            orderAdapter.setNewData(orders);
                            // Advanced only on success, so a failed page is requested again when
                            // load-more retries.
                            pageNum++;
                            // With pageSize 10, a reply of 7 records calls loadMoreEnd and paging
                            // stops. A reply of exactly 10 calls loadMoreComplete, so the next
                            // scroll to the end loads the following page.
                            if (data.getData().getRecords().size() < pageSize) {
                                orderAdapter.loadMoreEnd();
                            } else {
                                orderAdapter.loadMoreComplete();
                            }
                        } else {
                            orderAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        // A network or server error marks load-more as failed and shows the
                        // message. pageNum is left unchanged.
                        super.handleError(error);
                        orderAdapter.loadMoreFail();
                        ToastUtil.show(error.getMessage());
                    }
                });
    }

    @Override
    public void onRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (srlSwipe.isRefreshing()) {
                    srlSwipe.setRefreshing(false);
                    pageNum = 1;
                    loadOrders(AppLike.merchantDistrictId, pageNum, pageSize, orderStatus);
                }
            }
        }, loadDelay);
    }
}
