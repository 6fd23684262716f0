/*
 * Looks up the title bar, tab layout and pager in the inflated view by id and assigns them to the
 * activity's fields. findRequiredViewAsType receives each field's name to describe it in the error
 * raised when a view is missing or has the wrong type.
 */
package io.dcloud.H52915761.core.user.parkticket;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.androidkun.xtablayout.XTabLayout;

import io.dcloud.H52915761.R;

public class MyParkTicketActivity_ViewBinding implements Unbinder {
  private MyParkTicketActivity target;

  public MyParkTicketActivity_ViewBinding(MyParkTicketActivity target, View source) {
    this.target = target;

    target.myParkTicketTitle = Utils.findRequiredViewAsType(source, R.id.my_park_ticket_title, "field 'myParkTicketTitle'", SuperTextView.class);
    target.ticketTabSwitch = Utils.findRequiredViewAsType(source, R.id.ticket_tab_switch, "field 'ticketTabSwitch'", XTabLayout.class);
    target.vpParkTicketPager = Utils.findRequiredViewAsType(source, R.id.vp_park_ticket_pager, "field 'vpParkTicketPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyParkTicketActivity target = this.target;
    // Clearing target first makes unbind a one-time call; the three view fields are nulled once,
    // and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myParkTicketTitle = null;
    target.ticketTabSwitch = null;
    target.vpParkTicketPager = null;
  }
}
