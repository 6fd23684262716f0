/*
 * Connects a PaySuccessActivity to its layout. The constructor finds bt_complete, tv_jine and
 * iv_back and stores them in the activity's fields. It attaches debounced click listeners that
 * call onViewClicked and iv_back, and keeps both clickable views so unbind can detach their
 * listeners. unbind clears the fields and the listeners, and it throws if it is called twice.
 */
package io.dcloud.H52915761.core.code.property.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null value is how a second unbind is detected.
   */
  private PaySuccessActivity target;

  private View completeView;

  private View backView;

  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // bt_complete is found once as a View, cast to Button for the field, and kept for unbinding.
    // The quoted string only names the field and method in the message of a failed lookup.
    view = Utils.findRequiredView(source, R.id.bt_complete, "field 'btComplete' and method 'onViewClicked'");
    target.btComplete = Utils.castView(view, R.id.bt_complete, "field 'btComplete'", Button.class);
    completeView = view;
    // The debouncing listener drops a repeat click until the first has been posted through, so a
    // double tap starts MainActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvJine = Utils.findRequiredViewAsType(source, R.id.tv_jine, "field 'tvJine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'iv_back'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_back();
      }
    });
  }

  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    // Fails at once on a repeated call rather than calling setOnClickListener on views that have
    // already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btComplete = null;
    target.tvJine = null;
    target.ivBack = null;

    // Both listeners captured the activity through the final target parameter. Clearing them lets
    // the views stop referencing it.
    completeView.setOnClickListener(null);
    completeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
