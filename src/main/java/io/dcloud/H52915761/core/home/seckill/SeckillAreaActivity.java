/*
 * Shows the seckill area as three linked lists: date tabs, hour tabs for the selected date, and a
 * paged goods list for the selected date and hour. onResume fetches the dates. Binding the date
 * marked current fills the hour list, and binding the hour marked current issues the first page
 * request, so the initial selection cascades through adapter binding rather than through direct
 * calls. selectedDate, selectedHour and pageNum are shared by all three adapters and both goods
 * loaders, and pageNum is reset to 1 before every fresh load. A single CountdownTask, posted on
 * the handler, ticks the running hour's remaining seconds once per second until it reaches zero or
 * the activity is destroyed.
 */
package io.dcloud.H52915761.core.home.seckill;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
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
import io.dcloud.H52915761.core.home.seckill.entity.SeckillDateTimeBean;
import io.dcloud.H52915761.core.home.seckill.entity.SeckillGoodsPageBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.StatusBarUtil;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * @Description 秒杀专区
 */
public class SeckillAreaActivity extends BaseActivity {
    protected final String TAG = SeckillAreaActivity.class.getSimpleName();

    @BindView(R.id.seckill_title)
    SuperTextView seckillTitle;
    @BindView(R.id.rv_seckill_date)
    RecyclerView rvSeckillDate;
    @BindView(R.id.rv_time_count)
    RecyclerView rvTimeCount;
    @BindView(R.id.rv_seckill_goods)
    RecyclerView rvSeckillGoods;

    /**
     * Only one countdown exists at a time. It is created for the first running hour that is bound,
     * and cleared when its row is rebound to another hour, when it reaches zero, or in onDestroy.
     */
    private CountdownTask countdownTask;//结束倒计时
    /**
     * Remaining seconds for the running hour, shared between the hour binding, which sets it from
     * the bean, and the countdown task, which decrements it each tick.
     */
    private long countdownSeconds = 0;//秒数
    /**
     * Null until the first date bind picks the date whose currStatus is "1"; after that, date
     * binding matches rows by view date instead.
     */
    private String selectedDate;//选中的日期
    /**
     * Null until the first hour bind or a tab click; while it is null, binding the hour marked
     * current requests the first goods page.
     */
    private String selectedHour;//选中的时间

    /**
     * Next page to request: reset to 1 before a fresh load and incremented after each successful
     * response, so it is 2 once the first page has arrived.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Milliseconds the load-more request is held back after the list asks for more.
     */
    private final int loadMoreDelay = 500;

    private List<SeckillDateTimeBean> dateList = new ArrayList<>();
    private List<SeckillDateTimeBean.HourListBean> hourList = new ArrayList<>();
    private List<SeckillGoodsPageBean.ItemSeckillGoods> goodsList = new ArrayList<>();

    private BaseQuickAdapter<SeckillDateTimeBean, BaseViewHolder> dateAdapter;
    private BaseQuickAdapter<SeckillDateTimeBean.HourListBean, BaseViewHolder> timeAdapter;
    private BaseQuickAdapter<SeckillGoodsPageBean.ItemSeckillGoods, BaseViewHolder> goodsAdapter;

    /**
     * Runs the countdown ticks and the delayed load-more requests, and lets onDestroy and the hour
     * binding cancel a posted countdown.
     */
    private WeakHandler<SeckillAreaActivity> handler = new WeakHandler<>(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, false, R.color.limit_color_bg);
        setContentView(R.layout.activity_seckill_area);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Wires the back button, then the date, hour and goods lists with their adapters, and finally
     * the goods load-more listener.
     */
    private void initViews() {
        seckillTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                SeckillAreaActivity.this.finish();
            }
        });
        //日期Tabs
        rvSeckillDate.setLayoutManager(new OKLinearLayoutManager(this, OrientationHelper.HORIZONTAL, false));
        // Binding the selected date (the one marked current until another is chosen) drives the
        // rest of the screen: it sets the date, refills the hour tabs, and on the first load the
        // hour binding then requests goods. This only runs once dateList is
        // filled in loadSeckillDates, and by then timeAdapter exists.
        dateAdapter = new BaseQuickAdapter<SeckillDateTimeBean, BaseViewHolder>(R.layout.item_date, dateList) {

            @Override
            protected void convert(BaseViewHolder helper, final SeckillDateTimeBean item) {
                //日期名称
                helper.setText(R.id.tv_seckill_date, item.getViewDate());
                //日期与状态控件
                final TextView tvSeckillDate = helper.getView(R.id.tv_seckill_date);
                final TextView tvSeckillDateState = helper.getView(R.id.tv_seckill_date_state);
                //0未开始 1已开始且未结束 2已开始且已结束
                String secKillStatus = item.getSecKillStatus();
                // Maps status codes 0, 1 and 2 to the upcoming, running and ended labels; any
                // other code leaves the label as it was.
                switch (secKillStatus) {
                    case "0":
                        helper.setText(R.id.tv_seckill_date_state, "即将开始");
                        break;
                    case "1":
                        helper.setText(R.id.tv_seckill_date_state, "正在进行");
                        break;
                    case "2":
                        helper.setText(R.id.tv_seckill_date_state, "已结束");
                        break;
                }
                //currStatus 1选中
                if (selectedDate == null ? TextUtils.equals(item.getCurrStatus(), "1") : TextUtils.equals(item.getViewDate(), selectedDate)) {
                    //设置默认日期
                    selectedDate = item.getViewDate();
                    //设置默认时间列表
                    hourList.clear();
                    // Copies this date's hours into the shared list held by the hour adapter and
                    // swaps it in, so the hour tabs show the hours of whichever date is selected.
                    hourList.addAll(item.getHourList());
                    timeAdapter.setNewData(hourList);
                    // Both text views are marked selected, and the other branch clears them, so a
                    // recycled row never keeps an old highlight.
                    tvSeckillDate.setSelected(true);
                    tvSeckillDateState.setSelected(true);
                } else {
                    tvSeckillDate.setSelected(false);
                    tvSeckillDateState.setSelected(false);
                }
                //点击事件
                helper.setOnClickListener(R.id.item_date, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //选中日期对应的时间 默认选中第一个
                        hourList.clear();
                        hourList.addAll(item.getHourList());
                        timeAdapter.setNewData(hourList);
                        //请求列表
                        pageNum = 1;
                        // The date and its first hour are set before the request, so selectedHour
                        // is non-null and the hour binding does not issue a second default
                        // request.
                        selectedDate = item.getViewDate();
                        selectedHour = item.getHourList().get(0).getBuyHour();
                        loadSeckillGoods(AppLike.merchantDistrictId, selectedDate, selectedHour, pageNum, pageSize);
                    }
                });
            }
        };
        rvSeckillDate.addItemDecoration(new SpaceItemDecoration(10, 0));
        rvSeckillDate.setAdapter(dateAdapter);
        rvSeckillDate.setNestedScrollingEnabled(false);
        //时间Tabs
        rvTimeCount.setLayoutManager(new OKLinearLayoutManager(this, OrientationHelper.HORIZONTAL, false));
        // Binds one hour tab: the label follows the hour status, a running hour starts or reuses
        // the shared countdown, and the hour marked current triggers the first goods load.
        timeAdapter = new BaseQuickAdapter<SeckillDateTimeBean.HourListBean, BaseViewHolder>(R.layout.item_time_count, hourList) {
            @Override
            protected void convert(final BaseViewHolder helper, final SeckillDateTimeBean.HourListBean item) {
                TextView tvSeckillTime = helper.getView(R.id.tv_seckill_time);
                // A recycled row that now shows a different hour must stop receiving ticks for the
                // old one, so its countdown is cancelled and cleared before the row is rebound.
                if (countdownTask != null && countdownTask.holder == helper && countdownTask.hourBean != item) {
                    handler.removeCallbacks(countdownTask);
                    countdownTask = null;
                }
                //0未开始 1已开始 2已结束
                String secKillHourStatus = item.getSecKillHourStatus();
                switch (secKillHourStatus) {
                    case "0":
                        //秒杀时间
                        helper.setText(R.id.tv_seckill_time, item.getBuyHour() + "点开始");
                        tvSeckillTime.setSelected(false);
                        break;
                    case "1":
                        //设置结束倒计时
                        tvSeckillTime.setSelected(true);
                        // countdownSeconds is refreshed from the bean on each bind. The task
                        // writes each decrement back to the bean, so a rebind resumes from the
                        // remaining time instead of restarting.
                        if (item.getCountdown() != null) {
                            countdownSeconds = item.getCountdown();//秒杀结束倒计时间
                            // Only the first running hour bound gets a task; while one exists,
                            // binding another running hour just overwrites countdownSeconds.
                            if (countdownTask == null) {
                                countdownTask = new CountdownTask(helper, item);
                                // Posted at once so the first countdown label appears without
                                // waiting a second.
                                handler.post(countdownTask);
                            }
                        }
                        break;
                    case "2":
                        helper.setText(R.id.tv_seckill_time, "已结束");
                        tvSeckillTime.setSelected(false);
                        break;
                }
                //currStatus 1选中
                if (selectedHour == null && TextUtils.equals(item.getCurrStatus(), "1")) {
                    //设置默认时间
                    selectedHour = item.getBuyHour();
                    //请求列表
                    pageNum = 1;
                    // This runs only until an hour has been selected, so later rebinds of the
                    // hour tabs keep the pages already loaded.
                    loadSeckillGoods(AppLike.merchantDistrictId, selectedDate, selectedHour, pageNum, pageSize);
                }
                //点击事件
                helper.setOnClickListener(R.id.tv_seckill_time, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //请求列表
                        pageNum = 1;
                        // Keeps selectedDate and restarts at page 1, so this hour's goods replace
                        // the current list.
                        selectedHour = item.getBuyHour();
                        loadSeckillGoods(AppLike.merchantDistrictId, selectedDate, selectedHour, pageNum, pageSize);
                    }
                });
            }
        };
        rvTimeCount.addItemDecoration(new SpaceItemDecoration(10, 0));
        rvTimeCount.setAdapter(timeAdapter);
        rvTimeCount.setNestedScrollingEnabled(false);
        //商品列表
        goodsAdapter = new BaseQuickAdapter<SeckillGoodsPageBean.ItemSeckillGoods, BaseViewHolder>(R.layout.item_seckill_goods, goodsList) {
            @Override
            protected void convert(final BaseViewHolder helper, final SeckillGoodsPageBean.ItemSeckillGoods item) {
                SeckillGoodsPageBean.ItemSeckillGoods.SkuBean skuBean = item.getSku();
                // A null image path is replaced by an empty string before loading. The cover gets
                // a rounded-corner transform with radius 15 and margin 0, plus a cross-fade.
                Glide.with(mContext).load(skuBean.getMainImages() == null ? "" : skuBean.getMainImages())
                        .placeholder(R.drawable.place_holder)
                        .bitmapTransform(new RoundedCornersTransformation(mContext, 15, 0, RoundedCornersTransformation.CornerType.ALL))
                        .crossFade()
                        .into((ImageView) helper.getView(R.id.item_skgoods_cover));
                //商品名称
                String title = skuBean.getTitle();
                helper.setText(R.id.item_skgoods_title, !TextUtils.isEmpty(title) ? title : "");
                //原价
                helper.setVisible(R.id.skgoods_original_price, false);
                //秒杀价格
                String discountPrice = skuBean.getDiscountPrice();
                // An empty or null price shows ¥0; otherwise the raw string is prefixed, so "12.5"
                // is shown as ¥12.5.
                helper.setText(R.id.skgoods_discount, TextUtils.isEmpty(discountPrice) ? "¥0" : "¥" + discountPrice);
                //库存
                helper.setText(R.id.skgoods_stock, "库存：" + skuBean.getStock().getStock());
                //点击事件
                helper.setOnClickListener(R.id.rl_item_seckill_goods, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the goods detail screen, passing the item id under the "Data" key.
                        startActivity(new Intent(SeckillAreaActivity.this, SeckillGoodsActivity.class).putExtra("Data",item.getId()));
                    }
                });
            }
        };
        goodsAdapter.openLoadAnimation(2);
        // The empty view fills the list area and is shown by the adapter whenever goodsList has no
        // items.
        View emptyView = getLayoutInflater().inflate(R.layout.rv_ticket_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        goodsAdapter.setEmptyView(emptyView);
        rvSeckillGoods.setLayoutManager(new OKLinearLayoutManager(this));
        rvSeckillGoods.setHasFixedSize(true);
        rvSeckillGoods.setAdapter(goodsAdapter);
        ((SimpleItemAnimator) rvSeckillGoods.getItemAnimator()).setSupportsChangeAnimations(false);
        rvSeckillGoods.addItemDecoration(new SpaceItemDecoration(0, 15));
        // When the list asks for more, waits loadMoreDelay ms and then requests page pageNum for
        // the current date and hour. These values are read when the runnable runs, not when it is
        // posted.
        goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreSeckillGoods(AppLike.merchantDistrictId, selectedDate, selectedHour, pageNum, pageSize);
                    }
                }, loadMoreDelay);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the date tabs are rebuilt for the selected
        // date; goods are requested from page 1 only on the first load.
        loadSeckillDates(AppLike.merchantDistrictId);
    }

    /**
     * 秒杀日期:当前日期
     */
    private void loadSeckillDates(String merchantDistrictId) {
        LoadingDialog.show(this);
        ApiFactory.seckillApi().getSeckillDayList(merchantDistrictId).
                enqueue(new BaseCallback<BaseBean<List<SeckillDateTimeBean>>>() {
                    @Override
                    protected void onSuccess(BaseBean<List<SeckillDateTimeBean>> bean) {
                        if (AppLike.DEBUG) {
                            Log.e(TAG + "秒杀日期列表：", bean.toString());
                        }
                        // Only a code of "0" with data replaces the dates; otherwise the existing
                        // tabs stay as they are. Rebinding the dates is what starts the hour and
                        // goods loading.
                        if (bean.getCode().equals("0") && bean.getData() != null) {
                            dateList.clear();
                            dateList.addAll(bean.getData());
                            dateAdapter.setNewData(dateList);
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
     * 商品列表
     */
    private void loadSeckillGoods(String merchantDistrictId, String dateTime, String secKillHour, int pageNum, final int pageSize) {
        // Fetches one page and replaces the whole goods list with it, which is used for every
        // fresh load after a date or hour change. Callers pass a pageNum of 1.
        LoadingDialog.show(this);
        ApiFactory.seckillApi().getSeckillList(merchantDistrictId, dateTime, secKillHour, pageNum, pageSize).
                enqueue(new BaseCallback<BaseBean<SeckillGoodsPageBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<SeckillGoodsPageBean> bean) {
                        if (AppLike.DEBUG) {
                            Log.e(TAG + "秒杀商品列表：", bean.toString());
                        }
                        if (bean.getCode().equals("0") && bean.getData() != null && bean.getData().getRecords() != null) {
                            goodsList.clear();
                            goodsList.addAll(bean.getData().getRecords());
                            goodsAdapter.setNewData(goodsList);
                            // Advances the field, not the parameter, so the next load-more asks
                            // for the following page.
                            SeckillAreaActivity.this.pageNum++;
                            // A short page means there is no more data. With a pageSize of 10, 7
                            // records end loading more, while exactly 10 leave it enabled.
                            if (bean.getData().getRecords().size() < pageSize) {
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

    /**
     * 商品列表
     */
    private void loadMoreSeckillGoods(String merchantDistrictId, String dateTime, String secKillHour, int pageNum, final int pageSize) {
        // Fetches the page given by pageNum as read by the delayed runnable, and appends it to the
        // list.
        LoadingDialog.show(this);
        ApiFactory.seckillApi().getSeckillList(merchantDistrictId, dateTime, secKillHour, pageNum, pageSize).
                enqueue(new BaseCallback<BaseBean<SeckillGoodsPageBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<SeckillGoodsPageBean> bean) {
                        if (AppLike.DEBUG) {
                            Log.e(TAG + "加载更多秒杀商品：", bean.toString());
                        }
                        if (bean.getCode().equals("0") && bean.getData() != null && bean.getData().getRecords() != null) {
                            // Appends the records to the adapter's data rather than replacing
                            // them.
                            goodsAdapter.addData(bean.getData().getRecords());
                            SeckillAreaActivity.this.pageNum++;
                            if (bean.getData().getRecords().size() < pageSize) {
                                goodsAdapter.loadMoreEnd();
                            } else {
                                goodsAdapter.loadMoreComplete();
                            }
                        } else {
                            // A non-"0" code or missing records marks the load-more as failed,
                            // just as a network error does below.
                            goodsAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                        goodsAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * 销毁Handler
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending countdown ticks so none run against the destroyed activity's views.
        if (handler != null && countdownTask != null) {
            handler.removeCallbacks(countdownTask);
            countdownTask = null;
        }
    }

    /**
     * @Description 倒计时
     */
    private class CountdownTask implements Runnable {
        /**
         * Row the countdown text is written to; the hour binding compares it to detect that the
         * row was reused.
         */
        BaseViewHolder holder;
        /**
         * Hour whose remaining seconds are written back on each tick.
         */
        SeckillDateTimeBean.HourListBean hourBean;

        /**
         * Keeps the holder it was given; the task is stopped once that row is bound to another
         * hour.
         */
        public CountdownTask(BaseViewHolder helper, SeckillDateTimeBean.HourListBean item) {
            this.holder = helper;
            hourBean = item;
        }

        @Override
        public void run() {
            // Ticks once per second while time remains; at zero it shows the ended label and
            // stops.
            if (countdownSeconds > 0) {
                // Splits the seconds by 60 into two zero-padded fields: 125 gives 2 and 5, shown
                // as 02:05.
                long hour = countdownSeconds / 60;
                long min = countdownSeconds - hour * 60;
                String countDown = String.format("%02d:%02d", hour, min);

                holder.setText(R.id.tv_seckill_time, "结束倒计时" + countDown);

                // Decrements the count and stores it on the bean, so a later rebind of this hour
                // resumes from here.
                countdownSeconds = countdownSeconds - 1;
                hourBean.setCountdown(countdownSeconds);
                handler.postDelayed(this, 1000);
            } else {
                holder.setText(R.id.tv_seckill_time, "已结束");
                // Clears the shared task field so the next running hour that is bound can start a
                // new countdown.
                if (handler != null && countdownTask != null) {
                    handler.removeCallbacks(countdownTask);
                    countdownTask = null;
                }
            }
        }
    }
}
