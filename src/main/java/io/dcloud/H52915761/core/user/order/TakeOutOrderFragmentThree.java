/*
 * Shows the user's takeout orders as paged lists, one tab at a time, chosen in a radio group. The
 * checked tab sets orderType. Type 1 uses the not-paid endpoint and rvPayList, which nests
 * merchants and then goods inside each order; every other type uses the general order page
 * endpoint and rvOtherList, with goods directly under each order. reloadOrders resets page to 1
 * and calls a refresh method that replaces a list's contents, while load-more requests append to
 * it, and both advance the single page counter the two lists share. Reloads happen on resume, on
 * tab change, on pull-to-refresh and after a receipt is confirmed, and row buttons lead to
 * payment, detail screens, order cancellation or receipt confirmation.
 */
package io.dcloud.H52915761.core.user.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import io.dcloud.H52915761.core.gethome.GetHomePayActivity;
import io.dcloud.H52915761.core.gethome.entity.TakeOutOrderNoPayBean;
import io.dcloud.H52915761.core.gethome.entity.TakeOutOrderPageBean;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.YoungDialog;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Implements the swipe listener itself, so pulls on srlSwipe arrive in onRefresh below.
 */
public class TakeOutOrderFragmentThree extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Used only as the log tag when debug builds dump server responses.
     */
    protected final String TAG = TakeOutOrderFragmentThree.class.getSimpleName();
    /**
     * The bound views are null until ButterKnife.bind runs in onCreateView, which is why
     * selectPayingTab checks rgOrderItem before using it.
     */
    @BindView(R.id.rv_other_list)
    RecyclerView rvOtherList;
    @BindView(R.id.rv_pay_list)
    RecyclerView rvPayList;
    @BindView(R.id.srl_swipe)
    SwipeRefreshLayout srlSwipe;
    @BindView(R.id.rg_order_item)
    RadioGroup rgOrderItem;

    /**
     * Saved in onAttach and used for layout managers, the loading dialog and the cancel dialog.
     */
    private Context context;
    /**
     * Next page number to request, starting at 1. reloadOrders resets it, and each successful
     * response with records adds one. Example: a reload fetches page 1 and leaves 2, so the next
     * load-more asks for page 2. Both lists share this one counter.
     */
    private int page = 1;
    /**
     * Records asked for per request. A response with fewer than this many records ends load-more
     * for that list.
     */
    private int pageSize = 10;
    private BaseQuickAdapter<TakeOutOrderNoPayBean.RecordsBean, BaseViewHolder> payAdapter;
    /**
     * Milliseconds to wait before a load-more request or a pull-to-refresh reload runs.
     */
    private final int requestDelay = 200;
    /**
     * Backing list of rows for rvOtherList. The refresh methods clear and refill it, and the
     * load-more methods append to it.
     */
    private ArrayList<TakeOutOrderPageBean.RecordsBean> otherRecords = new ArrayList<>();
    /**
     * Backing list of rows for rvPayList. cancelPayOrder also removes entries from it by adapter
     * position.
     */
    private ArrayList<TakeOutOrderNoPayBean.RecordsBean> payRecords = new ArrayList<>();
    /**
     * Posts the delayed runnables for load-more and pull-to-refresh.
     */
    private WeakHandler<TakeOutOrderFragmentThree> handler = new WeakHandler<>(this);
    private BaseQuickAdapter<TakeOutOrderPageBean.RecordsBean, BaseViewHolder> otherAdapter;
    /**
     * Filter value sent with every order request, set from the checked radio button (0, 1, 2, 4 or
     * 5). Only the value 1 switches to the not-paid list and endpoint.
     */
    private int orderType = 0;
    /**
     * Read from the arguments in onCreate. When true, the second radio button is checked once the
     * views exist.
     */
    private boolean selectPaying = false;
    Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so later calls that need a Context can use it.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the flag written by newInstance and falls back to false when the key is absent.
        if (getArguments() != null) {
            selectPaying = getArguments().getBoolean("selectPaying", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_takeout_order, container, false);

        // Binding must come before initViews, which uses the bound fields right away.
        unbinder = ButterKnife.bind(this, view);

        // Builds both lists and attaches the tab listener.
        initViews();

        // 如果需要选择“代付款”选项
        if (selectPaying) {
            // Runs after initViews so that checking the radio button fires the listener, which
            // sets orderType to 1 and reloads the not-paid list.
            selectPayingTab();
        }

        return view;
    }

    /**
     * 创建Fragment实例的静态方法
     * @param selectPaying 是否选择“代付款”选项
     * @return Fragment实例
     */
    public static TakeOutOrderFragmentThree newInstance(boolean selectPaying) {
        TakeOutOrderFragmentThree fragment = new TakeOutOrderFragmentThree();
        Bundle args = new Bundle();
        args.putBoolean("selectPaying", selectPaying);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the list that matches orderType, hides the other one, and fetches its first page
     * through a refresh method, which replaces the old rows. page is reset to 1 first because the
     * refresh callback then advances it to 2 for the next load-more.
     */
    private void reloadOrders() {
        page = 1;
        if (orderType == 1) {
            rvPayList.setVisibility(View.VISIBLE);
            rvOtherList.setVisibility(View.GONE);
            // The not-paid endpoint is used only for orderType 1.
            refreshPayOrders(AppLike.merchantDistrictId, page, pageSize, orderType);
        } else {
            rvOtherList.setVisibility(View.VISIBLE);
            rvPayList.setVisibility(View.GONE);
            // Covers every other orderType, including 0, 2, 4 and 5.
            refreshOtherOrders(AppLike.merchantDistrictId, page, pageSize, orderType);
        }
    }

    /**
     * 选择“代付款”选项
     */
    public void selectPayingTab() {
        // Before onCreateView the field is still null, and in that case the call does nothing.
        if (rgOrderItem != null) {
            // Checking rd_item2 goes through the same listener as a user tap, so orderType becomes
            // 1 and the list reloads.
            rgOrderItem.check(R.id.rd_item2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the first page again each time the fragment returns to the foreground, for
        // example after coming back from a pay or detail screen started here.
        reloadOrders();
    }

    private void initViews() {

        srlSwipe.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Pulls go to this fragment's onRefresh.
        srlSwipe.setOnRefreshListener(this);

        //初始化列表
        initOtherList();
        // Both lists are built once here; reloadOrders only switches which one is visible.
        initPayList();
        rgOrderItem.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio id to the orderType value the server expects. An id not listed
                // leaves orderType unchanged, but the list is still reloaded.
                switch (checkedId) {
                    case R.id.rd_item1:
                        orderType = 0;
                        break;
                    case R.id.rd_item2:
                        orderType = 1;
                        break;
                    case R.id.rd_item3:
                        orderType = 2;
                        break;
                    case R.id.rd_item4:
                        orderType = 4;
                        break;
                    case R.id.rd_item5:
                        orderType = 5;
                        break;
                }
                // Any change of the checked tab reloads from page 1.
                reloadOrders();

            }
        });


    }

    /**
     * Sets up rvPayList and its adapter for not-paid orders. Each row holds a nested merchant
     * list, and each merchant holds a nested goods list.
     */
    private void initPayList() {
        // The adapter is built over payRecords, so changes to that list reach the rows.
        payAdapter = new BaseQuickAdapter<TakeOutOrderNoPayBean.RecordsBean, BaseViewHolder>(R.layout.item_takeout_order2, payRecords) {
            @Override
            protected void convert(BaseViewHolder helper, TakeOutOrderNoPayBean.RecordsBean item) {
                bindPayItem(helper, item);
            }

            protected void bindPayItem(BaseViewHolder holder, TakeOutOrderNoPayBean.RecordsBean item) {

                //处理部分
                holder.setVisible(R.id.ll_order_handle, false);
                holder.setVisible(R.id.ll_order_handle, true);
                // Not-paid rows show the pay and cancel buttons and hide the receipt button.
                holder.setVisible(R.id.order_pay, true);
                holder.setVisible(R.id.order_handle_cancel, true);
                holder.setVisible(R.id.order_received, false);


                // The nested merchant list is set up only when the order has at least one
                // merchant.
                if (item.getMerchants() != null && !item.getMerchants().isEmpty()) {

                    // A new merchant adapter is created on each bind, over the order's own
                    // merchants list.
                    BaseQuickAdapter shopAdapter = new BaseQuickAdapter<TakeOutOrderNoPayBean.RecordsBean.MerchantsBean, BaseViewHolder>(R.layout.item_takeout_order_shop3, item.getMerchants()) {
                        @Override
                        protected void convert(BaseViewHolder helper, TakeOutOrderNoPayBean.RecordsBean.MerchantsBean item) {
                            bindShop(helper, item);
                        }

                        // Holds the goods chosen for the merchant currently being bound. It is
                        // reassigned in bindShop before the goods adapter is created from it.
                        private List<TakeOutOrderNoPayBean.RecordsBean.MerchantsBean.SkusBean> visibleSkus;

                        protected void bindShop(BaseViewHolder holder, TakeOutOrderNoPayBean.RecordsBean.MerchantsBean bean) {

                            // An empty merchant name becomes an empty string.
                            holder.setText(R.id.tv_shop_name, TextUtils.isEmpty(bean.getMerchantName()) ? "" : bean.getMerchantName());
                            // Merchant rows in the not-paid list show no status text.
                            holder.setText(R.id.tv_order_item_state, "");

                            if (bean.getSkus() != null && !bean.getSkus().isEmpty()) {

                                //判断是否需要展开
                                if (bean.getSkus().size() > 2) {
                                    // With more than two goods, getVisibleSkus returns the first
                                    // two while the merchant is collapsed and the full list once
                                    // it has been opened.
                                    visibleSkus = getVisibleSkus(bean);
                                    //判断是否需要展示更多
                                    if (visibleSkus.size() != bean.getSkus().size()) {
                                        holder.setText(R.id.tv_goods_more, "" + (bean.getSkus().size() - 2) + "");
                                        holder.setVisible(R.id.tv_goods_more, true);
                                    } else {
                                        holder.setVisible(R.id.tv_goods_more, false);
                                    }
                                } else {
                                    // Two goods or fewer are all shown, and the more label is
                                    // hidden.
                                    visibleSkus = bean.getSkus();
                                    holder.setVisible(R.id.tv_goods_more, false);
                                }


                                // The goods adapter is built over the chosen subset, not always
                                // the merchant's full list.
                                BaseQuickAdapter skuAdapter = new BaseQuickAdapter<TakeOutOrderNoPayBean.RecordsBean.MerchantsBean.SkusBean, BaseViewHolder>(R.layout.item_order_goods, visibleSkus) {
                                    @Override
                                    protected void convert(BaseViewHolder helper, TakeOutOrderNoPayBean.RecordsBean.MerchantsBean.SkusBean item) {
                                        bindSku(helper, item);
                                    }

                                    protected void bindSku(BaseViewHolder holder, TakeOutOrderNoPayBean.RecordsBean.MerchantsBean.SkusBean sku) {

                                        // Loads the goods image with 10-pixel rounded corners on
                                        // all four sides. An empty URL is passed when the image is
                                        // missing.
                                        Glide.with(mContext)
                                                .load(TextUtils.isEmpty(sku.getImage()) ? "" : sku.getImage())
                                                .bitmapTransform(new RoundedCornersTransformation(mContext, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                                                .into((ImageView) holder.getView(R.id.iv_goods_picture));
                                        holder.setText(R.id.tv_goods_name, TextUtils.isEmpty(sku.getTitle()) ? "" : sku.getTitle());
                                        // Price and quantity fall back to an empty string when
                                        // missing.
                                        holder.setText(R.id.tv_price, TextUtils.isEmpty(sku.getFee()) ? "" : "" + sku.getFee());
                                        holder.setText(R.id.goods_type, (!TextUtils.isEmpty(sku.getAttrs()) ? sku.getAttrs() : ""));
                                        holder.setText(R.id.goods_numb, TextUtils.isEmpty(sku.getNum()) ? "" : "" + sku.getNum());
                                        // Tapping a goods row opens the not-paid detail screen
                                        // with the enclosing order's number.
                                        holder.setOnClickListener(R.id.ll_order_goods, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                startActivity(new Intent(mContext, TakeOutOrderNoPayInfoActivity.class)
                                                        .putExtra("Data", item.getOrderNo()));
                                            }
                                        });
                                    }
                                };

                                // The nested goods list neither scrolls nor takes focus, so
                                // scrolling and focus stay with the outer list.
                                RecyclerView skuList = (RecyclerView) holder.getView(R.id.rv_order_item);
                                skuList.setLayoutManager(new OKLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                                skuList.setAdapter(skuAdapter);
                                skuList.setHasFixedSize(true);
                                skuList.setFocusable(false);
                                skuList.setNestedScrollingEnabled(false);
                            }

                            // Marks this merchant as open and rebinds the merchant adapter, so
                            // getVisibleSkus returns all goods. The flag lives on the bean and
                            // lasts until the records are replaced by a refresh.
                            holder.setOnClickListener(R.id.tv_goods_more, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    bean.setOpen(true);
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    };

                    // The nested merchant list is also non-scrolling and non-focusable inside the
                    // order row.
                    RecyclerView shopList = (RecyclerView) holder.getView(R.id.rv_order_item_shop);
                    shopList.setLayoutManager(new OKLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    shopList.setAdapter(shopAdapter);
                    shopList.setHasFixedSize(true);
                    shopList.setFocusable(false);
                    shopList.setNestedScrollingEnabled(false);
                }

                //设置底部内容
                holder.setText(R.id.item_order_goods_count, "" + item.getPickupRemain() + "");

                // Shows "0" when the pay amount is null.
                holder.setText(R.id.item_order_total_price, "" + (item.getPayAmount() != null ? item.getPayAmount() : "0"));
                // The pay button opens the pay screen with this order's number.
                holder.setOnClickListener(R.id.order_pay, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(mContext, GetHomePayActivity.class)
                                .putExtra("Data", item.getOrderNo()));
                    }
                });
                // Tapping the row opens the not-paid order detail screen.
                holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(mContext, TakeOutOrderNoPayInfoActivity.class)
                                .putExtra("Data", item.getOrderNo()));
                    }
                });
                // The adapter position is read at click time, so it reflects the row's current
                // place after earlier removals.
                holder.setOnClickListener(R.id.order_handle_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showCancelConfirm(item, holder.getAdapterPosition());
                    }
                });
            }
        };
        // Both lists use the same layout manager type, an empty view, no change animation, and
        // 10-unit spacing between items.
        rvPayList.setLayoutManager(new OKLinearLayoutManager(context));
        rvPayList.setHasFixedSize(false);
        rvPayList.setAdapter(payAdapter);
        // This view is shown when the adapter has no rows. It is stretched to fill the list.
        View view = getLayoutInflater().inflate(R.layout.rv_goods_empty, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        payAdapter.setEmptyView(view);
        //减少Item变化的闪烁效果
        ((SimpleItemAnimator) rvPayList.getItemAnimator()).setSupportsChangeAnimations(false);
        //添加item中间间隔
        rvPayList.addItemDecoration(new SpaceItemDecoration(0, 10, false));
        // Load-more waits requestDelay, then asks for the current page with the current orderType.
        // Both are read when the runnable runs, not when it is posted.
        payAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestPayOrders(AppLike.merchantDistrictId, page, pageSize, orderType);
                    }
                }, requestDelay);
            }
        });

    }

    /**
     * Sets up rvOtherList for every tab except the not-paid one. Goods are listed directly under
     * each order, with no merchant level and no collapsing.
     */
    private void initOtherList() {

        otherAdapter = new BaseQuickAdapter<TakeOutOrderPageBean.RecordsBean, BaseViewHolder>(R.layout.item_takeout_order, otherRecords) {
            @Override
            protected void convert(BaseViewHolder helper, TakeOutOrderPageBean.RecordsBean item) {
                bindOtherItem(helper, item);
            }

            protected void bindOtherItem(BaseViewHolder holder, TakeOutOrderPageBean.RecordsBean item) {

                // The merchant name falls back to an empty string when it is null.
                holder.setText(R.id.tv_shop_name, item.getMerchantName() != null ? item.getMerchantName() : "");

                //处理部分
                holder.setVisible(R.id.ll_order_handle, false);
                // The status text comes straight from the server's status name.
                holder.setText(R.id.tv_order_item_state, item.getStatusName());
                // The action bar was hidden just above, so a recycled row does not keep it. Only
                // status "3" shows it again, with the receipt button visible and the pay button
                // hidden.
                if (TextUtils.equals("3", item.getStatus())) {
                    holder.setVisible(R.id.ll_order_handle, true);
                    holder.setVisible(R.id.order_pay, false);
                    holder.setVisible(R.id.order_received, true);
                }

                // When there are no goods, the nested list's adapter is set to null, so a recycled
                // row does not show another order's goods.
                if (item.getSkus() != null && !item.getSkus().isEmpty()) {
                    // All goods are shown here; this list has no more label and no collapsing.
                    BaseQuickAdapter skuAdapter = new BaseQuickAdapter<TakeOutOrderPageBean.RecordsBean.SkusBean, BaseViewHolder>(R.layout.item_order_goods2, item.getSkus()) {
                        @Override
                        protected void convert(BaseViewHolder helper, TakeOutOrderPageBean.RecordsBean.SkusBean item) {
                            bindSku(helper, item);
                        }

                        protected void bindSku(BaseViewHolder holder, TakeOutOrderPageBean.RecordsBean.SkusBean sku) {

                            Glide.with(mContext)
                                    .load(TextUtils.isEmpty(sku.getImage()) ? "" : sku.getImage())
                                    .bitmapTransform(new RoundedCornersTransformation(mContext, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                                    .into((ImageView) holder.getView(R.id.iv_goods_picture));
                            holder.setText(R.id.tv_goods_name, TextUtils.isEmpty(sku.getTitle()) ? "" : sku.getTitle());
                            holder.setText(R.id.tv_price, TextUtils.isEmpty(sku.getFee()) ? "" : "" + sku.getFee());
                            holder.setText(R.id.goods_type, (!TextUtils.isEmpty(sku.getAttr()) ? sku.getAttr() : ""));
                            holder.setText(R.id.goods_numb, TextUtils.isEmpty(sku.getQuantity()) ? "" : "" + sku.getQuantity());
                            // Tapping a goods row opens the order detail screen, passing the order
                            // number and its status.
                            holder.setOnClickListener(R.id.ll_order_goods, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(mContext, TakeOutOrderInfoActivityThree.class)
                                            .putExtra("Data", item.getOrderNo())
                                            .putExtra("State", item.getStatus()));
                                }
                            });
                        }
                    };
                    // The nested goods list neither scrolls nor takes focus, for the same reason
                    // as in the not-paid list.
                    RecyclerView skuList = (RecyclerView) holder.getView(R.id.rv_order_item);
                    skuList.setLayoutManager(new OKLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    skuList.setAdapter(skuAdapter);
                    skuList.setHasFixedSize(true);
                    skuList.setFocusable(false);
                    skuList.setNestedScrollingEnabled(false);
                } else {
                    ((RecyclerView) holder.getView(R.id.rv_order_item)).setAdapter(null);
                }
                //设置底部内容
                holder.setText(R.id.item_order_goods_count, "" + item.getQuantity() + "");

                // Shows "0" when the pay amount is null.
                holder.setText(R.id.item_order_total_price, "" + (item.getPayAmount() != null ? item.getPayAmount() : "0"));
                holder.setOnClickListener(R.id.order_pay, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(mContext, GetHomePayActivity.class)
                                .putExtra("Data", item.getOrderNo()));
                    }
                });
                // The receipt button posts the confirmation for this order.
                holder.setOnClickListener(R.id.order_received, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmReceived(item.getOrderNo());
                    }
                });
                // Tapping the row opens the same detail screen as a goods tap, with the order
                // number and status.
                holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(mContext, TakeOutOrderInfoActivityThree.class)
                                .putExtra("Data", item.getOrderNo())
                                .putExtra("State", item.getStatus()));
                    }
                });
            }
        };

        rvOtherList.setLayoutManager(new OKLinearLayoutManager(context));
        rvOtherList.setHasFixedSize(false);
        rvOtherList.setAdapter(otherAdapter);
        View view = getLayoutInflater().inflate(R.layout.rv_goods_empty, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        otherAdapter.setEmptyView(view);
        //减少Item变化的闪烁效果
        ((SimpleItemAnimator) rvOtherList.getItemAnimator()).setSupportsChangeAnimations(false);
        //添加item中间间隔
        rvOtherList.addItemDecoration(new SpaceItemDecoration(0, 10, false));
        // Unlike the not-paid list, this load-more path shows the loading dialog before its
        // request.
        otherAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestOtherOrders(AppLike.merchantDistrictId, page, pageSize, orderType);
                    }
                }, requestDelay);
            }
        });

    }

    /**
     * Precondition: when the merchant is collapsed it must have at least two goods, because
     * indexes 0 and 1 are read. The only caller checks for more than two. A collapsed merchant
     * gets a new two-item list; an opened one gets its own goods list back.
     */
    private List<TakeOutOrderNoPayBean.RecordsBean.MerchantsBean.SkusBean> getVisibleSkus(TakeOutOrderNoPayBean.RecordsBean.MerchantsBean bean) {
        List<TakeOutOrderNoPayBean.RecordsBean.MerchantsBean.SkusBean> newList = new ArrayList<>();
        if (!bean.isOpen()) {
            for (int i = 0; i < 2; i++) {
                newList.add(bean.getSkus().get(i));
            }
            return newList;
        } else {
            return bean.getSkus();
        }
    }

    /**
     * Appends the next page of not-paid orders. On code "0" with records, it adds them, advances
     * page, and ends load-more if the batch is short. Example: size 10 and 7 records returned
     * gives loadMoreEnd; 10 returned gives loadMoreComplete. Other codes change nothing, and
     * errors show a toast and mark load-more as failed.
     */
    private void requestPayOrders(String districtId, int pageNum, int size, int orderType) {

        ApiFactory.mainApi().getTakeOutOrderPageNopay(districtId, orderType, pageNum, size).enqueue(new BaseCallback<BaseBean<TakeOutOrderNoPayBean>>() {
            @Override
            protected void onSuccess(BaseBean<TakeOutOrderNoPayBean> response) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "", response.toString());
                }

                // Only the string code "0" is handled as success.
                if (response.getCode().equals("0")) {

                    //页码增加
                    if (response.getData() != null && response.getData().getRecords() != null) {
                        payRecords.addAll(response.getData().getRecords());
                        // Passes payRecords itself, so the adapter keeps working on the same list
                        // that later appends and removals change.
                        payAdapter.setNewData(payRecords);
                        page = page + 1;
                        // A page shorter than the requested size is taken as the last page.
                        if (response.getData().getRecords().size() < size) {
                            payAdapter.loadMoreEnd();
                        } else {
                            payAdapter.loadMoreComplete();
                        }
                    }
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
                // Puts the load-more footer into its failed state.
                payAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Same as requestPayOrders, but for the general order endpoint and otherRecords, and it shows
     * the loading dialog first.
     */
    private void requestOtherOrders(String districtId, int pageNum, int size, int orderType) {
        LoadingDialog.show(context);
        ApiFactory.mainApi().getTakeOutOrderPage(districtId, orderType, pageNum, size).enqueue(new BaseCallback<BaseBean<TakeOutOrderPageBean>>() {
            @Override
            protected void onSuccess(BaseBean<TakeOutOrderPageBean> response) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "", response.toString());
                }
                if (response.getCode().equals("0")) {
                    //页码增加
                    if (response.getData() != null && response.getData().getRecords() != null) {
                        otherRecords.addAll(response.getData().getRecords());
                        otherAdapter.setNewData(otherRecords);
                        page = page + 1;
                        if (response.getData().getRecords().size() < size) {
                            otherAdapter.loadMoreEnd();
                        } else {
                            otherAdapter.loadMoreComplete();
                        }
                    }
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
                otherAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Asks for confirmation with a dialog that cannot be dismissed by the back key or an outside
     * tap. Cancel just closes it; confirm closes it and then cancels the order at the captured
     * position.
     */
    private void showCancelConfirm(final TakeOutOrderNoPayBean.RecordsBean item, final int position) {

        final YoungDialog dialog = new YoungDialog(context);
        dialog.setTitleText("");
        dialog.setCancelable(false);
        dialog.setIcon(R.mipmap.dg_icon);
        dialog.setContentText("您确定取消此订单吗？取消后不能恢复");

        // Two-button layout, giving both a confirm and a cancel action.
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
                // The position was captured when the cancel button was tapped and is passed on
                // unchanged.
                cancelPayOrder(item.getOrderNo(), position);
            }
        });

    }

    /**
     * Cancels a not-paid order. On code "0" it removes the row at adaperPosition from payRecords
     * and notifies only that removal, so the list updates without a refetch. Other codes show the
     * server's message.
     */
    private void cancelPayOrder(String orderId, final int adaperPosition) {

        LoadingDialog.show(context);
        ApiFactory.mainApi().cancelNotPayOrder(orderId).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "", response.toString());
                }

                if (response.getCode().equals("0")) {

                    // Relies on adaperPosition still matching the record's index in payRecords
                    // when the response arrives.
                    payRecords.remove(adaperPosition);
                    ToastUtil.show("订单已取消！");
                    payAdapter.notifyItemRemoved(adaperPosition);

                } else {
                    ToastUtil.show(response.getMsg());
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
     * Posts a receipt confirmation, and on code "0" reloads the current tab from page 1 so the
     * order's new status shows.
     */
    private void confirmReceived(String orderId) {

        LoadingDialog.show(context);
        ApiFactory.mainApi().postTakeOutConfirmReceipt(orderId).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "", response.toString());
                }
                if (response.getCode().equals("0")) {
                    ToastUtil.show("");
                    reloadOrders();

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
     * Replaces the not-paid list with the given page. The page parameter shadows the field of the
     * same name, so the field is updated through the qualified reference. Errors only show a toast
     * and leave the load-more state unchanged.
     */
    private void refreshPayOrders(String districtId, int page, int pageSize, int orderType) {
        LoadingDialog.show(context);
        ApiFactory.mainApi().getTakeOutOrderPageNopay(districtId, orderType, page, pageSize).enqueue(new BaseCallback<BaseBean<TakeOutOrderNoPayBean>>() {
            @Override
            protected void onSuccess(BaseBean<TakeOutOrderNoPayBean> response) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "", response.toString());
                }
                if (response.getCode().equals("0")) {

                    //页码增加
                    if (response.getData() != null && response.getData().getRecords() != null) {
                        // Clearing before adding turns this into a replace, unlike the append in
                        // requestPayOrders.
                        payRecords.clear();
                        payRecords.addAll(response.getData().getRecords());
                        payAdapter.setNewData(payRecords);
                        // Advances the field, not the parameter. After a reload this goes from 1
                        // to 2.
                        TakeOutOrderFragmentThree.this.page = TakeOutOrderFragmentThree.this.page + 1;
                        // Compares against the parameter pageSize, which has the same value as the
                        // field when called from reloadOrders.
                        if (response.getData().getRecords().size() < pageSize) {
                            payAdapter.loadMoreEnd();
                        } else {
                            payAdapter.loadMoreComplete();
                        }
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
     * Replaces the general order list with the given page, mirroring refreshPayOrders, including
     * the shadowed page parameter and the qualified field update.
     */
    private void refreshOtherOrders(String districtId, int page, int pageSize, int orderType) {
        LoadingDialog.show(context);
        ApiFactory.mainApi().getTakeOutOrderPage(districtId, orderType, page, pageSize).enqueue(new BaseCallback<BaseBean<TakeOutOrderPageBean>>() {
            @Override
            protected void onSuccess(BaseBean<TakeOutOrderPageBean> response) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "", response.toString());
                }

                if (response.getCode().equals("0")) {

                    //页码增加
                    if (response.getData() != null && response.getData().getRecords() != null) {
                        // Clearing first drops the rows from any earlier tab or session before the
                        // new page is added.
                        otherRecords.clear();
                        otherRecords.addAll(response.getData().getRecords());
                        otherAdapter.setNewData(otherRecords);
                        // Moves the shared counter so the next load-more asks for the following
                        // page.
                        TakeOutOrderFragmentThree.this.page = TakeOutOrderFragmentThree.this.page + 1;
                        if (response.getData().getRecords().size() < pageSize) {
                            otherAdapter.loadMoreEnd();
                        } else {
                            otherAdapter.loadMoreComplete();
                        }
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
     * After requestDelay, stops the spinner and reloads, but only if the layout is still
     * refreshing. The spinner is stopped before the request is sent, not when its response
     * arrives.
     */
    @Override
    public void onRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (srlSwipe.isRefreshing()) {
                    srlSwipe.setRefreshing(false);
                    reloadOrders();
                }

            }
        }, requestDelay);
    }

}
