/*
 * Binds the title bar, list and swipe layout of MySignInActivity from the given view and sets them
 * to null again on unbind. Lookups are required and type-checked, so a missing id fails at bind
 * time, before initViews uses the fields. unbind succeeds once; a second call throws because
 * target is already null.
 */
package io.dcloud.H52915761.core.code;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class MySignInActivity_ViewBinding implements Unbinder {
  private MySignInActivity target;

  public MySignInActivity_ViewBinding(MySignInActivity target, View source) {
    this.target = target;

    target.mySignTitle = Utils.findRequiredViewAsType(source, R.id.my_sign_title, "field 'mySignTitle'", SuperTextView.class);
    target.rvSignIn = Utils.findRequiredViewAsType(source, R.id.rv_sign_in, "field 'rvSignIn'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MySignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mySignTitle = null;
    target.rvSignIn = null;
    target.swipeLayout = null;
  }
}
