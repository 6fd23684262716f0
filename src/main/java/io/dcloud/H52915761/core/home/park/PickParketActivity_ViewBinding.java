/*
 * Binds PickParketActivity's title bar and coupon list to views looked up in the given source
 * view, and clears them on unbind. Each lookup fails if its id is missing or the view has another
 * type, and a second unbind throws IllegalStateException.
 */
package io.dcloud.H52915761.core.home.park;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class PickParketActivity_ViewBinding implements Unbinder {
  private PickParketActivity target;

  public PickParketActivity_ViewBinding(PickParketActivity target, View source) {
    this.target = target;

    target.pickParketTitle = Utils.findRequiredViewAsType(source, R.id.pick_parket_title, "field 'pickParketTitle'", SuperTextView.class);
    target.rvPickParket = Utils.findRequiredViewAsType(source, R.id.rv_pick_parket, "field 'rvPickParket'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PickParketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind fail at the null check.
    this.target = null;

    target.pickParketTitle = null;
    target.rvPickParket = null;
  }
}
