/*
 * Shows pending bills read-only in item_bill_confirm rows: the base adapter calls convert for each
 * bound row, and convert hands off to bindBill, which writes the bill's info text and its payment.
 */
package io.dcloud.H52915761.core.service.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.service.entity.Bill;

import java.util.ArrayList;

public class BillConfirmAdapter extends BaseQuickAdapter<Bill.PendingsBean,BaseViewHolder> {
    public BillConfirmAdapter(ArrayList<Bill.PendingsBean> bills) {
        super(R.layout.item_bill_confirm, bills);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Bill.PendingsBean bean) {
        bindBill(viewHolder,bean);
    }

    protected void bindBill(BaseViewHolder viewHolder, Bill.PendingsBean pendingsBean){
        viewHolder.setText(R.id.tv_bill_date,pendingsBean.info);
        // payment is turned into a String by concatenation before it is set as text.
        viewHolder.setText(R.id.tv_bill_price,pendingsBean.payment + "");
    }
}
