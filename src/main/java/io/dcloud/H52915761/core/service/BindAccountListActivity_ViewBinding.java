/*
 * Binds BindAccountListActivity's title bar and list fields from a source view by id, failing with
 * a message naming the field when an id is missing. unbind clears both fields and detaches this
 * binding from the activity.
 */
package io.dcloud.H52915761.core.service;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class BindAccountListActivity_ViewBinding implements Unbinder {
  private BindAccountListActivity target;

  public BindAccountListActivity_ViewBinding(BindAccountListActivity target, View source) {
    this.target = target;

    target.electricTitle = Utils.findRequiredViewAsType(source, R.id.electric_title, "field 'electricTitle'", SuperTextView.class);
    target.rvElectricList = Utils.findRequiredViewAsType(source, R.id.rv_electricList, "field 'rvElectricList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BindAccountListActivity target = this.target;
    // unbind works only once: a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.electricTitle = null;
    target.rvElectricList = null;
  }
}
