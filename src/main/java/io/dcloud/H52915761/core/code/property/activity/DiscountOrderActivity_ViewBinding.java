/*
 * Wires the activity's `recyclerView` field with Butter Knife: the constructor finds the view by
 * id, failing if it is missing or of another type, and `unbind` nulls the field.
 */
package io.dcloud.H52915761.core.code.property.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class DiscountOrderActivity_ViewBinding implements Unbinder {
  private DiscountOrderActivity target;

  public DiscountOrderActivity_ViewBinding(DiscountOrderActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DiscountOrderActivity target = this.target;
    // A second `unbind` throws, because the first one clears `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
