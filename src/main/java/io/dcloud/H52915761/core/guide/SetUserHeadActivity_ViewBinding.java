/*
 * Connects SetUserHeadActivity's layout to its view fields and sends button clicks to
 * onViewClicked. The constructor looks up each required view in source and stores it on the
 * target. All three buttons share one click handler through debouncing listeners, and the button
 * views are kept here so unbind can detach those listeners and clear every reference.
 */
package io.dcloud.H52915761.core.guide;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class SetUserHeadActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SetUserHeadActivity target;

  private View takePhotoView;

  private View pickImgView;

  private View nextView;

  public SetUserHeadActivity_ViewBinding(final SetUserHeadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong type,
    // naming the field in the message.
    target.setUserHeaderTitle = Utils.findRequiredViewAsType(source, R.id.set_user_header_title, "field 'setUserHeaderTitle'", SuperTextView.class);
    target.imgUserHeader = Utils.findRequiredViewAsType(source, R.id.img_user_header, "field 'imgUserHeader'", ImageView.class);
    // Both the field and the click method are named in the description so a missing view reports
    // what depended on it.
    view = Utils.findRequiredView(source, R.id.bt_take_photo, "field 'btTakePhoto' and method 'onViewClicked'");
    target.btTakePhoto = Utils.castView(view, R.id.bt_take_photo, "field 'btTakePhoto'", Button.class);
    takePhotoView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, and
    // then passes the clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_pick_img, "field 'btPickImg' and method 'onViewClicked'");
    target.btPickImg = Utils.castView(view, R.id.bt_pick_img, "field 'btPickImg'", Button.class);
    pickImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SetUserHeadActivity target = this.target;
    // A second unbind fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setUserHeaderTitle = null;
    target.imgUserHeader = null;
    target.btTakePhoto = null;
    target.btPickImg = null;
    target.btNext = null;

    // Listeners are removed before the references are dropped so the views no longer point back
    // into the activity.
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    pickImgView.setOnClickListener(null);
    pickImgView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
