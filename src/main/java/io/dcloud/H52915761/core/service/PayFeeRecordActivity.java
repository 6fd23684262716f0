/*
 * Shows a paged list of fee payment records for one door number, which arrives as the "Data"
 * intent extra. Each onResume, and each pull-to-refresh, resets to page 1 and refills the list
 * through loadFirstPage. When the adapter asks for more rows, loadNextPage appends the next page
 * after a short delay. Both loaders share the pageIndex field and the payFeeRecords list the
 * adapter draws from. A page with fewer than pageSize records tells the adapter that no further
 * pages remain.
 */
package io.dcloud.H52915761.core.service;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.common.WeakHandler;
import io.dcloud.H52915761.core.service.entity.PayFeePageBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 生活缴费记录
 */
public class PayFeeRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    protected final String TAG = PayFeeRecordActivity.class.getSimpleName();
    SuperTextView feeRecordTitle;
    RecyclerView rvPayFee;
    SwipeRefreshLayout swipeLayout;

    /**
     * Renders each ItemPayFeeBean from payFeeRecords and drives load-more: loadMoreComplete allows
     * another request, loadMoreEnd stops requests, loadMoreFail marks the last request as failed.
     */
    private BaseQuickAdapter<PayFeePageBean.ItemPayFeeBean, BaseViewHolder> adapter;
    /**
     * One-based number of the next page to request. onResume and onRefresh set it to 1, and it
     * advances only after a page with at least one record arrives.
     */
    private int pageIndex = 1;
    /**
     * Page size sent to the server, and also the cutoff: a page with fewer records than this ends
     * paging.
     */
    private int pageSize = 10;
    /**
     * Delay in milliseconds before a load-more or refresh request is sent through handler.
     */
    private final int delayMillis = 200;
    /**
     * The same list instance is passed to the adapter and refilled in place by loadFirstPage, so
     * the adapter and this field always refer to one list.
     */
    private List<PayFeePageBean.ItemPayFeeBean> payFeeRecords = new ArrayList<>();
    private WeakHandler<PayFeeRecordActivity> handler = new WeakHandler<>(this);
    /**
     * Door number sent with every page request. It stays empty until initView reads the intent
     * extra.
     */
    private String doorNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_fee_record);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The launching intent must carry extras, because getExtras() is dereferenced directly. A
        // missing "Data" key yields "".
        doorNo = getIntent().getExtras().getString("Data", "");
        feeRecordTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeLayout.setOnRefreshListener(this);

        // Row binding is delegated to bindItem so the mapping from item fields to views stays in
        // one place.
        adapter = new BaseQuickAdapter<PayFeePageBean.ItemPayFeeBean, BaseViewHolder>(R.layout.item_payfee_record, payFeeRecords) {
            @Override
            protected void convert(BaseViewHolder helper, PayFeePageBean.ItemPayFeeBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, PayFeePageBean.ItemPayFeeBean item) {

                // instrumentAttribute picks the icon and title prefix: "0" gives the dianfee icon,
                // "1" the waterfee icon, and "2" hides the icon. It must be non-null because
                // equals is called on it.
                if (item.getInstrumentAttribute().equals("0")) {
                    helper.setVisible(R.id.fee_type_icon, true);
                    helper.setImageResource(R.id.fee_type_icon, R.mipmap.dianfee);
                    helper.setText(R.id.fee_type_name, "电费-" + item.getRoomName());
                } else if (item.getInstrumentAttribute().equals("1")) {
                    helper.setVisible(R.id.fee_type_icon, true);
                    helper.setImageResource(R.id.fee_type_icon, R.mipmap.waterfee);
                    helper.setText(R.id.fee_type_name, "水费-" + item.getRoomName());
                } else if (item.getInstrumentAttribute().equals("2")) {
                    helper.setVisible(R.id.fee_type_icon, false);
                    helper.setText(R.id.fee_type_name, "物业费-" + item.getRoomName());
                }
                // Example: a payCost of "25.00" shows as "¥25.00", and a null cost shows an empty
                // string rather than "¥null".
                helper.setText(R.id.fee_detail, item.getPayCost() != null ? "¥" + item.getPayCost() : "");
                helper.setText(R.id.fee_record_time, "支付时间：" + (item.getPayTime() != null ? item.getPayTime() : ""));
                // Only payType "0" and "1" set the payment-method text. A null payType skips the
                // check to avoid calling equals on null.
                if (item.getPayType() != null) {
                    if (item.getPayType().equals("0")) {
                        helper.setText(R.id.fee_pay_type, "支付方式：微信支付");
                    } else if (item.getPayType().equals("1")) {
                        helper.setText(R.id.fee_pay_type, "支付方式：支付宝支付");
                    }
                }
                helper.setText(R.id.fee_order_no, item.getOrderNo() != null ? "订单号：" + item.getOrderNo() : "");
            }
        };

        rvPayFee.setLayoutManager(new OKLinearLayoutManager(this));
        rvPayFee.setHasFixedSize(true);
        rvPayFee.setAdapter(adapter);
        ((SimpleItemAnimator) rvPayFee.getItemAnimator()).setSupportsChangeAnimations(false);
        rvPayFee.addItemDecoration(new SpaceItemDecoration(0, 15));

        adapter.openLoadAnimation(2);
        // Runs when the adapter reaches the end of the list after loadMoreComplete. The request
        // uses the current pageIndex, which is 2 right after the first page loads.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PayFeeRecordActivity.this.loadNextPage(doorNo, pageIndex, pageSize);
                    }
                }, delayMillis);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here makes every return to the screen reload from the first page, replacing
        // the old rows.
        pageIndex = 1;
        loadFirstPage(doorNo, pageIndex, pageSize);
    }

    /**
     * 查询生活缴费记录
     */
    private void loadFirstPage(String doorNo, int pageIndex, int pageSize) {
        // Requests the page given by the argument, which is always 1 from the callers here. A
        // non-empty result replaces the whole list.
        LoadingDialog.show(this);
        ApiFactory.mainApi().getPayFeePage(doorNo, pageIndex, pageSize)
                .enqueue(new BaseCallback<BaseBean<PayFeePageBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<PayFeePageBean> bean) {
                        if (AppLike.DEBUG)
                            Log.e(TAG + "首次查询缴费记录:", bean.toString());
                        if (bean.getCode().equals("0")) {
                            // With a non-"0" code, or a null or empty record list, nothing
                            // changes: the list is not cleared and the load-more state is not
                            // updated.
                            if (bean.getData() != null && bean.getData().getRecords() != null && !bean.getData().getRecords().isEmpty()) {
                                // Clears and refills in place rather than assigning a new list,
                                // keeping payFeeRecords as the adapter's backing list.
                                payFeeRecords.clear();
                                payFeeRecords.addAll(bean.getData().getRecords());
                                adapter.setNewData(payFeeRecords);
                                // The parameter shadows the field, so the qualified name is needed
                                // to advance the field that the load-more listener reads.
                                PayFeeRecordActivity.this.pageIndex++;
                                // Example with pageSize 10: 7 records end paging, while exactly 10
                                // records let the adapter request page 2.
                                if (bean.getData().getRecords().size() < pageSize) {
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
     * Appends one page to the list and reports the outcome to the adapter's load-more state. When
     * the page is full it advances pageIndex so the next request fetches the following page.
     */
    private void loadNextPage(String doorNo, int pageIndex, int pageSize) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getPayFeePage(doorNo, pageIndex, pageSize)
                .enqueue(new BaseCallback<BaseBean<PayFeePageBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<PayFeePageBean> bean) {
                        if (AppLike.DEBUG)
                            Log.e(TAG + "查询更多缴费记录:", bean.toString());
                        // The three outcomes differ: records mean append, an empty page means no
                        // more data, and a non-"0" code means failure.
                        if (bean.getCode().equals("0")) {
                            if (bean.getData() != null && bean.getData().getRecords() != null && !bean.getData().getRecords().isEmpty()) {
                                adapter.addData(bean.getData().getRecords());
                                PayFeeRecordActivity.this.pageIndex++;
                                if (bean.getData().getRecords().size() < pageSize) {
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                // An empty or missing record list on a later page is treated as
                                // the end of the data, not as an error.
                                adapter.loadMoreEnd();
                            }
                        } else {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                        // Besides the toast, the adapter is marked as failed so its load-more
                        // state does not stay pending.
                        adapter.loadMoreFail();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // The reload waits delayMillis. If refreshing has already stopped by then, the check below
        // skips the reload entirely.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeLayout.isRefreshing()) {
                    // The spinner is stopped before the request, so it does not track the network
                    // call. The LoadingDialog from loadFirstPage covers the wait.
                    swipeLayout.setRefreshing(false);
                    pageIndex = 1;
                    PayFeeRecordActivity.this.loadFirstPage(doorNo, pageIndex, pageSize);
                }
            }
        }, delayMillis);
    }
}
