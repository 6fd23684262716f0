/*
 * Looks up the exchange result screen's views in the source view and assigns them to the
 * activity's fields. Clicks on two more views are sent to the activity's onViewClicked. The
 * constructor must run before the activity touches those fields. unbind reverses it once, nulling
 * the fields and detaching both listeners so the activity and its views can be released.
 */
package io.dcloud.H52915761.core.home.creditmall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class ExchangeResultActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private ExchangeResultActivity target;

  /**
   * Kept so unbind can detach the click listener, since this view is not a field on the activity.
   */
  private View toHomePageView;

  private View toExchangeRecordView;

  public ExchangeResultActivity_ViewBinding(final ExchangeResultActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is absent or the view has another
    // type, so a layout change shows up here instead of as a later null.
    target.exchangeResultTitle = Utils.findRequiredViewAsType(source, R.id.exchange_result_title, "field 'exchangeResultTitle'", SuperTextView.class);
    target.exchangeResultPicture = Utils.findRequiredViewAsType(source, R.id.exchange_result_picture, "field 'exchangeResultPicture'", ImageView.class);
    target.exchangeResultName = Utils.findRequiredViewAsType(source, R.id.exchange_result_name, "field 'exchangeResultName'", TextView.class);
    target.exchangeResultDiscount = Utils.findRequiredViewAsType(source, R.id.exchange_result_discount, "field 'exchangeResultDiscount'", TextView.class);
    target.exchangeResultOriginalPrice = Utils.findRequiredViewAsType(source, R.id.exchange_result_original_price, "field 'exchangeResultOriginalPrice'", TextView.class);
    target.exchangeResultCode = Utils.findRequiredViewAsType(source, R.id.exchange_result_code, "field 'exchangeResultCode'", TextView.class);
    target.exchangeResultBitmap = Utils.findRequiredViewAsType(source, R.id.exchange_result_bitmap, "field 'exchangeResultBitmap'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.to_home_page, "method 'onViewClicked'");
    toHomePageView = view;
    // The debouncing listener drops a click that follows another too closely. Both views pass the
    // clicked view to the same handler so it can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_exchange_record, "method 'onViewClicked'");
    toExchangeRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeResultActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exchangeResultTitle = null;
    target.exchangeResultPicture = null;
    target.exchangeResultName = null;
    target.exchangeResultDiscount = null;
    target.exchangeResultOriginalPrice = null;
    target.exchangeResultCode = null;
    target.exchangeResultBitmap = null;

    toHomePageView.setOnClickListener(null);
    toHomePageView = null;
    toExchangeRecordView.setOnClickListener(null);
    toExchangeRecordView = null;
  }
}
