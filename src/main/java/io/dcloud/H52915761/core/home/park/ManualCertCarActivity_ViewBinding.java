/*
 * Wires ManualCertCarActivity to its layout. The constructor looks up the title bar, five text
 * fields, two buttons and the root layout into the activity's fields, and routes clicks on both
 * buttons to onViewClicked. unbind nulls those fields and detaches the listeners. A missing id
 * fails during binding, with an error naming the field.
 */
package io.dcloud.H52915761.core.home.park;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class ManualCertCarActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind clears it, which marks the bindings as released.
   */
  private ManualCertCarActivity target;

  /**
   * The button views are kept here as well as in the activity, so unbind can detach their
   * listeners after the activity's fields are nulled.
   */
  private View btUpCertificationView;

  private View btUpManualView;

  public ManualCertCarActivity_ViewBinding(final ManualCertCarActivity target, View source) {
    this.target = target;

    View view;
    target.manualCertTitle = Utils.findRequiredViewAsType(source, R.id.manual_cert_title, "field 'manualCertTitle'", SuperTextView.class);
    target.edtCarNo = Utils.findRequiredViewAsType(source, R.id.edt_car_no, "field 'edtCarNo'", EditText.class);
    target.edtCarOwner = Utils.findRequiredViewAsType(source, R.id.edt_car_owner, "field 'edtCarOwner'", EditText.class);
    target.edtCarVin = Utils.findRequiredViewAsType(source, R.id.edt_car_vin, "field 'edtCarVin'", EditText.class);
    target.edtCarEngine = Utils.findRequiredViewAsType(source, R.id.edt_car_engine, "field 'edtCarEngine'", EditText.class);
    target.edtCarModel = Utils.findRequiredViewAsType(source, R.id.edt_car_model, "field 'edtCarModel'", EditText.class);
    // The button is looked up once as a plain View for the listener, then cast to Button for the
    // activity's field.
    view = Utils.findRequiredView(source, R.id.bt_up_certification, "field 'btUpCertification' and method 'onViewClicked'");
    target.btUpCertification = Utils.castView(view, R.id.bt_up_certification, "field 'btUpCertification'", Button.class);
    btUpCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_up_manual, "field 'btUpManual' and method 'onViewClicked'");
    target.btUpManual = Utils.castView(view, R.id.bt_up_manual, "field 'btUpManual'", Button.class);
    btUpManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The root layout gets no listener. The activity uses it only as a focus target while the
    // inputs are locked.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ManualCertCarActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.manualCertTitle = null;
    target.edtCarNo = null;
    target.edtCarOwner = null;
    target.edtCarVin = null;
    target.edtCarEngine = null;
    target.edtCarModel = null;
    target.btUpCertification = null;
    target.btUpManual = null;
    target.llRoot = null;

    // Removing the listeners drops the buttons' references to the activity; the stored views are
    // then cleared too.
    btUpCertificationView.setOnClickListener(null);
    btUpCertificationView = null;
    btUpManualView.setOnClickListener(null);
    btUpManualView = null;
  }
}
