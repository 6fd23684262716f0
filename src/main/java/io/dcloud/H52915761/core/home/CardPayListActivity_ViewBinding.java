/*
 * Looks up the title bar and the list of a CardPayListActivity in an inflated layout and stores
 * them into its fields. unbind() clears those fields and may run only once, because a second call
 * finds the target already nulled and throws IllegalStateException.
 */
package io.dcloud.H52915761.core.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class CardPayListActivity_ViewBinding implements Unbinder {
  private CardPayListActivity target;

  public CardPayListActivity_ViewBinding(CardPayListActivity target, View source) {
    this.target = target;

    target.payCardTitle = Utils.findRequiredViewAsType(source, R.id.pay_card_title, "field 'payCardTitle'", SuperTextView.class);
    target.rvPayCard = Utils.findRequiredViewAsType(source, R.id.rv_pay_card, "field 'rvPayCard'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CardPayListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payCardTitle = null;
    target.rvPayCard = null;
  }
}
