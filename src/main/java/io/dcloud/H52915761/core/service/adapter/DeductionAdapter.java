/*
 * Lists deduction records and opens a detail screen for the one tapped. Each row shows the name,
 * the amount and one of two date fields, chosen by whether roomInfo is set; a tap starts
 * PayFeeDetailActivity with the record's id.
 */
package io.dcloud.H52915761.core.service.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.service.PayFeeDetailActivity;
import io.dcloud.H52915761.core.service.entity.Deduction;

import java.util.List;

public class DeductionAdapter extends BaseQuickAdapter<Deduction,BaseViewHolder> {

    public Context context;

    public DeductionAdapter(Context context, List<Deduction> deductions) {
        super(R.layout.item_deduction_child, deductions);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Deduction deduction) {
        bindDeduction(viewHolder,deduction);
    }

    protected void bindDeduction(final BaseViewHolder viewHolder, final Deduction deduction){
        viewHolder.setText(R.id.tv_title,deduction.name);
        viewHolder.setText(R.id.tv_price,deduction.amount + "");
        // A record whose roomInfo is null or empty shows date; any other record shows createdTime
        // instead.
        if (TextUtils.isEmpty(deduction.roomInfo))
            viewHolder.setText(R.id.tv_date,deduction.date);
        else
            viewHolder.setText(R.id.tv_date,deduction.createdTime);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A record with a null or empty id has nothing to open, so the tap does nothing.
                if (TextUtils.isEmpty(deduction.id))
                    return;
                // The context is taken from the row view rather than from the stored context
                // field.
                PayFeeDetailActivity.start(viewHolder.itemView.getContext(),deduction.id);
            }
        });
    }
}
