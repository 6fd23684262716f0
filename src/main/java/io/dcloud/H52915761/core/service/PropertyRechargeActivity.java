/*
 * Recharges the property account of App.roomId, either by choosing a month package from a
 * three-column grid or by typing an amount. On start, the recharge button stays disabled until
 * confirmBill succeeds, and only then are the packages and the balance loaded. Typing an amount
 * clears any package selection, and a SelectMonthEvent clears the typed amount, so each input
 * clears the other. bt_recharge passes the chosen month and the typed text to ConfirmPayActivity,
 * and a CallBackEvent closes the screen.
 */
package io.dcloud.H52915761.core.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import io.dcloud.H52915761.App;
import io.dcloud.H52915761.BaseToolBarActivity;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.service.api.BillApi;
import io.dcloud.H52915761.core.service.adapter.RechargeAdapter;
import io.dcloud.H52915761.core.service.entity.CallBackEvent;
import io.dcloud.H52915761.core.service.entity.Recharge;
import io.dcloud.H52915761.core.service.entity.SelectMonthEvent;
import io.dcloud.H52915761.http.entity.Empty;
import io.dcloud.H52915761.http.observer.ErrorObserver;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PropertyRechargeActivity extends BaseToolBarActivity {
    TextView tvNext;
    TextView tvPrice;
    TextView tvAddress;
    RecyclerView recyclerView;
    EditText etRechargePrice;
    Button btRecharge;
    private RechargeAdapter rechargeAdapter;
    private List<Recharge.PaysBean> pays = new ArrayList<>();
    /**
     * Month count of the chosen package as text; empty means no package. The text watcher resets
     * it, and only bt_recharge sets it.
     */
    private String selectedMonth = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tvNext.setVisibility(View.VISIBLE);
        tvNext.setText("缴费记录");
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        rechargeAdapter = new RechargeAdapter(pays);
        recyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen.qb_px_4), getResources().getDimensionPixelOffset(R.dimen.qb_px_4), false));
        recyclerView.setAdapter(rechargeAdapter);
        etRechargePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is ignored, so clearing the field, as the SelectMonthEvent handler
                // does, does not undo a package selection.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                for (Recharge.PaysBean bean : pays) {
                    bean.select = false;
                }
                selectedMonth = "";
                rechargeAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs the confirmBill check; the button disabled below is enabled only when that call
        // reaches onNext.
        initImmersionBar();
        btRecharge.setEnabled(false);
    }

    private void initImmersionBar() {
        // 先确认是否可以充值
        BillApi.confirmBill(App.roomId)
                .subscribe(new ErrorObserver<Empty>() {

                    @Override
                    public void onNext(Empty result) {
                        btRecharge.setEnabled(true);
                        // Packages are requested only after confirmation, so if confirmBill fails
                        // the grid stays empty.
                        loadRecharges(App.roomId);
                    }
                });
    }

    private void loadRecharges(String roomId) {
        BillApi.loadRecharge(roomId)
                .subscribe(new ErrorObserver<Recharge>() {

                    @Override
                    public void onNext(Recharge result) {
                        showRecharges(result);
                    }
                });
    }

    private void showRecharges(Recharge result) {
        if (result == null) {
            return;
        }
        try {
            pays.clear();
            // If pays is null, addAll throws, and the empty catch skips the remaining updates,
            // leaving the list cleared.
            pays.addAll(result.pays);
            rechargeAdapter.setNewData(pays);
            tvPrice.setText("¥" + result.balance);
            tvAddress.setText(result.roomInfo);
        } catch (Exception e) {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_property_recharge;
    }

    @Override
    public String getTitleText() {
        return "物业充值";
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, PropertyRechargeActivity.class));
    }

    public void onViewClicked() {
        DeductionActivity.start(PropertyRechargeActivity.this, "缴费记录");
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    public void bt_recharge() {
        boolean hasSelect = false;
        int m = 0;
        // Takes the first selected package's month. For example, with a 6-month package selected,
        // selectedMonth becomes "6".
        for (Recharge.PaysBean bean : pays) {
            if (bean.select) {
                hasSelect = true;
                m = bean.month;
                break;
            }
        }
        // With nothing selected, selectedMonth keeps its earlier value; the text watcher has reset
        // it to empty if an amount was typed since.
        if (hasSelect) {
            selectedMonth = String.valueOf(m);
        }

        // 如果两个都没选中，直接返回
        if (TextUtils.isEmpty(etRechargePrice.getText().toString()) && TextUtils.isEmpty(selectedMonth)) {
            return;
        }
        // Both values are passed as strings, and one of them may be empty.
        ConfirmPayActivity.start(this, selectedMonth, etRechargePrice.getText().toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectMonthEvent event) {
        // Setting empty text fires the watcher, which returns early on empty input, so the month
        // selection is kept.
        etRechargePrice.setText("");
    }

    // 收到回调事件后关闭本页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CallBackEvent event) {
        finish();
    }
}
