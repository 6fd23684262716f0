/*
 * Connects a UserSettingActivity to its layout. The constructor looks up the title bar and both
 * switch buttons by id, stores them in the activity's fields and routes clicks on both buttons to
 * onViewClicked. unbind reverses this and may run only once.
 */
package io.dcloud.H52915761.core.code;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class UserSettingActivity_ViewBinding implements Unbinder {
  private UserSettingActivity target;

  /**
   * Kept so unbind can remove the click listeners after the activity's fields are cleared.
   */
  private View allView;
  private View careView;

  public UserSettingActivity_ViewBinding(final UserSettingActivity target, View source) {
    this.target = target;

    View view;
    target.userSettingTitle = Utils.findRequiredViewAsType(source, R.id.user_setting_title, "field 'userSettingTitle'", SuperTextView.class);
    // A required lookup fails with the given description when the id is absent from the layout, so
    // a renamed view shows up at bind time.
    view = Utils.findRequiredView(source, R.id.user_setting_all, "field 'userSettingAll' and method 'onViewClicked'");
    target.userSettingAll = Utils.castView(view, R.id.user_setting_all, "field 'userSettingAll'", ImageButton.class);
    allView = view;
    // The debouncing listener drops clicks that arrive in quick succession, which limits duplicate
    // update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_setting_care, "field 'userSettingCare' and method 'onViewClicked'");
    target.userSettingCare = Utils.castView(view, R.id.user_setting_care, "field 'userSettingCare'", ImageButton.class);
    careView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UserSettingActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userSettingTitle = null;
    target.userSettingAll = null;
    target.userSettingCare = null;

    // The listeners are removed so the buttons keep no reference back to the activity.
    allView.setOnClickListener(null);
    allView = null;
    careView.setOnClickListener(null);
    careView = null;
  }
}
