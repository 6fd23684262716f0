/*
 * Connects HiShopDetailActivity's view fields to its layout in the ButterKnife manner. The
 * constructor finds each required view by id in source, casts it to the field's type and assigns
 * it into the activity. It also routes clicks on the back and favorite views to onViewClicked.
 * unbind reverses this by nulling the fields and detaching both listeners, and it may be called
 * only once.
 */
package io.dcloud.H52915761.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;

import io.dcloud.H52915761.R;

public class HiShopDetailActivity_ViewBinding implements Unbinder {
  private HiShopDetailActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View viewShopFavorite;

  private View viewShopBack;

  public HiShopDetailActivity_ViewBinding(final HiShopDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is not in the layout. The description string, which names
    // both the field and the handler method, is used in that error message.
    view = Utils.findRequiredView(source, R.id.tv_shop_back, "field 'tvShopBack' and method 'onViewClicked'");
    target.tvShopBack = Utils.castView(view, R.id.tv_shop_back, "field 'tvShopBack'", TextView.class);
    viewShopBack = view;
    // A DebouncingOnClickListener drops a second click delivered before the first has been
    // handled, which adds to the fast-click check in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed along so onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shop_favorite, "field 'tvShopFavorite' and method 'onViewClicked'");
    target.tvShopFavorite = Utils.castView(view, R.id.tv_shop_favorite, "field 'tvShopFavorite'", ImageView.class);
    viewShopFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rightShopCover = Utils.findRequiredViewAsType(source, R.id.right_shop_cover, "field 'rightShopCover'", ImageView.class);
    target.rightShopName = Utils.findRequiredViewAsType(source, R.id.right_shop_name, "field 'rightShopName'", TextView.class);
    target.rightTime = Utils.findRequiredViewAsType(source, R.id.right_time, "field 'rightTime'", TextView.class);
    target.rightAddress = Utils.findRequiredViewAsType(source, R.id.right_address, "field 'rightAddress'", TextView.class);
    target.rightShopPhone = Utils.findRequiredViewAsType(source, R.id.right_shop_phone, "field 'rightShopPhone'", TextView.class);
    target.epShopDescribe = Utils.findRequiredViewAsType(source, R.id.ep_shop_describe, "field 'epShopDescribe'", ExpandableTextView.class);
  }

  @Override
  public void unbind() {
    HiShopDetailActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopBack = null;
    target.tvShopName = null;
    target.tvShopFavorite = null;
    target.rightShopCover = null;
    target.rightShopName = null;
    target.rightTime = null;
    target.rightAddress = null;
    target.rightShopPhone = null;
    target.epShopDescribe = null;

    // Detaching the listeners stops the views from holding references back to the activity through
    // the anonymous callbacks.
    viewShopBack.setOnClickListener(null);
    viewShopBack = null;
    viewShopFavorite.setOnClickListener(null);
    viewShopFavorite = null;
  }
}
