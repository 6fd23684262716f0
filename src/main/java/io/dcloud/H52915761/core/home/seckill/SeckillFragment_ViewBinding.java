/*
 * Looks up a SeckillFragment's TabLayout and NoSrcollViewPage by id in the fragment's view and
 * sets both fields back to null on unbind.
 */
package io.dcloud.H52915761.core.home.seckill;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.widgets.NoSrcollViewPage;

public class SeckillFragment_ViewBinding implements Unbinder {
  private SeckillFragment target;

  public SeckillFragment_ViewBinding(SeckillFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoSrcollViewPage.class);
  }

  @Override
  public void unbind() {
    SeckillFragment target = this.target;
    // The target is cleared first, so a second unbind throws rather than repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
