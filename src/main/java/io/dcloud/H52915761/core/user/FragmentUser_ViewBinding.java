/*
 * Connects the views of a FragmentUser layout to that fragment's fields and click handlers, and
 * later detaches them. The constructor finds each required view by id in the source view and casts
 * it into the matching target field. It also gives six views a debouncing click listener: five
 * forward to the target's OnClicked(View) and the settings icon forwards to onViewClicked(). Those
 * six views are also kept in this object's own fields so unbind() can strip their listeners after
 * clearing the target's fields. unbind() may run only once per binding.
 */
package io.dcloud.H52915761.core.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class FragmentUser_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); a null value marks the bindings as cleared.
   */
  private FragmentUser target;

  /**
   * Kept only so unbind() can remove the click listeners; imgGetCreditsView and
   * imgToCreditMallView have no matching field in the target.
   */
  private View userMemberView;
  private View tvToLoginView;
  private View userDahanHotView;
  private View ivSettingView;
  private View imgGetCreditsView;
  private View imgToCreditMallView;

  /**
   * Every id looked up here must exist in source, otherwise Utils throws and its message quotes
   * the description string (field and/or method) passed with the id.
   */
  public FragmentUser_ViewBinding(final FragmentUser target, View source) {
    this.target = target;

    View view;
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", ImageView.class);
    // This view is both a field and a click source, so it is found once with findRequiredView and
    // then cast, instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.user_member, "field 'userMember' and method 'OnClicked'");
    target.userMember = Utils.castView(view, R.id.user_member, "field 'userMember'", TextView.class);
    userMemberView = view;
    // The clicked view is passed on, so OnClicked receives whichever of its five sources fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    target.userNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'userNickname'", TextView.class);
    target.userCenterPhone = Utils.findRequiredViewAsType(source, R.id.user_center_phone, "field 'userCenterPhone'", TextView.class);
    target.rlIsLogined = Utils.findRequiredViewAsType(source, R.id.rl_isLogined, "field 'rlIsLogined'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_to_login, "field 'tvToLogin' and method 'OnClicked'");
    target.tvToLogin = Utils.castView(view, R.id.tv_to_login, "field 'tvToLogin'", TextView.class);
    tvToLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    target.tvCreditsFlag = Utils.findRequiredViewAsType(source, R.id.tv_credits_flag, "field 'tvCreditsFlag'", TextView.class);
    target.rvUserMenus = Utils.findRequiredViewAsType(source, R.id.rv_user_menus, "field 'rvUserMenus'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.user_dahan_hot, "field 'userDahanHot' and method 'OnClicked'");
    target.userDahanHot = Utils.castView(view, R.id.user_dahan_hot, "field 'userDahanHot'", ImageView.class);
    userDahanHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    // The settings icon is the only source wired to onViewClicked, which takes no view argument.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Bound only for its click: no target field is assigned, so this object's field is its only
    // reference here.
    view = Utils.findRequiredView(source, R.id.img_get_credits, "method 'OnClicked'");
    imgGetCreditsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_to_credit_mall, "method 'OnClicked'");
    imgToCreditMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and then nulling this.target makes a second call fail the check and
    // throw, instead of clearing twice.
    FragmentUser target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHead = null;
    target.userMember = null;
    target.userNickname = null;
    target.userCenterPhone = null;
    target.rlIsLogined = null;
    target.tvToLogin = null;
    target.tvCreditsFlag = null;
    target.rvUserMenus = null;
    target.userDahanHot = null;
    target.ivSetting = null;

    // Clearing each listener releases the anonymous listeners, which capture the target, from the
    // views.
    userMemberView.setOnClickListener(null);
    userMemberView = null;
    tvToLoginView.setOnClickListener(null);
    tvToLoginView = null;
    userDahanHotView.setOnClickListener(null);
    userDahanHotView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    imgGetCreditsView.setOnClickListener(null);
    imgGetCreditsView = null;
    imgToCreditMallView.setOnClickListener(null);
    imgToCreditMallView = null;
  }
}
