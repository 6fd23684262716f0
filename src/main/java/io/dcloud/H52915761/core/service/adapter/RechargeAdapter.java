/*
 * Shows recharge options as a single-choice list, one month per row. Each row shows the month, the
 * actual amount, the original amount struck through and the discount. A tap clears every bean's
 * select flag in the shared list, marks the tapped bean, redraws the list and posts a
 * SelectMonthEvent so listeners can read the new choice.
 */
package io.dcloud.H52915761.core.service.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.service.entity.Recharge;
import io.dcloud.H52915761.core.service.entity.SelectMonthEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RechargeAdapter extends BaseQuickAdapter<Recharge.PaysBean,BaseViewHolder> {

    /**
     * The same list reference that is given to the base adapter; the click handler walks it to
     * clear the old selection.
     */
    private List<Recharge.PaysBean> pays;

    public RechargeAdapter(List<Recharge.PaysBean> pays) {
        super(R.layout.item_recharge, pays);
        this.pays = pays;
    }

    @Override
    protected void convert(BaseViewHolder helper, Recharge.PaysBean item) {
        bindRecharge(helper,item);
    }

    protected void bindRecharge(BaseViewHolder viewHolder, final Recharge.PaysBean bean){
        viewHolder.setText(R.id.tv_month,bean.month + "");
        viewHolder.setText(R.id.tv_price,bean.actuallyAmount + "");
        viewHolder.setText(R.id.tv_price1,bean.handleAmount + "");
        viewHolder.setText(R.id.tv_discount,bean.discount + "");

        TextView tv_price = viewHolder.getView(R.id.tv_price1);
        tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  //设置中划线
        // Both branches set a background so that a recycled row does not keep the look of the row
        // it showed before.
        if (bean.select){
            viewHolder.setBackgroundRes(R.id.rl_container,R.drawable.bg_kuang);
        }else {
            viewHolder.setBackgroundRes(R.id.rl_container,R.drawable.dly_bj);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before setting one keeps at most one bean selected: with
                // three rows and the first selected, tapping the third leaves only the third true.
                for (Recharge.PaysBean p : pays)
                    p.select = false;
                bean.select = true;
                notifyDataSetChanged();

                EventBus.getDefault().post(new SelectMonthEvent());
            }
        });
    }
}
