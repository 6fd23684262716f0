/*
 * Assigns the unpaid-order screen's eleven views from the source view to the activity's fields.
 * Clicks on the pay/re-exchange button and the goods-info area go to the activity's onViewClicked,
 * which switches on the view id. unbind undoes this once: it nulls the fields and detaches both
 * listeners, and a second call throws.
 */
package io.dcloud.H52915761.core.home.creditmall;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class NotExchangeInfoActivity_ViewBinding implements Unbinder {
  private NotExchangeInfoActivity target;

  /**
   * Same view as the activity's btBuyOrReexchange field, held here so unbind can remove the
   * listener after that field is nulled.
   */
  private View buyOrReexchangeView;

  /**
   * The goods-info area has no field on the activity, so this reference is the only handle for
   * detaching its listener.
   */
  private View goodsInfoView;

  public NotExchangeInfoActivity_ViewBinding(final NotExchangeInfoActivity target, View source) {
    this.target = target;

    View view;
    target.exchangeOrderInfoTitle = Utils.findRequiredViewAsType(source, R.id.exchange_order_info_title, "field 'exchangeOrderInfoTitle'", SuperTextView.class);
    target.exchangeOrderInfoStatue = Utils.findRequiredViewAsType(source, R.id.exchange_order_info_statue, "field 'exchangeOrderInfoStatue'", TextView.class);
    target.exchangeOrderInfoTips = Utils.findRequiredViewAsType(source, R.id.exchange_order_info_tips, "field 'exchangeOrderInfoTips'", TextView.class);
    target.exchangeOrderName = Utils.findRequiredViewAsType(source, R.id.exchange_order_name, "field 'exchangeOrderName'", TextView.class);
    target.exchangeOrderNo = Utils.findRequiredViewAsType(source, R.id.exchange_order_no, "field 'exchangeOrderNo'", TextView.class);
    target.tvExchangePrice = Utils.findRequiredViewAsType(source, R.id.tv_exchange_price, "field 'tvExchangePrice'", TextView.class);
    // One lookup serves both the field and the click binding. castView then checks the type and
    // throws, naming the field, if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.bt_buy_or_reexchange, "field 'btBuyOrReexchange' and method 'onViewClicked'");
    target.btBuyOrReexchange = Utils.castView(view, R.id.bt_buy_or_reexchange, "field 'btBuyOrReexchange'", Button.class);
    buyOrReexchangeView = view;
    // Debouncing drops a click that follows another too closely. onViewClicked matches this button
    // by R.id.bt_buy_or_reexchange.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.exchangeOrderGoodsPicture = Utils.findRequiredViewAsType(source, R.id.exchange_order_goods_picture, "field 'exchangeOrderGoodsPicture'", ImageView.class);
    target.exchangeOrderGoodsDiscount = Utils.findRequiredViewAsType(source, R.id.exchange_order_goods_discount, "field 'exchangeOrderGoodsDiscount'", TextView.class);
    target.exchangeOrderGoodsOriginalPrice = Utils.findRequiredViewAsType(source, R.id.exchange_order_goods_original_price, "field 'exchangeOrderGoodsOriginalPrice'", TextView.class);
    target.exchangeOrderGoodsTime = Utils.findRequiredViewAsType(source, R.id.exchange_order_goods_time, "field 'exchangeOrderGoodsTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_not_exchange_goods_info, "method 'onViewClicked'");
    goodsInfoView = view;
    // Routed to the same handler, which matches R.id.ll_not_exchange_goods_info to open the goods
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NotExchangeInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.exchangeOrderInfoTitle = null;
    target.exchangeOrderInfoStatue = null;
    target.exchangeOrderInfoTips = null;
    target.exchangeOrderName = null;
    target.exchangeOrderNo = null;
    target.tvExchangePrice = null;
    target.btBuyOrReexchange = null;
    target.exchangeOrderGoodsPicture = null;
    target.exchangeOrderGoodsDiscount = null;
    target.exchangeOrderGoodsOriginalPrice = null;
    target.exchangeOrderGoodsTime = null;

    buyOrReexchangeView.setOnClickListener(null);
    buyOrReexchangeView = null;
    goodsInfoView.setOnClickListener(null);
    goodsInfoView = null;
  }
}
