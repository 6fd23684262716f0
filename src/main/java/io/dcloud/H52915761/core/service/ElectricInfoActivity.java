/*
 * Shows the details of one electricity account whose id arrives as the "Data" extra. onCreate
 * binds the views and reads the id. onResume fetches the details through ApiFactory each time the
 * screen becomes visible, so coming back from another screen refreshes them. A successful response
 * is kept in info and rendered by showInfo, and the two buttons pass either the meter number or
 * the whole info object on to the next screen.
 */
package io.dcloud.H52915761.core.service;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.core.service.entity.ElectricInfoBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.text.DecimalFormat;

/**
 * 电户详情
 */
public class ElectricInfoActivity extends BaseActivity {
    protected final String TAG = ElectricInfoActivity.class.getSimpleName();
    /**
     * Account id from the intent; an empty value means no request is made.
     */
    private String data = "";
    SuperTextView elecInfoTitle;
    TextView infoAccountNo;
    TextView infoMeterNo;
    TextView infoCustomerName;
    TextView infoRoomNo;
    TextView infoContact;
    TextView infoPhone;
    TextView infoElecData;
    TextView infoPrice;
    TextView infoBalance;
    private ElectricInfoBean info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electric_info);
        // Binding must come before initData, which sets a listener on elecInfoTitle.
        ButterKnife.bind(this);
        initData();
    }


    private void initData() {
        // A missing "Data" entry falls back to "", which onResume treats as nothing to load.
        data = getIntent().getExtras().getString("Data", "");
        elecInfoTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, not only on first creation.
        if (!TextUtils.isEmpty(data))
            loadInfo(data);
    }

    private void loadInfo(String id) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getElectricDetail(id).enqueue(new BaseCallback<BaseBean<ElectricInfoBean>>() {
            @Override
            protected void onSuccess(BaseBean<ElectricInfoBean> baseBean) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "获取电户详情：", baseBean.toString());
                }
                // Only code "0" counts as success, and other codes show the server message. A
                // success with null data leaves the screen and info unchanged.
                if (baseBean.getCode().equals("0")) {
                    if (baseBean.getData() != null) {
                        info = baseBean.getData();
                        showInfo(baseBean.getData());
                    }
                } else {
                    ToastUtil.show(baseBean.getMsg());
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());

            }
        });
    }

    private void showInfo(ElectricInfoBean eleinfo) {
        infoAccountNo.setText(eleinfo.getNewDoorno() == null ? "" : eleinfo.getNewDoorno());
        infoMeterNo.setText(eleinfo.getInstrumentNo() == null ? "" : eleinfo.getInstrumentNo());
        infoCustomerName.setText(eleinfo.getCustomerName() == null ? "" : eleinfo.getCustomerName());
        infoRoomNo.setText(eleinfo.getTheRoomName() == null ? "" : eleinfo.getTheRoomName());
        infoContact.setText(eleinfo.getContactsName() == null ? "" : eleinfo.getContactsName());
        infoPhone.setText(eleinfo.getContactsMobile() == null ? "" : eleinfo.getContactsMobile());
        // A null quantity displays as 0.00; a value such as "12.3" is parsed and shown as "12.30".
        double qty = 0;
        if (eleinfo.getQuantity() != null) {
            qty = Double.parseDouble(eleinfo.getQuantity());
        }
        infoElecData.setText(new DecimalFormat("0.00").format(qty));
        // The unit suffix is appended only when a price exists, so "0.6" becomes "0.6元/度".
        infoPrice.setText(eleinfo.getUnitPrice() == null ? "" : eleinfo.getUnitPrice() + "元/度");
        infoBalance.setText(eleinfo.getBalance() != null ? eleinfo.getBalance() : "");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_electricity_query://去用电量查询
                // The query screen receives just the meter number, and only after the details have
                // loaded.
                if (info != null)
                    startActivity(new Intent(this, ElectricityUseQueryActivity.class).putExtra("Data", info.getInstrumentNo()));

                break;
            case R.id.bt_to_recharge://去充值
                // Sends the whole loaded info object under the same "Data" key.
                startActivity(new Intent(this, PayFeeRechargeActivity.class).putExtra("Data", info));
                break;
        }

    }

}
