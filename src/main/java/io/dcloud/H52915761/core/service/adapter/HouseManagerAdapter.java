/*
 * Lists the user's houses with room, payer, balance, amount and payment days, and wires three
 * buttons in each row. The pay and record buttons store the row's roomId in the static App.roomId
 * before starting their screens, so the screen that opens works on that room. The delete button
 * asks for confirmation in a YoungDialog, then calls BillApi.deleteHouse and, once a result
 * arrives, posts a DeleteEvent for whatever refreshes the list.
 */
package io.dcloud.H52915761.core.service.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H52915761.App;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.code.property.activity.DeductionActivity;
import io.dcloud.H52915761.core.code.property.activity.NewPropertyPayActivity;
import io.dcloud.H52915761.core.service.api.BillApi;
import io.dcloud.H52915761.core.service.entity.DeleteEvent;
import io.dcloud.H52915761.core.service.entity.HouseManager;
import io.dcloud.H52915761.http.entity.Empty;
import io.dcloud.H52915761.http.observer.ErrorObserver;
import io.dcloud.H52915761.widgets.YoungDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HouseManagerAdapter extends BaseQuickAdapter<HouseManager,BaseViewHolder> {
    public HouseManagerAdapter(List<HouseManager> houseManagers) {
        super(R.layout.item_house_manager, houseManagers);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, HouseManager houseManager) {
        bindHouseManager(viewHolder,houseManager);
    }

    /**
     * Listeners are set again on every bind and replace those left from the row the recycled view
     * showed before, so each button acts on the current houseManager.
     */
    protected void bindHouseManager(final BaseViewHolder holder, final HouseManager houseManager){
        holder.setText(R.id.tv_house_name,houseManager.roomInfo);
        holder.setText(R.id.tv_pay_name,houseManager.userName);
        holder.setText(R.id.tv_balance,houseManager.balance + "");
        holder.setText(R.id.tv_price,houseManager.amount + "");
        holder.setText(R.id.tv_payment_day,houseManager.paymentDays);
        holder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(houseManager);
            }
        });
        holder.getView(R.id.tv_jiaofei).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This must be set before start, because the pay screen gets no room id as an
                // argument from this call.
                App.roomId = houseManager.roomId;
                NewPropertyPayActivity.start(holder.itemView.getContext());
            }
        });
        holder.getView(R.id.tv_look_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.roomId = houseManager.roomId;
                // Uses the base adapter's mContext rather than the row view's context, and passes
                // a fixed second argument.
                DeductionActivity.start(mContext,"");
            }
        });
    }


    /**
     * Cancel only dismisses the dialog. Confirm starts the delete request and dismisses the dialog
     * at once, without waiting for the server's reply.
     */
    private void showDeleteDialog(final HouseManager houseManager){
        final YoungDialog dialog = new YoungDialog(mContext);
        dialog.setTitleText("");
        // Asks the user to confirm deleting this house, warning that fees can no longer be paid
        // for it afterwards.
        dialog.setContentText("请确认是否删除该房屋，删除后无法给该房屋缴费");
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
                // Only onNext is overridden, so a DeleteEvent is posted only when the request
                // yields a result; failures are left to ErrorObserver's own handling.
                BillApi.deleteHouse(houseManager.roomId)
                        .subscribe(new ErrorObserver<Empty>() {
                            @Override
                            public void onNext(Empty empty) {
                                onDeleteSuccess(empty);
                            }

                            public void onDeleteSuccess(Empty empty){
                                EventBus.getDefault().post(new DeleteEvent());
                            }
                        });
                dialog.dismiss();
            }
        });

    }
}
