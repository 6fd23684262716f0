/*
 * Wires CarCertificationActivity to its layout. The constructor stores the title bar and sample
 * image in the activity's fields and routes clicks on the image and both buttons to onViewClicked.
 * unbind undoes that wiring. Each lookup uses a required-view helper that fails during binding,
 * naming the field or method in its message, if the id is missing from the layout.
 */
package io.dcloud.H52915761.core.home.park;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class CarCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private CarCertificationActivity target;

  /**
   * These view references exist only so unbind can detach their click listeners.
   */
  private View imgCarDemoView;

  private View btUpDrivingLicenseView;

  private View btUpDrivingManualView;

  public CarCertificationActivity_ViewBinding(final CarCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.carCertificationTitle = Utils.findRequiredViewAsType(source, R.id.car_certification_title, "field 'carCertificationTitle'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.img_car_demo, "field 'imgCarDemo' and method 'onViewClicked'");
    target.imgCarDemo = Utils.castView(view, R.id.img_car_demo, "field 'imgCarDemo'", ImageView.class);
    imgCarDemoView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before it re-enables, on
    // top of the isFastClick check in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two buttons get only a click route; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.bt_up_driving_license, "method 'onViewClicked'");
    btUpDrivingLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_up_driving_manual, "method 'onViewClicked'");
    btUpDrivingManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CarCertificationActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carCertificationTitle = null;
    target.imgCarDemo = null;

    // Detaching the listeners removes the views' links back to the activity.
    imgCarDemoView.setOnClickListener(null);
    imgCarDemoView = null;
    btUpDrivingLicenseView.setOnClickListener(null);
    btUpDrivingLicenseView = null;
    btUpDrivingManualView.setOnClickListener(null);
    btUpDrivingManualView = null;
  }
}
