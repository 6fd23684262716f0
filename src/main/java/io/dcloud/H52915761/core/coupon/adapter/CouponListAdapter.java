/*
 * Binds coupons for one tab of the user's coupon list, where a single status given at construction
 * styles every row. Status 0 shows the use button on the highlighted background and opens the
 * coupon's detail screen on tap. Statuses 1 and 2 each show their own stamp image on the same
 * faded background.
 */
package io.dcloud.H52915761.core.coupon.adapter;

import android.view.View;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.coupon.entity.Coupon;
import io.dcloud.H52915761.core.coupon.ui.CouponDetailActivity;

import java.util.List;

public class CouponListAdapter extends BaseQuickAdapter<Coupon, BaseViewHolder> {

    /**
     * Shared by all rows. Values other than 0, 1 and 2 leave both the flag and the button hidden
     * and the background as the layout defines it.
     */
    public int status;

    public CouponListAdapter(List<Coupon> list, int status) {
        super(R.layout.item_coupon_list, list);
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder holder, Coupon coupon) {
        bindCoupon(holder, coupon);
    }

    protected void bindCoupon(BaseViewHolder holder, final Coupon coupon) {
        holder.setText(R.id.tv_price, "￥" + coupon.fee);
        holder.setText(R.id.tv_info, coupon.type + " " + coupon.rule);
        holder.setText(R.id.tv_date, coupon.validity);
        // Both views are hidden first so a recycled row starts clean, and each case then turns on
        // only what it needs.
        holder.setVisible(R.id.iv_flag, false);
        holder.setVisible(R.id.tv_get, false);
        switch (status) {
            case 0:
                holder.setVisible(R.id.tv_get, true);
                holder.setBackgroundRes(R.id.rl_container, R.drawable.syyhq_ygx_bj);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the template id, the price with its currency sign and the
                        // validity text. mContext is the base adapter's context.
                        CouponDetailActivity.start(mContext, coupon.coupTemplateId, "￥" + coupon.fee, coupon.validity);
                    }
                });
                break;
            case 1:
                holder.setVisible(R.id.iv_flag, true);
                holder.setImageResource(R.id.iv_flag, R.drawable.wdyhq_ysy);
                holder.setBackgroundRes(R.id.rl_container, R.drawable.wdyhq_ygq_bj);
                break;
            case 2:
                holder.setVisible(R.id.iv_flag, true);
                holder.setImageResource(R.id.iv_flag, R.drawable.wdyhq_ygq);
                holder.setBackgroundRes(R.id.rl_container, R.drawable.wdyhq_ygq_bj);
                break;
        }
    }
}
