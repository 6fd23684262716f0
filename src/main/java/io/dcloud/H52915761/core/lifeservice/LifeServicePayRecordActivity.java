/*
 * Shows the payment records for App.roomId in one chosen year, with that year's total spending and
 * load-more paging. year starts as the current calendar year. Tapping the date opens a year-only
 * picker; picking a year sets year, resets page to 1 and reloads. loadRecords requests page and
 * pageSize, either replaces or appends the rows, shows the total and advances page. The title
 * comes from the "from" extra.
 */
package io.dcloud.H52915761.core.lifeservice;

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
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.dcloud.H52915761.App;
import io.dcloud.H52915761.BaseToolBarActivity;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.lifeservice.adapter.LifeServicePayRecordAdapter;
import io.dcloud.H52915761.core.lifeservice.api.LifeServiceApi;
import io.dcloud.H52915761.core.lifeservice.entity.LifeServicePayRecord;
import io.dcloud.H52915761.core.lifeservice.entity.LifeServicePayRecordRoot;
import io.dcloud.H52915761.http.observer.ErrorObserver;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LifeServicePayRecordActivity extends BaseToolBarActivity {

    RecyclerView recyclerView;
    TextView tvDate;
    TextView tvAmount;
    private LifeServicePayRecordAdapter adapter;
    private List<LifeServicePayRecord> records = new ArrayList<>();
    /**
     * Year as text, used both for the request and, with the year suffix, for the date label.
     */
    private String year = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LifeServicePayRecordAdapter(this, records);
        View view = getLayoutInflater().inflate(R.layout.commom_empty3, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(view);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Waits 200 ms, then appends the next page for the same year.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadRecords(true);
                    }
                }, 200);
            }
        });
        // Takes the current calendar year as the starting filter, so the first screen shows this
        // year's records.
        year = "" + Calendar.getInstance().get(Calendar.YEAR);
        tvDate.setText(year + "年");
        // page is not reset here, so this first load uses whatever value page holds at this point.
        loadRecords(false);
    }

    public static void start(Context context, String from) {
        Intent intent = new Intent(context, LifeServicePayRecordActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    private void loadRecords(boolean loadMore) {
        // loadRecords does not reset page itself. A caller that wants to start again from the
        // first page sets page to 1 first, as onViewClicked does.
        LoadingDialog.show(this);
        // page and pageSize are inherited paging fields
        LifeServiceApi.getPayRecords(App.roomId, year, page, pageSize).subscribe(new ErrorObserver() {
            @Override
            public void onNext(Object o) {
                LifeServicePayRecordRoot root = (LifeServicePayRecordRoot) o;
                showRecords(root);
            }

            public void showRecords(LifeServicePayRecordRoot root) {
                super.onNext(root);
                LoadingDialog.dismiss();
                // On a reload the old rows are cleared, so the list holds only the new year's
                // first page.
                if (!loadMore) {
                    records.clear();
                }
                // The total comes from the response as a whole, not from summing the rows, so it
                // stays the same as more pages are added.
                tvAmount.setText("支出¥ " + root.totalAmount);
                records.addAll(root.iPage.records);
                adapter.setNewData(records);
                // Advances only after a page has been shown, so after a failure the next load-more
                // asks for the same page again.
                page++;
                // A page shorter than pageSize marks the end and stops load-more. A full page
                // allows one more request, which may come back empty and then end.
                if (root.iPage.records.size() < pageSize) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialog.dismiss();
                // On a failed reload the dialog closes and the current rows stay. On a failed
                // load-more the footer is also marked as failed.
                if (loadMore) adapter.loadMoreFail();
            }
        });
    }

    @Override
    public String getTitleText() {
        return getIntent().getStringExtra("from");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_life_service_pay_record;
    }

    /**
     * Runs when tv_date is clicked. It opens a picker that shows only the year column.
     */
    public void onViewClicked() {
        final Calendar calendar = Calendar.getInstance();
        TimePickerView pvTime = new TimePickerBuilder(LifeServicePayRecordActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                calendar.setTime(date);
                // Only the year of the picked date is used; month and day are ignored.
                int year2 = calendar.get(Calendar.YEAR);
                tvDate.setText(year2 + "年");
                year = "" + year2;
                // The page is reset before reloading, so the new year starts from its first page
                // instead of continuing the old year's paging.
                page = 1;
                loadRecords(false);
            }
        }).setType(new boolean[]{true, false, false, false, false, false})
                .build();
        pvTime.show();
    }
}
