/*
 * Shows each LifeServicePayRecord as one row of the item_pay_record layout: its name, room and
 * payer, amount and pay time, plus an icon chosen from the record name. Tapping a row opens
 * LifeServiceDetailActivity with the record's id and name.
 */
package io.dcloud.H52915761.core.lifeservice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.lifeservice.LifeServiceDetailActivity;
import io.dcloud.H52915761.core.lifeservice.entity.LifeServicePayRecord;

import java.util.List;

public class LifeServicePayRecordAdapter extends BaseQuickAdapter<LifeServicePayRecord, BaseViewHolder> {
    public Context context;
    public LifeServicePayRecordAdapter(Context context, List<LifeServicePayRecord> data) {
        super(R.layout.item_pay_record, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, LifeServicePayRecord item) {
        convertPayRecord(helper, item);

    }

    protected void convertPayRecord(BaseViewHolder helper, LifeServicePayRecord item) {
        helper.setText(R.id.tv_title,item.name);
        // Room info and user name are joined with a single space. Because this is string
        // concatenation, a null field shows as the text null.
        helper.setText(R.id.tv_address,item.roomInfo+" "+item.userName);
        helper.setText(R.id.tv_price,item.amount+"");
        helper.setText(R.id.tv_date,item.payTime+"");
        if (item.name.contains("")) {
            helper.setImageResource(R.id.iv_type, R.drawable.sdjf_jfjl_dfcz);
        } else if (item.name.contains("")) {
            helper.setImageResource(R.id.iv_type, R.drawable.sdjf_jfjl_sfcz);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A record with an empty or null id does nothing on tap, so the detail screen is
                // never started without an id.
                if (TextUtils.isEmpty(item.id)) {
                    return;
                }
                LifeServiceDetailActivity.start(helper.itemView.getContext(),item.id,item.name);
            }
        });
    }
}
