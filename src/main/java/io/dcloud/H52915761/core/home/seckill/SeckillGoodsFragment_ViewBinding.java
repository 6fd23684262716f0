/*
 * Assigns a SeckillGoodsFragment's recyclerView from the view with the matching id, and clears the
 * field again on unbind.
 */
package io.dcloud.H52915761.core.home.seckill;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class SeckillGoodsFragment_ViewBinding implements Unbinder {
  private SeckillGoodsFragment target;

  public SeckillGoodsFragment_ViewBinding(SeckillGoodsFragment target, View source) {
    this.target = target;

    // Fails immediately if the inflated layout lacks this id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SeckillGoodsFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
