/*
 * Connects LifeServiceDetailActivity to its layout. The constructor looks up each of the eight
 * view fields by id under source and assigns it, with no click handlers. unbind sets those fields
 * back to null and refuses to run a second time.
 */
package io.dcloud.H52915761.core.lifeservice;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class LifeServiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings are already cleared.
   */
  private LifeServiceDetailActivity target;

  public LifeServiceDetailActivity_ViewBinding(LifeServiceDetailActivity target, View source) {
    this.target = target;

    // Each lookup raises an error that names the field if the id is missing from the layout or the
    // view has a different type.
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvHouse = Utils.findRequiredViewAsType(source, R.id.tv_house, "field 'tvHouse'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    // The duration row is bound as a container, so the activity can hide the label and its value
    // together.
    target.rlDuration = Utils.findRequiredViewAsType(source, R.id.rl_duration, "field 'rlDuration'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LifeServiceDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise null the fields of an activity that is
    // no longer held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivType = null;
    target.tvPrice = null;
    target.tvHouse = null;
    target.tvName = null;
    target.tvDuration = null;
    target.tvTime = null;
    target.tvOrder = null;
    target.rlDuration = null;
  }
}
