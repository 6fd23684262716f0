/*
 * Binds PayMoneyDialog's three views and four click targets with ButterKnife. The cancel view
 * calls onTvCancelClicked. The zfb and wx rows both call selectChannel with the clicked view, so
 * the handler can tell them apart by id. The pay view calls pay. unbind clears the fields and
 * detaches every listener, and calling it a second time throws.
 */
package io.dcloud.H52915761.core.code.property.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class PayMoneyDialog_ViewBinding implements Unbinder {
  private PayMoneyDialog target;

  private View cancelView;

  private View zfbView;

  private View wxView;

  private View payView;

  public PayMoneyDialog_ViewBinding(PayMoneyDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from source, and the typed form also
    // fails if the view is not of the given class.
    target.ivZfb = Utils.findRequiredViewAsType(source, R.id.iv_zfb, "field 'ivZfb'", ImageView.class);
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onTvCancelClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTvCancelClicked();
      }
    });
    // Both channel rows share selectChannel and pass clickedView, so the handler relies on the ids
    // rl_zfb and rl_wx to decide which channel was picked.
    view = Utils.findRequiredView(source, R.id.rl_zfb, "method 'selectChannel'");
    zfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectChannel(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx, "method 'selectChannel'");
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectChannel(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'pay'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.pay();
      }
    });
  }

  @Override
  public void unbind() {
    PayMoneyDialog target = this.target;
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivZfb = null;
    target.ivWx = null;
    target.tvPayment = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    zfbView.setOnClickListener(null);
    zfbView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
