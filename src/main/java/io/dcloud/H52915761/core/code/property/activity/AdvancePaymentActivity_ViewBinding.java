/*
 * Binds the required recyclerView from the inflated layout into the activity and clears it again
 * on unbind; unbinding a second time throws IllegalStateException.
 */
package io.dcloud.H52915761.core.code.property.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class AdvancePaymentActivity_ViewBinding implements Unbinder {
  private AdvancePaymentActivity target;

  public AdvancePaymentActivity_ViewBinding(AdvancePaymentActivity target, View source) {
    this.target = target;

    // Fails with the given field description if the layout has no view with that id or the view is
    // not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AdvancePaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
