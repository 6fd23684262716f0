/*
 * Binds coupon rows that the user can claim, showing price, type with rule, and validity. The
 * claim button is enabled only while the coupon's status is 0. Tapping it shows a loading dialog
 * and sends a receive request for the coupon id. The response's code and returned status then
 * choose between a result dialog and a toast.
 */
package io.dcloud.H52915761.core.coupon.adapter;

import android.graphics.Color;
import android.view.View;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.core.coupon.entity.Coupon;
import io.dcloud.H52915761.core.coupon.entity.GetResult;
import io.dcloud.H52915761.core.coupon.widget.GetCouponResultDialog;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<Coupon, BaseViewHolder> {

    public CouponAdapter(List<Coupon> list) {
        super(R.layout.item_coupon, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Coupon coupon) {
        bindCoupon(holder, coupon);
    }

    /**
     * Runs on every bind of a recycled row, so each bind resets all the state it touches. The text
     * colour is set to the normal red first and overridden only in the sold-out branch. For
     * example, a status-0 row bound after a status-1 row gets its red colour and claim text back.
     */
    protected void bindCoupon(final BaseViewHolder holder, final Coupon coupon) {
        holder.setText(R.id.tv_price, "￥" + coupon.fee);
        holder.setText(R.id.tv_info, coupon.type + " " + coupon.rule);
        holder.setText(R.id.tv_date, coupon.validity);
        holder.setTextColor(R.id.tv_get, Color.parseColor("#FC432A"));
        holder.getView(R.id.tv_get).setEnabled(coupon.status == 0);
        if (coupon.status == 0) {
            holder.setText(R.id.tv_get, "立即\n领取");
        } else {
            holder.setText(R.id.tv_get, "抢\n光\n了");
            holder.setTextColor(R.id.tv_get, Color.parseColor("#FFBAB1"));
        }

        // A new listener is set on each bind and captures this row's coupon, so a recycled view
        // always claims the coupon it currently shows. The status is checked again at click time,
        // so nothing is sent for a coupon whose status is not 0.
        holder.getView(R.id.tv_get).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (coupon.status == 0) {
                    LoadingDialog.show(holder.itemView.getContext());
                    ApiFactory.mainApi()
                            .receiveCashCoupon(coupon.id)
                            .enqueue(new BaseCallback<BaseBean<GetResult>>() {
                                @Override
                                protected void onSuccess(BaseBean<GetResult> result) {
                                    // A code other than "0" shows the server's message. With code
                                    // "0", status 0 opens the result dialog with the coupon's
                                    // type, 1 toasts that the offer was already claimed, and any
                                    // other status toasts that the user came too late. A null data
                                    // body shows nothing.
                                    if (result.getCode().equals("0")){
                                        if (result.getData() != null){
                                            if (result.getData().status == 0) {
                                                new GetCouponResultDialog(holder.itemView.getContext(), result.getData(), coupon.type).show();
                                            } else if (result.getData().status == 1){
                                                ToastUtil.show("领取失败，您已领过优惠");
                                            } else {
                                                ToastUtil.show("抱歉来晚了");
                                            }
                                        }
                                    } else {
                                        ToastUtil.show(result.getMsg());
                                    }
                                }

                                // Request failures run the base callback's handling and then show
                                // the error's message as a toast.
                                @Override
                                protected void handleError(ApiError error) {
                                    super.handleError(error);
                                    ToastUtil.show(error.getMessage());
                                }
                            });
                }
            }
        });
    }
}
