/*
 * Fills a SeckillAreaActivity's title bar and its three RecyclerView fields, for dates, time slots
 * and goods, from its root view, and sets them back to null on unbind.
 */
package io.dcloud.H52915761.core.home.seckill;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class SeckillAreaActivity_ViewBinding implements Unbinder {
  private SeckillAreaActivity target;

  public SeckillAreaActivity_ViewBinding(SeckillAreaActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent or the view is not of the requested class,
    // so the layout must declare all four ids.
    target.seckillTitle = Utils.findRequiredViewAsType(source, R.id.seckill_title, "field 'seckillTitle'", SuperTextView.class);
    target.rvSeckillDate = Utils.findRequiredViewAsType(source, R.id.rv_seckillDate, "field 'rvSeckillDate'", RecyclerView.class);
    target.rvTimeCount = Utils.findRequiredViewAsType(source, R.id.rv_time_count, "field 'rvTimeCount'", RecyclerView.class);
    target.rvSeckillGoods = Utils.findRequiredViewAsType(source, R.id.rv_seckill_goods, "field 'rvSeckillGoods'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SeckillAreaActivity target = this.target;
    // Guards against a double unbind: the first call nulls target, so any later call throws
    // instead of touching the cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seckillTitle = null;
    target.rvSeckillDate = null;
    target.rvTimeCount = null;
    target.rvSeckillGoods = null;
  }
}
