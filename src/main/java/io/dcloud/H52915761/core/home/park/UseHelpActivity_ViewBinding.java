/*
 * Binds UseHelpActivity's title bar and help text view to views looked up in the given source
 * view, and clears them on unbind. A missing id or a view of the wrong type makes the constructor
 * fail, and unbinding twice throws IllegalStateException.
 */
package io.dcloud.H52915761.core.home.park;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class UseHelpActivity_ViewBinding implements Unbinder {
  private UseHelpActivity target;

  public UseHelpActivity_ViewBinding(UseHelpActivity target, View source) {
    this.target = target;

    target.useHelpTitle = Utils.findRequiredViewAsType(source, R.id.use_help_title, "field 'useHelpTitle'", SuperTextView.class);
    target.useHelpContent = Utils.findRequiredViewAsType(source, R.id.use_help_content, "field 'useHelpContent'", TextView.class);
  }

  @Override
  public void unbind() {
    UseHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the null check above catches any later unbind
    // call.
    this.target = null;

    target.useHelpTitle = null;
    target.useHelpContent = null;
  }
}
