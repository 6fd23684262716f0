/*
 * Fills MyOrderActivity's title, tab and pager fields from the inflated layout by resource id, and
 * clears them again on unbind. Each lookup throws if its id is missing or has another view class.
 * A second unbind call throws.
 */
package io.dcloud.H52915761.core.user.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.androidkun.xtablayout.XTabLayout;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.widgets.NoSrcollViewPage;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    // Assigned straight into the activity's package-private fields, which initViews reads right
    // after binding.
    target.myOrderTitle = Utils.findRequiredViewAsType(source, R.id.my_order_title, "field 'myOrderTitle'", SuperTextView.class);
    target.tabSwitch = Utils.findRequiredViewAsType(source, R.id.tab_switch, "field 'tabSwitch'", XTabLayout.class);
    target.myOrderPager = Utils.findRequiredViewAsType(source, R.id.my_order_pager, "field 'myOrderPager'", NoSrcollViewPage.class);
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myOrderTitle = null;
    target.tabSwitch = null;
    target.myOrderPager = null;
  }
}
