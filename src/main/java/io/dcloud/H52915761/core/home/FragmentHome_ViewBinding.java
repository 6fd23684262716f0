/*
 * Links a FragmentHome to its layout: it finds each view by id in the source view, checks its
 * type, and stores it into the fragment's fields. It also attaches debouncing click listeners that
 * forward to the fragment's OnCliced(View) or, for the scan icon, to onViewClicked(). Clickable
 * views are also kept in this object's own fields, including seven that the fragment has no field
 * for, so that unbind() can detach their listeners. unbind() nulls every fragment field and
 * listener reference and may be called only once.
 */
package io.dcloud.H52915761.core.home;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class FragmentHome_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind(); null means the bindings are already
   * gone.
   */
  private FragmentHome target;

  /**
   * Held only so unbind() can remove the listener; the fragment also holds this same view as
   * homeMsg.
   */
  private View homeMsgView;

  private View imgOneAreaView;

  private View imgTwoAreaLeftView;

  private View imgTwoAreaRightView;

  private View imgThreeLeftView;

  private View imgThreeTopView;

  private View imgThreeBottomView;

  /**
   * This view and the six that follow have no field in the fragment, so these references are the
   * only ones kept for removing their listeners.
   */
  private View noticeListView;

  private View imgFourAreaOneView;

  private View imgFourAreaTwoView;

  private View imgFourAreaThreeView;

  private View imgFourAreaFourView;

  private View searchView;

  private View scanView;

  /**
   * If a required id is missing from source or its view has the wrong type, the lookup throws with
   * the quoted field or method description in the message, so a layout change shows up at bind
   * time.
   */
  public FragmentHome_ViewBinding(final FragmentHome target, View source) {
    this.target = target;

    // Reused for each clickable view: first looked up as a plain View, then cast for the fragment
    // field when there is one, then stored here and given a listener.
    View view;
    target.homeMerchantName = Utils.findRequiredViewAsType(source, R.id.home_merchantName, "field 'homeMerchantName'", TextView.class);
    // Looked up as a plain View first so that the same instance can be both cast into homeMsg and
    // saved for listener removal.
    view = Utils.findRequiredView(source, R.id.home_msg, "field 'homeMsg' and method 'OnCliced'");
    target.homeMsg = Utils.castView(view, R.id.home_msg, "field 'homeMsg'", TextView.class);
    homeMsgView = view;
    // The debouncing listener ignores further clicks until the current one has been handed on, so
    // a quick double tap results in one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view except the scan icon calls this one method, passing the clicked
        // view so the fragment can tell them apart.
        target.OnCliced(v);
      }
    });
    // Views without a click binding are looked up and cast in one step and are not kept by this
    // object.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.llDot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'llDot'", LinearLayout.class);
    target.homeNotice = Utils.findRequiredViewAsType(source, R.id.home_notice, "field 'homeNotice'", TextView.class);
    target.llOnlyJinqiao = Utils.findRequiredViewAsType(source, R.id.ll_only_jinqiao, "field 'llOnlyJinqiao'", LinearLayout.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_one_area, "field 'imgOneArea' and method 'OnCliced'");
    target.imgOneArea = Utils.castView(view, R.id.img_one_area, "field 'imgOneArea'", ImageView.class);
    imgOneAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCliced(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_two_area_left, "field 'imgTwoAreaLeft' and method 'OnCliced'");
    target.imgTwoAreaLeft = Utils.castView(view, R.id.img_two_area_left, "field 'imgTwoAreaLeft'", ImageView.class);
    imgTwoAreaLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCliced(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_two_area_right, "field 'imgTwoAreaRight' and method 'OnCliced'");
    target.imgTwoAreaRight = Utils.castView(view, R.id.img_two_area_right, "field 'imgTwoAreaRight'", ImageView.class);
    imgTwoAreaRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCliced(v);
      }
    });
    target.llTwoArea = Utils.findRequiredViewAsType(source, R.id.ll_two_area, "field 'llTwoArea'", LinearLayout.class);
    target.llTreeArea = Utils.findRequiredViewAsType(source, R.id.ll_tree_area, "field 'llTreeArea'", LinearLayout.class);
    target.rvRecommendGoods = Utils.findRequiredViewAsType(source, R.id.rv_recommend_goods, "field 'rvRecommendGoods'", RecyclerView.class);
    target.rvActivity = Utils.findRequiredViewAsType(source, R.id.rv_activity, "field 'rvActivity'", RecyclerView.class);
    target.llFourArea = Utils.findRequiredViewAsType(source, R.id.ll_four_area, "field 'llFourArea'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_three_left, "field 'imgThreeLeft' and method 'OnCliced'");
    target.imgThreeLeft = Utils.castView(view, R.id.img_three_left, "field 'imgThreeLeft'", ImageView.class);
    imgThreeLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCliced(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_three_top, "field 'imgThreeTop' and method 'OnCliced'");
    target.imgThreeTop = Utils.castView(view, R.id.img_three_top, "field 'imgThreeTop'", ImageView.class);
    imgThreeTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCliced(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_three_bottom, "field 'imgThreeBottom' and method 'OnCliced'");
    target.imgThreeBottom = Utils.castView(view, R.id.img_three_bottom, "field 'imgThreeBottom'", ImageView.class);
    imgThreeBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCliced(v);
      }
    });
    target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
    // Bound only for clicks: the fragment has no field for this view, so only the binding's own
    // reference remains for unbind().
    view = Utils.findRequiredView(source, R.id.to_notice_list, "method 'OnCliced'");
    noticeListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCliced(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_four_area_one, "method 'OnCliced'");
    imgFourAreaOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCliced(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_four_area_two, "method 'OnCliced'");
    imgFourAreaTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCliced(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_four_area_three, "method 'OnCliced'");
    imgFourAreaThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCliced(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_four_area_four, "method 'OnCliced'");
    imgFourAreaFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCliced(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'OnCliced'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCliced(v);
      }
    });
    // The scan icon goes to onViewClicked(), which takes no view argument, unlike the other
    // clickable views.
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentHome target = this.target;
    // A second unbind() stops here instead of running again on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    // Nulling the fragment's fields means the fragment holds no views after unbinding.
    target.homeMerchantName = null;
    target.homeMsg = null;
    target.viewPager = null;
    target.llDot = null;
    target.homeNotice = null;
    target.llOnlyJinqiao = null;
    target.rvMenu = null;
    target.imgOneArea = null;
    target.imgTwoAreaLeft = null;
    target.imgTwoAreaRight = null;
    target.llTwoArea = null;
    target.llTreeArea = null;
    target.rvRecommendGoods = null;
    target.rvActivity = null;
    target.llFourArea = null;
    target.imgThreeLeft = null;
    target.imgThreeTop = null;
    target.imgThreeBottom = null;
    target.llActivity = null;

    // Each listener is removed before its reference is nulled; the listeners capture target, so a
    // view left holding one would keep the fragment reachable.
    homeMsgView.setOnClickListener(null);
    homeMsgView = null;
    imgOneAreaView.setOnClickListener(null);
    imgOneAreaView = null;
    imgTwoAreaLeftView.setOnClickListener(null);
    imgTwoAreaLeftView = null;
    imgTwoAreaRightView.setOnClickListener(null);
    imgTwoAreaRightView = null;
    imgThreeLeftView.setOnClickListener(null);
    imgThreeLeftView = null;
    imgThreeTopView.setOnClickListener(null);
    imgThreeTopView = null;
    imgThreeBottomView.setOnClickListener(null);
    imgThreeBottomView = null;
    noticeListView.setOnClickListener(null);
    noticeListView = null;
    imgFourAreaOneView.setOnClickListener(null);
    imgFourAreaOneView = null;
    imgFourAreaTwoView.setOnClickListener(null);
    imgFourAreaTwoView = null;
    imgFourAreaThreeView.setOnClickListener(null);
    imgFourAreaThreeView = null;
    imgFourAreaFourView.setOnClickListener(null);
    imgFourAreaFourView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
