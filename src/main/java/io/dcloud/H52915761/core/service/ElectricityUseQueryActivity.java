/*
 * Shows the meter readings of one instrument between two chosen days as a paged list, with
 * pull-to-refresh and load-more. The instrument number comes from the intent extra "Data". The two
 * date text views hold yyyy-MM-dd strings set through date pickers, and once both are filled
 * queryElectricity fetches page 1 and replaces the list. The adapter's load-more callback then
 * calls loadMoreElectricity with the shared pageNo field, which each non-empty page advances by
 * one. The records list is owned by this activity and handed to the adapter, so first-page results
 * are written into it in place.
 */
package io.dcloud.H52915761.core.service;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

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
import io.dcloud.H52915761.core.service.entity.UseElectricityPageBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 这是电费和用电记录
public class ElectricityUseQueryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    protected final String tag = ElectricityUseQueryActivity.class.getSimpleName();

    SuperTextView elecListTitle;
    TextView tvDateFrom;
    TextView tvDateTo;
    RecyclerView rvElectricity;
    SwipeRefreshLayout swipeLayout;

    /**
     * Renders each reading row through convertRecord. It is created in initView, so nothing may
     * touch it before onCreate has run.
     */
    private BaseQuickAdapter<UseElectricityPageBean.ItemUserElectricity, BaseViewHolder> adapter;
    /**
     * Runs the delayed load-more and refresh work. It is built in the constructor so it exists
     * before any callback fires.
     */
    private WeakHandler<ElectricityUseQueryActivity> handler;
    private String instrumentNo = "";
    /**
     * Backing list given to the adapter. queryElectricity clears and refills it, while load-more
     * appends through adapter.addData.
     */
    private List<UseElectricityPageBean.ItemUserElectricity> records;

    // 自定义加载更多的延迟（单位；毫秒）
    private final int loadMoreDelayMillis = 200;
    /**
     * Next page to request. It is reset to 1 before each fresh query and raised by one after every
     * non-empty page, so after the first page it reads 2 and load-more asks for page 2.
     */
    private int pageNo = 1;
    /**
     * Page size sent to the server, and also the threshold for the last page: a reply with fewer
     * than 15 rows ends load-more.
     */
    private int pageSize = 15;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;

    public ElectricityUseQueryActivity() {
        handler = new WeakHandler<>(this);
        records = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_electricity_use_query);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // Reads the instrument number that every request sends as instrumentNo; the default keeps
        // it non-null when the key is absent.
        instrumentNo = getIntent().getExtras().getString("Data",  "");
        elecListTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeLayout.setOnRefreshListener(this);

        // The adapter is built over the records list itself, so first-page updates written into
        // records are what the list shows.
        adapter = new BaseQuickAdapter<UseElectricityPageBean.ItemUserElectricity, BaseViewHolder>(R.layout.item_elecricity_record, records) {
            @Override
            protected void convert(BaseViewHolder helper, UseElectricityPageBean.ItemUserElectricity item) {
                convertRecord(helper, item);
            }

            protected void convertRecord(BaseViewHolder helper, UseElectricityPageBean.ItemUserElectricity item) {
                // The reading arrives as text and null becomes 0. Any value is shown with exactly
                // two decimals, e.g. "12.3" is shown as 仪表示数：12.30.
                double instrumentQuantity = item.getInstrumentQuantity() != null ? Double.parseDouble(item.getInstrumentQuantity()) : 0.00d;
                // 显示两位小数
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                helper.setText(R.id.item_tv_instrument_data, "仪表示数：" + decimalFormat.format(instrumentQuantity));
                helper.setText(R.id.item_tv_instrument_date, item.getInstrumentDate() != null ? item.getInstrumentDate() : "");
            }
        };

        rvElectricity.setLayoutManager(new OKLinearLayoutManager(this));
        rvElectricity.setHasFixedSize(true);
        rvElectricity.setAdapter(adapter);
        ((SimpleItemAnimator) rvElectricity.getItemAnimator()).setSupportsChangeAnimations(false);
        rvElectricity.addItemDecoration(new SpaceItemDecoration(0,1));
        adapter.openLoadAnimation(2);
        // Waits loadMoreDelayMillis, then requests page pageNo with the current date texts widened
        // to whole days: the start gets 00:00:00 and the end gets 23:59:59.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreElectricity(tvDateFrom.getText().toString().trim() + " 00:00:00", tvDateTo.getText().toString().trim()
                                + " 23:59:59", instrumentNo, pageNo, pageSize);
                    }
                }, loadMoreDelayMillis);  // delay 毫秒
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 取当前日期时间，作为日期选择框的初始值
        Calendar c = Calendar.getInstance();
        // Month is zero-based here, which is what DatePickerDialog expects, so no +1 is applied
        // until a date is written out as text.
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
    }


    /**
     * Opens a date picker for whichever date view was tapped. Both pickers start at today's date
     * as captured in onResume.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_date_from:
                //date picker dialog
                DatePickerDialog.OnDateSetListener fromListener = (datePicker, i, i1, i2) -> onDateFromSet(datePicker, i, i1, i2);
                DatePickerDialog fromPickerDialog = new DatePickerDialog(this, fromListener, year, month, day);
                // Capping the picker at one second before now keeps any future day from being
                // chosen.
                fromPickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
                fromPickerDialog.show();

                break;
            case R.id.tv_date_to:
                DatePickerDialog.OnDateSetListener toListener = (datePicker, i, i1, i2) -> onDateToSet(datePicker, i, i1, i2);
                DatePickerDialog toPickerDialog = new DatePickerDialog(this, toListener, year, month, day);
                // 开始时间不为空，才进行判断
                if (!TextUtils.isEmpty(tvDateFrom.getText().toString().trim())) {
                    // 截止时间不能早于开始时间
                    long time = CommonUtils.parseToMillis(tvDateFrom.getText().toString().trim(), "yyyy-MM-dd");
                    // Setting the minimum from the parsed start text blocks choosing an end day
                    // earlier than the start.
                    toPickerDialog.getDatePicker().setMinDate(time);
                }
                toPickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
                toPickerDialog.show();
                break;

        }
    }

    private void onDateFromSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, hence the +1. %02d pads the numbers, so month index 0 and day
        // 5 are written as -01-05.
        tvDateFrom.setText(String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
        // 查询
        if (!TextUtils.isEmpty(tvDateTo.getText().toString().trim())) {
            // A new range always restarts paging at page 1, and the query runs only once the other
            // date is also set.
            pageNo = 1;
            queryElectricity(tvDateFrom.getText().toString().trim() + " 00:00:00", tvDateTo.getText().toString().trim()
                    + " 23:59:59", instrumentNo, pageNo, pageSize);
        }
    }

    private void onDateToSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        tvDateTo.setText(String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
        // 查询
        if (!TextUtils.isEmpty(tvDateFrom.getText().toString().trim())) {
            pageNo = 1;
            queryElectricity(tvDateFrom.getText().toString().trim() + " 00:00:00", tvDateTo.getText().toString().trim()
                    + " 23:59:59", instrumentNo, pageNo, pageSize);

        }
    }

    /**
     * Loads page pageNo for the range and replaces the whole list. The pageNo parameter shadows
     * the field, so the field is updated through ElectricityUseQueryActivity.this.
     */
    private void queryElectricity(String dateFrom, String dateTo, String instrumentNo, int pageNo, int pageSize) {
        LoadingDialog.show(ElectricityUseQueryActivity.this);
        Map<String, Object> params = new HashMap<>();
        params.put("instrumentDateGe", dateFrom);
        params.put("instrumentDateLe", dateTo);
        params.put("instrumentNo", instrumentNo);

        ApiFactory.mainApi().getUseElectricityPage(params, pageNo, pageSize).enqueue(new BaseCallback<BaseBean<UseElectricityPageBean>>() {
            @Override
            protected void onSuccess(BaseBean<UseElectricityPageBean> useElectricityBeanNew) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "首次查询用电记录:", useElectricityBeanNew.toString());
                }
                // On a non-"0" code or an empty page, the current list is cleared.
                if (useElectricityBeanNew.getCode().equals("0") && useElectricityBeanNew.getData() != null &&
                        useElectricityBeanNew.getData().getRecords() != null && !useElectricityBeanNew.getData().getRecords().isEmpty()) {
                    // Clearing and refilling the same list keeps this activity and the adapter
                    // pointing at one list.
                    records.clear();
                    records.addAll(useElectricityBeanNew.getData().getRecords());
                    adapter.setNewData(records);
                    ElectricityUseQueryActivity.this.pageNo += 1;
                    // Fewer rows than pageSize means there is no further page. For example, 9 of
                    // 15 rows calls loadMoreEnd, while exactly 15 rows calls loadMoreComplete so
                    // another load-more can follow.
                    if (useElectricityBeanNew.getData().getRecords().size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    records.clear();
                    adapter.setNewData(records);
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                // A failed first query also empties the list, so rows from an earlier range never
                // stay on screen under the new dates.
                records.clear();
                adapter.setNewData(records);
                ToastUtil.show(error.getMessage());
            }
        });
    }

    /**
     * Fetches the next page and appends it. pageNo is read from the field when the request is
     * made, and the field only grows on a non-empty reply, so a retry after a failure asks for the
     * same page again.
     */
    private void loadMoreElectricity(String dateFrom, String dateTo, String instrumentNo, int pageNo, int pageSize) {
        LoadingDialog.show(ElectricityUseQueryActivity.this);
        Map<String, Object> params = new HashMap<>();
        params.put("instrumentDateGe", dateFrom);
        params.put("instrumentDateLe", dateTo);
        params.put("instrumentNo", instrumentNo);

        ApiFactory.mainApi().getUseElectricityPage(params, pageNo, pageSize).enqueue(new BaseCallback<BaseBean<UseElectricityPageBean>>() {
            @Override
            protected void onSuccess(BaseBean<UseElectricityPageBean> useElectricityBeanNew) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "加载更多用电记录列表:", useElectricityBeanNew.toString());
                }
                if (useElectricityBeanNew.getCode().equals("0") && useElectricityBeanNew.getData() != null &&
                        useElectricityBeanNew.getData().getRecords() != null && !useElectricityBeanNew.getData().getRecords().isEmpty()) {
                    adapter.addData(useElectricityBeanNew.getData().getRecords());
                    ElectricityUseQueryActivity.this.pageNo += 1;
                    if (useElectricityBeanNew.getData().getRecords().size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else if (useElectricityBeanNew.getCode().equals("0")) {
                    adapter.loadMoreEnd();
                } else {
                    // Any other code is handled like a network error: loadMoreFail lets the
                    // adapter offer another try without advancing pageNo.
                    adapter.loadMoreFail();
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                adapter.loadMoreFail();
                ToastUtil.show(error.getMessage());
            }
        });
    }

    /**
     * Pull-to-refresh re-runs the first-page query after 200 ms. Without both dates it just stops
     * the spinner and leaves the list as it is.
     */
    @Override
    public void onRefresh() {
        // 延迟刷新
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This check skips the work if refreshing was already stopped before the delay
                // ran.
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                    // 查询
                    if (!TextUtils.isEmpty(tvDateTo.getText().toString().trim()) && !TextUtils.isEmpty(tvDateFrom.getText().toString().trim())) {
                        pageNo = 1;
                        queryElectricity(tvDateFrom.getText().toString().trim() + " 00:00:00", tvDateTo.getText().toString().trim()
                                + " 23:59:59", instrumentNo, pageNo, pageSize);
                    }
                }
            }
        }, 200);  // delay 毫秒
    }
}
