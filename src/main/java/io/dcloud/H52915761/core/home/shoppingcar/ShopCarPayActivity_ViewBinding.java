/*
 * Binds the views of ShopCarPayActivity's payment screen by looking each id up in the source view,
 * casting it and storing it on the activity. The card-number view and the submit button get
 * debounced click listeners that both call onViewClicked(View), which can tell them apart by the
 * view passed in. unbind() nulls the activity's fields and detaches both listeners, and it may be
 * called only once.
 */
package io.dcloud.H52915761.core.home.shoppingcar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.widgets.NestRadioGroup;

public class ShopCarPayActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, and checked there to reject a second call.
     */
    private ShopCarPayActivity target;

    /**
     * Kept so unbind can remove the listener after the activity's own field is cleared.
     */
    private View viewCardSelectNumber;
    private View viewBtPaySubmit;

    public ShopCarPayActivity_ViewBinding(final ShopCarPayActivity target, View source) {
        this.target = target;

        View view;
        target.shopCarPayTitle = Utils.findRequiredViewAsType(source, R.id.shop_car_pay_title, "field 'shopCarPayTitle'", SuperTextView.class);
        target.rvCarGoods = Utils.findRequiredViewAsType(source, R.id.rv_carGoods, "field 'rvCarGoods'", RecyclerView.class);
        // Throws if the layout lacks this id, and the string names both the field and the handler
        // in the error.
        view = Utils.findRequiredView(source, R.id.card_select_number, "field 'cardSelectNumber' and method 'onViewClicked'");
        target.cardSelectNumber = Utils.castView(view, R.id.card_select_number, "field 'cardSelectNumber'", TextView.class);
        viewCardSelectNumber = view;
        // Clicks are debounced, so a rapid second tap before re-enable is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rbYC = Utils.findRequiredViewAsType(source, R.id.rb_YC, "field 'rbYC'", RadioButton.class);
        target.groupPay = Utils.findRequiredViewAsType(source, R.id.group_pay, "field 'groupPay'", NestRadioGroup.class);
        target.tvPayTotal = Utils.findRequiredViewAsType(source, R.id.tv_pay_total, "field 'tvPayTotal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_pay_submit, "field 'btPaySubmit' and method 'onViewClicked'");
        target.btPaySubmit = Utils.castView(view, R.id.bt_pay_submit, "field 'btPaySubmit'", Button.class);
        viewBtPaySubmit = view;
        // Same handler as the card-number view, so onViewClicked must distinguish the two by the
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llPayCard = Utils.findRequiredViewAsType(source, R.id.ll_pay_card, "field 'llPayCard'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ShopCarPayActivity target = this.target;
        // Guards against double unbinding, since target is nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shopCarPayTitle = null;
        target.rvCarGoods = null;
        target.cardSelectNumber = null;
        target.rbYC = null;
        target.groupPay = null;
        target.tvPayTotal = null;
        target.btPaySubmit = null;
        target.llPayCard = null;

        // Detaching the listeners drops the captured target reference held by each view.
        viewCardSelectNumber.setOnClickListener(null);
        viewCardSelectNumber = null;
        viewBtPaySubmit.setOnClickListener(null);
        viewBtPaySubmit = null;
    }
}
