/*
 * Attaches the title bar and the record list of the exchange record layout to
 * ExchangeRecordActivity's fields, and nulls them on unbind. A missing or mistyped view fails at
 * construction, and a second unbind() throws because the target reference was already cleared.
 */
package io.dcloud.H52915761.core.home.creditmall;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class ExchangeRecordActivity_ViewBinding implements Unbinder {
  private ExchangeRecordActivity target;

  public ExchangeRecordActivity_ViewBinding(ExchangeRecordActivity target, View source) {
    this.target = target;

    target.creditsRecordTitle = Utils.findRequiredViewAsType(source, R.id.credits_record_title, "field 'creditsRecordTitle'", SuperTextView.class);
    target.rvCreditsRecord = Utils.findRequiredViewAsType(source, R.id.rv_credits_record, "field 'rvCreditsRecord'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExchangeRecordActivity target = this.target;
    // The first unbind() clears target, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.creditsRecordTitle = null;
    target.rvCreditsRecord = null;
  }
}
