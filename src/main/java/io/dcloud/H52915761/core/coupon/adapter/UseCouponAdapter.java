/*
 * Binds coupons in a list for picking one to use. Each row's check flag chooses a checked or
 * unchecked icon and background. Tapping a row posts a selection event carrying the template id
 * and coupon id on the default EventBus, then redraws the list.
 */
package io.dcloud.H52915761.core.coupon.adapter;

import android.view.View;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.coupon.entity.Coupon;
import io.dcloud.H52915761.core.coupon.entity.SelectEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UseCouponAdapter extends BaseQuickAdapter<Coupon, BaseViewHolder> {

    public UseCouponAdapter(List<Coupon> list) {
        super(R.layout.item_coupon_use, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Coupon coupon) {
        bindCoupon(holder, coupon);
    }

    protected void bindCoupon(final BaseViewHolder holder, final Coupon coupon) {
        holder.setText(R.id.tv_price, "￥" + coupon.fee);
        holder.setText(R.id.tv_info, coupon.type + " " + coupon.rule);
        holder.setText(R.id.tv_date, coupon.validity);
        // Both branches set the icon and the background, so a recycled row never keeps the other
        // state's look.
        if (coupon.check) {
            holder.setBackgroundRes(R.id.rl_container, R.drawable.syyhq_ygx_bj);
            holder.setImageResource(R.id.iv_check, R.drawable.syyhq_ygx);
        } else {
            holder.setImageResource(R.id.iv_check, R.drawable.syyhq_gx);
            holder.setBackgroundRes(R.id.rl_container, R.drawable.syyhq_bj);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter never changes coupon.check itself. Subscribers on the posting thread
                // run before post returns. notifyDataSetChanged then rebinds every row, redrawing
                // whatever check values exist at that point.
                SelectEvent event = new SelectEvent(coupon.coupTemplateId, coupon.id);
                EventBus.getDefault().post(event);
                notifyDataSetChanged();
            }
        });
    }
}
