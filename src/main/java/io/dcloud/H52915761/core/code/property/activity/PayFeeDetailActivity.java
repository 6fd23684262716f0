/*
 * Shows the details of one fee payment record. initBeforeContent reads the record id from the
 * launching intent's "id" extra. onCreate then calls initImmersionBar, which requests the record
 * through BillApi.loadRecordDetail and copies each returned RecordDetail into the text views.
 * PayFeeDetailActivity_ViewBinding assigns the view fields, and its click listeners call lookMore
 * and complete.
 */
package io.dcloud.H52915761.core.code.property.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;

import io.dcloud.H52915761.BaseToolBarActivity;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.service.api.BillApi;
import io.dcloud.H52915761.core.service.entity.RecordDetail;
import io.dcloud.H52915761.http.observer.ErrorObserver;

public class PayFeeDetailActivity extends BaseToolBarActivity {

    /**
     * These fields have package visibility so the binding class in this package can assign them.
     * They are filled from the RecordDetail response.
     */
    TextView tvPrice;
    TextView tvPayPrice;
    TextView tvDiscountPrice;
    TextView tvPayType;
    TextView tvCreateTime;
    TextView tvPayTime;
    TextView tvPayOrder;
    TextView tvPayUser;
    TextView tvPayRoom;
    LinearLayout llTime;
    LinearLayout llMoreInfo;
    TextView tvLookMore;
    private String recordId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Despite its name, this call loads and displays the payment record.
        initImmersionBar();
    }

    @Override
    public boolean skipStatusBar() {
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .fitsSystemWindows(true)
                .init();
        return true;
    }

    private void initImmersionBar() {
        // recordId must already hold the intent extra when this runs, otherwise the request is
        // made with a null id.
        BillApi.loadRecordDetail(recordId)
                .subscribe(new ErrorObserver() {
                    @Override
                    public void onNext(Object response) {
                        showDetail((RecordDetail) response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors get only ErrorObserver's own handling, so the views keep the text
                        // they were given in the layout.
                        super.onError(e);
                    }

                    public void showDetail(RecordDetail BillResponse) {
                        try {
                            // Amounts are concatenated after the yuan sign without formatting, so
                            // a value that prints as 12.5 is shown as ¥12.5.
                            tvPayPrice.setText("¥" + BillResponse.handleAmount);
                            tvDiscountPrice.setText("¥" + BillResponse.discountAmount);
                            tvPayType.setText(BillResponse.payTypeName);
                            tvCreateTime.setText(BillResponse.createdTime);
                            tvPayRoom.setText(BillResponse.roomInfo);
                            tvPayOrder.setText(BillResponse.orderNo);
                            tvPayTime.setText(BillResponse.datePeriod);
                            tvPayUser.setText(BillResponse.userInfo);
                            tvPrice.setText("¥" + BillResponse.actuallyAmount);
                            // The time row is hidden when datePeriod is null or empty, because
                            // TextUtils.isEmpty treats both cases as empty.
                            llTime.setVisibility(TextUtils.isEmpty(BillResponse.datePeriod) ? View.GONE : View.VISIBLE);
                        } catch (Exception ex) {
                        }
                    }

                });
    }

    @Override
    public void initBeforeContent() {
        recordId = getIntent().getStringExtra("id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_property_pay_detail;
    }

    @Override
    public String getTitleText() {
        return "缴费详情";
    }

    /**
     * Hides the link that was clicked and reveals the extra-info block. Because the link
     * disappears, the block is expanded at most once per screen.
     */
    public void lookMore() {
        tvLookMore.setVisibility(View.GONE);
        llMoreInfo.setVisibility(View.VISIBLE);
    }

    public void complete() {
        finish();
    }
}
