/*
 * Shows one payment record. onCreate reads the "id" extra that start puts there and passes it to
 * BillApi.loadRecordDetail. The observer then writes the returned RecordDetail into the text
 * views. Amounts get a ¥ prefix, and the time row is hidden when the record has no date period.
 */
package io.dcloud.H52915761.core.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.dcloud.H52915761.BaseToolBarActivity;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.service.api.BillApi;
import io.dcloud.H52915761.core.service.entity.RecordDetail;
import io.dcloud.H52915761.http.observer.ErrorObserver;

public class PayFeeDetailActivity extends BaseToolBarActivity {

    /**
     * These views are bound by PayFeeDetailActivity_ViewBinding and must be set before
     * loadDetail's response arrives.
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
    RelativeLayout rlRoom;
    RelativeLayout rlTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_fee_detail;
    }

    @Override
    public String getTitleText() {
        return "缴费详情";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = getIntent().getStringExtra("id");

        loadDetail(id);
    }

    private void loadDetail(String id) {

        BillApi.loadRecordDetail(id).subscribe(new ErrorObserver() {

            @Override
            public void onNext(Object jsonElement) {
                // The cast relies on loadRecordDetail emitting RecordDetail objects.
                RecordDetail detail = (RecordDetail) jsonElement;
                showDetail(detail);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            public void showDetail(RecordDetail detail) {
                // Any exception while filling the views is swallowed, and views after the failing
                // line keep their previous text.
                try {
                    tvPayPrice.setText("¥" + detail.handleAmount);
                    tvDiscountPrice.setText("¥" + detail.discountAmount);
                    tvPayType.setText(detail.payTypeName);
                    tvCreateTime.setText(detail.createdTime);
                    tvPayRoom.setText(detail.roomInfo);
                    tvPayOrder.setText(detail.orderNo);
                    tvPayTime.setText(detail.datePeriod);
                    tvPayUser.setText(detail.userInfo);
                    tvPrice.setText("¥" + detail.actuallyAmount);
                    // TextUtils.isEmpty is true for both null and "", so either case hides the
                    // whole time row rather than showing an empty value.
                    if (TextUtils.isEmpty(detail.datePeriod)) {
                        rlTime.setVisibility(View.GONE);
                    } else {
                        rlTime.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Callers pass the record id, which travels as the "id" extra that onCreate reads.
     */
    public static void start(Context context, String id) {
        Intent starter = new Intent(context, PayFeeDetailActivity.class);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

}
