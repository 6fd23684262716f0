/*
 * Binds BindYueCardActivity's number and password fields. Debounced clicks on the bind view go to
 * bindCard and clicks on the scan icon go to scan. unbind nulls both fields and detaches both
 * listeners, and throws if the bindings were already cleared.
 */
package io.dcloud.H52915761.core.code.wallet.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class BindYueCardActivity_ViewBinding implements Unbinder {
  private BindYueCardActivity target;

  private View bindCardView;

  private View scanView;

  public BindYueCardActivity_ViewBinding(final BindYueCardActivity target, View source) {
    this.target = target;

    View view;
    // Both field lookups throw when the id is missing or the view is not an EditText, so bindCard
    // can read them without null checks.
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bind, "method 'bindCard'");
    bindCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.bindCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'scan'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.scan();
      }
    });
  }

  @Override
  public void unbind() {
    BindYueCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNum = null;
    target.etPwd = null;

    // Listeners are detached before the views are dropped, so a late click cannot reach the
    // released activity.
    bindCardView.setOnClickListener(null);
    bindCardView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
