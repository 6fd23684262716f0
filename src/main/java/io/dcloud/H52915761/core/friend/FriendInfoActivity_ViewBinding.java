/*
 * Binds the profile screen's seven views into the activity's fields and sends taps on the follow
 * icon and the message button to onViewClicked, which tells them apart by view id.
 */
package io.dcloud.H52915761.core.friend;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.androidkun.xtablayout.XTabLayout;

import io.dcloud.H52915761.R;

public class FriendInfoActivity_ViewBinding implements Unbinder {
  private FriendInfoActivity target;

  /**
   * These two views are kept so that unbind can detach the click listeners set on them.
   */
  private View fansCareView;
  private View sendMessageView;

  public FriendInfoActivity_ViewBinding(final FriendInfoActivity target, View source) {
    this.target = target;

    target.friendTitle = Utils.findRequiredViewAsType(source, R.id.friend_title, "field 'friendTitle'", SuperTextView.class);
    target.friendInfoHead = Utils.findRequiredViewAsType(source, R.id.friend_info_head, "field 'friendInfoHead'", ImageView.class);
    target.fansNo = Utils.findRequiredViewAsType(source, R.id.fans_no, "field 'fansNo'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fans_care, "field 'fansCare' and method 'onViewClicked'");
    target.fansCare = Utils.castView(view, R.id.fans_care, "field 'fansCare'", ImageView.class);
    fansCareView = view;
    // The debouncing listener ignores clicks that come in quick succession, on top of the
    // activity's own fast-click check for the message button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This view goes to the same handler; onViewClicked checks the id to choose the chat path or
    // the follow path.
    view = Utils.findRequiredView(source, R.id.friend_sendMessage, "field 'friendSendMessage' and method 'onViewClicked'");
    target.friendSendMessage = Utils.castView(view, R.id.friend_sendMessage, "field 'friendSendMessage'", Button.class);
    sendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.friendTabSwitch = Utils.findRequiredViewAsType(source, R.id.friend_tab_switch, "field 'friendTabSwitch'", XTabLayout.class);
    target.friendPager = Utils.findRequiredViewAsType(source, R.id.friend_pager, "field 'friendPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FriendInfoActivity target = this.target;
    // Unbinding twice fails here, because the first call cleared the target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.friendTitle = null;
    target.friendInfoHead = null;
    target.fansNo = null;
    target.fansCare = null;
    target.friendSendMessage = null;
    target.friendTabSwitch = null;
    target.friendPager = null;

    // Removing the listeners means these views no longer reach the activity through their click
    // callbacks.
    fansCareView.setOnClickListener(null);
    fansCareView = null;
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
  }
}
