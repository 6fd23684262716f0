/*
 * Binds the address-picker screen's title bar, list and add-new-address row into the activity, and
 * routes taps on that row to the activity's onClick. unbind clears them once and throws if it is
 * called again.
 */
package io.dcloud.H52915761.core.gethome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class ChangeAddressActivity_ViewBinding implements Unbinder {
  private ChangeAddressActivity target;

  /**
   * Held only so unbind can remove the listener from the same view it was set on.
   */
  private View llAddNewAddressView;

  @UiThread
  public ChangeAddressActivity_ViewBinding(final ChangeAddressActivity target, View source) {
    this.target = target;

    View view;
    target.spTitle = Utils.findRequiredViewAsType(source, R.id.sp_title, "field 'spTitle'", SuperTextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_new_address, "field 'llAddNewAddress' and method 'onClick'");
    target.llAddNewAddress = Utils.castView(view, R.id.ll_add_new_address, "field 'llAddNewAddress'", LinearLayout.class);
    llAddNewAddressView = view;
    // Debounced listener: taps that arrive before it re-enables are dropped, so a quick double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spTitle = null;
    target.rvList = null;
    target.llAddNewAddress = null;

    // Detaching the listener drops its reference to the activity, which the view would otherwise
    // keep.
    llAddNewAddressView.setOnClickListener(null);
    llAddNewAddressView = null;
  }
}
