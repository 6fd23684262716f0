/*
 * Lists prepayment durations as selectable month entries and forwards each tap, with the row
 * position and its PropertyMonth, to an optional OnMonthSelectListener. The highlight comes only
 * from the item's isSelected flag. The listener therefore has to update that flag and refresh the
 * adapter for the highlight to move.
 */
package io.dcloud.H52915761.core.code.property.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.code.property.entity.PropertyMonth;

import java.util.ArrayList;

public class PrepayFeeAdapter extends BaseQuickAdapter<PropertyMonth, BaseViewHolder> {
    private OnMonthSelectListener listener;

    public interface OnMonthSelectListener {
        void onMonthSelected(int position, PropertyMonth propertyMonth);
    }

    public PrepayFeeAdapter(ArrayList<PropertyMonth> list) {
        super(R.layout.item_prepay_fee, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PropertyMonth item) {
        bindMonth(helper, item);
    }

    protected void bindMonth(BaseViewHolder helper, final PropertyMonth item){
        final int position = helper.getAdapterPosition();
        helper.getView(R.id.tv_month).setSelected(item.isSelected);
        // The month count gets a month suffix appended, so "3" is shown as "3个月".
        helper.setText(R.id.tv_month,item.month+"个月");
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setListener supplies a listener.
                if(listener!=null){
                    listener.onMonthSelected(position,item);
                }
            }
        });
    }

    public void setListener(OnMonthSelectListener listener) {
        this.listener = listener;
    }
}
