/*
 * Binds ParkRecordActivity's title bar and record list to views looked up in the given source
 * view, and clears them on unbind. The constructor fails if either id is missing or points to a
 * view of another type.
 */
package io.dcloud.H52915761.core.home.park;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class ParkRecordActivity_ViewBinding implements Unbinder {
  private ParkRecordActivity target;

  public ParkRecordActivity_ViewBinding(ParkRecordActivity target, View source) {
    this.target = target;

    target.parkRecordTitle = Utils.findRequiredViewAsType(source, R.id.park_record_title, "field 'parkRecordTitle'", SuperTextView.class);
    target.rvParkRecord = Utils.findRequiredViewAsType(source, R.id.rv_park_record, "field 'rvParkRecord'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ParkRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any second unbind call throws at the
    // check above.
    this.target = null;

    target.parkRecordTitle = null;
    target.rvParkRecord = null;
  }
}
