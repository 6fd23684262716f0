/*
 * Finds the title bar, the system message text and bar, and the conversation RecyclerView by id in
 * the source view and stores them in MsgListActivity's fields. The activity relies on these fields
 * after ButterKnife.bind. unbind() nulls them again and can run only once.
 */
package io.dcloud.H52915761.core.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class MsgListActivity_ViewBinding implements Unbinder {
  private MsgListActivity target;

  /**
   * If any id is missing from source, findRequiredViewAsType throws, and the message names the
   * field.
   */
  public MsgListActivity_ViewBinding(MsgListActivity target, View source) {
    this.target = target;

    target.msgListTitle = Utils.findRequiredViewAsType(source, R.id.msg_list_title, "field 'msgListTitle'", SuperTextView.class);
    target.tvSysMsg = Utils.findRequiredViewAsType(source, R.id.tv_sys_msg, "field 'tvSysMsg'", TextView.class);
    target.llSysMsg = Utils.findRequiredViewAsType(source, R.id.ll_sys_msg, "field 'llSysMsg'", LinearLayout.class);
    target.rvMsg = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'rvMsg'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MsgListActivity target = this.target;
    // A repeated unbind() sees the already-nulled target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgListTitle = null;
    target.tvSysMsg = null;
    target.llSysMsg = null;
    target.rvMsg = null;
  }
}
