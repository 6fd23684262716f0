/*
 * Connects CircleMerchantActivity's title bar and list fields to their layout views by id, and
 * sets them back to null on unbind.
 */
package io.dcloud.H52915761.core.service;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class CircleMerchantActivity_ViewBinding implements Unbinder {
  private CircleMerchantActivity target;

  public CircleMerchantActivity_ViewBinding(CircleMerchantActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has the
    // wrong type.
    target.circleServiceTitle = Utils.findRequiredViewAsType(source, R.id.circle_service_title, "field 'circleServiceTitle'", SuperTextView.class);
    target.rvCirclService = Utils.findRequiredViewAsType(source, R.id.rv_circl_service, "field 'rvCirclService'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CircleMerchantActivity target = this.target;
    // Unbinding twice throws, since the first call clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleServiceTitle = null;
    target.rvCirclService = null;
  }
}
