/*
 * Fills UploadRecordActivity's three view fields from the views with matching ids under source.
 * Utils.findRequiredViewAsType fails with the field name when a view is missing or has the wrong
 * type, and unbind sets the fields back to null.
 */
package io.dcloud.H52915761.core.home.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.widgets.JifenEmptyView;

public class UploadRecordActivity_ViewBinding implements Unbinder {
  private UploadRecordActivity target;

  @UiThread
  public UploadRecordActivity_ViewBinding(UploadRecordActivity target, View source) {
    this.target = target;

    target.parkUploadRecordTitle = Utils.findRequiredViewAsType(source, R.id.park_upload_record_title, "field 'parkUploadRecordTitle'", SuperTextView.class);
    target.rvParkUploadRecord = Utils.findRequiredViewAsType(source, R.id.rv_park_upload_record, "field 'rvParkUploadRecord'", RecyclerView.class);
    target.jiFenEmptyView = Utils.findRequiredViewAsType(source, R.id.jiFenEmptyView, "field 'jiFenEmptyView'", JifenEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadRecordActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parkUploadRecordTitle = null;
    target.rvParkUploadRecord = null;
    target.jiFenEmptyView = null;
  }
}
