/*
 * Connects PropertyInfoActivity's view fields to the views of its inflated layout, and later
 * releases them. The constructor looks up each id in source and casts the view to the field's
 * type, failing if a view is absent or of another type. unbind clears the same fields so the
 * activity no longer holds its views.
 */
package io.dcloud.H52915761.core.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class PropertyInfoActivity_ViewBinding implements Unbinder {
  private PropertyInfoActivity target;

  @UiThread
  public PropertyInfoActivity_ViewBinding(PropertyInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with the quoted field name in its message, when the id is
    // missing or the cast fails, so the layout and the field types must agree.
    target.propertyInfoTitle = Utils.findRequiredViewAsType(source, R.id.property_info_title, "field 'propertyInfoTitle'", SuperTextView.class);
    target.infoAccountNo = Utils.findRequiredViewAsType(source, R.id.info_account_no, "field 'infoAccountNo'", TextView.class);
    target.infoCustomerName = Utils.findRequiredViewAsType(source, R.id.info_customer_name, "field 'infoCustomerName'", TextView.class);
    target.infoContact = Utils.findRequiredViewAsType(source, R.id.info_contact, "field 'infoContact'", TextView.class);
    target.infoPhone = Utils.findRequiredViewAsType(source, R.id.info_phone, "field 'infoPhone'", TextView.class);
    target.infoRoomNo = Utils.findRequiredViewAsType(source, R.id.info_room_no, "field 'infoRoomNo'", TextView.class);
    target.infoRoomArea = Utils.findRequiredViewAsType(source, R.id.info_room_area, "field 'infoRoomArea'", TextView.class);
    target.infoPrice = Utils.findRequiredViewAsType(source, R.id.info_price, "field 'infoPrice'", TextView.class);
    target.infoDateDue = Utils.findRequiredViewAsType(source, R.id.info_date_due, "field 'infoDateDue'", TextView.class);
    target.btToRecharge = Utils.findRequiredViewAsType(source, R.id.bt_to_recharge, "field 'btToRecharge'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyInfoActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.propertyInfoTitle = null;
    target.infoAccountNo = null;
    target.infoCustomerName = null;
    target.infoContact = null;
    target.infoPhone = null;
    target.infoRoomNo = null;
    target.infoRoomArea = null;
    target.infoPrice = null;
    target.infoDateDue = null;
    target.btToRecharge = null;
  }
}
