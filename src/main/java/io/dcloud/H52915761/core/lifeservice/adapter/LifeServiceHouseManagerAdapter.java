/*
 * Renders each HouseManager as a room card with room info, payer name and the electricity and
 * water amounts, and wires the card's buttons. The electricity and water pay buttons follow one
 * rule: store the item's roomId in the global App.roomId, then open the bill list for type 1,
 * fetch an order detail and open the recharge screen for type 2, or show a toast for anything
 * else. Deleting goes through a confirmation dialog that calls BillApi.deleteHouse and, on
 * success, posts a DeleteEvent on the default EventBus. startRecharge reads App.roomId, so the
 * click handlers must set it before calling it.
 */
package io.dcloud.H52915761.core.lifeservice.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H52915761.App;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.lifeservice.LifeServiceBillActivity;
import io.dcloud.H52915761.core.lifeservice.LifeServicePayRecordActivity;
import io.dcloud.H52915761.core.lifeservice.RechargeElectricActivity;
import io.dcloud.H52915761.core.lifeservice.api.LifeServiceApi;
import io.dcloud.H52915761.core.lifeservice.entity.LifeServiceOrderDetail;
import io.dcloud.H52915761.core.service.api.BillApi;
import io.dcloud.H52915761.core.service.entity.DeleteEvent;
import io.dcloud.H52915761.core.service.entity.HouseManager;
import io.dcloud.H52915761.http.entity.Empty;
import io.dcloud.H52915761.http.observer.ErrorObserver;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.YoungDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LifeServiceHouseManagerAdapter extends BaseQuickAdapter<HouseManager,BaseViewHolder>{

    public LifeServiceHouseManagerAdapter(List<HouseManager> data) {
        super(R.layout.item_house_manager2, data);


    }

    @Override
    protected void convert(BaseViewHolder helper, HouseManager item) {
        convertHouseManager(helper,item);
    }
    protected void convertHouseManager(BaseViewHolder helper, HouseManager item) {
        helper.setText(R.id.tv_house_name,item.roomInfo);
        helper.setText(R.id.tv_pay_name,item.userName);
        helper.setText(R.id.tv_price1,item.electrlcAmount+"");
        helper.setText(R.id.tv_price2,item.waterAmount+"");
        // For a type other than 1 or 2, neither label is set here, so both keep the text they
        // already had.
        if (item.electrlcType==1) {//1是传统对接，2是智能对接
            helper.setText(R.id.tv_jiaofei1, "");
            helper.setText(R.id.tv, "");
        }else if (item.electrlcType==2){
            helper.setText(R.id.tv_jiaofei1, "");
            helper.setText(R.id.tv, "");
        }
        if (item.waterType==1){
            helper.setText(R.id.tv_jiaofei2, "");
            helper.setText(R.id.tv1, "");
        }else if (item.waterType==2){
            helper.setText(R.id.tv_jiaofei2, "");
            helper.setText(R.id.tv1, "");
        }
        // Listeners are reassigned on every bind, which replaces those from the row's previous
        // item; each anonymous listener captures this bind's item and helper.
        helper.getView(R.id.tv_jiaofei1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This must run before startRecharge, because that method takes the room from
                // App.roomId rather than from a parameter.
                App.roomId= item.roomId;
                if (item.electrlcType==1) {//1是传统对接，2是智能对接
                    LifeServiceBillActivity.start(helper.itemView.getContext(),item.electrlcId,"");
                }else if (item.electrlcType==2) {
                    startRecharge(item.electrlcId, "");
                }else {
                    ToastUtil.show("");
                }
            }
        });
        helper.getView(R.id.tv_jiaofei2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.roomId= item.roomId;
                if (item.waterType==1) {//1是传统对接，2是智能对接
                    LifeServiceBillActivity.start(helper.itemView.getContext(),item.waterId,"");
                }else if (item.waterType==2){
                    startRecharge(item.waterId,"");
                }else {
                    ToastUtil.show("");
                }

            }
        });
        // Deletion is never immediate; it only opens the confirmation dialog for this row's item.
        helper.getView(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(item);
            }
        });
        helper.getView(R.id.tv_pay_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.roomId = item.roomId;
                LifeServicePayRecordActivity.start(helper.itemView.getContext(),"");
            }
        });
    }
    /**
     * Builds the dialog on the adapter's mContext from BaseQuickAdapter. Cancelling only closes
     * it, and only confirming sends the delete request.
     */
    private void showDeleteDialog(HouseManager item) {
        YoungDialog dialog = new YoungDialog(mContext);
        dialog.setTitleText("");
        dialog.setContentText("");
        dialog.setButtons(YoungDialog.DOUBLE_TYPE,"","");
        dialog.show();
        dialog.setCancelCallback(new YoungDialog.CancelListener() {
            @Override
            public void OnCancel() {
                dialog.dismiss();
            }
        });
        dialog.setConfirmCallback(new YoungDialog.ConfirmListener() {
            @Override
            public void OnConfirm() {
                // The request is subscribed to and the dialog is dismissed right away, without
                // waiting for the response. The DeleteEvent is posted only when onNext receives a
                // result, and failures are left to ErrorObserver.
                BillApi.deleteHouse(item.roomId)
                        .subscribe(new ErrorObserver<Empty>() {
                            @Override
                            public void onNext(Empty empty) {
                                onDeleted(empty);
                            }

                            public void onDeleted(Empty empty) {
                                // The row is not removed from this adapter's data here. Only the
                                // event is posted, for its subscribers to act on.
                                EventBus.getDefault().post(new DeleteEvent());
                            }
                        });
                dialog.dismiss();
            }
        });

    }
    /**
     * Shows the loading dialog, then requests the order detail for App.roomId and the given charge
     * item. On success it closes the dialog and opens RechargeElectricActivity with houseName and
     * chargedItemId.
     */
    private void startRecharge(String chargedItemId, String houseName) {
        LoadingDialog.show(mContext);
        LifeServiceApi.getOrderDetail(App.roomId, chargedItemId)
                .subscribe(new ErrorObserver<LifeServiceOrderDetail>() {
                    @Override
                    public void onNext(LifeServiceOrderDetail detail) {
                        onDetailLoaded(detail);
                    }

                    public void onDetailLoaded(LifeServiceOrderDetail detail) {
                        LoadingDialog.dismiss();
                        RechargeElectricActivity.start(mContext, houseName, chargedItemId);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Closing the dialog here as well as on success means it is dismissed
                        // whichever way the request ends.
                        LoadingDialog.dismiss();
                    }
                });
    }

}
