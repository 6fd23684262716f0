/*
 * Connects BindDoorActivity's three view fields to their layout views by id, and clears those
 * fields again on unbind.
 */
package io.dcloud.H52915761.core.service;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class BindDoorActivity_ViewBinding implements Unbinder {
  private BindDoorActivity target;

  public BindDoorActivity_ViewBinding(BindDoorActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent from the layout or the
    // view has the wrong type.
    target.bindTitle = Utils.findRequiredViewAsType(source, R.id.bind_title, "field 'bindTitle'", SuperTextView.class);
    target.edtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'edtAccount'", EditText.class);
    target.btBindAccount = Utils.findRequiredViewAsType(source, R.id.bt_bind_account, "field 'btBindAccount'", Button.class);
  }

  @Override
  public void unbind() {
    BindDoorActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindTitle = null;
    target.edtAccount = null;
    target.btBindAccount = null;
  }
}
