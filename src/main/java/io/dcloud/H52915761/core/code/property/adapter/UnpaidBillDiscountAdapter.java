/*
 * Shows plain text rules, binding each string into tv_discount_rule; the constructor is protected,
 * so instances come from subclasses or this package.
 */
package io.dcloud.H52915761.core.code.property.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H52915761.R;

public class UnpaidBillDiscountAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    protected UnpaidBillDiscountAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindRule(helper, item);
    }

    protected void bindRule(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_discount_rule, item);
    }

}
