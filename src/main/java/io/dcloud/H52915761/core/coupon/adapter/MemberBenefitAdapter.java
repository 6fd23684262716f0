/*
 * Binds member benefit rows and handles two taps on each. The claim button shows a loading dialog
 * and requests the benefit by id. On a "0" response code, the returned type and status pick the
 * feedback: type "1" is a cash coupon, whose success opens a result dialog, while any other type
 * just toasts success. Tapping the description opens it in a dialog.
 */
package io.dcloud.H52915761.core.coupon.adapter;

import android.view.View;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.core.coupon.entity.MemberBenfit;
import io.dcloud.H52915761.core.coupon.entity.MemberReceive;
import io.dcloud.H52915761.core.coupon.widget.CouponExplainDialog;
import io.dcloud.H52915761.core.coupon.widget.GetCouponResult2Dialog;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.List;

public class MemberBenefitAdapter extends BaseQuickAdapter<MemberBenfit.RecordsBean, BaseViewHolder> {

    public MemberBenefitAdapter(List<MemberBenfit.RecordsBean> list) {
        super(R.layout.item_member_benefits, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, MemberBenfit.RecordsBean recordsBean) {
        bindBenefit(holder, recordsBean);
    }

    /**
     * Rows are recycled, so both listeners are set anew on each bind and close over the benefit
     * currently shown.
     */
    protected void bindBenefit(final BaseViewHolder holder, final MemberBenfit.RecordsBean benefit) {
        holder.setText(R.id.tv_name, benefit.title);
        // The claim window is shown as the begin and end times joined by a hyphen, in whatever
        // form the server sends them.
        holder.setText(R.id.tv_date, "领取时间：" + benefit.beginTime + "-" + benefit.endTime);
        holder.setText(R.id.tv_explain, benefit.discription);
        // No benefit state is checked before sending, so every tap issues a request and the
        // server's returned status decides the outcome.
        holder.getView(R.id.tv_ling_qu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingDialog.show(holder.itemView.getContext());
                ApiFactory.mainApi()
                        .getWelfare(benefit.id)
                        .enqueue(new BaseCallback<BaseBean<MemberReceive>>() {
                            @Override
                            protected void onSuccess(BaseBean<MemberReceive> memberReceiveBaseBean) {
                                // The code is compared with "0".equals, so a null code counts as
                                // failure instead of throwing. Any non-zero code shows no message.
                                if ("0".equals(memberReceiveBaseBean.getCode())) {
                                    // Covers reading the data. A null body makes result.type
                                    // throw, and a null status makes the string switch throw; the
                                    // catch ends both cases without any message.
                                    try {
                                        MemberReceive result = memberReceiveBaseBean.getData();
                                        if ("1".equals(result.type)) {
                                            switch (result.status) {
                                                case "0":
                                                    // The dialog gets the cash fee and coupon template
                                                    // id from the response, and the type from the
                                                    // benefit row.
                                                    new GetCouponResult2Dialog(mContext, result.cashFee, result.couponTemplateId, benefit.type).show();
                                                    break;
                                                case "1":
                                                    ToastUtil.show("领取失败，您已领过优惠");
                                                    break;
                                                case "2":
                                                    ToastUtil.show("抱歉来晚了");
                                                    break;
                                            }
                                        } else {
                                            // Non-coupon benefits use the same status meanings:
                                            // "0" success, "1" already claimed, "2" none left. Any
                                            // other string matches no case and shows nothing.
                                            switch (result.status) {
                                                case "0":
                                                    ToastUtil.show("领取成功");
                                                    break;
                                                case "1":
                                                    ToastUtil.show("领取失败，您已领过优惠");
                                                    break;
                                                case "2":
                                                    ToastUtil.show("抱歉来晚了");
                                                    break;
                                            }
                                        }
                                    } catch (Exception e) {

                                    }
                                }
                            }

                            // Request failures show the error's message as a toast.
                            @Override
                            protected void handleError(ApiError error) {
                                ToastUtil.show(error.getMessage());
                            }
                        });
            }
        });

        // The same description text bound to tv_explain is also opened in a dialog when tapped.
        holder.getView(R.id.tv_explain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CouponExplainDialog(holder.itemView.getContext(), benefit.discription).show();
            }
        });
    }
}
