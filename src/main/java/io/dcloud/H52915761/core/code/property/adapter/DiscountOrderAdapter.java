/*
 * Renders a sectioned list of discount entries. Header entries use item_discount_order_head and
 * are bound by bindHeader. Content entries use item_discount_bill or item_discount_order, chosen
 * by their item type, and are bound by bindItem, which reads the wrapped DiscountOrder. Bill rows
 * show a status icon and a discounted amount beside a struck-through original amount. Order rows
 * show the order number, time and period with the total, coupon and paid amounts.
 */
package io.dcloud.H52915761.core.code.property.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.code.property.entity.DiscountOrderItem;
import io.dcloud.H52915761.core.service.entity.DiscountOrder;
import io.dcloud.H52915761.util.ToastUtil;

import java.util.List;

public class DiscountOrderAdapter extends BaseSectionMultiItemQuickAdapter<DiscountOrderItem, BaseViewHolder> {

    public DiscountOrderAdapter(List<DiscountOrderItem> list) {
        // The layout passed to super is the section header layout; each content type is then
        // registered with its own layout through addItemType.
        super(R.layout.item_discount_order_head, list);
        addItemType(DiscountOrderItem.DISCOUNT_BILL, R.layout.item_discount_bill);
        addItemType(DiscountOrderItem.DISCOUNT_ORDER, R.layout.item_discount_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscountOrderItem item) {
        bindItem(helper, item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, DiscountOrderItem item) {
        bindHeader(helper, item);
    }

    protected void bindHeader(BaseViewHolder helper, DiscountOrderItem item) {
        helper.setText(R.id.tv_title,item.header);
        // The tip icon is visible only when hasTip is true; tapping it shows a fixed hint toast.
        helper.setGone(R.id.iv_tip,item.hasTip);
        helper.getView(R.id.iv_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show("选中全部欠缴账单即可！");
            }
        });
    }

    protected void bindItem(BaseViewHolder helper, DiscountOrderItem item) {
        DiscountOrder subItem = item.t;
        switch (helper.getItemViewType()) {
            case DiscountOrderItem.DISCOUNT_BILL:
                // A status of 0 selects the arrears icon; any other value selects the prepay icon.
                helper.setImageResource(R.id.iv_status,subItem.status == 0 ? R.drawable.icon_arrears : R.drawable.icon_prepay);
                helper.setText(R.id.tv_date, subItem.paymentDays);
                helper.setText(R.id.tv_name, subItem.userName);
                // Type 0 pairs amountAfter with a struck-through amountBefore; any other type, for
                // example 1, pairs actuallyAmount with a struck-through orderAmount.
                helper.setText(R.id.tv_discount_amount, subItem.type == 0 ? subItem.amountAfter : subItem.actuallyAmount);
                helper.setText(R.id.tv_pre_amount, subItem.type == 0 ? subItem.amountBefore : subItem.orderAmount);
                TextView tvPreAmount = helper.getView(R.id.tv_pre_amount);
                tvPreAmount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                break;
            case DiscountOrderItem.DISCOUNT_ORDER:
                helper.setText(R.id.tv_num, subItem.orderNo);
                helper.setText(R.id.tv_date, subItem.orderTime);
                helper.setText(R.id.tv_payment_day, subItem.paymentDays);
                helper.setText(R.id.tv_total, subItem.orderAmount);
                helper.setText(R.id.tv_discount, subItem.couponAmount);
                helper.setText(R.id.tv_real_pay, subItem.actuallyAmount);
                break;
        }
    }
}
