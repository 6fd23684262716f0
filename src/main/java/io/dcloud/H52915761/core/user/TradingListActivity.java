/*
 * Shows the user's transactions in a paged list, one row per record with its name, amount and
 * time. onCreate builds the adapter on the records list, sets up the RecyclerView and load-more,
 * then asks for page 1. loadRecords sends the district id with the inherited page and pageSize
 * counters. On a code of "0" it replaces or extends records, advances page and marks the list
 * either finished or ready for more. Errors show a toast, and a failed load-more is handed back to
 * the adapter.
 */
package io.dcloud.H52915761.core.user;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.BaseToolBarActivity;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.core.user.entity.TradingRecordPageBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's wallet transactions in the current district, page by page.
 */
public class TradingListActivity extends BaseToolBarActivity {

    /**
     * The adapter holds this same list; loadRecords is the only code that clears or appends to it.
     */
    private List<TradingRecordPageBean.ItemTradingRecord> records = new ArrayList<>();
    private BaseQuickAdapter<TradingRecordPageBean.ItemTradingRecord, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each row shows three text fields. A null field is shown as empty text so setText gets a
        // string.
        adapter = new BaseQuickAdapter<TradingRecordPageBean.ItemTradingRecord, BaseViewHolder>(R.layout.item_trading_record, records) {
            @Override
            protected void convert(BaseViewHolder helper, TradingRecordPageBean.ItemTradingRecord item) {
                helper.setText(R.id.tv_trading_name, item.getTradeName() != null ? item.getTradeName() : "");
                helper.setText(R.id.tv_trading_amount, item.getAmount() != null ? item.getAmount() : "");
                helper.setText(R.id.tv_trading_time, item.getCreatedTime() != null ? item.getCreatedTime() : "");
            }
        };
        RecyclerView rvTradingList = (RecyclerView) findViewById(R.id.rv_trading_list);
        rvTradingList.setLayoutManager(new OKLinearLayoutManager(this));
        // Adds the gap between rows.
        rvTradingList.addItemDecoration(new SpaceItemDecoration(0, 1));
        rvTradingList.setAdapter(adapter);
        // Scrolling to the end loads the next page and appends it.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadRecords(false);
            }
        });
        // Page 1 is requested only after the adapter is attached, since the reply updates it.
        loadRecords(true);
    }

    /**
     * 交易记录
     *
     * @param firstPage true replaces the list with page 1, false appends the next page
     */
    private void loadRecords(final boolean firstPage) {
        // A load-more keeps the page number left by the previous success.
        if (firstPage) {
            page = 1;
        }
        LoadingDialog.show(this);
        // The district id is read when each request is sent, so every page uses the value current
        // at that moment.
        ApiFactory.mainApi().getTransactionList(AppLike.merchantDistrictId, page, pageSize)
                .enqueue(new BaseCallback<BaseBean<TradingRecordPageBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<TradingRecordPageBean> response) {
                        if (AppLike.DEBUG) {
                            Log.e(TAG + "交易记录：", response.toString());
                        }
                        // A reply with any code other than "0" shows its message and changes
                        // neither the list nor page.
                        if (!response.getCode().equals("0")) {
                            ToastUtil.show(response.getMsg());
                            return;
                        }
                        // Old rows stay visible until the fresh first page has arrived, and are
                        // cleared only then.
                        if (firstPage) {
                            records.clear();
                        }
                        // A null data object or null records list is handled as an empty page.
                        List<TradingRecordPageBean.ItemTradingRecord> pageRecords =
                                response.getData() != null ? response.getData().getRecords() : null;
                        if (pageRecords != null) {
                            records.addAll(pageRecords);
                        }
                        adapter.setNewData(records);
                        // Advancing after every successful reply means page always points at the
                        // page still to fetch.
                        page++;
                        // For example, with a page size of 20, a page of 20 records calls
                        // loadMoreComplete and more can be asked for. A page of 7, or none at all,
                        // calls loadMoreEnd and paging stops.
                        if (pageRecords == null || pageRecords.size() < pageSize) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                        if (!firstPage) adapter.loadMoreFail();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trading_list;
    }

    @Override
    public String getTitleText() {
        return "交易记录";
    }
}
