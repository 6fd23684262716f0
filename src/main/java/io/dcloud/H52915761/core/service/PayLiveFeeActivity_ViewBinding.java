/*
 * Connects PayLiveFeeActivity's title bar and fee text views by id and sends clicks on the three
 * fee images to its onViewClicked. The click views are kept in fields so unbind can detach their
 * listeners and release them together with the target's view fields.
 */
package io.dcloud.H52915761.core.service;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class PayLiveFeeActivity_ViewBinding implements Unbinder {
  private PayLiveFeeActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View imgDianFeeView;

  private View imgWaterFeeView;

  private View imgWuyeFeeView;

  public PayLiveFeeActivity_ViewBinding(final PayLiveFeeActivity target, View source) {
    this.target = target;

    // Reused as a temporary for each click view before it is stored in its own field.
    View view;
    target.payFeeTitle = Utils.findRequiredViewAsType(source, R.id.pay_fee_title, "field 'payFeeTitle'", SuperTextView.class);
    target.tvDianFee = Utils.findRequiredViewAsType(source, R.id.tv_dian_fee, "field 'tvDianFee'", TextView.class);
    target.tvWaterFee = Utils.findRequiredViewAsType(source, R.id.tv_water_fee, "field 'tvWaterFee'", TextView.class);
    target.tvWuyeDueDate = Utils.findRequiredViewAsType(source, R.id.tv_wuye_due_date, "field 'tvWuyeDueDate'", TextView.class);
    target.tvWuyeFee = Utils.findRequiredViewAsType(source, R.id.tv_wuye_fee, "field 'tvWuyeFee'", TextView.class);
    // A missing view makes the lookup throw. The quoted method name appears in that error message.
    view = Utils.findRequiredView(source, R.id.img_dian_fee, "method 'onViewClicked'");
    imgDianFeeView = view;
    // ButterKnife's DebouncingOnClickListener drops a second tap that arrives before the first one
    // has been handled, so one fast double tap cannot start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on, because onViewClicked decides which fee to open from its
        // id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_water_fee, "method 'onViewClicked'");
    imgWaterFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_wuye_fee, "method 'onViewClicked'");
    imgWuyeFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PayLiveFeeActivity target = this.target;
    // unbind works only once: it clears target first, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payFeeTitle = null;
    target.tvDianFee = null;
    target.tvWaterFee = null;
    target.tvWuyeDueDate = null;
    target.tvWuyeFee = null;

    // Detaching each listener drops its reference to the target, so the views no longer hold the
    // activity through these callbacks.
    imgDianFeeView.setOnClickListener(null);
    imgDianFeeView = null;
    imgWaterFeeView.setOnClickListener(null);
    imgWaterFeeView = null;
    imgWuyeFeeView.setOnClickListener(null);
    imgWuyeFeeView = null;
  }
}
