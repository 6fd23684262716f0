/*
 * Connects the activity's view fields to the views in its layout. It routes clicks on the ll_wx
 * row, the ll_zfb row and the recharge button to onLlWxClicked, onLlZfbClicked and onViewClicked.
 * The constructor does every lookup at once, and unbind reverses this by nulling each field and
 * detaching the three listeners. The three clicked views are kept in their own fields so unbind
 * can still reach them after the target's fields are cleared.
 */
package io.dcloud.H52915761.core.lifeservice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class RechargeElectricActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which also makes a second unbind fail.
     */
    private RechargeElectricActivity target;

    private View viewLlWx;
    private View viewLlZfb;
    private View viewBtRecharge;

    public RechargeElectricActivity_ViewBinding(final RechargeElectricActivity target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field if the id is absent or the
        // view has a different type, so the layout and the field types must agree.
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
        target.tvPayName = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'tvPayName'", TextView.class);
        target.tvMeterNumber = Utils.findRequiredViewAsType(source, R.id.tv_meter_number, "field 'tvMeterNumber'", TextView.class);
        target.tvTypePrice = Utils.findRequiredViewAsType(source, R.id.tv_type_price, "field 'tvTypePrice'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvSelect1 = Utils.findRequiredViewAsType(source, R.id.tv_select_1, "field 'tvSelect1'", TextView.class);
        target.tvSelect2 = Utils.findRequiredViewAsType(source, R.id.tv_select_2, "field 'tvSelect2'", TextView.class);
        target.tvSelect3 = Utils.findRequiredViewAsType(source, R.id.tv_select_3, "field 'tvSelect3'", TextView.class);
        target.etRechargePrice = Utils.findRequiredViewAsType(source, R.id.et_recharge_price, "field 'etRechargePrice'", EditText.class);
        target.ivCheck1 = Utils.findRequiredViewAsType(source, R.id.iv_check1, "field 'ivCheck1'", ImageView.class);
        // Looked up as a plain View first so the listener can be attached, then cast for the
        // field.
        viewLlWx = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onLlWxClicked'");
        target.llWx = Utils.castView(viewLlWx, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
        // The debouncing listener drops a click that arrives before the previous click's frame has
        // passed.
        viewLlWx.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLlWxClicked();
            }
        });
        target.ivCheck2 = Utils.findRequiredViewAsType(source, R.id.iv_check2, "field 'ivCheck2'", ImageView.class);
        viewLlZfb = Utils.findRequiredView(source, R.id.ll_zfb, "field 'llZfb' and method 'onLlZfbClicked'");
        target.llZfb = Utils.castView(viewLlZfb, R.id.ll_zfb, "field 'llZfb'", LinearLayout.class);
        viewLlZfb.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLlZfbClicked();
            }
        });
        viewBtRecharge = Utils.findRequiredView(source, R.id.bt_recharge, "field 'btRecharge' and method 'onViewClicked'");
        target.btRecharge = Utils.castView(viewBtRecharge, R.id.bt_recharge, "field 'btRecharge'", Button.class);
        // The recharge button calls onViewClicked, which reads the amount and requests an order.
        viewBtRecharge.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        RechargeElectricActivity target = this.target;
        // A second call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the views be released even while the activity object lives on.
        target.tvNext = null;
        target.tvTitle2 = null;
        target.tvBalance = null;
        target.tvHouseName = null;
        target.tvPayName = null;
        target.tvMeterNumber = null;
        target.tvTypePrice = null;
        target.tvPrice = null;
        target.tvSelect1 = null;
        target.tvSelect2 = null;
        target.tvSelect3 = null;
        target.etRechargePrice = null;
        target.ivCheck1 = null;
        target.llWx = null;
        target.ivCheck2 = null;
        target.llZfb = null;
        target.btRecharge = null;

        // The listeners hold the target, so they are removed from the views as well.
        viewLlWx.setOnClickListener(null);
        viewLlWx = null;
        viewLlZfb.setOnClickListener(null);
        viewLlZfb = null;
        viewBtRecharge.setOnClickListener(null);
        viewBtRecharge = null;
    }
}
