/*
 * Binds WelfareCardCashierActivity by finding its views in the source tree, storing them in the
 * activity's package-visible fields, and wiring debounced clicks. The available-balance text calls
 * clickAvailableMoney, both third-party rows call onViewClicked with the tapped view, and the pay
 * button calls clickPay. Views that carry listeners are also kept in this binder's own fields so
 * unbind can detach them. Every lookup is required, so a layout lacking one of these ids fails
 * when binding runs.
 */
package io.dcloud.H52915761.core.JdWelfareCard.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class WelfareCardCashierActivity_ViewBinding implements Unbinder {
    private WelfareCardCashierActivity target;

    private View ykAvailableMoneyView;
    private View rlWxView;
    private View rlZfbView;
    private View tvPayView;

    public WelfareCardCashierActivity_ViewBinding(WelfareCardCashierActivity target, View source) {
        this.target = target;

        // The activity's fields are filled here, so activity code must not read them before this
        // constructor has run.
        target.tvUnpaidAmount = Utils.findRequiredViewAsType(source, R.id.tv_unpaid_amount, "field 'tvUnpaidAmount'", TextView.class);
        target.tvYkMoney = Utils.findRequiredViewAsType(source, R.id.tv_yk_money, "field 'tvYkMoney'", TextView.class);
        View view;
        // The description string only feeds the error message that names the field and method when
        // the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_yk_available_money, "field 'tvYkAvailableMoney' and method 'clickAvailableMoney'");
        target.tvYkAvailableMoney = Utils.castView(view, R.id.tv_yk_available_money, "field 'tvYkAvailableMoney'", TextView.class);
        ykAvailableMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAvailableMoney();
            }
        });
        target.tvWxSelect = Utils.findRequiredViewAsType(source, R.id.tv_wx_select, "field 'tvWxSelect'", TextView.class);
        target.tvZfbSelect = Utils.findRequiredViewAsType(source, R.id.tv_zfb_select, "field 'tvZfbSelect'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_wx, "field 'rlWx' and method 'onViewClicked'");
        target.rlWx = Utils.castView(view, R.id.rl_wx, "field 'rlWx'", RelativeLayout.class);
        rlWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on, so onViewClicked can switch on rl_wx versus
                // rl_zfb.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_zfb, "field 'rlZfb' and method 'onViewClicked'");
        target.rlZfb = Utils.castView(view, R.id.rl_zfb, "field 'rlZfb'", RelativeLayout.class);
        rlZfbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'clickPay'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        tvPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPay();
            }
        });
    }

    @Override
    public void unbind() {
        WelfareCardCashierActivity target = this.target;
        // unbind may run only once, because the first call clears target and any second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are set to null so they no longer hold the views after
        // unbind.
        target.tvUnpaidAmount = null;
        target.tvYkMoney = null;
        target.tvYkAvailableMoney = null;
        target.tvWxSelect = null;
        target.tvZfbSelect = null;
        target.ivBack = null;
        target.rlWx = null;
        target.rlZfb = null;
        target.tvPay = null;

        // Listeners are removed through the binder's saved references, because the activity's
        // fields were set to null above.
        ykAvailableMoneyView.setOnClickListener(null);
        ykAvailableMoneyView = null;
        rlWxView.setOnClickListener(null);
        rlWxView = null;
        rlZfbView.setOnClickListener(null);
        rlZfbView = null;
        tvPayView.setOnClickListener(null);
        tvPayView = null;
    }
}
