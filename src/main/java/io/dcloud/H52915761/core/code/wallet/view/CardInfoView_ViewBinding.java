/*
 * ButterKnife binding for CardInfoView, created when CardInfoView.initView calls ButterKnife.bind
 * on the inflated layout. The constructor looks up each required child by id and stores it in the
 * target's fields. It also wires tv_look_equity to lookEquity and tv_pwd to onPwdClicked. unbind
 * reverses all of this and may run only once.
 */
package io.dcloud.H52915761.core.code.wallet.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class CardInfoView_ViewBinding implements Unbinder {

    private CardInfoView target;
    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View lookEquityView;
    private View pwdView;

    /**
     * source is the inflated child, so lookups search only that layout.
     */
    public CardInfoView_ViewBinding(final CardInfoView target, View source) {

        this.target = target;

        // findRequiredViewAsType throws if the id is absent or of another type, naming the field
        // in its message.
        target.ivBarCode = Utils.findRequiredViewAsType(source, R.id.iv_bar_code, "field 'ivBarCode'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.tv_look_equity, "field 'tvLookEquity' and method 'lookEquity'");
        target.tvLookEquity = Utils.castView(view, R.id.tv_look_equity, "field 'tvLookEquity'", TextView.class);
        lookEquityView = view;
        // DebouncingOnClickListener drops repeat clicks fired in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.lookEquity();
            }
        });
        target.cardDetailName = Utils.findRequiredViewAsType(source, R.id.card_detail_name, "field 'cardDetailName'", TextView.class);
        target.cardDetailNo = Utils.findRequiredViewAsType(source, R.id.card_detail_no, "field 'cardDetailNo'", TextView.class);
        target.cardDetailAmount = Utils.findRequiredViewAsType(source, R.id.card_detail_amount, "field 'cardDetailAmount'", TextView.class);
        target.cardUseScope = Utils.findRequiredViewAsType(source, R.id.card_use_scope, "field 'cardUseScope'", TextView.class);
        target.cardLimitDate = Utils.findRequiredViewAsType(source, R.id.card_limit_date, "field 'cardLimitDate'", TextView.class);
        target.cardOrderNo = Utils.findRequiredViewAsType(source, R.id.card_order_no, "field 'cardOrderNo'", TextView.class);
        target.cardBuyTime = Utils.findRequiredViewAsType(source, R.id.card_buy_time, "field 'cardBuyTime'", TextView.class);
        target.cardBuyType = Utils.findRequiredViewAsType(source, R.id.card_buy_type, "field 'cardBuyType'", TextView.class);
        target.cardBuyMoney = Utils.findRequiredViewAsType(source, R.id.card_buy_money, "field 'cardBuyMoney'", TextView.class);
        target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
        // The view variable is reused for the second clickable view.
        view = Utils.findRequiredView(source, R.id.tv_pwd, "field 'tvPwd' and method 'onPwdClicked'");
        target.tvPwd = Utils.castView(view, R.id.tv_pwd, "field 'tvPwd'", TextView.class);
        pwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onPwdClicked();
            }
        });
    }

    @Override
    public void unbind() {

        CardInfoView target = this.target;
        // A second unbind fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.ivBarCode = null;
        target.tvLookEquity = null;
        target.cardDetailName = null;
        target.cardDetailNo = null;
        target.cardDetailAmount = null;
        target.cardUseScope = null;
        target.cardLimitDate = null;
        target.cardOrderNo = null;
        target.cardBuyTime = null;
        target.cardBuyType = null;
        target.cardBuyMoney = null;
        target.llPwd = null;
        target.tvPwd = null;

        // Clearing the listeners drops their references to the target view.
        lookEquityView.setOnClickListener(null);
        lookEquityView = null;
        pwdView.setOnClickListener(null);
        pwdView = null;

    }
}
