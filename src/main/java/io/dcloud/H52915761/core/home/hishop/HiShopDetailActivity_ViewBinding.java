/*
 * Connects HiShopDetailActivity's view fields and click handler to the inflated layout. The
 * constructor looks up each view by id in source, casts it to the field's type and assigns it,
 * failing when a required view is missing. The back and favourite views also get debouncing click
 * listeners that forward to onViewClicked. unbind undoes this by nulling the fields and detaching
 * the listeners.
 */
package io.dcloud.H52915761.core.home.hishop;

import android.support.v7.widget.RecyclerView;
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
   * Kept so unbind can detach the listener set on the back view.
   */
  private View shopBackView;

  private View shopFavoriteView;

  public HiShopDetailActivity_ViewBinding(final HiShopDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and appears in the error raised when the
    // id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_shop_back, "field 'tvShopBack' and method 'onViewClicked'");
    target.tvShopBack = Utils.castView(view, R.id.tv_shop_back, "field 'tvShopBack'", TextView.class);
    shopBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding one
    // to the shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shop_favorite, "field 'tvShopFavorite' and method 'onViewClicked'");
    target.tvShopFavorite = Utils.castView(view, R.id.tv_shop_favorite, "field 'tvShopFavorite'", ImageView.class);
    shopFavoriteView = view;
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
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HiShopDetailActivity target = this.target;
    // A second unbind throws, because the first one clears target.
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
    target.tvTitle = null;
    target.recyclerView = null;

    // The views held here let the listeners be removed even though target's fields are already
    // null.
    shopBackView.setOnClickListener(null);
    shopBackView = null;
    shopFavoriteView.setOnClickListener(null);
    shopFavoriteView = null;
  }
}
