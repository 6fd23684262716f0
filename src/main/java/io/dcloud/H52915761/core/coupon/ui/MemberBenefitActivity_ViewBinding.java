/*
 * Binds the activity's title bar and list by view id when ButterKnife.bind runs, and clears both
 * fields on unbind.
 */
package io.dcloud.H52915761.core.coupon.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class MemberBenefitActivity_ViewBinding implements Unbinder {

  private MemberBenefitActivity target;

  public MemberBenefitActivity_ViewBinding(MemberBenefitActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks this id or the view has another type.
    target.msgListTitle = Utils
        .findRequiredViewAsType(source, R.id.msg_list_title, "field 'msgListTitle'",
            SuperTextView.class);
    target.recyclerView = Utils
        .findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'",
            RecyclerView.class);
  }

  @Override
  public void unbind() {
    MemberBenefitActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgListTitle = null;
    target.recyclerView = null;
  }
}
