/*
 * Shows the user's room, name and current electricity and water amounts from one server request,
 * and sends each utility's action button to a bill list, a recharge screen or a toast depending on
 * its type code. The loaded LifeService is kept in service, and both buttons do nothing until it
 * is set. The toolbar's right text opens the payment record screen.
 */
package io.dcloud.H52915761.core.lifeservice;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.H52915761.BaseToolBarActivity;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.lifeservice.api.LifeServiceApi;
import io.dcloud.H52915761.core.lifeservice.entity.LifeService;
import io.dcloud.H52915761.http.observer.ErrorObserver;
import io.dcloud.H52915761.util.ToastUtil;

public class LifeServiceActivity extends BaseToolBarActivity {

    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_pay_name)
    TextView tvPayName;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_price2)
    TextView tvPrice2;
    @BindView(R.id.tv_type1)
    TextView tvType1;
    /**
     * Set only after all views are filled; stays null if the request fails or filling throws.
     */
    private LifeService service;

    @Override
    public int getLayoutId() {
        return R.layout.activity_life_service;
    }

    @Override
    public String getTitleText() {
        return "生活缴费";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvNext.setText("缴费记录");
        tvNext.setVisibility(View.VISIBLE);

        // Requests with an empty argument; only onNext is overridden, so a failed call leaves the
        // views untouched and service null.
        LifeServiceApi.getLifeService("").subscribe(new ErrorObserver() {
            @Override
            public void onNext(Object o) {
                LifeService data = (LifeService) o;
                showService(data);
            }

            public void showService(LifeService data) {
                try {
                    tvAddress.setText(data.roomInfo);
                    tvPayName.setText(data.userName);
                    tvPrice1.setText("¥" + data.electrlcAmount);
                    tvPrice2.setText("¥" + data.waterAmount);
                    // Type 1 labels the button for paying a bill and 2 for recharging; any other
                    // code leaves the layout's text.
                    if (data.electrlcType == 1){
                        tvType.setText("去缴费");
                    }else if (data.electrlcType == 2) {
                        tvType.setText("去充值");
                    }

                    if(data.waterType == 1) {
                        tvType1.setText("去缴费");
                    } else if (data.waterType == 2) {
                        tvType1.setText("去充值");
                    }

                    service = data;
                } catch (Exception e) {

                }
            }
        });
    }

    @OnClick(R.id.tv_type)
    public void onTvTypeClicked() {
        if (service == null) {
            return;
        }
        // The same type codes pick the destination: 1 opens the bill list with the meter id and a
        // title, 2 the recharge screen, and any other value shows that no electricity meter is
        // bound.
        if (service.electrlcType == 1){
            LifeServiceBillActivity.start(this, service.electrlcId,"电费账单");
        }else if(service.electrlcType == 2){
            RechargeElectricActivity.start(this, "电费充值", service.electrlcId);
        }else{
            ToastUtil.show("您的房间暂未绑定电表");
        }
    }

    @OnClick(R.id.tv_type1)
    public void onTvType1Clicked() {
        if (service == null) {
            return;
        }
        // Mirrors the electricity handler with the water id and titles.
        if(service.waterType == 1){
            LifeServiceBillActivity.start(this, service.waterId, "水费账单");
        } else if(service.waterType == 2) {
            RechargeElectricActivity.start(this, "水费充值", service.waterId);
        }else{
            ToastUtil.show("您的房间暂未绑定水表");
        }
    }

    @OnClick(R.id.tv_next)
    public void tv_next() {
        LifeServicePayRecordActivity.start(this,"");
    }
}
