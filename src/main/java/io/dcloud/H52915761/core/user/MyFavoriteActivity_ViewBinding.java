/*
 * Fills the three view fields of a MyFavoriteActivity from an inflated view tree and clears them
 * again on unbind. The constructor looks up each id in source and casts it to the field's type.
 * After unbind, the target's view fields are null and the binding no longer holds the activity.
 */
package io.dcloud.H52915761.core.user;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class MyFavoriteActivity_ViewBinding implements Unbinder {
  private MyFavoriteActivity target;

  public MyFavoriteActivity_ViewBinding(MyFavoriteActivity target, View source) {
    this.target = target;

    target.myFavoriteTitle = Utils.findRequiredViewAsType(source, R.id.my_favorite_title, "field 'myFavoriteTitle'", SuperTextView.class);
    target.rvFavorite = Utils.findRequiredViewAsType(source, R.id.rv_favorite, "field 'rvFavorite'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyFavoriteActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myFavoriteTitle = null;
    target.rvFavorite = null;
    target.swipeLayout = null;
  }
}
