/*
 * Shows one year of billing records in a paged list, and the "from" intent extra set by start()
 * chooses which of two endpoints feeds it; the same extra also becomes the toolbar title. onCreate
 * wires the adapter, sets the year to the current calendar year and loads the first page. After
 * that, the adapter's load-more callback and the year picker in onViewClicked drive all further
 * loads. Both loaders share the records list, the year string and the inherited page counter: a
 * fresh load resets page to 1 and clears the list, while each successful response appends rows and
 * advances page by one.
 */
package io.dcloud.H52915761.core.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.dcloud.H52915761.App;
import io.dcloud.H52915761.BaseToolBarActivity;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.service.api.BillApi;
import io.dcloud.H52915761.core.service.adapter.DeductionAdapter;
import io.dcloud.H52915761.core.service.entity.Deduction;
import io.dcloud.H52915761.core.service.entity.DeductionList;
import io.dcloud.H52915761.http.observer.ErrorObserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 按年份分页显示扣费记录或缴费记录
 */
public class DeductionActivity extends BaseToolBarActivity {
    /**
     * Assigned by DeductionActivity_ViewBinding; tvDate is also the click target that opens the
     * year picker.
     */
    RecyclerView recyclerView;
    TextView tvDate;
    TextView tvAmount;

    /**
     * The one backing list handed to the adapter; both loaders change it in place and pass it back
     * through setNewData.
     */
    private List<Deduction> records = new ArrayList<>();
    private DeductionAdapter adapter;
    /**
     * Year as text, sent as the query filter and replaced whenever a year is picked.
     */
    private String year = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_deduction;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bound view fields must already be set when super.onCreate returns, or these calls
        // fail on null.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeductionAdapter(DeductionActivity.this, records);
        // The empty view fills the whole list area and appears while records is empty.
        View mEmptyView = getLayoutInflater().inflate(R.layout.commom_empty, null);
        mEmptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(mEmptyView);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Deferred by 200 ms on the list's own handler, and it re-reads the "from" extra
                // so paging continues with the same endpoint that filled the first page.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if ("缴费记录".equals(getIntent().getStringExtra("from")))
                            loadPaymentRecords(true);
                        else
                            loadDeductionRecords(true);
                    }
                }, 200);

            }
        });

        Calendar calendar = Calendar.getInstance();
        // The initial filter is the device's current year, so the first screen shows this year's
        // records.
        year = calendar.get(Calendar.YEAR) + "";
        tvDate.setText(year + "年");


        // Same branching as the load-more callback; page must be reset to 1 before a non-appending
        // load.
        if ("缴费记录".equals(getIntent().getStringExtra("from"))) {
            page = 1;
            loadPaymentRecords(false);
        } else {
            page = 1;
            loadDeductionRecords(false);
        }
    }

    /**
     * title is stored as the "from" extra, which picks both the toolbar title and the endpoint.
     */
    public static void start(Context context, String title) {
        Intent intent = new Intent(context, DeductionActivity.class);
        intent.putExtra("from", title);
        context.startActivity(intent);
    }

    /**
     * Payment loader: queries BillApi.loadDeductions for the current room, year and page; isMore
     * false replaces the list, true appends to it.
     */
    private void loadPaymentRecords(boolean isMore) {
        BillApi.loadDeductions(App.roomId, year, page, pageSize).subscribe(new ErrorObserver() {
            @Override
            public void onNext(Object o) {
                handleRecords((DeductionList) o);
            }

            public void handleRecords(DeductionList result) {
                if (records == null) return;
                try {
                    if (!isMore)
                        records.clear();
                    // This response nests its rows under iPage and carries a totalAmount shown in
                    // tvAmount, which the other loader never updates.
                    records.addAll(result.iPage.records);
                    adapter.setNewData(records);
                    tvAmount.setText("支出 \u00A5" + result.totalAmount);
                    // Advanced only after a successful append, so the next load-more asks for the
                    // following page.
                    page++;
                    // A short page marks the end: if pageSize were 10, a reply of 10 rows keeps
                    // load-more enabled and a reply of 7 stops it.
                    if (result.iPage.records.size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } catch (Exception e) {
                    // Any exception while reading the response leaves page unchanged and puts the
                    // adapter into its failed load-more state.
                    adapter.notifyDataSetChanged();
                    adapter.loadMoreFail();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Deduction loader: same flow as loadPaymentRecords but through loadDeductionsByPage, with
     * rows directly on result.records and no total shown.
     */
    private void loadDeductionRecords(boolean isMore) {
        BillApi.loadDeductionsByPage(App.roomId, year, page, pageSize).subscribe(new ErrorObserver() {
            @Override
            public void onNext(Object o) {
                handleRecords((DeductionList) o);
            }

            public void handleRecords(DeductionList result) {
                if (records == null) return;
                try {
                    if (!isMore)
                        records.clear();
                    records.addAll(result.records);
                    adapter.setNewData(records);
                    page++;
                    if (result.records.size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } catch (Exception e) {
                    adapter.notifyDataSetChanged();
                    adapter.loadMoreFail();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public String getTitleText() {
        // The title is whatever text start() received.
        return getIntent().getStringExtra("from");
    }

    /**
     * Opens a year-only picker, since only the first column in setType is enabled. Picking a year
     * updates the label and year, then reloads page 1 of the current record type and discards the
     * old list.
     */
    public void onViewClicked() {
        Calendar calendar = Calendar.getInstance();
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date1, View v) {
                calendar.setTime(date1);
                int years = calendar.get(Calendar.YEAR);
                tvDate.setText(years + "年");
                year = years + "";
                if ("缴费记录".equals(getIntent().getStringExtra("from"))) {
                    page = 1;
                    loadPaymentRecords(false);
                } else {
                    page = 1;
                    loadDeductionRecords(false);
                }
            }
        }).setType(new boolean[]{true, false, false, false, false, false})
                .build()
                .show();
    }
}
