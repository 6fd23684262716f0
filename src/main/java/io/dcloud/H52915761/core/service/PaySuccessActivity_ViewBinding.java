/*
 * Connects PaySuccessActivity's complete button, amount text and back icon by id and attaches
 * click handlers to the button and icon. unbind clears the fields and detaches both listeners.
 */
package io.dcloud.H52915761.core.service;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View btCompleteView;

  private View ivBackView;

  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click target, so it is found once and then cast with
    // castView rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.bt_complete, "field 'btComplete' and method 'onViewClicked'");
    target.btComplete = Utils.castView(view, R.id.bt_complete, "field 'btComplete'", Button.class);
    btCompleteView = view;
    // Calls onViewClicked with no arguments, which fits its signature. A debounced second tap is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tvJine = Utils.findRequiredViewAsType(source, R.id.tv_jine, "field 'tvJine'", TextView.class);
    // The quoted text names both the field and the method, so a missing view reports both in the
    // error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'iv_back'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.iv_back();
      }
    });
  }

  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    // The target is nulled on the first call, which makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btComplete = null;
    target.tvJine = null;
    target.ivBack = null;

    // Removes the click listeners before dropping the view references, so the views stop calling
    // the activity.
    btCompleteView.setOnClickListener(null);
    btCompleteView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
