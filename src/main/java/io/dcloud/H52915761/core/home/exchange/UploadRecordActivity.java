/*
 * Shows the points-upload records for AppLike.merchantDistrictId as a paged list, built on one
 * shared records list that the adapter also displays. onResume resets pageIndex to 1 and calls
 * loadRecords, which replaces the list with page one. When the adapter asks for more,
 * loadMoreRecords runs 500 ms later and appends the next page. Both request getCreditApplyList,
 * advance pageIndex after each accepted page, and tell the adapter whether further pages exist.
 * Each row shows a rounded cover, the merchant name, the time and a status text chosen from the
 * record's status code.
 */
package io.dcloud.H52915761.core.home.exchange;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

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
import io.dcloud.H52915761.core.home.exchange.entity.UpRecordBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.JifenEmptyView;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import retrofit2.Call;

/**
 * 积分上传记录
 */

public class UploadRecordActivity extends BaseActivity {
    /**
     * Prefix for log lines, which are written only when AppLike.DEBUG is set.
     */
    protected final String tag = UploadRecordActivity.class.getSimpleName();

    @BindView(R.id.park_upload_record_title) SuperTextView parkUploadRecordTitle;
    @BindView(R.id.rv_park_upload_record) RecyclerView rvParkUploadRecord;
    @BindView(R.id.jiFenEmptyView) JifenEmptyView jiFenEmptyView;

    /**
     * Used only to hold back the load-more request by loadMoreDelay.
     */
    private WeakHandler<UploadRecordActivity> handler = new WeakHandler<>(this);
    private BaseQuickAdapter<UpRecordBean, BaseViewHolder> adapter;
    /**
     * Milliseconds the load-more request waits after the adapter asks for it.
     */
    private final int loadMoreDelay = 500;
    /**
     * Next 1-based page to request; after the first page of 10 is accepted it becomes 2, so the
     * next load-more asks for page 2.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Backing list passed to the adapter; loadRecords clears and refills it, loadMoreRecords
     * appends to it, and both hand the same list back through setNewData.
     */
    private List<UpRecordBean> records = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park_upload_record);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        parkUploadRecordTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        // Binds each UpRecordBean to item_upload_record, reading only the fields of the record
        // passed in.
        adapter = new BaseQuickAdapter<UpRecordBean, BaseViewHolder>(R.layout.item_upload_record,records) {
            @Override
            protected void convert(BaseViewHolder helper, final UpRecordBean item) {
                // A null picture URL is loaded as an empty string so the placeholder stays;
                // corners are rounded with radius 15 and margin 0 on all four corners.
                Glide.with(mContext)
                        .load(item.getTicketPic() == null ? "" : item.getTicketPic())
                        .placeholder(R.drawable.place_holder)
                        .bitmapTransform(new RoundedCornersTransformation(mContext, 15, 0, RoundedCornersTransformation.CornerType.ALL))
                        .crossFade().into((ImageView) helper.getView(R.id.item_uprecord_cover));

                helper.setText(R.id.item_uprecord_title, TextUtils.isEmpty(item.getMerchantName()) ? "" : item.getMerchantName());
                helper.setText(R.id.tv_exchange_time, !TextUtils.isEmpty(item.getCreatedTime()) ? item.getCreatedTime() : "");

                //目前是通的状态是1 ，错误的是2次要
                String ExchangeStatus = item.getStatus();
                // "0" hides the re-upload button, "1" shows the points earned, and "2" shows the
                // button; any other code matches no case and leaves these views as the holder last
                // set them.
                switch (ExchangeStatus){
                    case "0":
                        //审核中
                        helper.setText(R.id.tv_exchange_result, "审核中");
                        helper.setText(R.id.tv_exchange_result_info, "申请中");
                        helper.setVisible(R.id.re_upload,false);
                        break;
                    case "1":
                        //审核成功
                        helper.setText(R.id.tv_exchange_result, "兑换成功");
                        // A coupon id marks the extra parking coupon, so 50 points with a coupon
                        // reads "获得积分：50积分+1张停车券".
                        if (item.getConponId()!=null){
                            helper.setText(R.id.tv_exchange_result_info, "获得积分：" + item.getPoints()+"积分+1张停车券");
                        }else {
                            helper.setText(R.id.tv_exchange_result_info, "获得积分：" + item.getPoints()+"积分");
                        }
                        helper.setVisible(R.id.re_upload,false);
                        break;
                    case "2":
                        //审核失败
                        helper.setText(R.id.tv_exchange_result, "兑换失败");
                        helper.setText(R.id.tv_exchange_result_info, "驳回");
                        helper.setVisible(R.id.re_upload,true);
                        break;
                }
                // Re-upload just closes this screen, so the user lands on the screen that opened
                // it.
                helper.setOnClickListener(R.id.re_upload, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        };

        rvParkUploadRecord.setLayoutManager(new OKLinearLayoutManager(this));

        rvParkUploadRecord.setHasFixedSize(true);
        rvParkUploadRecord.setAdapter(adapter);
        ((SimpleItemAnimator) rvParkUploadRecord.getItemAnimator()).setSupportsChangeAnimations(false);
        rvParkUploadRecord.addItemDecoration(new SpaceItemDecoration(0, 15));

        adapter.openLoadAnimation(2);
        // The adapter calls this when the list is scrolled to its end while more pages are
        // allowed.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // pageIndex is read when the runnable runs, so it uses the value left
                            // by the last accepted page.
                            loadMoreRecords(AppLike.merchantDistrictId,pageIndex,pageSize);
                        }
                    }, loadMoreDelay);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting on every resume makes a return from another screen reload from page 1 instead
        // of continuing the old paging.
        pageIndex = 1;
        loadRecords(AppLike.merchantDistrictId,pageIndex,pageSize);
    }

    /**
     * Loads the first page and replaces everything shown, also setting the empty view and the
     * adapter's load-more state.
     */
    private void loadRecords(String districtId,int currentPage,int pageSize) {
        LoadingDialog.show(this);
        Call<BaseBean<List<UpRecordBean>>> call = ApiFactory.mainApi().getCreditApplyList(districtId,currentPage,pageSize);
        call.enqueue(new BaseCallback<BaseBean<List<UpRecordBean>>>() {
            @Override
            protected void onSuccess(BaseBean<List<UpRecordBean>> response) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "积分上传记录：", response.toString());
                }

                // Only code "0" with non-null data is applied; any other reply leaves the list,
                // pageIndex and the load-more state unchanged.
                if (response.getCode().equals("0") && response.getData() != null) {
                    records.clear();
                    records.addAll(response.getData());
                    adapter.setNewData(records);

                    // The empty view is shown only when the first page came back with no records.
                    if (records.isEmpty()){
                        jiFenEmptyView.setVisibility(View.VISIBLE);
                    }else {
                        jiFenEmptyView.setVisibility(View.GONE);
                    }
                    pageIndex = pageIndex + 1;
                    // A short page ends paging: 7 records against a pageSize of 10 calls
                    // loadMoreEnd, while exactly 10 calls loadMoreComplete and allows one more
                    // request.
                    if (response.getData().size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
            }
            @Override
            protected void handleError(ApiError apiError) {
                super.handleError(apiError);
                // Network or API errors are reported only as a toast with the error message.
                ToastUtil.show(apiError.getMessage());
            }
        });
    }
    /**
     * Same request as loadRecords but appends the page to the list, and reports failures to the
     * adapter so its load-more footer leaves the loading state.
     */
    private void loadMoreRecords(String districtId,int currentPage,int pageSize) {
        LoadingDialog.show(this);
        Call<BaseBean<List<UpRecordBean>>> call = ApiFactory.mainApi().getCreditApplyList(districtId,currentPage,pageSize);
        call.enqueue(new BaseCallback<BaseBean<List<UpRecordBean>>>() {
            @Override
            protected void onSuccess(BaseBean<List<UpRecordBean>> response) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "更多积分上传记录：", response.toString());
                }
                if (response.getCode().equals("0") && response.getData() != null) {
                    records.addAll(response.getData());
                    adapter.setNewData(records);

                    pageIndex = pageIndex + 1;
                    // The check covers all pages loaded so far, not just the page that just
                    // arrived.
                    if (records.isEmpty()){
                        jiFenEmptyView.setVisibility(View.VISIBLE);
                    }else {
                        jiFenEmptyView.setVisibility(View.GONE);
                    }
                    if (response.getData().size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    // A reply with a non-"0" code or null data marks this load-more as failed in
                    // the adapter's footer.
                    adapter.loadMoreFail();
                }
            }

            @Override
            protected void handleError(ApiError apiError) {
                super.handleError(apiError);
                ToastUtil.show(apiError.getMessage());
                // Marks the load-more as failed after the toast so the footer does not stay in its
                // loading state.
                adapter.loadMoreFail();
            }
        });
    }
}
