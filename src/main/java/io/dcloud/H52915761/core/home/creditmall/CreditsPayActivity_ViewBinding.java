/*
 * Connects CreditsPayActivity's view fields to the views in its layout and routes the submit
 * button to onViewClicked. The constructor must run after setContentView, because each required
 * lookup fails when its id is absent from source. unbind undoes all of this, once.
 */
package io.dcloud.H52915761.core.home.creditmall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.widgets.NestRadioGroup;

public class CreditsPayActivity_ViewBinding implements Unbinder {
    private CreditsPayActivity target;

    private View submitView;

    /**
     * Each findRequiredViewAsType call finds the view by id and casts it, naming the field in the
     * error if the view is missing or has another type.
     */
    public CreditsPayActivity_ViewBinding(final CreditsPayActivity target, View source) {
        this.target = target;

        target.creditsExchangeTitle = Utils.findRequiredViewAsType(source, R.id.credits_exchange_title, "field 'creditsExchangeTitle'", SuperTextView.class);
        target.payCreditCover = Utils.findRequiredViewAsType(source, R.id.pay_credit_cover, "field 'payCreditCover'", ImageView.class);
        target.creditGoodsName = Utils.findRequiredViewAsType(source, R.id.credit_goods_name, "field 'creditGoodsName'", TextView.class);
        target.creditGoodsDiscount = Utils.findRequiredViewAsType(source, R.id.credit_goods_discount, "field 'creditGoodsDiscount'", TextView.class);
        target.creditGoodsOriginalPrice = Utils.findRequiredViewAsType(source, R.id.credit_goods_original_price, "field 'creditGoodsOriginalPrice'", TextView.class);
        target.tvCreditGoodsPoint = Utils.findRequiredViewAsType(source, R.id.tv_credit_goods_point, "field 'tvCreditGoodsPoint'", TextView.class);
        target.tvCreditGoodsAmount = Utils.findRequiredViewAsType(source, R.id.tv_credit_goods_amount, "field 'tvCreditGoodsAmount'", TextView.class);
        target.groupPay = Utils.findRequiredViewAsType(source, R.id.group_pay, "field 'groupPay'", NestRadioGroup.class);
        target.tvCreditsPayTotal = Utils.findRequiredViewAsType(source, R.id.tv_credits_pay_total, "field 'tvCreditsPayTotal'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.bt_credits_pay_submit, "method 'onViewClicked'");
        submitView = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that follows closely on one it
        // has just handled. onViewClicked then applies its own payment-method check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CreditsPayActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.creditsExchangeTitle = null;
        target.payCreditCover = null;
        target.creditGoodsName = null;
        target.creditGoodsDiscount = null;
        target.creditGoodsOriginalPrice = null;
        target.tvCreditGoodsPoint = null;
        target.tvCreditGoodsAmount = null;
        target.groupPay = null;
        target.tvCreditsPayTotal = null;

        // Removing the listener stops the button from holding the activity through the anonymous
        // class.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
