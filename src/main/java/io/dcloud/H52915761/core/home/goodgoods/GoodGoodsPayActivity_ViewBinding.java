/*
 * Binds the goods payment screen's views into the activity's fields. Taps on the
 * card_select_number text and the pay submit button go, debounced, to the activity's onViewClicked
 * along with the tapped view. Both clickable views are also kept here so unbind can strip their
 * listeners after it clears the activity's fields. unbind works once and throws if called again.
 */
package io.dcloud.H52915761.core.home.goodgoods;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.widgets.NestRadioGroup;

public class GoodGoodsPayActivity_ViewBinding implements Unbinder {
    private GoodGoodsPayActivity target;

    /**
     * These are held apart from the activity's fields because unbind nulls those fields before it
     * removes the listeners.
     */
    private View cardSelectNumberView;
    private View btPaySubmitView;

    public GoodGoodsPayActivity_ViewBinding(GoodGoodsPayActivity target, View source) {
        this.target = target;

        target.payGoodsTitle = Utils.findRequiredViewAsType(source, R.id.pay_goods_title, "field 'payGoodsTitle'", SuperTextView.class);
        target.payGoodsPicture = Utils.findRequiredViewAsType(source, R.id.pay_goods_picture, "field 'payGoodsPicture'", ImageView.class);
        target.payGoodsName = Utils.findRequiredViewAsType(source, R.id.pay_goods_name, "field 'payGoodsName'", TextView.class);
        target.payGoodsDiscount = Utils.findRequiredViewAsType(source, R.id.pay_goods_discount, "field 'payGoodsDiscount'", TextView.class);
        target.payGoodsOriginalPrice = Utils.findRequiredViewAsType(source, R.id.pay_goods_original_price, "field 'payGoodsOriginalPrice'", TextView.class);
        target.goodsPayTotal = Utils.findRequiredViewAsType(source, R.id.goods_pay_total, "field 'goodsPayTotal'", SuperTextView.class);
        target.groupPay = Utils.findRequiredViewAsType(source, R.id.group_pay, "field 'groupPay'", NestRadioGroup.class);
        target.tvPayTotal = Utils.findRequiredViewAsType(source, R.id.tv_pay_total, "field 'tvPayTotal'", TextView.class);
        View view;
        // Both clickable views call the same onViewClicked and pass the tapped view, so one
        // handler serves both; ButterKnife's debouncing drops a rapid second tap.
        view = Utils.findRequiredView(source, R.id.card_select_number, "field 'cardSelectNumber' and method 'onViewClicked'");
        target.cardSelectNumber = Utils.castView(view, R.id.card_select_number, "field 'cardSelectNumber'", TextView.class);
        cardSelectNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rbYC is bound as a field only and gets no listener here.
        target.rbYC = Utils.findRequiredViewAsType(source, R.id.rb_YC, "field 'rbYC'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.bt_pay_submit, "field 'btPaySubmit' and method 'onViewClicked'");
        target.btPaySubmit = Utils.castView(view, R.id.bt_pay_submit, "field 'btPaySubmit'", Button.class);
        btPaySubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local and then nulling the field means a second unbind finds null
        // and throws.
        GoodGoodsPayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.payGoodsTitle = null;
        target.payGoodsPicture = null;
        target.payGoodsName = null;
        target.payGoodsDiscount = null;
        target.payGoodsOriginalPrice = null;
        target.goodsPayTotal = null;
        target.groupPay = null;
        target.tvPayTotal = null;
        target.cardSelectNumber = null;
        target.rbYC = null;
        target.btPaySubmit = null;

        // Each anonymous listener captured target, so removing them stops these views from keeping
        // the activity reachable after unbinding.
        cardSelectNumberView.setOnClickListener(null);
        cardSelectNumberView = null;
        btPaySubmitView.setOnClickListener(null);
        btPaySubmitView = null;
    }
}
