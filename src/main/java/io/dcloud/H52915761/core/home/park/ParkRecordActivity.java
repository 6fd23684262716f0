/*
 * Shows the parking records page by page with getParkRecord(district, pageNumber, pageSize).
 * onCreate binds the views with ButterKnife and sets up the adapter and its load-more listener,
 * then asks for the first page. loadRecords is the only path to the server. The first page
 * replaces the rows, and load-more appends later pages. pageNumber is state shared between the
 * calls and their callbacks. It moves forward only when a page arrives, so a failed request is
 * retried at the same page. A page shorter than pageSize, a non-"0" code or null data ends
 * load-more.
 */
package io.dcloud.H52915761.core.home.park;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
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
import io.dcloud.H52915761.core.home.park.entity.ParkRecord;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 停车记录: the member's parkings in the current business circle (getParkRecord), page by page.
 */
public class ParkRecordActivity extends BaseActivity {
    /**
     * Assigned by ParkRecordActivity_ViewBinding in ButterKnife.bind.
     */
    SuperTextView parkRecordTitle;
    /**
     * Bound together with parkRecordTitle by ButterKnife.bind; null until then.
     */
    RecyclerView rvParkRecord;

    protected final String tag = ParkRecordActivity.class.getSimpleName();
    /**
     * The next page to request, counting from 1.
     */
    private int pageNumber = 1;
    /**
     * Also the end test: a page with fewer rows than this means no more pages.
     */
    private int pageSize = 15;
    private List<ParkRecord> records = new ArrayList<>();
    private BaseQuickAdapter<ParkRecord, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park_record);
        // Must run before the first use of parkRecordTitle or rvParkRecord, since both are null
        // until bound.
        ButterKnife.bind(this);
        parkRecordTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        rvParkRecord.setLayoutManager(new OKLinearLayoutManager(this));
        adapter = new BaseQuickAdapter<ParkRecord, BaseViewHolder>(R.layout.item_park_record, records) {
            @Override
            protected void convert(BaseViewHolder helper, ParkRecord item) {
                helper.setText(R.id.tv_park_record_car, item.getPlateNumber() != null ? item.getPlateNumber() : "");
                // A missing time shows the label with nothing after it.
                helper.setText(R.id.tv_park_record_in, "入场时间：" + (item.getEntranceTime() != null ? item.getEntranceTime() : ""));
                helper.setText(R.id.tv_park_record_out, "离场时间：" + (item.getExitTime() != null ? item.getExitTime() : ""));
                // A null fee is shown as "¥0".
                helper.setText(R.id.tv_park_record_fee, "¥" + (item.getParkingFee() != null ? item.getParkingFee() : "0"));
            }
        };
        rvParkRecord.setAdapter(adapter);
        rvParkRecord.addItemDecoration(new SpaceItemDecoration(0, 15));
        // Each load-more request appends the page at the current pageNumber.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadRecords(false);
            }
        });
        // Loads the first page, which resets pageNumber to 1.
        loadRecords(true);
    }

    /**
     * Loads page pageNumber; the first page replaces the list, later pages are appended.
     */
    private void loadRecords(final boolean firstPage) {
        if (firstPage) {
            // Resetting here lets a call with firstPage true start again from page 1.
            pageNumber = 1;
        }
        LoadingDialog.show(this);
        ApiFactory.mainApi().getParkRecord(AppLike.merchantDistrictId, pageNumber, pageSize)
                .enqueue(new BaseCallback<BaseBean<List<ParkRecord>>>() {
                    @Override
                    protected void onSuccess(BaseBean<List<ParkRecord>> bean) {
                        if (AppLike.DEBUG) Log.e(tag + "停车记录：", bean.toString());
                        // A failing code or null data ends load-more without a toast and without
                        // changing the rows.
                        if (bean.getCode().equals("0") && bean.getData() != null) {
                            if (firstPage) {
                                // Cleared only after the first page has arrived, so a failed first
                                // load keeps whatever was shown.
                                records.clear();
                            }
                            records.addAll(bean.getData());
                            adapter.setNewData(records);
                            // Moves on only after a good page. For example, after page 1 arrives,
                            // the next load-more asks for page 2.
                            pageNumber++;
                            // With pageSize 15, a page of 15 rows allows more and a page of 7 ends
                            // it. If the total is an exact multiple of 15, the next request
                            // returns 0 rows, and 0 < 15 ends it.
                            if (bean.getData().size() < pageSize) adapter.loadMoreEnd();
                            else adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                        // pageNumber has not moved, so the next load-more asks for the same page
                        // again.
                        adapter.loadMoreFail();
                    }
                });
    }
}
