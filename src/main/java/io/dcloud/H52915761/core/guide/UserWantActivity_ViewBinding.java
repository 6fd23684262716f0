/*
 * Connects the three view fields of UserWantActivity to their layout views by id, and failure to
 * find a required view stops binding. unbind nulls those fields and drops the target, so calling
 * it a second time throws IllegalStateException.
 */
package io.dcloud.H52915761.core.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class UserWantActivity_ViewBinding implements Unbinder {
  private UserWantActivity target;

  @UiThread
  public UserWantActivity_ViewBinding(UserWantActivity target, View source) {
    this.target = target;

    target.userWantTitle = Utils.findRequiredViewAsType(source, R.id.user_want_title, "field 'userWantTitle'", SuperTextView.class);
    target.rvWantGoods = Utils.findRequiredViewAsType(source, R.id.rv_want_goods, "field 'rvWantGoods'", RecyclerView.class);
    target.userWantSubmit = Utils.findRequiredViewAsType(source, R.id.user_want_submit, "field 'userWantSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserWantActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userWantTitle = null;
    target.rvWantGoods = null;
    target.userWantSubmit = null;
  }
}
