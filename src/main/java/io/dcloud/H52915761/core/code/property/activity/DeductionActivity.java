/*
 * Lists a room's money records for one year, page by page, in one of two modes picked by the
 * "from" extra, which is also the title. Exactly "缴费记录" loads payment records through
 * BillApi.loadDeductions; anything else loads deduction records through
 * BillApi.loadDeductionsByPage. Both loaders share year, page, pageSize and the deductions list
 * the adapter was built over. A fresh load resets page to 1 and replaces the list, scrolling to
 * the end appends the next page, and picking another year starts a fresh load.
 */
package io.dcloud.H52915761.core.code.property.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.dcloud.H52915761.App;
import io.dcloud.H52915761.BaseToolBarActivity;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.service.adapter.DeductionAdapter;
import io.dcloud.H52915761.core.service.api.BillApi;
import io.dcloud.H52915761.core.service.entity.Deduction;
import io.dcloud.H52915761.core.service.entity.DeductionList;
import io.dcloud.H52915761.http.observer.ErrorObserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 扣款/缴费记录
 */
public class DeductionActivity extends BaseToolBarActivity {

    RecyclerView recyclerView;
    TextView tvDate;
    TextView tvAmount;

    private DeductionAdapter adapter;
    private List<Deduction> deductions = new ArrayList<>();
    /**
     * The year is sent with each request as text; onCreate sets it to the current year and the
     * picker replaces it.
     */
    private String year = "";

    public static void start(Context context, String title) {
        Intent intent = new Intent(context, DeductionActivity.class);
        intent.putExtra("from", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_deduction;
    }

    @Override
    public String getTitleText() {
        return getIntent().getStringExtra("from");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeductionAdapter(this, deductions);

        // The adapter shows this whenever the list is empty; its back button closes the screen.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_pay_record, null);
        emptyView.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        adapter.setEmptyView(emptyView);

        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page is requested after a 200 ms delay, in the same mode as the first
                // load, and appended to the list.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if ("缴费记录".equals(getIntent().getStringExtra("from"))) {
                            loadPaymentRecords(true);
                        } else {
                            loadDeductionRecords(true);
                        }
                    }
                }, 200);
            }
        });
        year = Calendar.getInstance().get(Calendar.YEAR) + "";
        tvDate.setText(year + "年");
        if ("缴费记录".equals(getIntent().getStringExtra("from"))) {
            // page must be 1 before a fresh load, because each loader sends the current page and
            // raises it only after a response arrives.
            page = 1;
            loadPaymentRecords(false);
        } else {
            page = 1;
            loadDeductionRecords(false);
        }
    }

    /**
     * @param isLoadMore 是否加载更多，否则清空列表重新加载
     */
    private void loadPaymentRecords(final boolean isLoadMore) {
        BillApi.loadDeductions(App.roomId, year, page, pageSize).subscribe(new ErrorObserver() {
            @Override
            public void onNext(Object response) {
                handlePaymentRecords((DeductionList) response);
            }

            public void handlePaymentRecords(DeductionList r){
                if (deductions == null) return;
                try {
                    // Raised first here; the deduction loader raises it only after adding the
                    // records, so only there does a response that fails to be read leave page
                    // unchanged.
                    page++;
                    if (!isLoadMore) {
                        deductions.clear();
                    }
                    deductions.addAll(r.iPage.records);
                    adapter.setNewData(deductions);
                    // The total is shown unless it is empty or exactly "0"; text such as "0.00" is
                    // still shown.
                    if(!TextUtils.isEmpty(r.totalAmount) && !TextUtils.equals("0", r.totalAmount)){
                        tvAmount.setVisibility(View.VISIBLE);
                        tvAmount.setText("支出 ¥" + r.totalAmount);
                    }else{
                        tvAmount.setVisibility(View.GONE);
                    }
                    // A short page ends paging: with pageSize 10, a reply of 7 records calls
                    // loadMoreEnd, while a full 10 lets the adapter ask again.
                    if (r.iPage.records.size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }catch (Exception ignored){
                    adapter.notifyDataSetChanged();
                    adapter.loadMoreFail();
                }
            }
        });
    }

    private void loadDeductionRecords(final boolean isLoadMore) {
        BillApi.loadDeductionsByPage(App.roomId, year, page, pageSize).subscribe(new ErrorObserver() {
            @Override
            public void onNext(Object response) {
                handleDeductionRecords((DeductionList) response);
            }

            public void handleDeductionRecords(DeductionList r){
                if (deductions == null) return;
                try {
                    if (!isLoadMore) {
                        deductions.clear();
                    }
                    // Deduction responses carry records directly, while payment responses nest
                    // them under iPage.
                    deductions.addAll(r.records);
                    adapter.setNewData(deductions);
                    page++;
                    if(r.records.size() < pageSize){
                        adapter.loadMoreEnd();
                    }else{
                        adapter.loadMoreComplete();
                    }
                }catch (Exception ignored){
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
     * Opens a year-only picker; choosing a year resets page to 1 and reloads in the current mode,
     * replacing the list.
     */
    public void onViewClicked() {
        Calendar calendar = Calendar.getInstance();
        TimePickerView pickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                calendar.setTime(date);
                // This local year shadows the field, so the field is set through
                // DeductionActivity.this.
                int year = calendar.get(Calendar.YEAR);
                tvDate.setText(year + "年");
                DeductionActivity.this.year = year + "";
                if ("缴费记录".equals(getIntent().getStringExtra("from"))) {
                    page = 1;
                    loadPaymentRecords(false);
                } else {
                    page = 1;
                    loadDeductionRecords(false);
                }
            }
        }).setType(new boolean[]{true, false, false, false, false, false}).build();
        pickerView.show();
    }
}
