/*
 * Fills GoodPayActivity's view fields from the activity_good_pay layout and wires the pay-submit
 * button to onViewClicked. ButterKnife.bind(this) in the activity's onCreate creates this object.
 * unbind reverses both steps and may run only once.
 */
package io.dcloud.H52915761.core.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.widgets.NestRadioGroup;

public class GoodPayActivity_ViewBinding implements Unbinder {
	private GoodPayActivity target;

	/**
	 * Kept so unbind can detach the click listener after the target reference is cleared.
	 */
	private View submitView;

	public GoodPayActivity_ViewBinding(final GoodPayActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws IllegalStateException, naming the field in the quoted
		// text, if the id is absent from the layout or the view is of another type.
		target.payGoodsTitle = Utils.findRequiredViewAsType(source, R.id.pay_goods_title, "field 'payGoodsTitle'", SuperTextView.class);
		target.payGoodsPicture = Utils.findRequiredViewAsType(source, R.id.pay_goods_picture, "field 'payGoodsPicture'", ImageView.class);
		target.payGoodsName = Utils.findRequiredViewAsType(source, R.id.pay_goods_name, "field 'payGoodsName'", TextView.class);
		target.payGoodsDiscount = Utils.findRequiredViewAsType(source, R.id.pay_goods_discount, "field 'payGoodsDiscount'", TextView.class);
		target.payGoodsOriginalPrice = Utils.findRequiredViewAsType(source, R.id.pay_goods_original_price, "field 'payGoodsOriginalPrice'", TextView.class);
		target.goodsPayTotal = Utils.findRequiredViewAsType(source, R.id.goods_pay_total, "field 'goodsPayTotal'", SuperTextView.class);
		target.groupPay = Utils.findRequiredViewAsType(source, R.id.group_pay, "field 'groupPay'", NestRadioGroup.class);
		target.tvPayTotal = Utils.findRequiredViewAsType(source, R.id.tv_pay_total, "field 'tvPayTotal'", TextView.class);
		view = Utils.findRequiredView(source, R.id.bt_pay_submit, "method 'onViewClicked'");
		submitView = view;
		// DebouncingOnClickListener drops further clicks that arrive before the main thread
		// re-enables clicking, which adds a second guard beside the activity's own isFastClick
		// check.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind() {
		GoodPayActivity target = this.target;
		// target is cleared on the first call, so a second call fails here instead of nulling
		// fields twice.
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

		submitView.setOnClickListener(null);
		submitView = null;
	}
}
