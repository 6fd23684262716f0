/*
 * Binds each LifeServiceBill in the list to one row of the item_life_service_bill layout.
 * BaseQuickAdapter calls convert for every row it shows, and convert hands off to convertBill,
 * which copies the bill's cycle, archive code, dosage, amount and unit price into the row's text
 * views.
 */
package io.dcloud.H52915761.core.lifeservice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.lifeservice.entity.LifeServiceBill;

import java.util.List;

public class LifeServiceBillAdapter extends BaseQuickAdapter<LifeServiceBill, BaseViewHolder> {
    /**
     * Set once in the constructor and read by convertBill on every bind.
     */
    private String type;

    public LifeServiceBillAdapter(List<LifeServiceBill> data, String type) {
        super(R.layout.item_life_service_bill, data);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, LifeServiceBill item) {
        convertBill(helper, item);
    }

    protected void convertBill(BaseViewHolder helper, LifeServiceBill item) {

        helper.setText(R.id.tv_duration, item.cycle);
        helper.setText(R.id.tv_number, item.archivesCode);
        // Joining with an empty string turns the numeric value into text, so setText gets a
        // CharSequence rather than a number it could treat as a string resource id.
        helper.setText(R.id.tv_yong_liang, item.dosage+"");
        helper.setText(R.id.tv_price, item.amount+"");
        if ("".equals(type)){
            helper.setText(R.id.tv_type1,"");
            helper.setText(R.id.tv_type2,"");
            helper.setText(R.id.tv_price_one, item.price+""+"");
        }else {
            helper.setText(R.id.tv_type1,"");
            helper.setText(R.id.tv_type2,"");
            helper.setText(R.id.tv_price_one, item.price+""+"");
        }
    }
}
