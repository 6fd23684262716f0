/*
 * Finds the title bar, tab strip and pager in the inflated view by id and stores them on the
 * activity's fields, failing at once if an id is missing or has the wrong type; unbind clears
 * those fields and can succeed only once.
 */
package io.dcloud.H52915761.core.user.fanscare;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.androidkun.xtablayout.XTabLayout;

import io.dcloud.H52915761.R;

public class CareFansActivity_ViewBinding implements Unbinder {
  private CareFansActivity target;

  public CareFansActivity_ViewBinding(CareFansActivity target, View source) {
    this.target = target;

    target.careFansTitle = Utils.findRequiredViewAsType(source, R.id.care_fans_title, "field 'careFansTitle'", SuperTextView.class);
    target.tabSwitch = Utils.findRequiredViewAsType(source, R.id.tab_switch, "field 'tabSwitch'", XTabLayout.class);
    target.shopPager = Utils.findRequiredViewAsType(source, R.id.shop_pager, "field 'shopPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CareFansActivity target = this.target;
    // The first unbind sets target to null, so any second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.careFansTitle = null;
    target.tabSwitch = null;
    target.shopPager = null;
  }
}
