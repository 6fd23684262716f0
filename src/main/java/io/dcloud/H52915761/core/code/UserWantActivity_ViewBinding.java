/*
 * Looks up the title bar, the goods grid and the submit button by id and stores them in a
 * UserWantActivity's fields; unbind sets them back to null. No click handlers are attached here,
 * because the activity sets its own listeners in initView.
 */
package io.dcloud.H52915761.core.code;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class UserWantActivity_ViewBinding implements Unbinder {
  private UserWantActivity target;

  public UserWantActivity_ViewBinding(UserWantActivity target, View source) {
    this.target = target;

    target.userWantTitle = Utils.findRequiredViewAsType(source, R.id.user_want_title, "field 'userWantTitle'", SuperTextView.class);
    target.rvWantGoods = Utils.findRequiredViewAsType(source, R.id.rv_want_goods, "field 'rvWantGoods'", RecyclerView.class);
    target.userWantSubmit = Utils.findRequiredViewAsType(source, R.id.user_want_submit, "field 'userWantSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    UserWantActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userWantTitle = null;
    target.rvWantGoods = null;
    target.userWantSubmit = null;
  }
}
