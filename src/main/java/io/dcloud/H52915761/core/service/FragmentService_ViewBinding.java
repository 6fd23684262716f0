/*
 * Binds four views of a FragmentService view to the fragment and sends their clicks to its
 * onViewClicked, and unbind later detaches them. The constructor looks up each id in source and
 * keeps the view it finds so unbind can clear that view's listener. It stores two of those views
 * into the target's fields. unbind must run once, after the constructor, because a second call
 * throws when target is already null.
 */
package io.dcloud.H52915761.core.service;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class FragmentService_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which marks the binding as spent.
   */
  private FragmentService target;

  private View serviceHotView;

  private View imgWyfwView;

  private View imgPayFeeView;

  private View imgCircleServiceView;

  public FragmentService_ViewBinding(final FragmentService target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if service_hot is missing, and the message names the field and
    // method that need it.
    view = Utils.findRequiredView(source, R.id.service_hot, "field 'serviceHot' and method 'onViewClicked'");
    target.serviceHot = Utils.castView(view, R.id.service_hot, "field 'serviceHot'", ImageView.class);
    serviceHotView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_wyfw, "field 'imgWyfw' and method 'onViewClicked'");
    target.imgWyfw = Utils.castView(view, R.id.img_wyfw, "field 'imgWyfw'", ImageView.class);
    imgWyfwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This view calls the no-argument onViewClicked, while the other three pass the clicked
        // view.
        target.onViewClicked();
      }
    });
    // img_pay_fee and img_circle_service only get listeners; they are not stored in fields of the
    // target.
    view = Utils.findRequiredView(source, R.id.img_pay_fee, "method 'onViewClicked'");
    imgPayFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_circle_service, "method 'onViewClicked'");
    imgCircleServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentService target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceHot = null;
    target.imgWyfw = null;

    // Removing each listener stops the views from holding the target through the anonymous
    // listener classes.
    serviceHotView.setOnClickListener(null);
    serviceHotView = null;
    imgWyfwView.setOnClickListener(null);
    imgWyfwView = null;
    imgPayFeeView.setOnClickListener(null);
    imgPayFeeView = null;
    imgCircleServiceView.setOnClickListener(null);
    imgCircleServiceView = null;
  }
}
