/*
 * Binds each advance-payment record to an item_advance_payment row in a RecyclerView. convert
 * hands every item to bindPaymentItem. It gives only the first row a 12dp top margin, then fills
 * in the date, the payer name and the amount formatted by MoneyFormatter. The preferential amount
 * is shown struck through, and only when it parses to non-zero.
 */
package io.dcloud.H52915761.core.code.property.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.JdWelfareCard.MoneyFormatter;
import io.dcloud.H52915761.core.code.property.entity.AdvancePayment;
import io.dcloud.H52915761.util.CommonUtils;

import java.util.ArrayList;

public class AdvancePaymentAdapter extends BaseQuickAdapter<AdvancePayment.PaymentPaidModelListBean, BaseViewHolder> {

    public AdvancePaymentAdapter(ArrayList<AdvancePayment.PaymentPaidModelListBean> list) {
        super(R.layout.item_advance_payment, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdvancePayment.PaymentPaidModelListBean item) {
        bindPaymentItem(helper, item);
    }

    protected void bindPaymentItem(BaseViewHolder helper, AdvancePayment.PaymentPaidModelListBean item) {
        int position = helper.getAdapterPosition();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Rows other than the first get the margin set back to 0 because views are recycled;
        // without that branch a reused first-row view would keep its extra margin.
        layoutParams.setMargins(0, position == 0 ? CommonUtils.dpToPx(mContext, 12.0F) : 0, 0, 0);
        helper.itemView.setLayoutParams(layoutParams);
        helper.setText(R.id.tv_date, item.date);
        helper.setText(R.id.tv_name, item.userName);
        helper.setText(R.id.tv_payment, MoneyFormatter.amountSpannable(mContext, item.amount, 12, 16));
        // setGone shows the view when its flag is true, so a preferAmount that parses to 0 hides
        // the discount text.
        helper.setGone(R.id.tv_discount, MoneyFormatter.parseAmount(item.preferAmount) != 0);
        helper.setText(R.id.tv_discount, item.preferAmount);
        TextView discount = helper.getView(R.id.tv_discount);
        discount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
