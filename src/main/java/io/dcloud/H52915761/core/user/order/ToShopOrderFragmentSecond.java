/*
 * Lists unpaid to-shop orders and several filtered goods lists in one RecyclerView, switching
 * between them with a radio group. A tab change sets filterType and calls refreshList, which
 * resets pageIndex, swaps the adapter on rvList and starts the matching request. Load-more
 * callbacks increment the shared pageIndex and append the next page. Paging stops when a page
 * returns fewer than pageSize records. On the unpaid tab, a repeating CountdownTask posted on the
 * handler rewrites each visible row's payment deadline once a second and pauses while the list
 * scrolls. Row buttons open the pay or detail screens, or call cancel and refund requests that
 * remove the row when the server answers code "0".
 */
package io.dcloud.H52915761.core.user.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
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
import io.dcloud.H52915761.core.home.shoppingcar.ShopCarPayActivity;
import io.dcloud.H52915761.core.service.api.MallApi;
import io.dcloud.H52915761.core.user.entity.GoShopOrderBean;
import io.dcloud.H52915761.core.user.entity.MyGoodsPageBean;
import io.dcloud.H52915761.http.observer.ErrorObserver;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.YoungDialog;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ToShopOrderFragmentSecond extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Log tag built from the class simple name; every debug log in this fragment uses it.
     */
    protected final String TAG = io.dcloud.H52915761.core.user.order.ToShopOrderFragmentSecond.class.getSimpleName();
    /**
     * One page counter shared by the order list and all goods lists: refreshList resets it to 1,
     * and each load-more runnable increments it before requesting the next page.
     */
    private int pageIndex = 1;
    /**
     * Page size sent with every request and also the threshold for detecting the last page: a
     * reply with fewer records than this ends load-more.
     */
    private int pageSize = 10;
    /**
     * Delay in milliseconds before a pull-to-refresh or load-more runnable runs on the handler.
     */
    private final int delayMillis = 200;

    @BindView(R.id.rg_order_item)
    RadioGroup rgOrderItem;
    @BindView(R.id.srl_swipe)
    SwipeRefreshLayout srlSwipe;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.rd_item1)
    RadioButton rdItem1;
    @BindView(R.id.rd_item2)
    RadioButton rdItem2;
    @BindView(R.id.rd_item3)
    RadioButton rdItem3;

    /**
     * Runs the delayed refresh and load-more runnables and the repeating countdown ticks on the
     * main thread.
     */
    private WeakHandler<ToShopOrderFragmentSecond> handler = new WeakHandler<>(this);

    /**
     * Backing list of orderAdapter; cancelOrder removes entries by adapter position, and
     * CountdownTask reads deadlines from it by the same index.
     */
    private List<GoShopOrderBean.RecordsBean> orderList = new ArrayList<>();
    private BaseQuickAdapter<GoShopOrderBean.RecordsBean, BaseViewHolder> orderAdapter;
    private Boolean cachedFlag = null;
    /**
     * Backing list of goodsAdapter; loadGoodsList and loadGoodsPage(false) replace its contents,
     * while the load-more paths append to it.
     */
    private List<MyGoodsPageBean.ItemGoodsBean> goodsList = new ArrayList<>();
    private BaseQuickAdapter<MyGoodsPageBean.ItemGoodsBean, BaseViewHolder> goodsAdapter;
    /**
     * First and last visible positions, recorded in onScrolled and read by CountdownTask to decide
     * which rows get a countdown update.
     */
    private int firstVisiblePos = 0;
    private int visibleCount = 0;
    private int lastVisiblePos = 0;
    /**
     * Created lazily and then reused, so removeCallbacks can cancel the same instance that was
     * posted.
     */
    private io.dcloud.H52915761.core.user.order.ToShopOrderFragmentSecond.CountdownTask countdownTask;
    /**
     * Kept as a field so the scroll listener and CountdownTask can query visible positions and
     * find item views.
     */
    private OKLinearLayoutManager layoutManager;
    /** 筛选类型，对应 rd_item1~rd_item6，0 为未付款订单 */
    private int filterType = 4;
    /** 后端 API 需要的筛选字符串参数 */
    private String statusFilter = "";
    private String payFilter = "";

    /**
     * Set from the fragment arguments; when true, onCreateView checks the first tab once the views
     * are bound.
     */
    private boolean selectPaying = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built without newInstance, and selectPaying then
        // stays false.
        if (getArguments() != null) {
            selectPaying = getArguments().getBoolean("selectPaying", false);
        }
    }

    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_toshop_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        initList();
        if (selectPaying) selectFirstTab();
        return view;
    }
    /**
     * Factory that stores the selectPaying flag in the arguments Bundle, so onCreate can read it
     * back.
     */
    public static ToShopOrderFragmentSecond newInstance(boolean selectPaying) {
        ToShopOrderFragmentSecond fragment = new ToShopOrderFragmentSecond();
        Bundle args = new Bundle();
        args.putBoolean("selectPaying", selectPaying);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Checks the first radio button, which the change listener maps to filterType 0. The null
     * check covers calls made before the views are bound or after unbind.
     */
    public void selectFirstTab() {
        if (rgOrderItem != null) {
            rgOrderItem.check(R.id.rd_item1); // 选中“未付款”
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        refreshList();
    }

    /**
     * Builds both adapters, wires the radio group, the empty views, the load-more listeners and
     * the scroll listener. It must run after ButterKnife binding because it dereferences the bound
     * views straight away.
     */
    private void initList() {
        srlSwipe.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // The fragment itself handles pull-to-refresh through onRefresh.
        srlSwipe.setOnRefreshListener(this);

        // 订单列表
        orderAdapter = new BaseQuickAdapter<GoShopOrderBean.RecordsBean,
                BaseViewHolder>(R.layout.item_my_order, orderList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, GoShopOrderBean.RecordsBean recordsBean) {
                bindOrder(baseViewHolder, recordsBean);
            }
            // Resets the status text and the visibility of the countdown and handle views on every
            // bind, because a recycled holder may still show an earlier row's state.
            protected void bindOrder(BaseViewHolder holder, final GoShopOrderBean.RecordsBean
                    order) {
                holder.setText(R.id.item_order_statue, "");
                holder.setVisible(R.id.order_invalid, true);
                holder.setVisible(R.id.ll_order_handle, true);
                holder.setVisible(R.id.order_handle_cancel, true);
                // Only orders with at least one sub-order get the nested shop list. A null or
                // empty order list skips the nested adapters entirely.
                if (order.getOrderList() != null && !order.getOrderList().isEmpty()) {
                    // A fresh shop-level adapter is built on every bind, with one row per
                    // sub-order. Each of those rows builds its own item-level adapter in bindShop,
                    // giving three nested list levels.
                    BaseQuickAdapter<GoShopOrderBean.RecordsBean.OrderListBean,
                            BaseViewHolder> shopAdapter = new BaseQuickAdapter<GoShopOrderBean.RecordsBean.OrderListBean, BaseViewHolder>(R.layout.item_goshop_order_shop, order.getOrderList()) {
                        @Override
                        protected void convert(BaseViewHolder baseViewHolder, GoShopOrderBean.RecordsBean.OrderListBean orderListBean) {
                            bindShop(baseViewHolder, orderListBean);
                        }

                        protected void bindShop(BaseViewHolder holder, GoShopOrderBean.RecordsBean.OrderListBean shop) {
                            BaseQuickAdapter<GoShopOrderBean.RecordsBean.OrderListBean.OrderItemListBean,
                                    BaseViewHolder> itemAdapter = new BaseQuickAdapter<GoShopOrderBean.RecordsBean.OrderListBean.OrderItemListBean, BaseViewHolder>(R.layout.item_order_goods, shop.getOrderItemList()) {

                                @Override
                                protected void convert(BaseViewHolder baseViewHolder, GoShopOrderBean.RecordsBean.OrderListBean.OrderItemListBean orderItemListBean) {
                                    bindItem(baseViewHolder, orderItemListBean);
                                }

                                protected void bindItem(BaseViewHolder holder, GoShopOrderBean.RecordsBean.OrderListBean.OrderItemListBean item) {
                                    // Passes an empty string instead of a null or blank path to
                                    // Glide, and rounds all corners with a radius of 10.
                                    Glide.with(mContext).load(TextUtils.isEmpty(item.getSkuMainImages()) ? "" : item.getSkuMainImages())
                                            .bitmapTransform(new RoundedCornersTransformation(mContext, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                                            .into((ImageView) holder.getView(R.id.iv_goods_picture));
                                    // Each text falls back to an empty string when the field is
                                    // empty, so a recycled row never keeps an earlier item's
                                    // value.
                                    holder.setText(R.id.pay_goods_name, !TextUtils.isEmpty(item.getSkuTitle()) ? item.getSkuTitle() : "");
                                    holder.setText(R.id.tv_dan_jia_jin_e, TextUtils.isEmpty(item.getSkuPrice()) ? "" : "" + item.getSkuPrice());
                                    holder.setText(R.id.tv_ying_fu_jin_e, TextUtils.isEmpty(item.totalAmount) ? "" : "" + item.totalAmount);
                                    holder.setText(R.id.tv_you_hui_jin_e, TextUtils.isEmpty(item.couponDiscountFee) ? "" : "" + item.couponDiscountFee);
                                    holder.setText(R.id.tv_you_hui_hou_jin_e, !TextUtils.isEmpty(item.needPayFee) ? "" + item.needPayFee : "");
                                    holder.setText(R.id.tv_guige, item.getSkuAttrs());
                                    holder.setText(R.id.goods_numb, "" + item.getNum());
                                    // Tapping any goods row opens the pay screen with the parent
                                    // order's id, not the id of the tapped item.
                                    holder.setOnClickListener(R.id.ll_order_goods, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            startActivity(new Intent(getActivity(), ShopCarPayActivity.class).putExtra("Data", order.getId()));
                                        }
                                    });
                                }
                            };
                            RecyclerView rvOrderItemList = (RecyclerView) holder.getView(R.id.rv_order_item);
                            rvOrderItemList.setLayoutManager(new OKLinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
                            rvOrderItemList.setAdapter(itemAdapter);
                            // The inner list has a fixed size, takes no focus and does not scroll
                            // on its own, so the outer RecyclerView handles all scrolling.
                            rvOrderItemList.setHasFixedSize(true);
                            rvOrderItemList.setFocusable(false);
                            rvOrderItemList.setNestedScrollingEnabled(false);
                        }
                    };
                    RecyclerView rvOrderGoods = (RecyclerView) holder.getView(R.id.rv_order_goods);
                    rvOrderGoods.setLayoutManager(new OKLinearLayoutManager(mContext));
                    rvOrderGoods.setAdapter(shopAdapter);
                    // The tag marks a RecyclerView that already has its spacing decoration.
                    // Decorations accumulate on each addItemDecoration call, so without this check
                    // every rebind of a recycled holder would add one more gap.
                    if (rvOrderGoods.getTag(R.id.rv_order_goods) == null) {
                        rvOrderGoods.addItemDecoration(new SpaceItemDecoration(0, 1, false));
                        rvOrderGoods.setTag(R.id.rv_order_goods, Boolean.TRUE);
                    }
                    rvOrderGoods.setNestedScrollingEnabled(false);
                }
                // Shows the pickup-remaining count, or "1" when the field is null. The total falls
                // back to "0" on the next line.
                holder.setText(R.id.item_order_goods_count, "" + (order.getPickupRemain() != null ? order.getPickupRemain() : "1" )+ "");
                holder.setText(R.id.item_order_total_price, "" + (order.payableAmount != null ? order.payableAmount : "0"));
                holder.setOnClickListener(R.id.order_handle_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time with getAdapterPosition, so it
                        // accounts for rows removed after this holder was bound.
                        showCancelDialog(order, holder.getAdapterPosition());
                    }
                });
                holder.setOnClickListener(R.id.order_handle, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getActivity(), ShopCarPayActivity.class).putExtra("Data", order.getId()));
                    }
                });
            }
        };

        // 商品列表
        goodsAdapter = new BaseQuickAdapter<MyGoodsPageBean.ItemGoodsBean, BaseViewHolder>(R.layout.item_my_goods, goodsList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, MyGoodsPageBean.ItemGoodsBean itemGoodsBean) {
                bindGoods(baseViewHolder, itemGoodsBean);
            }
            // Fills one goods row. The visibility and text of the status label and the handle row
            // depend on the current filterType, and they are set again on every bind because
            // holders are recycled.
            protected void bindGoods(BaseViewHolder holder, final MyGoodsPageBean.ItemGoodsBean goods) {
                holder.setText(R.id.item_order_name, goods.getShowModuleName() != null ? goods.getShowModuleName() : "");
                Glide.with(mContext).load(TextUtils.isEmpty(goods.getSkuMainImages()) ? "" : goods.getSkuMainImages()).placeholder(R.drawable.place_holder).crossFade().into((ImageView) holder.getView(R.id.iv_goods_picture));
                holder.setText(R.id.item_item_goods_name, TextUtils.isEmpty(goods.getSkuTitle()) ? "" : goods.getSkuTitle());
                holder.setText(R.id.item_item_goods_sort, goods.getAttrsStr() != null ? "" + goods.getAttrsStr() : "");
                holder.setText(R.id.item_item_goods_discount, TextUtils.isEmpty(goods.getSkuDiscountPrice()) ? "" : "" + goods.getSkuDiscountPrice());
                holder.setText(R.id.item_item_goods_original_price, TextUtils.isEmpty(goods.getSkuPrice()) ? "" : "" + goods.getSkuPrice());
                holder.setPaintFlags(R.id.item_item_goods_original_price);
                holder.setText(R.id.item_item_goods_count, "");
                holder.setText(R.id.item_order_goods_count, "");
                holder.setText(R.id.item_order_total_price, "" + (goods.needPayFee != null ? goods.needPayFee : "0"));

                holder.setText(R.id.pay_goods_name, TextUtils.isEmpty(goods.getSkuTitle()) ? "" : goods.getSkuTitle());
                holder.setText(R.id.tv_dan_jia_jin_e, TextUtils.isEmpty(goods.getSkuPrice()) ? "" : "" + goods.getSkuPrice());
                holder.setText(R.id.tv_ying_fu_jin_e, TextUtils.isEmpty(goods.skuDiscountPrice) ? "" : "" + goods.skuDiscountPrice);
                holder.setText(R.id.tv_you_hui_jin_e, TextUtils.isEmpty(goods.discountAmount) ? "" : "" + goods.discountAmount);
                holder.setText(R.id.tv_you_hui_hou_jin_e, !TextUtils.isEmpty(goods.needPayFee) ? "" + goods.needPayFee : "");
                holder.setText(R.id.tv_guige, goods.getAttrsStr());
                holder.setText(R.id.goods_numb, "");
                // Tab 1 always shows the handle row, and tab 2 always hides it. Tab 5 only sets
                // the status text and leaves handle visibility as the recycled holder had it.
                switch (filterType) {
                    case 1:
                        holder.setText(R.id.item_order_statue, goods.getStatusStr() != null && !TextUtils.isEmpty(goods.getStatusStr()) ? goods.getStatusStr() : "");
                        holder.setVisible(R.id.ll_order_handle, true);
                        holder.setText(R.id.order_handle, "");
                        break;
                    case 2:
                        holder.setText(R.id.item_order_statue, goods.getStatusStr() != null && !TextUtils.isEmpty(goods.getStatusStr()) ? goods.getStatusStr() : "");
                        holder.setVisible(R.id.ll_order_handle, false);
                        break;
                    case 3:
                        holder.setText(R.id.item_order_statue, goods.getStatusStr() != null && !TextUtils.isEmpty(goods.getStatusStr()) ? goods.getStatusStr() : "");
                        // For tab 3, every branch ends with the handle row hidden. Only the status
                        // "3" non-package branch also clears the button text.
                        if (goods.getStatus().equals("3")) {
                            if (goods.isPackages()) {
                                holder.setVisible(R.id.ll_order_handle, false);
                            } else {
                                holder.setVisible(R.id.ll_order_handle, false);
                                holder.setText(R.id.order_handle, "");
                            }
                        } else {
                            holder.setVisible(R.id.ll_order_handle, false);
                        }
                        break;
                    case 4:
                        holder.setText(R.id.item_order_statue, goods.getStatusStr() != null && !TextUtils.isEmpty(goods.getStatusStr()) ? goods.getStatusStr() : "");
                        // For tab 4, the handle row shows for status "1", and for status "3"
                        // unless the goods are a package. Any other status hides it. Example:
                        // status "3" with isPackages() true ends hidden even though it was set
                        // visible just before.
                        if (goods.getStatus().equals("3") || goods.getStatus().equals("1")) {
                            holder.setVisible(R.id.ll_order_handle, true);
                            if (goods.getStatus().equals("3")) {
                                if (goods.isPackages()) {
                                    holder.setVisible(R.id.ll_order_handle, false);
                                } else {
                                    holder.setVisible(R.id.ll_order_handle, true);
                                    holder.setText(R.id.order_handle, "");
                                }
                            }
                            if (goods.getStatus().equals("1")) {
                                holder.setText(R.id.order_handle, "");
                            }
                        } else {
                            holder.setVisible(R.id.ll_order_handle, false);
                        }
                        break;
                    case 5:
                        holder.setText(R.id.item_order_statue, goods.getStatusStr() != null && !TextUtils.isEmpty(goods.getStatusStr()) ? goods.getStatusStr() : "");
                        break;
                }
                // Tapping the goods row opens the detail screen with the goods id, whatever the
                // tab.
                holder.setOnClickListener(R.id.ll_order_goods, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), MyGoodsInfoActivity.class).putExtra("Data", goods.getId()));
                    }
                });

                // filterType is read when the button is clicked, not when the row was bound. Tab
                // 3, and tab 4 with status "3", send a refund through deleteGoods only if
                // isCanRefund() is true and otherwise show a toast. Tab 1, and tab 4 with status
                // "1", open the detail screen.
                holder.setOnClickListener(R.id.order_handle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (filterType) {
                            case 1:
                                startActivity(new Intent(getActivity(), MyGoodsInfoActivity.class).putExtra("Data", goods.getId()));
                                break;
                            case 3:
                                if (goods.isCanRefund()) {
                                    deleteGoods(goods.getId(), holder.getAdapterPosition());
                                } else {
                                    ToastUtil.show("");
                                }
                                break;
                            case 4:
                                if (goods.getStatus().equals("3")) {
                                    if (goods.isCanRefund()) {
                                        deleteGoods(goods.getId(), holder.getAdapterPosition());
                                    } else {
                                        ToastUtil.show("");
                                    }
                                }
                                if (goods.getStatus().equals("1")) {
                                    startActivity(new Intent(getActivity(), MyGoodsInfoActivity.class).putExtra("Data", goods.getId()));
                                }
                                break;
                        }
                    }
                });
            }
        };
        // The outer list starts on goodsAdapter. refreshList swaps in orderAdapter for tab 0.
        layoutManager = new OKLinearLayoutManager(getActivity());
        rvList.setLayoutManager(layoutManager);
        rvList.setHasFixedSize(true);
        rvList.setAdapter(goodsAdapter);
        ((SimpleItemAnimator) rvList.getItemAnimator()).setSupportsChangeAnimations(false);
        rvList.addItemDecoration(new SpaceItemDecoration(0, 10, false));

        // Maps rd_item1 through rd_item6 to filterType 0 through 5 and reloads at once. An id not
        // in the switch keeps the previous filterType but still refreshes.
        rgOrderItem.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rd_item1:
                        filterType = 0;
                        break;
                    case R.id.rd_item2:
                        filterType = 1;
                        break;
                    case R.id.rd_item3:
                        filterType = 2;
                        break;
                    case R.id.rd_item4:
                        filterType = 3;
                        break;
                    case R.id.rd_item5:
                        filterType = 4;
                        break;
                    case R.id.rd_item6:
                        filterType = 5;
                        break;
                }
                refreshList();
            }
        });

        // Each adapter gets its own inflated empty view, because one View can have only one
        // parent. Both are stretched to fill the list.
        View view = getLayoutInflater().inflate(R.layout.rv_goods_empty, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        orderAdapter.setEmptyView(view);
        View goodsEmptyView = getLayoutInflater().inflate(R.layout.rv_goods_empty, null);
        goodsEmptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        goodsAdapter.setEmptyView(goodsEmptyView);
        // Loading more orders always queries status "NOTPAY" with the next page number, after the
        // same 200 ms delay.
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex++;
                        loadMoreOrders(AppLike.merchantDistrictId, "NOTPAY", pageIndex, pageSize);
                    }
                }, delayMillis);
            }
        });

        // Each goods tab repeats the filter pair that refreshList used for its first page: tab 1
        // sends ("", "0"), tab 2 ("", "1"), tab 3 ("1", "") and tab 4 ("", ""). Tab 5 appends
        // through loadGoodsPage(true).
        goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex++;
                        switch (filterType) {
                            case 1:
                                loadMoreGoods(AppLike.merchantDistrictId, "", "0", pageIndex, pageSize);
                                break;
                            case 2:
                                loadMoreGoods(AppLike.merchantDistrictId, "", "1", pageIndex, pageSize);
                                break;
                            case 3:
                                loadMoreGoods(AppLike.merchantDistrictId, "1", "", pageIndex, pageSize);
                                break;
                            case 4:
                                loadMoreGoods(AppLike.merchantDistrictId, "", "", pageIndex, pageSize);
                                break;
                            case 5:
                                loadGoodsPage(true);
                                break;
                        }
                    }
                }, delayMillis);
            }
        });

        // The countdown only matters on the unpaid-orders tab, so every other tab ignores
        // scroll-state changes.
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (filterType != 0) return;
                switch (newState) {
                    // While the user drags or the list settles, pending ticks are removed, so rows
                    // are not rewritten mid-scroll.
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        if (handler != null && countdownTask != null) {
                            handler.removeCallbacks(countdownTask);
                        }
                        break;
                    // Once scrolling stops, the task is created if needed and posted at once. It
                    // then reposts itself every second.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (countdownTask == null) {
                           countdownTask = new CountdownTask(rvList);
                        }
                        handler.post(countdownTask);
                        Log.e("" + TAG, "");
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Records the visible range after each scroll, so CountdownTask updates only rows
                // that are on screen.
                firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePos = layoutManager.findLastVisibleItemPosition();
                visibleCount = lastVisiblePos - firstVisiblePos;
            }
        });
    }

    /**
     * Sends the refund request for one goods entry. On code "0", it removes the entry at pos from
     * goodsList and notifies the adapter of that single removal. Any other code shows the server
     * message, and a transport error shows the error message.
     */
    private void deleteGoods(String goodsId, final int pos) {
        LoadingDialog.show(getActivity());
        ApiFactory.mainApi().refund(goodsId).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean baseBean) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "", baseBean.toString());
                }
                if (baseBean.getCode().equals("0")) {
                    // The list entry is removed before notifyItemRemoved, so the adapter's count
                    // already matches when it animates the removal.
                    goodsList.remove(pos);
                    ToastUtil.show("");
                    goodsAdapter.notifyItemRemoved(pos);
                } else {
                    ToastUtil.show(baseBean.getMsg());
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }

    /**
     * Builds a two-button confirmation dialog that cannot be dismissed by back or outside touch,
     * so only its buttons close it. Confirm closes it and then calls cancelOrder with the order id
     * and the position captured at click time.
     */
    private void showCancelDialog(final GoShopOrderBean.RecordsBean order, final int pos) {
        final YoungDialog dialog = new YoungDialog(getActivity());
        dialog.setTitleText("");
        dialog.setCancelable(false);
        dialog.setIcon(R.mipmap.dg_icon);
        dialog.setContentText("\u60a8\u786e\u5b9a\u53d6\u6d88\u6b64\u8ba2\u5355\u5417\uff1f\u53d6\u6d88\u540e\u4e0d\u80fd\u6062\u590d");
        dialog.setButtons(YoungDialog.DOUBLE_TYPE, "", "");
        dialog.show();
        dialog.setCancelCallback(new YoungDialog.CancelListener() {
            @Override
            public void OnCancel() {
                dialog.dismiss();
            }
        });
        dialog.setConfirmCallback(new YoungDialog.ConfirmListener() {
            @Override
            public void OnConfirm() {
                dialog.dismiss();
                cancelOrder(order.getId(), pos);
            }
        });
    }

    /**
     * Cancels one unpaid order. On code "0", it removes the order at pos from orderList and
     * notifies orderAdapter. Other codes and errors show a toast, and the list is left unchanged.
     */
    private void cancelOrder(String orderId, final int pos) {
        LoadingDialog.show(getActivity());
        ApiFactory.mainApi().cancelNotPayOrder(orderId).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean baseBean) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "", baseBean.toString());
                }
                if (baseBean.getCode().equals("0")) {
                    orderList.remove(pos);
                    ToastUtil.show("\u8ba2\u5355\u5df2\u53d6\u6d88\uff01");
                    orderAdapter.notifyItemRemoved(pos);
                } else {
                    ToastUtil.show(baseBean.getMsg());
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }

    /**
     * Loads a first page of orders and replaces orderList. When the code is not "0", or the data
     * or records are null, the list and the load-more state are left as they were.
     */
    private void loadOrders(String districtId, String status, int pageIndex, final int pageSize) {
        LoadingDialog.show(getActivity());
        ApiFactory.mainApi().getShopOrderDetails(districtId, status, pageIndex, pageSize).enqueue(new BaseCallback<BaseBean<GoShopOrderBean>>() {
            @Override
            protected void onSuccess(BaseBean<GoShopOrderBean> baseBean) {
                Log.e(TAG + "", baseBean.toString());
                if (baseBean.getCode().equals("0") && baseBean.getData() != null && baseBean.getData().getRecords() != null) {
                    orderList.clear();
                    orderList.addAll(baseBean.getData().getRecords());
                    orderAdapter.setNewData(orderList);
                    // Example: with pageSize 10, a reply of 7 records calls loadMoreEnd and stops
                    // paging, while exactly 10 calls loadMoreComplete so another page can be
                    // requested.
                    if (baseBean.getData().getRecords().size() < pageSize) {
                        orderAdapter.loadMoreEnd();
                    } else {
                        orderAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }

    /**
     * Same request as loadOrders, but it appends the page to orderList instead of clearing it. The
     * pageIndex parameter shadows the field.
     */
    private void loadMoreOrders(String districtId, String status, int pageIndex, final int pageSize) {
        LoadingDialog.show(getActivity());
        ApiFactory.mainApi().getShopOrderDetails(districtId, status, pageIndex, pageSize).enqueue(new BaseCallback<BaseBean<GoShopOrderBean>>() {
            @Override
            protected void onSuccess(BaseBean<GoShopOrderBean> baseBean) {
                Log.e(TAG + "", baseBean.toString());
                if (baseBean.getCode().equals("0") && baseBean.getData() != null && baseBean.getData().getRecords() != null) {
                    orderList.addAll(baseBean.getData().getRecords());
                    orderAdapter.setNewData(orderList);
                    if (baseBean.getData().getRecords().size() < pageSize) {
                        orderAdapter.loadMoreEnd();
                    } else {
                        orderAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }

    @Override
    public void onRefresh() {
        // After the 200 ms delay, it stops the spinner and reloads the current tab. The checks
        // skip the reload when the view is gone or the refresh has already ended.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (srlSwipe != null && srlSwipe.isRefreshing()) {
                    srlSwipe.setRefreshing(false);
                    refreshList();
                }
            }
        }, delayMillis);
    }

    /**
     * Starts every tab from page 1. Tab 0 shows orders and starts the countdown. Tabs 1 to 4 store
     * the status and usage filter pair and load the goods list. Tab 5 loads through MallApi. Every
     * goods tab stops any pending countdown tick.
     */
    private void refreshList() {
        pageIndex = 1;
        switch (filterType) {
            case 0: // 未付款
                rvList.setAdapter(orderAdapter);
                loadOrders(AppLike.merchantDistrictId, "NOTPAY", pageIndex, pageSize);
                if (countdownTask == null) {
                    countdownTask = new CountdownTask(rvList);
                }
                // Posts the countdown right away, so deadlines appear without waiting for a
                // scroll.
                handler.post(countdownTask);
                break;
            case 1:
                rvList.setAdapter(goodsAdapter);
                statusFilter = "";
                payFilter = "0";
                loadGoodsList(AppLike.merchantDistrictId, statusFilter, payFilter, pageIndex, pageSize);
                // Goods rows have no countdown, so pending ticks are removed when a goods tab is
                // shown.
                if (handler != null && countdownTask != null) {
                    handler.removeCallbacks(countdownTask);
                }
                break;
            case 2:
                rvList.setAdapter(goodsAdapter);
                statusFilter = "";
                payFilter = "1";
                loadGoodsList(AppLike.merchantDistrictId, statusFilter, payFilter, pageIndex, pageSize);
                if (handler != null && countdownTask != null) {
                    handler.removeCallbacks(countdownTask);
                }
                break;
            case 3:
                rvList.setAdapter(goodsAdapter);
                statusFilter = "1";
                payFilter = "";
                loadGoodsList(AppLike.merchantDistrictId, statusFilter, payFilter, pageIndex, pageSize);
                if (handler != null && countdownTask != null) {
                    handler.removeCallbacks(countdownTask);
                }
                break;
            case 4:
                rvList.setAdapter(goodsAdapter);
                statusFilter = "";
                payFilter = "";
                loadGoodsList(AppLike.merchantDistrictId, statusFilter, payFilter, pageIndex, pageSize);
                if (handler != null && countdownTask != null) {
                    handler.removeCallbacks(countdownTask);
                }
                break;
            case 5:
                rvList.setAdapter(goodsAdapter);
                statusFilter = "";
                payFilter = "";
                loadGoodsPage(false);
                if (handler != null && countdownTask != null) {
                    handler.removeCallbacks(countdownTask);
                }
                break;
        }
    }

    /**
     * Loads the tab 5 goods page through MallApi using the current pageIndex. isLoadMore chooses
     * between appending to goodsList and replacing it.
     */
    private void loadGoodsPage(boolean isLoadMore) {
        LoadingDialog.show(getContext());
        MallApi.loadMyGoods(pageIndex, pageSize)
                .subscribe(new ErrorObserver() {
                    @Override
                    public void onNext(Object obj) {
                        handleGoodsPage((MyGoodsPageBean) obj);
                    }

                    public void handleGoodsPage(MyGoodsPageBean myGoodsPageBean) {
                        try {
                            if (!isLoadMore) {
                                goodsList.clear();
                            }
                            goodsList.addAll(myGoodsPageBean.getRecords());
                            goodsAdapter.setNewData(goodsList);
                            // The same last-page rule as the other loaders: fewer records than
                            // pageSize ends load-more.
                            if (myGoodsPageBean.getRecords().size() < pageSize) {
                                goodsAdapter.loadMoreEnd();
                            } else {
                                goodsAdapter.loadMoreComplete();
                            }
                        } catch (Exception e) {
                        }
                        // The loading dialog is dismissed after handling even if an exception was
                        // thrown above, and onError below also dismisses it.
                        LoadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable th) {
                        super.onError(th);
                        LoadingDialog.dismiss();
                    }
                });
    }



    /*
     * 加载商品列表
     * */
    private void loadGoodsList(String districtId, String status, String useStatus, int pageIndex, final int pageSize) {
        // Loads the first goods page with the given status and usage filters and replaces
        // goodsList. A reply with a non-"0" code or null records leaves the list unchanged.
        LoadingDialog.show(getActivity());
        ApiFactory.mainApi().getMyGoodsList(districtId, status, useStatus, pageIndex, pageSize).enqueue(new BaseCallback<BaseBean<MyGoodsPageBean>>() {
            @Override
            protected void onSuccess(BaseBean<MyGoodsPageBean> baseBean) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "", baseBean.toString());
                }
                if (baseBean.getCode().equals("0") && baseBean.getData() != null && baseBean.getData().getRecords() != null) {
                    goodsList.clear();
                    goodsList.addAll(baseBean.getData().getRecords());
                    goodsAdapter.setNewData(goodsList);
                    if (baseBean.getData().getRecords().size() < pageSize) {
                        goodsAdapter.loadMoreEnd();
                    } else {
                        goodsAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }

    /*
     * 加载更多商品列表
     * */
    private void loadMoreGoods(String districtId, String status, String useStatus, int pageIndex, final int pageSize) {
        // Appends the next goods page for the same filters. It uses the same null checks and
        // last-page rule as loadGoodsList.
        LoadingDialog.show(getActivity());
        ApiFactory.mainApi().getMyGoodsList(districtId, status, useStatus, pageIndex, pageSize).enqueue(new BaseCallback<BaseBean<MyGoodsPageBean>>() {
            @Override
            protected void onSuccess(BaseBean<MyGoodsPageBean> baseBean) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "\u52a0\u8f7d\u66f4\u591a\u5f85\u4f7f\u7528\u5546\u54c1\u5217\u8868\uff1a", baseBean.toString());
                }
                if (baseBean.getCode().equals("0") && baseBean.getData() != null && baseBean.getData().getRecords() != null) {
                    goodsList.addAll(baseBean.getData().getRecords());
                    goodsAdapter.setNewData(goodsList);
                    if (baseBean.getData().getRecords().size() < pageSize) {
                        goodsAdapter.loadMoreEnd();
                    } else {
                        goodsAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (handler != null && countdownTask != null) {
            handler.removeCallbacks(countdownTask);
        }
    }


    /**
     * Repeating main-thread task that refreshes the payment deadline text of the visible
     * unpaid-order rows. It shares firstVisiblePos, lastVisiblePos, orderList and layoutManager
     * with the outer fragment.
     */
    private class CountdownTask implements Runnable {
        RecyclerView recyclerView;

        public CountdownTask(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public void run() {
            Log.e("time","run");
           // Returning here skips the repost at the end, so the repeating chain ends as soon as
           // another tab is selected.
           if (filterType != 0) return;
            // The loop is bounded by both the visible range and the list size, so indices past the
            // loaded orders are never read.
            for (int i = firstVisiblePos; i <= lastVisiblePos && i < orderList.size(); i++) {
                // findViewByPosition returns null for positions that are not laid out, and those
                // rows are skipped.
                if (recyclerView != null && layoutManager.findViewByPosition(i) != null) {
                    View itemView = layoutManager.findViewByPosition(i);
                    BaseViewHolder vhDriver = (BaseViewHolder) rvList.getChildViewHolder(itemView);
                    if (orderList.get(i) != null && orderList.get(i).getPayExpireTime() != null) {
                        Log.e("time", orderList.get(i).getPayExpireTime());
                        // The deadline string is converted to epoch milliseconds with the pattern
                        // "yyyy-MM-dd HH:mm:ss". Subtracting the current time gives the remaining
                        // time.
                        long endTime = CommonUtils.parseToMillis(orderList.get(i).getPayExpireTime(), "yyyy-MM-dd HH:mm:ss");
                        long diff = endTime - System.currentTimeMillis();
                        if (diff > 0) {
                            // Splits the remaining time into whole minutes and leftover seconds.
                            // Example: diff 125,500 ms gives min 125500 / 60000 = 2 and sec
                            // (125500 - 120000) / 1000 = 5.
                            long min = diff / 60000;
                            long sec = (diff - min * 60 * 1000) / 1000;
                            String time = min + "" + sec + "";
                            vhDriver.setText(R.id.order_invalid, "" + time + "\u5185\u5b8c\u6210\u652f\u4ed8\uff0c\u8d85\u65f6\u8ba2\u5355\u5219\u81ea\u52a8\u53d6\u6d88");
                        } else {
                            // Once the deadline has passed, the countdown view is hidden instead
                            // of showing a negative time.
                            vhDriver.setVisible(R.id.order_invalid, false);
                        }
                    }
                }
            }
            // Reposts itself one second later, which gives the per-second tick. Scroll handling,
            // refreshList and onDestroyView cancel it with removeCallbacks.
            handler.postDelayed(this, 1000);
       }
    }

}
