/*
 * Binds the views of a group detail screen into fields of a GroupDetailActivity and connects seven
 * clickable views to the activity's one onViewClicked handler. The constructor finds each view by
 * id in the source view, casts it to the expected type and stores it on the target. Views that
 * also take clicks are kept in private fields so that unbind can remove their listeners later.
 * unbind is meant to run once after the constructor: it clears every field on the target, detaches
 * the listeners and drops the target reference. A second call throws IllegalStateException.
 */
package io.dcloud.H52915761.core.home.group;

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
import com.youth.banner.Banner;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.common.AutoPollRecyclerView;

public class GroupDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind, which is how unbind detects that it already
   * ran.
   */
  private GroupDetailActivity target;

  /**
   * Each view field keeps the View that received a click listener, so unbind can still reach it
   * after the target's typed field has been set to null.
   */
  private View viewBtStartGroup;

  private View viewBtGoodsBuy;

  private View viewTvMoreGroups;

  private View viewTvShopCare;

  private View viewTvShareGood;

  private View viewRightToShop;

  private View viewRightShopPhone;

  /**
   * Every lookup is required: if the source has no view with one of these ids, or the view is not
   * of the expected type, the Utils call throws. Its message names the field, so the activity's
   * layout has to contain all of these ids.
   */
  public GroupDetailActivity_ViewBinding(final GroupDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a typed field on the target and a
    // click listener.
    View view;
    target.groupDetailTitle = Utils.findRequiredViewAsType(source, R.id.group_detail_title, "field 'groupDetailTitle'", SuperTextView.class);
    target.tvGroupCountTime = Utils.findRequiredViewAsType(source, R.id.tv_group_count_time, "field 'tvGroupCountTime'", TextView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.groupGoodsDiscount = Utils.findRequiredViewAsType(source, R.id.group_goods_discount, "field 'groupGoodsDiscount'", TextView.class);
    target.groupGoodsOriginalPrice = Utils.findRequiredViewAsType(source, R.id.group_goods_original_price, "field 'groupGoodsOriginalPrice'", TextView.class);
    target.groupGoodsStd = Utils.findRequiredViewAsType(source, R.id.group_goods_std, "field 'groupGoodsStd'", TextView.class);
    target.groupGoodsInvent = Utils.findRequiredViewAsType(source, R.id.group_goods_invent, "field 'groupGoodsInvent'", TextView.class);
    target.groupGoodsView = Utils.findRequiredViewAsType(source, R.id.group_goods_view, "field 'groupGoodsView'", TextView.class);
    target.groupGoodsJoin = Utils.findRequiredViewAsType(source, R.id.group_goods_join, "field 'groupGoodsJoin'", TextView.class);
    target.rvGroupMember = Utils.findRequiredViewAsType(source, R.id.rv_group_member, "field 'rvGroupMember'", RecyclerView.class);
    target.tvGroupGap = Utils.findRequiredViewAsType(source, R.id.tv_group_gap, "field 'tvGroupGap'", TextView.class);
    target.tvOtherGroupCount = Utils.findRequiredViewAsType(source, R.id.tv_other_group_count, "field 'tvOtherGroupCount'", TextView.class);
    target.rvOtherGroups = Utils.findRequiredViewAsType(source, R.id.rv_other_groups, "field 'rvOtherGroups'", AutoPollRecyclerView.class);
    target.rightShopCover = Utils.findRequiredViewAsType(source, R.id.right_shop_cover, "field 'rightShopCover'", ImageView.class);
    target.rightShopName = Utils.findRequiredViewAsType(source, R.id.right_shop_name, "field 'rightShopName'", TextView.class);
    target.rightAddress = Utils.findRequiredViewAsType(source, R.id.right_address, "field 'rightAddress'", TextView.class);
    // Looked up as a plain View first, so the same instance can be cast into the typed field and
    // also kept here for its listener.
    view = Utils.findRequiredView(source, R.id.tv_shop_care, "field 'tvShopCare' and method 'onViewClicked'");
    target.tvShopCare = Utils.castView(view, R.id.tv_shop_care, "field 'tvShopCare'", TextView.class);
    viewTvShopCare = view;
    // The debouncing listener ignores repeated clicks in quick succession before calling doClick.
    // All seven listeners call the same onViewClicked, so that method must tell them apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGroupRule = Utils.findRequiredViewAsType(source, R.id.tv_group_rule, "field 'tvGroupRule'", TextView.class);
    target.tvGroupNotice = Utils.findRequiredViewAsType(source, R.id.tv_group_notice, "field 'tvGroupNotice'", TextView.class);
    target.rvGroupGoodsInfo = Utils.findRequiredViewAsType(source, R.id.rv_group_goods_info, "field 'rvGroupGoodsInfo'", RecyclerView.class);
    target.llGroupMember = Utils.findRequiredViewAsType(source, R.id.ll_group_member, "field 'llGroupMember'", LinearLayout.class);
    // The start-group button follows the same pattern: typed field, saved View and a listener that
    // forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.bt_start_group, "field 'btStartGroup' and method 'onViewClicked'");
    target.btStartGroup = Utils.castView(view, R.id.bt_start_group, "field 'btStartGroup'", Button.class);
    viewBtStartGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_goods_buy, "field 'btGoodsBuy' and method 'onViewClicked'");
    target.btGoodsBuy = Utils.castView(view, R.id.bt_goods_buy, "field 'btGoodsBuy'", Button.class);
    viewBtGoodsBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgActivityTheme = Utils.findRequiredViewAsType(source, R.id.img_activity_theme, "field 'imgActivityTheme'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_share_good, "field 'tvShareGood' and method 'onViewClicked'");
    target.tvShareGood = Utils.castView(view, R.id.tv_share_good, "field 'tvShareGood'", TextView.class);
    viewTvShareGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.goodsLimitDate2 = Utils.findRequiredViewAsType(source, R.id.goods_limit_date2, "field 'goodsLimitDate2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_groups, "field 'tvMoreGroups' and method 'onViewClicked'");
    target.tvMoreGroups = Utils.castView(view, R.id.tv_more_groups, "field 'tvMoreGroups'", TextView.class);
    viewTvMoreGroups = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_shop_phone, "field 'rightShopPhone' and method 'onViewClicked'");
    target.rightShopPhone = Utils.castView(view, R.id.right_shop_phone, "field 'rightShopPhone'", TextView.class);
    viewRightShopPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last of the seven clickable views; each of them is matched by a listener removal
    // in unbind.
    view = Utils.findRequiredView(source, R.id.right_to_shop, "field 'rightToShop' and method 'onViewClicked'");
    target.rightToShop = Utils.castView(view, R.id.right_to_shop, "field 'rightToShop'", TextView.class);
    viewRightToShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llGroupGoodsInfo = Utils.findRequiredViewAsType(source, R.id.ll_group_goods_info, "field 'llGroupGoodsInfo'", LinearLayout.class);
    // The banner only gets a field and has no click binding here.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first so the field can be set to null before the views are
    // cleared; a null value here means unbind was already called.
    GroupDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the typed fields lets the views be released even if the activity object lives
    // longer than they do. Activity code that reads these fields after unbind gets null.
    target.groupDetailTitle = null;
    target.tvGroupCountTime = null;
    target.goodsName = null;
    target.groupGoodsDiscount = null;
    target.groupGoodsOriginalPrice = null;
    target.groupGoodsStd = null;
    target.groupGoodsInvent = null;
    target.groupGoodsView = null;
    target.groupGoodsJoin = null;
    target.rvGroupMember = null;
    target.tvGroupGap = null;
    target.tvOtherGroupCount = null;
    target.rvOtherGroups = null;
    target.rightShopCover = null;
    target.rightShopName = null;
    target.rightAddress = null;
    target.tvShopCare = null;
    target.tvGroupRule = null;
    target.tvGroupNotice = null;
    target.rvGroupGoodsInfo = null;
    target.llGroupMember = null;
    target.btStartGroup = null;
    target.btGoodsBuy = null;
    target.imgActivityTheme = null;
    target.tvShareGood = null;
    target.goodsLimitDate2 = null;
    target.tvMoreGroups = null;
    target.rightShopPhone = null;
    target.rightToShop = null;
    target.llGroupGoodsInfo = null;
    target.banner = null;

    // Listeners are removed through the saved View references because the target's typed fields
    // were set to null above. Removing them also drops each anonymous listener's reference to the
    // target.
    viewTvShopCare.setOnClickListener(null);
    viewTvShopCare = null;
    viewBtStartGroup.setOnClickListener(null);
    viewBtStartGroup = null;
    viewBtGoodsBuy.setOnClickListener(null);
    viewBtGoodsBuy = null;
    viewTvShareGood.setOnClickListener(null);
    viewTvShareGood = null;
    viewTvMoreGroups.setOnClickListener(null);
    viewTvMoreGroups = null;
    viewRightShopPhone.setOnClickListener(null);
    viewRightShopPhone = null;
    viewRightToShop.setOnClickListener(null);
    viewRightToShop = null;
  }
}
