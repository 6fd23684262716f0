/*
 * Shows the member's points total passed in by the caller and a paged list of credit changes for
 * one month at a time. The shared month Calendar drives both the header label and the request. The
 * arrow buttons shift the month and call reload, which resets paging and asks for the first page.
 * loadRecords fetches pageNumber, replaces or extends records, advances the page and tells the
 * adapter whether more pages may follow. The adapter's load-more callback asks for each later
 * page.
 */
package io.dcloud.H52915761.core.home.creditmall;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.core.home.creditmall.entity.CreditsDetailBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 积分明细: the member's points ("Data", from CreditsMallActivity) and the credit changes of one
 * month (getCreditsDetails), page by page; the arrows step to the month before or after.
 */
public class CreditsDetailActivity extends BaseActivity {

    protected final String tag = CreditsDetailActivity.class.getSimpleName();

    private TextView tvMonth;
    /**
     * Next page to request, counted from 1; reload sets it back to 1 and each successful load
     * moves it on.
     */
    private int pageNumber = 1;
    /**
     * Also the full-page size: a reply shorter than this ends paging.
     */
    private int pageSize = 15;
    /**
     * Starts at the current month; only the arrow buttons change it.
     */
    private Calendar month = Calendar.getInstance();
    /**
     * The list the adapter was built on; the first page clears it and later pages append to it.
     */
    private List<CreditsDetailBean.CreditRecord> records = new ArrayList<>();
    private BaseQuickAdapter<CreditsDetailBean.CreditRecord, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credits_detail);
        SuperTextView creditsDetailTitle = (SuperTextView) findViewById(R.id.credits_detail_title);
        creditsDetailTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        // A missing extra shows "0".
        String points = getIntent().getStringExtra("Data");
        ((TextView) findViewById(R.id.tv_credits_total)).setText(points != null ? points : "0");

        tvMonth = (TextView) findViewById(R.id.tv_credits_month);
        findViewById(R.id.tv_month_before).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar.add rolls the year, so stepping back from the first month lands on the
                // last month of the year before.
                month.add(Calendar.MONTH, -1);
                reload();
            }
        });
        findViewById(R.id.tv_month_after).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                month.add(Calendar.MONTH, 1);
                reload();
            }
        });

        RecyclerView rvCreditsDetail = (RecyclerView) findViewById(R.id.rv_credits_detail);
        rvCreditsDetail.setLayoutManager(new OKLinearLayoutManager(this));
        adapter = new BaseQuickAdapter<CreditsDetailBean.CreditRecord, BaseViewHolder>(R.layout.item_credits_detail, records) {
            @Override
            protected void convert(BaseViewHolder helper, CreditsDetailBean.CreditRecord item) {
                // Null fields are shown as empty text rather than passed to setText.
                helper.setText(R.id.tv_credits_detail_title, item.getTitle() != null ? item.getTitle() : "");
                helper.setText(R.id.tv_credits_detail_time, item.getCreateTime() != null ? item.getCreateTime() : "");
                helper.setText(R.id.tv_credits_detail_point, item.getPoint() != null ? item.getPoint() : "");
            }
        };
        rvCreditsDetail.setAdapter(adapter);
        rvCreditsDetail.addItemDecoration(new SpaceItemDecoration(0, 2));
        // Reaching the end of the list asks for the next page, which is appended.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadRecords(false);
            }
        });
        // Runs after the adapter exists, since loadRecords and its callbacks use it.
        reload();
    }

    private void reload() {
        // The label shows the same month as the request, but in a display pattern; the request
        // uses yyyy-MM.
        tvMonth.setText(new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(month.getTime()));
        // Paging restarts for the new month, so the first reply replaces the old month's rows.
        pageNumber = 1;
        loadRecords(true);
    }

    /**
     * Loads page pageNumber of the shown month; the first page replaces the list, later pages are
     * appended.
     */
    private void loadRecords(final boolean firstPage) {
        String dateMonth = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(month.getTime());
        LoadingDialog.show(this);
        ApiFactory.mainApi().getCreditsDetails(AppLike.merchantDistrictId, dateMonth, pageNumber, pageSize)
                .enqueue(new BaseCallback<BaseBean<CreditsDetailBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<CreditsDetailBean> bean) {
                        if (AppLike.DEBUG) Log.e(tag + "积分明细：", bean.toString());
                        // Any other code leaves the list and the page counter as they were.
                        if (bean.getCode().equals("0")) {
                            // A reply with no data or no records counts as an empty page, which
                            // ends paging below.
                            List<CreditsDetailBean.CreditRecord> page = bean.getData() != null && bean.getData().getRecords() != null
                                    ? bean.getData().getRecords() : new ArrayList<CreditsDetailBean.CreditRecord>();
                            if (firstPage) {
                                records.clear();
                            }
                            records.addAll(page);
                            adapter.setNewData(records);
                            // Advanced only after a successful reply, so a failed page is
                            // requested again on the next try.
                            pageNumber++;
                            // With pageSize 15, a reply of 15 rows keeps load-more on and the next
                            // call asks for the following page. A reply of 7 rows, or none, marks
                            // the end.
                            if (page.size() < pageSize) adapter.loadMoreEnd();
                            else adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                        // Only a later page came from the load-more callback, so only then is the
                        // adapter's load-more state set to failed.
                        if (!firstPage) adapter.loadMoreFail();
                    }
                });
    }
}
