/*
 * Binds the RecyclerView with id rv_parket into FrgParketsHasUsed.rvParket and clears it on
 * unbind. The lookup fails if the view is absent or of the wrong type, and unbinding works only
 * once per binding.
 */
package io.dcloud.H52915761.core.user.parkticket;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class FrgParketsHasUsed_ViewBinding implements Unbinder {
  private FrgParketsHasUsed target;

  public FrgParketsHasUsed_ViewBinding(FrgParketsHasUsed target, View source) {
    this.target = target;

    target.rvParket = Utils.findRequiredViewAsType(source, R.id.rv_parket, "field 'rvParket'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FrgParketsHasUsed target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvParket = null;
  }
}
