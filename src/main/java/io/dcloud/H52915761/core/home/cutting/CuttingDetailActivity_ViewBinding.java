/*
 * Binds the views of the cutting detail screen to fields of a CuttingDetailActivity and wires
 * seven of them to that activity's onViewClicked handler, using ButterKnife's runtime helpers. The
 * constructor looks up each view in the given source hierarchy, stores it into the activity, and
 * keeps a private reference to each clickable view. unbind may run at most once and reverses the
 * work: it clears the activity's view fields and detaches the click listeners so nothing keeps the
 * old views or the activity reachable.
 */
package io.dcloud.H52915761.core.home.cutting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.widgets.SaleProgressView;

public class CuttingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that as the sign that bindings were
   * already cleared.
   */
  private CuttingDetailActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners; the activity
   * fields they were cast into are cleared separately.
   */
  private View cuttingMemberView;
  private View tvShopCareView;
  private View btGoodsBuyView;
  private View btStartCuttingView;
  private View tvShareGoodView;
  private View rightShopPhoneView;
  private View rightToShopView;

  /**
   * Each findRequiredViewAsType call throws if the id is absent from source or the view is not of
   * the requested class, and the quoted field text goes into that error message, so a layout
   * missing any of these ids fails here at bind time rather than later with a null field.
   */
  public CuttingDetailActivity_ViewBinding(CuttingDetailActivity target, View source) {
    this.target = target;

    View view;
    target.cuttingDetailTitle = Utils.findRequiredViewAsType(source, R.id.cutting_detail_title, "field 'cuttingDetailTitle'", SuperTextView.class);
    target.cuttingGoodsCover = Utils.findRequiredViewAsType(source, R.id.cutting_goods_cover, "field 'cuttingGoodsCover'", ImageView.class);
    target.tvCuttingCountTime = Utils.findRequiredViewAsType(source, R.id.tv_cutting_count_time, "field 'tvCuttingCountTime'", TextView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.cuttingGoodsDiscount = Utils.findRequiredViewAsType(source, R.id.cutting_goods_discount, "field 'cuttingGoodsDiscount'", TextView.class);
    target.cuttingGoodsOriginalPrice = Utils.findRequiredViewAsType(source, R.id.cutting_goods_original_price, "field 'cuttingGoodsOriginalPrice'", TextView.class);
    target.cuttingGoodsStd = Utils.findRequiredViewAsType(source, R.id.cutting_goods_std, "field 'cuttingGoodsStd'", TextView.class);
    target.cuttingGoodsInvent = Utils.findRequiredViewAsType(source, R.id.cutting_goods_invent, "field 'cuttingGoodsInvent'", TextView.class);
    target.cuttingGoodsView = Utils.findRequiredViewAsType(source, R.id.cutting_goods_view, "field 'cuttingGoodsView'", TextView.class);
    target.cuttingGoodsJoin = Utils.findRequiredViewAsType(source, R.id.cutting_goods_join, "field 'cuttingGoodsJoin'", TextView.class);
    target.startCuttingOwner = Utils.findRequiredViewAsType(source, R.id.start_cutting_owner, "field 'startCuttingOwner'", ImageView.class);
    // Clickable views take two steps: findRequiredView fetches the raw view into the reused local,
    // then castView checks its type for the activity field, and the raw view is saved for unbind.
    view = Utils.findRequiredView(source, R.id.cutting_member, "field 'cuttingMember' and method 'onViewClicked'");
    target.cuttingMember = Utils.castView(view, R.id.cutting_member, "field 'cuttingMember'", TextView.class);
    cuttingMemberView = view;
    // A DebouncingOnClickListener drops a rapid repeat click until the main thread lets clicks
    // through again, and only then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the constructor parameter target, not the field, and
        // passes the clicked view, so onViewClicked must tell the seven sources apart by that
        // view, e.g. a tap on R.id.bt_goods_buy arrives as onViewClicked with the btGoodsBuy view.
        target.onViewClicked(v);
      }
    });
    // helpProgress is bound as the app's SaleProgressView, so the layout must declare that view
    // class under help_progress.
    target.helpProgress = Utils.findRequiredViewAsType(source, R.id.help_progress, "field 'helpProgress'", SaleProgressView.class);
    target.tvCuttingPrice = Utils.findRequiredViewAsType(source, R.id.tv_cutting_price, "field 'tvCuttingPrice'", TextView.class);
    target.rvCuttingTop = Utils.findRequiredViewAsType(source, R.id.rv_cutting_top, "field 'rvCuttingTop'", RecyclerView.class);
    target.rightShopCover = Utils.findRequiredViewAsType(source, R.id.right_shop_cover, "field 'rightShopCover'", ImageView.class);
    target.rightShopName = Utils.findRequiredViewAsType(source, R.id.right_shop_name, "field 'rightShopName'", TextView.class);
    target.rightAddress = Utils.findRequiredViewAsType(source, R.id.right_address, "field 'rightAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shop_care, "field 'tvShopCare' and method 'onViewClicked'");
    target.tvShopCare = Utils.castView(view, R.id.tv_shop_care, "field 'tvShopCare'", TextView.class);
    tvShopCareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCuttingRule = Utils.findRequiredViewAsType(source, R.id.tv_cutting_rule, "field 'tvCuttingRule'", TextView.class);
    target.tvCuttingNotice = Utils.findRequiredViewAsType(source, R.id.tv_cutting_notice, "field 'tvCuttingNotice'", TextView.class);
    target.rvCuttingGoodsInfo = Utils.findRequiredViewAsType(source, R.id.rv_cutting_goods_info, "field 'rvCuttingGoodsInfo'", RecyclerView.class);
    target.llCuttingGoodsInfo = Utils.findRequiredViewAsType(source, R.id.ll_cutting_goods_info, "field 'llCuttingGoodsInfo'", LinearLayout.class);
    target.llCuttingProgress = Utils.findRequiredViewAsType(source, R.id.ll_cutting_progress, "field 'llCuttingProgress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_goods_buy, "field 'btGoodsBuy' and method 'onViewClicked'");
    target.btGoodsBuy = Utils.castView(view, R.id.bt_goods_buy, "field 'btGoodsBuy'", Button.class);
    btGoodsBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The start-cutting and buy views are bound as Button rather than TextView; castView rejects a
    // layout whose view for these ids is not a Button.
    view = Utils.findRequiredView(source, R.id.bt_start_cutting, "field 'btStartCutting' and method 'onViewClicked'");
    target.btStartCutting = Utils.castView(view, R.id.bt_start_cutting, "field 'btStartCutting'", Button.class);
    btStartCuttingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgActivityTheme = Utils.findRequiredViewAsType(source, R.id.img_activity_theme, "field 'imgActivityTheme'", ImageView.class);
    target.llCuttingTop = Utils.findRequiredViewAsType(source, R.id.ll_cutting_top, "field 'llCuttingTop'", LinearLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_share_good, "field 'tvShareGood' and method 'onViewClicked'");
    target.tvShareGood = Utils.castView(view, R.id.tv_share_good, "field 'tvShareGood'", TextView.class);
    tvShareGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.goodsLimitDate2 = Utils.findRequiredViewAsType(source, R.id.goods_limit_date2, "field 'goodsLimitDate2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_shop_phone, "field 'rightShopPhone' and method 'onViewClicked'");
    target.rightShopPhone = Utils.castView(view, R.id.right_shop_phone, "field 'rightShopPhone'", TextView.class);
    rightShopPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_to_shop, "field 'rightToShop' and method 'onViewClicked'");
    target.rightToShop = Utils.castView(view, R.id.right_to_shop, "field 'rightToShop'", TextView.class);
    rightToShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field to a local first so the field can be nulled before clearing, making a
    // second call fail fast with IllegalStateException instead of repeating the work.
    CuttingDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the old view hierarchy; after
    // this, reading these fields in the activity yields null.
    target.cuttingDetailTitle = null;
    target.cuttingGoodsCover = null;
    target.tvCuttingCountTime = null;
    target.goodsName = null;
    target.cuttingGoodsDiscount = null;
    target.cuttingGoodsOriginalPrice = null;
    target.cuttingGoodsStd = null;
    target.cuttingGoodsInvent = null;
    target.cuttingGoodsView = null;
    target.cuttingGoodsJoin = null;
    target.startCuttingOwner = null;
    target.cuttingMember = null;
    target.helpProgress = null;
    target.tvCuttingPrice = null;
    target.rvCuttingTop = null;
    target.rightShopCover = null;
    target.rightShopName = null;
    target.rightAddress = null;
    target.tvShopCare = null;
    target.tvCuttingRule = null;
    target.tvCuttingNotice = null;
    target.rvCuttingGoodsInfo = null;
    target.llCuttingGoodsInfo = null;
    target.llCuttingProgress = null;
    target.btGoodsBuy = null;
    target.btStartCutting = null;
    target.imgActivityTheme = null;
    target.llCuttingTop = null;
    target.llRoot = null;
    target.tvShareGood = null;
    target.goodsLimitDate2 = null;
    target.rightShopPhone = null;
    target.rightToShop = null;

    // Removing listeners is needed besides nulling fields because each anonymous listener still
    // holds the activity through its captured target, and each view keeps its listener, so the
    // view would keep the activity reachable.
    cuttingMemberView.setOnClickListener(null);
    cuttingMemberView = null;
    tvShopCareView.setOnClickListener(null);
    tvShopCareView = null;
    btGoodsBuyView.setOnClickListener(null);
    btGoodsBuyView = null;
    btStartCuttingView.setOnClickListener(null);
    btStartCuttingView = null;
    tvShareGoodView.setOnClickListener(null);
    tvShareGoodView = null;
    rightShopPhoneView.setOnClickListener(null);
    rightShopPhoneView = null;
    rightToShopView.setOnClickListener(null);
    // Dropping the last saved view reference leaves this binding holding nothing from the screen,
    // and it cannot be bound again.
    rightToShopView = null;
  }
}
