/*
 * Attaches ElectricInfoActivity's ten display fields to views in its layout and sends taps on both
 * action buttons to the single onViewClicked handler, which tells them apart by view id. The
 * constructor runs when ButterKnife.bind is called in onCreate and fails if any required id is
 * missing from the layout. unbind clears the fields and listeners and may be called only once per
 * instance.
 */
package io.dcloud.H52915761.core.service;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class ElectricInfoActivity_ViewBinding implements Unbinder {
    private ElectricInfoActivity target;

    /**
     * The buttons have no matching fields in the activity, so they are kept here only so their
     * listeners can be removed later.
     */
    private View btElectricityQueryView;
    private View btToRechargeView;

    public ElectricInfoActivity_ViewBinding(final ElectricInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the view is absent or not of the given type; the quoted
        // text names the field in that error.
        target.elecInfoTitle = Utils.findRequiredViewAsType(source, R.id.elec_info_title, "field 'elecInfoTitle'", SuperTextView.class);
        target.infoAccountNo = Utils.findRequiredViewAsType(source, R.id.info_account_no, "field 'infoAccountNo'", TextView.class);
        target.infoMeterNo = Utils.findRequiredViewAsType(source, R.id.info_meter_no, "field 'infoMeterNo'", TextView.class);
        target.infoCustomerName = Utils.findRequiredViewAsType(source, R.id.info_customer_name, "field 'infoCustomerName'", TextView.class);
        target.infoRoomNo = Utils.findRequiredViewAsType(source, R.id.info_room_no, "field 'infoRoomNo'", TextView.class);
        target.infoContact = Utils.findRequiredViewAsType(source, R.id.info_contact, "field 'infoContact'", TextView.class);
        target.infoPhone = Utils.findRequiredViewAsType(source, R.id.info_phone, "field 'infoPhone'", TextView.class);
        target.infoElecData = Utils.findRequiredViewAsType(source, R.id.info_elec_data, "field 'infoElecData'", TextView.class);
        target.infoPrice = Utils.findRequiredViewAsType(source, R.id.info_price, "field 'infoPrice'", TextView.class);
        target.infoBalance = Utils.findRequiredViewAsType(source, R.id.info_balance, "field 'infoBalance'", TextView.class);
        // Both buttons share onViewClicked and pass the clicked view p0, so the handler switches
        // on p0's id.
        view = Utils.findRequiredView(source, R.id.bt_electricity_query, "method 'onViewClicked'");
        btElectricityQueryView = view;
        // The debouncing listener drops further taps until the main thread has handled the current
        // one, so one quick double tap starts one activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override

            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_to_recharge, "method 'onViewClicked'");
        btToRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override

            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ElectricInfoActivity target = this.target;
        // Guards against a second unbind, which would otherwise work on state that is already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.elecInfoTitle = null;
        target.infoAccountNo = null;
        target.infoMeterNo = null;
        target.infoCustomerName = null;
        target.infoRoomNo = null;
        target.infoContact = null;
        target.infoPhone = null;
        target.infoElecData = null;
        target.infoPrice = null;
        target.infoBalance = null;

        // The listeners are removed so the buttons no longer hold a reference to the activity.
        btElectricityQueryView.setOnClickListener(null);
        btElectricityQueryView = null;
        btToRechargeView.setOnClickListener(null);
        btToRechargeView = null;
    }
}
