/*
 * Shows one house's fee summary and lets the user open payment screens from it. The house id comes
 * from the "Data" intent extra and is sent to the fee menu request on every onResume. Each
 * returned menu entry is matched on instrumentAttribute ("0", "1" or "2") to fill its balance or
 * due-date text. The same entries are kept in menuItems, which onViewClicked reads to pick the
 * door number passed on as the next screen's "Data" extra. Before the first successful load,
 * menuItems is empty and the image clicks do nothing.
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
import io.dcloud.H52915761.core.service.entity.LiveFeeMenuBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 缴费模块
 */
public class PayLiveFeeActivity extends BaseActivity {
    protected final String TAG = PayLiveFeeActivity.class.getSimpleName();
    SuperTextView payFeeTitle;
    TextView tvDianFee;
    TextView tvWaterFee;
    TextView tvWuyeDueDate;
    TextView tvWuyeFee;
    /**
     * Sent unchanged to feePayMenu. It stays empty if the extra is missing.
     */
    private String houseId = "";
    /**
     * The last successfully loaded menu. It is replaced only when the server returns a non-empty
     * list, so a failed or empty reply keeps the previous entries.
     */
    private List<LiveFeeMenuBean> menuItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_live_fee);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Calls getExtras() without a null check, so the intent must carry extras.
        houseId = getIntent().getExtras().getString("Data", "");
        payFeeTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the balances after the user returns from a payment
        // screen.
        loadFeeMenu(houseId);
    }

    /**
     * 查询生活缴费菜单
     */
    private void loadFeeMenu(String houseId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().feePayMenu(houseId).enqueue(new BaseCallback<BaseBean<List<LiveFeeMenuBean>>>() {
            @Override
            protected void onSuccess(BaseBean<List<LiveFeeMenuBean>> bean) {
                if (AppLike.DEBUG)
                    Log.e(TAG + "获取生活缴费菜单：", bean.toString());
                // A non-"0" code, or a null or empty list, leaves the earlier text and menuItems
                // as they were.
                if (bean.getCode().equals("0")) {
                    if (bean.getData() != null && !bean.getData().isEmpty()) {
                        menuItems.clear();
                        menuItems.addAll(bean.getData());
                        // The loop makes no stop after a match, so if two entries share an
                        // attribute, the later one's text is the one shown.
                        for (LiveFeeMenuBean item : menuItems) {
                            if (TextUtils.equals(item.getInstrumentAttribute(), "0")) {
                                // A null balance falls back to the literal text, so the view shows
                                // "余额：0.00" instead of "余额：null".
                                tvDianFee.setText("余额：" + (item.getBalance() != null ? item.getBalance() : "0.00"));
                            } else if (TextUtils.equals(item.getInstrumentAttribute(), "1")) {
                                tvWaterFee.setText("余额：" + (item.getBalance() != null ? item.getBalance() : "0.00"));
                            } else if (TextUtils.equals(item.getInstrumentAttribute(), "2")) {
                                // A null endTime shows the label with nothing after it.
                                tvWuyeDueDate.setText("物业费到期日：" + (item.getEndTime() != null ? item.getEndTime() : ""));
                                // tvWuyeFee is shown only while the property entry reports arrears.
                                if (item.isWhether()) {
                                    //物业费欠费
                                    tvWuyeFee.setVisibility(View.VISIBLE);
                                    // The arrears amount reuses the balance field of the "2"
                                    // entry, with the same "0.00" fallback.
                                    tvWuyeFee.setText("欠费金额：" + (item.getBalance() != null ? item.getBalance() : "0.00"));
                                } else {
                                    tvWuyeFee.setVisibility(View.GONE);
                                }
                            }
                        }

                    }
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }

    /**
     * Receives clicks from all three fee images and tells them apart by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_dian_fee:
                // Starts ElectricInfoActivity once for each entry with attribute "0", passing that
                // entry's door number. With no such entry, the click does nothing.
                for (LiveFeeMenuBean item : menuItems) {
                    if (TextUtils.equals(item.getInstrumentAttribute(), "0")) {
                        startActivity(new Intent(this, ElectricInfoActivity.class).putExtra("Data", item.getDoorno()));
                    }
                }
                break;
            case R.id.img_water_fee:
                ToastUtil.show("开发中，敬请期待！");
                break;
            case R.id.img_wuye_fee:
                for (LiveFeeMenuBean item : menuItems) {
                    if (TextUtils.equals(item.getInstrumentAttribute(), "2")) {
                        // Uses a non-null endTime as the condition for opening
                        // PropertyInfoActivity. Without it, a notice toast is shown instead.
                        if (item.getEndTime() != null) {
                            startActivity(new Intent(this, PropertyInfoActivity.class).putExtra("Data", item.getDoorno()));
                        } else {
                            ToastUtil.show("由于系统升级，暂时不能线上缴物业费，请您谅解！");
                        }
                    }
                }
                break;
        }
    }
}
