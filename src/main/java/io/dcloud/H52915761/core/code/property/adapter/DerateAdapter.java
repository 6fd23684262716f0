/*
 * Lists fee adjustment records, each row showing the payment period with the amount before and
 * after adjustment; convert forwards each record to bindDerateItem.
 */
package io.dcloud.H52915761.core.code.property.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.code.property.entity.RoomCostAdjust;
import io.dcloud.H52915761.util.CommonUtils;

public class DerateAdapter extends BaseQuickAdapter<RoomCostAdjust.RecordsBean, BaseViewHolder> {

    /**
     * Each row is item_derate: the period, the amount before and the amount after.
     */
    public DerateAdapter() {
        super(R.layout.item_derate);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomCostAdjust.RecordsBean item) {
        bindDerateItem(helper, item);
    }

    protected void bindDerateItem(BaseViewHolder helper, RoomCostAdjust.RecordsBean bean) {
        int position = helper.getAdapterPosition();
        // The 10dp top padding goes only on the first row and is reset to 0 everywhere else, so
        // recycled views do not carry it over.
        helper.itemView.setPadding(0, position == 0 ? CommonUtils.dpToPx(mContext, 10.0F) : 0, 0, 0);
        helper.setText(R.id.tv_date, bean.paymentDays);
        helper.setText(R.id.tv_original_amount, bean.amountBefore);
        helper.setText(R.id.tv_actual_amount, bean.amountAfter);
    }

}
