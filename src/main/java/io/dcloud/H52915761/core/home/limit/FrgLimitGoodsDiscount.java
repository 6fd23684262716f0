/*
 * Shows a paged, pull-to-refresh list of limited-time discount goods and keeps a live countdown on
 * each visible row. Pages come from getLimitSalesProducts: loadFirstPage refills the shared
 * goodsList and loadMorePage appends through the adapter, and each success with records advances
 * pageIndex. Loads start from onResume, pull-to-refresh, the adapter's load-more hook and any
 * String posted on the default EventBus. Filters are read from static fields of LimitAreaActivity
 * and AppLike at each request. A self-reposting CountDownRunnable on uiHandler rewrites countdown
 * text each second; scrolling pauses it, and onDestroyView stops it along with the bindings and
 * the bus subscription.
 */
package io.dcloud.H52915761.core.home.limit;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.base.BaseFragment;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.common.WeakHandler;
import io.dcloud.H52915761.core.home.limit.entity.LimitGoodsPageBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.SaleProgressView;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FrgLimitGoodsDiscount extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    protected final String tag = FrgLimitGoodsDiscount.class.getSimpleName();

    RecyclerView rvGoodsHot;
    SwipeRefreshLayout swipeGoodsHot;
    Unbinder unbinder;

    /**
     * Shared by the scroll listener and the countdown runnable, which both ask it for visible
     * positions and row views.
     */
    private OKLinearLayoutManager layoutManager;
    private BaseQuickAdapter<LimitGoodsPageBean.ItemLimitGoodsBean, BaseViewHolder> adapter;
    /**
     * Created once in onCreate and handed to the adapter, so the same list object backs both;
     * loadFirstPage clears and refills it, and CountDownRunnable indexes it by adapter position.
     */
    private List<LimitGoodsPageBean.ItemLimitGoodsBean> goodsList;
    private CountDownRunnable countDownRunnable;
    /**
     * Built in the constructor, so it exists before any view; it carries both the countdown ticks
     * and the delayed refresh.
     */
    private WeakHandler<FrgLimitGoodsDiscount> uiHandler;
    /**
     * Milliseconds onRefresh waits before checking the spinner and reloading.
     */
    private final int refreshDelay = 200;
    /**
     * Next page to request, starting at 1: reset before each first-page load and incremented after
     * each page that arrives with records, so after one page of 20 the next load-more asks for
     * page 2.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Written on every scroll, but the countdown reads both positions again itself before each
     * pass.
     */
    private int firstVisiblePosition = 0;
    private int lastVisiblePosition = 0;

    public FrgLimitGoodsDiscount() {
        uiHandler = new WeakHandler<>(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        goodsList = new ArrayList<>();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frg_goods_hot, container, false);
        // Fills rvGoodsHot and swipeGoodsHot, so it must run before either is touched; the
        // returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        layoutManager = new OKLinearLayoutManager(getActivity());
        rvGoodsHot.setLayoutManager(layoutManager);

        // Registered on each view creation and unregistered in onDestroyView, so Event only fires
        // while the view exists.
        EventBus.getDefault().register(this);

        initViews();

        return view;
    }

    private void initViews() {

        swipeGoodsHot.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeGoodsHot.setOnRefreshListener(this);

        // 限时抢购
        adapter = new BaseQuickAdapter<LimitGoodsPageBean.ItemLimitGoodsBean, BaseViewHolder>(R.layout.item_limit_goods, goodsList) {

            @Override
            protected void convert(BaseViewHolder helper, LimitGoodsPageBean.ItemLimitGoodsBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder holder, LimitGoodsPageBean.ItemLimitGoodsBean item) {
                SaleProgressView progressView = (SaleProgressView) holder.getView(R.id.item_limit_goods_progress);
                // Remaining stock is total minus sold; for total 100 and sale 30 the bar gets 100
                // and 70.
                progressView.setProgress(item.getSpu().getTotal(), item.getSpu().getTotal() - item.getSpu().getSale());
                // A null or empty image URL is passed as "", with the placeholder drawable set for
                // the load.
                Glide.with(getActivity())
                        .load(TextUtils.isEmpty(item.getSpu().getMainImg()) ? "" : item.getSpu().getMainImg())
                        .placeholder(R.drawable.place_holder)
                        .bitmapTransform(new RoundedCornersTransformation(getActivity(), 15, 0, RoundedCornersTransformation.CornerType.ALL))
                        .crossFade().into((ImageView) holder.getView(R.id.item_limit_goods_cover));
                holder.setText(R.id.item_limit_goods_title, item.getTitle() != null ? item.getTitle() : "");
                TextView tvDiscount = (TextView) holder.getView(R.id.item_limit_goods_discount);
                // setPaintFlags replaces every flag, so anti-aliasing is passed together with the
                // strike-through that marks the min–max range as the original price.
                tvDiscount.setPaintFlags( Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
                tvDiscount.setText("¥" + item.getSpu().getMinPrice() + "-" + item.getSpu().getMaxPrice());
                // The discount string is scaled by ten, so "0.85" becomes 8.5 and shows as "8.5
                // 折"; a null discount shows "0.0 折", and a non-numeric string makes parseDouble
                // throw.
                double discount = item.getDiscount() != null ? Double.parseDouble(item.getDiscount()) * 10 : 0;
                DecimalFormat discountFormat = new DecimalFormat("0.0");
                String discountStr = discountFormat.format(discount) + " 折";
                holder.setText(R.id.item_limit_goods_discount_number, discountStr);
                String limitStr = "每人限购" + item.getSpu().getMaxBuyNum() + "单";
                holder.setText(R.id.item_limit_goods_limit, limitStr);
                // The int cast truncates the difference, so 100 total and 30 sold shows "剩余 70 件".
                String remainStr = "剩余 " + (int)(item.getSpu().getTotal() - item.getSpu().getSale()) + " 件";
                holder.setText(R.id.item_limit_goods_remain, remainStr);
                // Uses the same one-decimal form built for discountStr.
                holder.setText(R.id.tv_item_buy, discountFormat.format(discount) +"折抢购");
                // Opens LimitGoodsDetailActivity with the goods id under the "Data" extra.
                holder.setOnClickListener(R.id.item_limit_goods, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), LimitGoodsDetailActivity.class).putExtra("Data", item.getId()));
                    }
                });
            }
        };


        rvGoodsHot.setHasFixedSize(true);
        rvGoodsHot.setAdapter(adapter);

        ((SimpleItemAnimator) rvGoodsHot.getItemAnimator()).setSupportsChangeAnimations(false);
        rvGoodsHot.addItemDecoration(new SpaceItemDecoration(0, 15));

        // Inflated without a parent, so it has no layout params; they are set to fill the list
        // before the adapter shows it for an empty goodsList.
        View emptyView = getLayoutInflater().inflate(R.layout.limit_empty_layout, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);

        adapter.openLoadAnimation(2);
        // Load-more requests the current pageIndex, which the previous successful load has already
        // advanced.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {

                // A non-empty search keyword overrides the category: the type argument becomes ""
                // and only the keyword filters. Every request in this class passes status "1".
                loadMorePage(AppLike.merchantDistrictId, TextUtils.isEmpty(LimitAreaActivity.searchKeyword) ? LimitAreaActivity.sortCategoryId : "", "1", LimitAreaActivity.searchKeyword, pageIndex, pageSize);

            }
        });

        // One runnable instance is kept so that removeCallbacks here, in the scroll listener and
        // in onDestroyView cancels exactly what was posted.
        if (countDownRunnable == null)
            countDownRunnable = new CountDownRunnable(rvGoodsHot);
        uiHandler.post(countDownRunnable);


        // Ticks are paused while the list is dragged or settling and resumed when it goes idle, so
        // visible rows are not rewritten mid-scroll.
        rvGoodsHot.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (countDownRunnable == null)
                            countDownRunnable = new CountDownRunnable(rvGoodsHot);
                        uiHandler.post(countDownRunnable);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        if (uiHandler == null || countDownRunnable == null) return;
                        uiHandler.removeCallbacks(countDownRunnable);
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        if (uiHandler == null || countDownRunnable == null) return;
                        uiHandler.removeCallbacks(countDownRunnable);
                        break;
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });


    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume resets pageIndex and reloads page one with the current filters.
        getData();
    }

    @Override
    public void getData() {

        pageIndex = 1;
        loadFirstPage(AppLike.merchantDistrictId, TextUtils.isEmpty(LimitAreaActivity.searchKeyword) ? LimitAreaActivity.sortCategoryId : "", "1", LimitAreaActivity.searchKeyword, pageIndex, pageSize);
    }


    /**
     * 加载第一页数据
     */
    private void loadFirstPage(String districtId, String type, String status, String keyword, final int index, final int limit) {

        LoadingDialog.show(getActivity());
        ApiFactory.mainApi().getLimitSalesProducts(districtId, type, status,
                keyword, index, limit).enqueue(new BaseCallback<BaseBean<LimitGoodsPageBean>>() {
            @Override
            protected void onSuccess(BaseBean<LimitGoodsPageBean> baseBean) {

                Log.e(tag + "限时折扣折扣列表：", baseBean.toString());
                // Only code "0" with non-null records changes the list; any other response leaves
                // goodsList and the load-more state as they were.
                if (baseBean.getCode().equals("0")) {
                    if (baseBean.getData() != null && baseBean.getData().getRecords() != null) {
                        // Refills the list object the adapter was built on, then passes it to
                        // setNewData so the adapter redraws from it.
                        goodsList.clear();
                        goodsList.addAll(baseBean.getData().getRecords());
                        adapter.setNewData(goodsList);
                        pageIndex++;

                        // A page shorter than limit means no next page: with limit 20, 12 records
                        // end load-more, while exactly 20 leave it open for another request.
                        if (baseBean.getData().getRecords().size() < limit) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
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
     * 加载更多数据
     */
    private void loadMorePage(String districtId, String type, String status, String keyword, final int index, final int limit) {
        LoadingDialog.show(getActivity());
        ApiFactory.mainApi().getLimitSalesProducts(districtId, type, status,
                keyword, index, limit).enqueue(new BaseCallback<BaseBean<LimitGoodsPageBean>>() {
            @Override
            protected void onSuccess(BaseBean<LimitGoodsPageBean> baseBean) {

                Log.e(tag + "更多限时折扣折扣列表：", baseBean.toString());
                if (baseBean.getCode().equals("0")) {
                    if (baseBean.getData() != null && baseBean.getData().getRecords() != null) {

                        // Appends through the adapter, which was built on goodsList and given it
                        // again by setNewData.
                        adapter.addData(baseBean.getData().getRecords());
                        pageIndex++;

                        if (baseBean.getData().getRecords().size() < limit) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }

                    } else {
                        // A success with no records is taken as the end of the list.
                        adapter.loadMoreEnd();
                    }

                } else {
                    // A non-"0" code marks this load-more attempt as failed, while the first-page
                    // path leaves the state unchanged for such codes.
                    adapter.loadMoreFail();
                }
            }


            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
                adapter.loadMoreFail();
            }
        });

    }

    @Override
    public void onRefresh() {
        // The reload waits refreshDelay and runs only if the spinner still shows and the view is
        // still bound; unbind nulls swipeGoodsHot, so a refresh queued before onDestroyView does
        // nothing.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeGoodsHot != null && swipeGoodsHot.isRefreshing()) {
                    swipeGoodsHot.setRefreshing(false);
                    pageIndex = 1;
                    loadFirstPage(AppLike.merchantDistrictId, TextUtils.isEmpty(LimitAreaActivity.searchKeyword) ? LimitAreaActivity.sortCategoryId : "", "1", LimitAreaActivity.searchKeyword, pageIndex, pageSize);
                }

            }
        }, refreshDelay);
    }

    /**
     * 更新列表（EventBus）
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String msg) {
        // Any String posted on the default bus lands here and msg is not read; like getData, it
        // restarts at page one and sends either the category or the keyword.
        pageIndex = 1;
        if (TextUtils.isEmpty(LimitAreaActivity.searchKeyword)) {

            loadFirstPage(AppLike.merchantDistrictId, LimitAreaActivity.sortCategoryId, "1", LimitAreaActivity.searchKeyword, pageIndex, pageSize);

        } else {
            loadFirstPage(AppLike.merchantDistrictId, "", "1", LimitAreaActivity.searchKeyword, pageIndex, pageSize);

        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the view fields, which the delayed refresh checks before touching them.
        unbinder.unbind();
        // Removing the pending tick matters because the runnable reposts itself; without this it
        // would keep running after the views are gone.
        if (uiHandler != null && countDownRunnable != null)
            uiHandler.removeCallbacks(countDownRunnable);

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * 倒计时任务
     */
    private class CountDownRunnable implements Runnable {
        /**
         * Only checked for null; row holders are looked up through rvGoodsHot.
         */
        RecyclerView recyclerView;

        public CountDownRunnable(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public void run() {

            // Counts from the first visible position up to and including the last one, both read
            // again before each pass. Rows whose view is not currently laid out are skipped, and text is
            // written straight into the holder, so the adapter is never notified.
            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            for (int i = firstVisiblePosition; i <= lastVisiblePosition && i < goodsList.size(); i++) {
                if (recyclerView != null && layoutManager.findViewByPosition(i) != null) {
                    View childAt = layoutManager.findViewByPosition(i);
                    // Adapter position i is used directly as the goodsList index.
                    BaseViewHolder baseViewHolder = (BaseViewHolder) rvGoodsHot.getChildViewHolder(childAt);
                    // A row with no end date keeps whatever countdown text it already had.
                    if (goodsList.get(i).getEndDate() != null) {
                        // The end date must parse in the "yyyy-MM-dd HH:mm:ss" form; the result is
                        // the time left in milliseconds.
                        long mDiff = CommonUtils.parseToMillis(goodsList.get(i).getEndDate(),
                                "yyyy-MM-dd HH:mm:ss") - System.currentTimeMillis();
                        if (mDiff > 0) {

                            // Splits the time left into whole days, hours, minutes and seconds by
                            // removing each larger unit first: 90061000 ms gives 1 day, 1 hour, 1
                            // minute and 1 second, shown as "1天1时1分1秒".
                            final long mDay = mDiff / (1000 * 60 * 60 * 24);
                            final long mHour = (mDiff - mDay * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                            final long mMin = (mDiff - mDay * (1000 * 60 * 60 * 24) - mHour * (1000 * 60 * 60)) / (1000 * 60);
                            final long mSecond = (mDiff - mDay * (1000 * 60 * 60 * 24) - mHour * (1000 * 60 * 60) - mMin * (1000 * 60)) / (1000);

                            final String s = mDay + "天" + mHour + "时" + mMin + "分" + mSecond + "秒";
                            baseViewHolder.setText(R.id.item_limit_goods_count_down, "距结束：" + s);
                        } else {
                            // Zero or negative time left shows the expired text rather than a
                            // negative count.
                            baseViewHolder.setText(R.id.item_limit_goods_count_down, "距结束：已到期");
                        }
                    }

                }

            }
            // Reposts itself one second later, so a single post keeps it ticking until
            // removeCallbacks is called.
            uiHandler.postDelayed(this, 1000);
        }
    }

}
