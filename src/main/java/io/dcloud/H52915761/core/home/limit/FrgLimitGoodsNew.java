/*
 * Shows a paged, pull-to-refresh list of time-limited discount goods in the sort order given by
 * orderByType, with a live countdown on each visible row. Every request takes the district from
 * AppLike and the keyword and category from LimitAreaActivity's static fields, and sends an empty
 * category whenever a keyword is set. loadData replaces the list starting from page 1, and
 * loadMoreData appends the page at pageIndex. Both advance pageIndex on success and tell the
 * adapter whether more pages remain. A CountDownRunnable reposts itself every second through the
 * WeakHandler, is paused while the list is dragged or flung, and resumes when scrolling stops. Any
 * String posted on the default EventBus reloads from page 1.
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

/**
 * 限时折扣最新列表
 */
public class FrgLimitGoodsNew extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * Prefix for the log lines written when a response arrives.
     */
    protected final String tag = FrgLimitGoodsNew.class.getSimpleName();
    /**
     * Filled by FrgLimitGoodsNew_ViewBinding when onCreateView binds, and set back to null by
     * binder.unbind() in onDestroyView.
     */
    RecyclerView rvGoodsNew;
    SwipeRefreshLayout swipeGoodsNew;
    Unbinder binder;
    /**
     * Sort order sent with every request: "2" is newest first. FrgLimitGoodsDefault sends "0".
     */
    protected String orderByType = "2";
    /**
     * Delay in milliseconds between the pull gesture and the reload in onRefresh.
     */
    private final int refreshDelayMs = 200;
    /**
     * Number of the next page to request. Each full reload sets it to 1 and each successful page
     * adds one, so after the first page it is 2.
     */
    private int pageIndex = 1;
    /**
     * A page returning fewer records than this marks the end of load-more.
     */
    private int pageSize = 20;
    /**
     * Backing list handed to the adapter. The countdown runnable indexes it by adapter position.
     */
    private List<LimitGoodsPageBean.ItemLimitGoodsBean> goodsList;
    private BaseQuickAdapter<LimitGoodsPageBean.ItemLimitGoodsBean, BaseViewHolder> adapter;
    private CountDownRunnable countDownTask;
    /**
     * Posts both the countdown ticks and the delayed refresh.
     */
    private WeakHandler<FrgLimitGoodsNew> handler = new WeakHandler<>(this);
    private OKLinearLayoutManager layoutManager;

    // 第一个可见的item位置
    private int firstVisiblePosition = 0;
    // 最后一个可见的item位置
    private int lastVisiblePosition = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, before onCreateView builds the adapter around it.
        goodsList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_goods_new,container,false);
        // Must run before rvGoodsNew and swipeGoodsNew are used below, because it assigns them.
        binder = ButterKnife.bind(this,view);
        layoutManager = new OKLinearLayoutManager(getActivity());
        rvGoodsNew.setLayoutManager(layoutManager);
        // Registers Event; onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        initViews();
        return view;
    }

    private void initViews() {
        swipeGoodsNew.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeGoodsNew.setOnRefreshListener(this);
        adapter = new BaseQuickAdapter<LimitGoodsPageBean.ItemLimitGoodsBean, BaseViewHolder>(R.layout.item_limit_goods,goodsList) {


            @Override
            protected void convert(BaseViewHolder helper, LimitGoodsPageBean.ItemLimitGoodsBean item) {
                convertItem(helper,item);
            }

            protected void convertItem(BaseViewHolder helper, final LimitGoodsPageBean.ItemLimitGoodsBean item) {
                SaleProgressView progressView = helper.getView(R.id.item_limit_goods_progress);
                // Passes total and remaining stock, e.g. total 100 and sale 30 give 100 and 70.
                progressView.setProgress(item.getSpu().getTotal(),item.getSpu().getTotal() - item.getSpu().getSale());
                // A null or empty main image path is passed as an empty string.
                Glide.with(getActivity())
                        .load(TextUtils.isEmpty(item.getSpu().getMainImg()) ? "" : item.getSpu().getMainImg())
                        .placeholder(R.drawable.place_holder)
                        .bitmapTransform(new RoundedCornersTransformation(getActivity(),15,0, RoundedCornersTransformation.CornerType.ALL))
                        .crossFade()
                        .into((ImageView) helper.getView(R.id.item_limit_goods_cover));
                helper.setText(R.id.item_limit_goods_title,item.getTitle() != null ? item.getTitle() : "");
                TextView tvPrice = helper.getView(R.id.item_limit_goods_discount);
                // Strikes through the original price range shown in this view.
                tvPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText("¥"+item.getSpu().getMinPrice() + "-" + item.getSpu().getMaxPrice());

                // The discount string is parsed and multiplied by ten, so "0.75" becomes 7.5 and
                // shows as "7.5 折". A null discount shows "0.0 折", and a non-numeric string throws
                // NumberFormatException.
                double discountValue = item.getDiscount() != null ? Double.parseDouble(item.getDiscount()) * 10 : 0.00;
                helper.setText(R.id.item_limit_goods_discount_number,new DecimalFormat("0.0").format(discountValue) + " 折");
                helper.setText(R.id.item_limit_goods_limit ,"每人限购"+item.getSpu().getMaxBuyNum()+"单");
                // Remaining stock is cast to int, truncating any fraction.
                helper.setText(R.id.item_limit_goods_remain,"剩余 " + ((int)(item.getSpu().getTotal() - item.getSpu().getSale())) + " 件");

                helper.setText(R.id.tv_item_buy,new DecimalFormat("0.0").format(discountValue)+"折抢购");


                // Opens the detail screen with the item id as the "Data" extra.
                helper.setOnClickListener(R.id.item_limit_goods, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(),LimitGoodsDetailActivity.class)
                                .putExtra("Data",item.getId()));
                    }
                });
            }
        };

        // Shown full-size in place of the list while the adapter has no items.
        View emptyView = getLayoutInflater().inflate(R.layout.limit_empty_layout,null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);

        rvGoodsNew.setHasFixedSize(true);
        rvGoodsNew.setAdapter(adapter);
        ((SimpleItemAnimator) rvGoodsNew.getItemAnimator()).setSupportsChangeAnimations(false);
        rvGoodsNew.addItemDecoration(new SpaceItemDecoration(0, 15));
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // Fetches page pageIndex with the same district, category, order and keyword rules as
        // getData.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreData(AppLike.merchantDistrictId, TextUtils.isEmpty(LimitAreaActivity.searchKeyword) ? LimitAreaActivity.sortCategoryId : "",
                        orderByType, LimitAreaActivity.searchKeyword,pageIndex,pageSize);
            }
        });
        // 启动倒计时刷新任务
        if (countDownTask == null) countDownTask = new CountDownRunnable(rvGoodsNew);
        // Starts the countdown ticking as soon as the list is set up.
        handler.post(countDownTask);

        rvGoodsNew.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Ticks stop during a drag or fling and restart once the list is idle, so rows are
                // not rewritten while they move.
                switch (newState){
                    // 滑动停止
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // 重新加载任务
                        if (countDownTask == null){
                            countDownTask = new CountDownRunnable(rvGoodsNew);
                        }
                        handler.post(countDownTask);
                        break;
                    // 由于用户的操作，屏幕产生惯性滑动
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // 移除任务
                        if (handler != null && countDownTask != null) {
                            handler.removeCallbacks(countDownTask);
                        }
                        break;
                    // 手指正在拖动
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // 移除任务
                        if (handler != null && countDownTask != null) {
                            handler.removeCallbacks(countDownTask);
                        }
                        break;
                }


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Records the visible range that CountDownRunnable walks.
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this fragment reloads from page 1.
        getData();
    }

    @Override
    public void getData() {
        // A full reload restarts paging.
        pageIndex = 1;
        loadData(AppLike.merchantDistrictId, TextUtils.isEmpty(LimitAreaActivity.searchKeyword) ? LimitAreaActivity.sortCategoryId : "",
                orderByType,LimitAreaActivity.searchKeyword,pageIndex,pageSize);
    }

    private void loadData(String districtId,String categoryId,String order,String searchParam,int pageNo,int pageSize) {
        LoadingDialog.show(getActivity());
        ApiFactory.mainApi().getLimitSalesProducts(districtId,categoryId,order,searchParam,pageNo,pageSize)
                .enqueue(new BaseCallback<BaseBean<LimitGoodsPageBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<LimitGoodsPageBean> bean) {
                        Log.e(tag+"限时折扣最新列表：",bean.toString());
                        // Only code "0" counts as success. Any other code, or a null data or
                        // records field, leaves the list unchanged.
                        if (bean.getCode().equals("0")){
                            if (null != bean.getData() && null != bean.getData().getRecords()){
                                // Refills the same list instance before handing it to the adapter
                                // again.
                                goodsList.clear();
                                goodsList.addAll(bean.getData().getRecords());
                                adapter.setNewData(goodsList);
                                pageIndex++;
                                // With pageSize 20, 12 records call loadMoreEnd. Exactly 20 call
                                // loadMoreComplete, so one more page is requested even if it turns
                                // out empty.
                                if (bean.getData().getRecords().size() < pageSize){
                                    adapter.loadMoreEnd();
                                }else {
                                    adapter.loadMoreComplete();
                                }
                            }
                        }
                    }

                    @Override
                    protected void handleError(ApiError apiError) {
                        super.handleError(apiError);
                        ToastUtil.show(apiError.getMessage());
                    }
                });
    }

    private void loadMoreData(String districtId,String categoryId,String order,String searchParam,int pageNo,int pageSize) {
        LoadingDialog.show(getActivity());
        ApiFactory.mainApi().getLimitSalesProducts(districtId,categoryId,order,searchParam,pageNo,pageSize)
                .enqueue(new BaseCallback<BaseBean<LimitGoodsPageBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<LimitGoodsPageBean> bean) {
                        Log.e(tag+"更多限时折扣最新列表：",bean.toString());
                        if (bean.getCode().equals("0")){
                            if (null != bean.getData() && null != bean.getData().getRecords()){
                                // Appends the page to the rows already shown.
                                adapter.addData(bean.getData().getRecords());
                                pageIndex++;
                                if (bean.getData().getRecords().size() < pageSize){
                                    adapter.loadMoreEnd();
                                }else {
                                    adapter.loadMoreComplete();
                                }
                            }
                        }else {
                            // A non-"0" code, like a network error below, marks load-more failed
                            // so the adapter can offer a retry.
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void handleError(ApiError apiError) {
                        super.handleError(apiError);
                        adapter.loadMoreFail();
                        ToastUtil.show(apiError.getMessage());
                    }
                });
    }

    @Override
    public void onRefresh() {
        // After refreshDelayMs (200 ms), and only if the spinner is still showing and the view
        // still bound, it hides the spinner and reloads from page 1.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeGoodsNew != null && swipeGoodsNew.isRefreshing()){
                    swipeGoodsNew.setRefreshing(false);
                    pageIndex = 1;
                    loadData(AppLike.merchantDistrictId, TextUtils.isEmpty(LimitAreaActivity.searchKeyword) ? LimitAreaActivity.sortCategoryId : "",
                            orderByType, LimitAreaActivity.searchKeyword,pageIndex,pageSize);
                }
            }
        },refreshDelayMs);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String msg){
        pageIndex = 1;
        if (TextUtils.isEmpty(LimitAreaActivity.searchKeyword)){
            loadData(AppLike.merchantDistrictId, LimitAreaActivity.sortCategoryId,
                    orderByType, LimitAreaActivity.searchKeyword,pageIndex,pageSize);
        }else {
            loadData(AppLike.merchantDistrictId, "",
                    orderByType, LimitAreaActivity.searchKeyword,pageIndex,pageSize);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, stops the countdown from reposting and unregisters from
        // EventBus.
        binder.unbind();
        if (handler != null && countDownTask != null) {
            handler.removeCallbacks(countDownTask);
        }
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    // 计时任务
    private class CountDownRunnable implements Runnable {

        /**
         * Only checked for null; rows are looked up through layoutManager and rvGoodsNew.
         */
        RecyclerView recyclerView;

        public CountDownRunnable(RecyclerView rv){
            this.recyclerView = rv;
        }

        /**
         * Rewrites the countdown text of rows from firstVisiblePosition up to and including
         * lastVisiblePosition. Each row index is used directly as an index into goodsList.
         */
        @Override
        public void run() {
            // 刷新指定区间的item
            for(int i = firstVisiblePosition; i <= lastVisiblePosition && i < goodsList.size(); i ++){
                // findViewByPosition returns null for positions that have no laid-out view, and
                // those rows are skipped.
                if (recyclerView != null && layoutManager.findViewByPosition(i) != null){
                    View view = layoutManager.findViewByPosition(i);
                    BaseViewHolder holder = (BaseViewHolder) rvGoodsNew.getChildViewHolder(view);
                    if (goodsList.get(i).getEndDate() != null){
                        // The end date is parsed with the pattern "yyyy-MM-dd HH:mm:ss" and
                        // compared with the current clock in milliseconds.
                        long endTime = CommonUtils.parseToMillis(goodsList.get(i).getEndDate(),"yyyy-MM-dd HH:mm:ss");
                        long nowTime = System.currentTimeMillis();
                        long timeDifference = endTime - nowTime;
                        if (timeDifference > 0){
                            // 将时间差转成  天 时 分 秒
                            long day = timeDifference /(24*60*60*1000);
                            // Splits the difference by repeated division and subtraction. For
                            // 90,061,000 ms: 1 day leaves 3,661,000, 1 hour leaves 61,000, 1
                            // minute leaves 1,000, and 1 second gives "1天1时1分1秒". Parts are not
                            // zero-padded.
                            timeDifference -= day * (24*60*60*1000);
                            long hour = timeDifference /(60*60*1000);
                            timeDifference -= hour * (60*60*1000);
                            long min = timeDifference /60000;
                            timeDifference -= min * (60*1000);
                            long sec = timeDifference/1000;

                            // 组合时间
                            StringBuilder dateString = new StringBuilder(); // 定义接收变量
                            dateString.append(day);
                            dateString.append("天");
                            dateString.append(hour);
                            dateString.append("时");
                            dateString.append(min);
                            dateString.append("分");
                            dateString.append(sec);
                            dateString.append("秒");
                            // 设置倒计时文字
                            holder.setText(R.id.item_limit_goods_count_down,"距结束：" + dateString.toString());
                        }else {
                            // Shown once the end time is now or already past.
                            holder.setText(R.id.item_limit_goods_count_down,"距结束：已到期");
                        }

                    }

                }

            }

            // Reschedules itself every second. It stops only when removeCallbacks is called for
            // it.
            handler.postDelayed(this, 1000);
        }
    }

}
