/*
 * Shows outstanding bills with a check mark and reports row taps to an optional OnCheckListener,
 * which is left to change the selection. bindBill draws iv_check from the bean's isSelect flag,
 * formats the arrears amount through MoneyFormatter and fills in the period and the user name.
 */
package io.dcloud.H52915761.core.code.property.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.JdWelfareCard.MoneyFormatter;
import io.dcloud.H52915761.core.code.property.entity.Arrears;

import java.util.ArrayList;

public class OutstandingBillAdapter extends BaseQuickAdapter<Arrears.ArrearsListBean, BaseViewHolder> {
    /**
     * Set through setListener; while it is null, taps on rows do nothing.
     */
    private OnCheckListener listener;

    public interface OnCheckListener {
        void onItemCheck(int position);
    }

    public void setListener(OnCheckListener listener) {
        this.listener = listener;
    }

    public OutstandingBillAdapter(ArrayList<Arrears.ArrearsListBean> list) {
        super(R.layout.item_outstanding_bill, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Arrears.ArrearsListBean item) {
        bindBill(helper, item);
    }

    protected void bindBill(BaseViewHolder helper, final Arrears.ArrearsListBean item) {
        // The position is read at bind time and passed to onItemCheck when that row is tapped.
        final int position = helper.getAdapterPosition();
        helper.getView(R.id.iv_check).setSelected(item.isSelect);
        // The divider is visible only on the first row, because setGone shows the view when its
        // flag is true.
        helper.setGone(R.id.view_line, position == 0 ? true : false);
        helper.setText(R.id.tv_date, item.paymentDays);
        helper.setText(R.id.tv_arrearsAmount, MoneyFormatter.amountSpannable(mContext, item.arrearsAmount, 12, 16));
        helper.setText(R.id.tv_userName, item.userName);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemCheck(position);
                }
            }
        });
    }
}
