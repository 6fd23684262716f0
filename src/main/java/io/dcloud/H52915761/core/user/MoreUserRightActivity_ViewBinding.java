/*
 * Finds the title bar, the two level text views and the level image by id in the source view and
 * stores them in a MoreUserRightActivity's fields. unbind() nulls those fields again. No click
 * listeners are set here, so the activity wires the title bar's back action itself.
 */
package io.dcloud.H52915761.core.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class MoreUserRightActivity_ViewBinding implements Unbinder {
  private MoreUserRightActivity target;

  public MoreUserRightActivity_ViewBinding(MoreUserRightActivity target, View source) {
    this.target = target;

    target.userLevelTitle = Utils.findRequiredViewAsType(source, R.id.user_level_title, "field 'userLevelTitle'", SuperTextView.class);
    target.tvUserLevelContent = Utils.findRequiredViewAsType(source, R.id.tv_user_level_content, "field 'tvUserLevelContent'", TextView.class);
    target.tvUserLevelTitle = Utils.findRequiredViewAsType(source, R.id.tv_user_level_title, "field 'tvUserLevelTitle'", TextView.class);
    target.imgUserLevel = Utils.findRequiredViewAsType(source, R.id.img_user_level, "field 'imgUserLevel'", ImageView.class);
  }

  @Override
  public void unbind() {
    MoreUserRightActivity target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userLevelTitle = null;
    target.tvUserLevelContent = null;
    target.tvUserLevelTitle = null;
    target.imgUserLevel = null;
  }
}
