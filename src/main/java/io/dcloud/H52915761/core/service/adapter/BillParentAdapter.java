/*
 * Shows pending bills as checkable rows, with each row's selection held in its bean's select flag.
 * Tapping a row flips that flag, posts a SelectBillEvent on the default EventBus so listeners can
 * react, and redraws the list so the check icon matches the flag. More than one row can be
 * selected at once.
 */
package io.dcloud.H52915761.core.service.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.service.entity.Bill;
import io.dcloud.H52915761.core.service.entity.SelectBillEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BillParentAdapter extends BaseQuickAdapter<Bill.PendingsBean,BaseViewHolder> {

    private List<Bill.PendingsBean> bills;

    public BillParentAdapter(List<Bill.PendingsBean> bills) {
        super(R.layout.item_prperty_bill, bills);
        this.bills = bills;
    }

    @Override
    protected void convert(BaseViewHolder helper, Bill.PendingsBean item) {
        bindBill(helper,item);
    }

    protected void bindBill(BaseViewHolder viewHolder, Bill.PendingsBean pendingsBean){
        viewHolder.setText(R.id.tv_title,pendingsBean.info);
        viewHolder.setText(R.id.tv_price,pendingsBean.payment + "");
        // Both branches set the icon because row views are recycled; without the else branch, a
        // reused view could keep the previous row's checked image.
        if (pendingsBean.select)
            viewHolder.setImageResource(R.id.iv_check,R.drawable.szmm_xz);
        else
            viewHolder.setImageResource(R.id.iv_check,R.drawable.szmm_mr);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first so that the posted event and the redraw both see the
                // new state; a second tap returns the row to its earlier state.
                pendingsBean.select = !pendingsBean.select;
                EventBus.getDefault().post(new SelectBillEvent());
                notifyDataSetChanged();
            }
        });
    }
}
