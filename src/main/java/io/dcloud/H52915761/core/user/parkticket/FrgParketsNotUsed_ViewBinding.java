/*
 * Binds the fragment's rvParket to R.id.rv_parket in the inflated view and clears that field on
 * unbind. Unbind works once per binding, because it nulls target and throws IllegalStateException
 * on any later call.
 */
package io.dcloud.H52915761.core.user.parkticket;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class FrgParketsNotUsed_ViewBinding implements Unbinder {
  private FrgParketsNotUsed target;

  public FrgParketsNotUsed_ViewBinding(FrgParketsNotUsed target, View source) {
    this.target = target;

    target.rvParket = Utils.findRequiredViewAsType(source, R.id.rv_parket, "field 'rvParket'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FrgParketsNotUsed target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvParket = null;
  }
}
