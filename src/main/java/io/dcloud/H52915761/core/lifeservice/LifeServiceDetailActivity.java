/*
 * Shows the details of a single payment. onCreate first reads the "type" extra to choose the icon,
 * then requests the detail for the "id" extra. From the result it fills in the house, name,
 * duration, pay time, order number and amount. If type is empty, onCreate returns before making
 * the request, so no data is loaded.
 */
package io.dcloud.H52915761.core.lifeservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.dcloud.H52915761.BaseToolBarActivity;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.lifeservice.api.LifeServiceApi;
import io.dcloud.H52915761.core.lifeservice.entity.LifeServicePayDetail;
import io.dcloud.H52915761.http.observer.ErrorObserver;

/**
 * 缴费详情
 */

public class LifeServiceDetailActivity extends BaseToolBarActivity {

    ImageView ivType;
    TextView tvPrice;
    TextView tvHouse;
    TextView tvName;
    TextView tvDuration;
    RelativeLayout rlDuration;
    TextView tvTime;
    TextView tvOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra("type");
        // TextUtils.isEmpty is true for both null and "", so a missing type also stops here,
        // before any request is made.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // The type is matched by substring. A type that contains neither keyword leaves ivType
        // unchanged, but the detail still loads.
        if (type.contains("电费")) {
            ivType.setImageResource(R.drawable.dfjf_df);
        } else if (type.contains("水费")) {
            ivType.setImageResource(R.drawable.sfjf_sf);
        }
        LifeServiceApi.getPayDetail(getIntent().getStringExtra("id")).subscribe(new ErrorObserver() {
            @Override
            public void onNext(Object o) {
                LifeServicePayDetail detail = (LifeServicePayDetail) o;
                showDetail(detail);
            }

            public void showDetail(LifeServicePayDetail detail) {
                try {
                    tvHouse.setText(detail.roomInfo);
                    tvName.setText(detail.userName);
                    // The text is set before the check below; the check then hides the whole row
                    // when paymentDays is null or empty.
                    tvDuration.setText(detail.paymentDays);
                    if (TextUtils.isEmpty(detail.paymentDays)) {
                        rlDuration.setVisibility(View.GONE);
                    } else {
                        rlDuration.setVisibility(View.VISIBLE);
                    }
                    tvTime.setText(detail.payTime);
                    tvOrder.setText(detail.orderNo);
                    // The amount is shown with a currency sign in front and no formatting, so 35
                    // shows as ¥35.
                    tvPrice.setText("¥" + detail.amount);
                } catch (Exception e) {

                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_life_service_detail;
    }

    @Override
    public String getTitleText() {
        return "缴费详情";
    }

    /**
     * Besides choosing the icon, type also acts as a gate: passing an empty type opens the screen
     * without loading the detail.
     */
    public static void start(Context context, String id, String type) {
        Intent intent = new Intent(context, LifeServiceDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
