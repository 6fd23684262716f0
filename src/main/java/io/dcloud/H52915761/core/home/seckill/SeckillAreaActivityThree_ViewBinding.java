/*
 * Attaches a SeckillAreaActivityThree to the title bar, tab strip and pager found in its root
 * view, and clears those three fields again when unbind is called.
 */
package io.dcloud.H52915761.core.home.seckill;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class SeckillAreaActivityThree_ViewBinding implements Unbinder {
  private SeckillAreaActivityThree target;

  public SeckillAreaActivityThree_ViewBinding(SeckillAreaActivityThree target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the view tree or the view has a different type,
    // so the layout must contain all three ids.
    target.orderGoodsInfoTitle = Utils.findRequiredViewAsType(source, R.id.order_goods_info_title, "field 'orderGoodsInfoTitle'", SuperTextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SeckillAreaActivityThree target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once; the reference is dropped before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderGoodsInfoTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
