/*
 * Connects SignInDetailActivity to its layout: the constructor finds each required view by id
 * under source, casts it to the field's type and stores it on the activity, then hooks five views
 * to onViewClicked. unbind reverses this by setting every field to null and removing the
 * listeners, and it may run only once. ButterKnife.bind in the activity's onCreate creates this
 * binding, so the view fields can be used after that call.
 */
package io.dcloud.H52915761.core.circle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.common.MessagePicturesLayout;

public class SignInDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are set; unbind sets it to null to mark the binding as released.
   */
  private SignInDetailActivity target;

  /**
   * Clickable views are kept so unbind can detach their listeners.
   */
  private View viewToCareFans;

  private View viewImgIssue;

  private View viewLlZhuangfa;

  private View viewLlPinglun;

  private View viewLlZan;

  public SignInDetailActivity_ViewBinding(final SignInDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view before it is cast and stored.
    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.noticeTitle = Utils.findRequiredViewAsType(source, R.id.notice_title, "field 'noticeTitle'", SuperTextView.class);
    target.itemSignHeader = Utils.findRequiredViewAsType(source, R.id.item_sign_header, "field 'itemSignHeader'", ImageView.class);
    target.itemSignName = Utils.findRequiredViewAsType(source, R.id.item_sign_name, "field 'itemSignName'", TextView.class);
    target.itemSignDate = Utils.findRequiredViewAsType(source, R.id.item_sign_date, "field 'itemSignDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_care_fans, "field 'toCareFans' and method 'onViewClicked'");
    target.toCareFans = Utils.castView(view, R.id.to_care_fans, "field 'toCareFans'", ImageButton.class);
    viewToCareFans = view;
    // DebouncingOnClickListener drops a click that comes right after another, then passes the view
    // to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.itemSignContent = Utils.findRequiredViewAsType(source, R.id.item_sign_content, "field 'itemSignContent'", ExpandableTextView.class);
    target.lPictures = Utils.findRequiredViewAsType(source, R.id.l_pictures, "field 'lPictures'", MessagePicturesLayout.class);
    target.itemSignLocation = Utils.findRequiredViewAsType(source, R.id.item_sign_location, "field 'itemSignLocation'", TextView.class);
    target.llSignAboutInfo = Utils.findRequiredViewAsType(source, R.id.ll_sign_about_info, "field 'llSignAboutInfo'", LinearLayout.class);
    target.tvZhuanfaCount = Utils.findRequiredViewAsType(source, R.id.tv_zhuanfa_count, "field 'tvZhuanfaCount'", TextView.class);
    target.vZhuangfa = Utils.findRequiredView(source, R.id.v_zhuangfa, "field 'vZhuangfa'");
    target.tvPinglunCount = Utils.findRequiredViewAsType(source, R.id.tv_pinglun_count, "field 'tvPinglunCount'", TextView.class);
    target.vPinglun = Utils.findRequiredView(source, R.id.v_pinglun, "field 'vPinglun'");
    target.tvZanCount = Utils.findRequiredViewAsType(source, R.id.tv_zan_count, "field 'tvZanCount'", TextView.class);
    target.vZan = Utils.findRequiredView(source, R.id.v_zan, "field 'vZan'");
    target.rvSignList = Utils.findRequiredViewAsType(source, R.id.rv_sign_list, "field 'rvSignList'", RecyclerView.class);
    target.edtDiscussInput = Utils.findRequiredViewAsType(source, R.id.edt_discuss_input, "field 'edtDiscussInput'", EditText.class);
    target.llDiscuss = Utils.findRequiredViewAsType(source, R.id.ll_discuss, "field 'llDiscuss'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_issue, "field 'imgIssue' and method 'onViewClicked'");
    target.imgIssue = Utils.castView(view, R.id.img_issue, "field 'imgIssue'", ImageView.class);
    viewImgIssue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three tab rows have no field on the activity and are bound only for their clicks.
    view = Utils.findRequiredView(source, R.id.ll_zhuangfa, "method 'onViewClicked'");
    viewLlZhuangfa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pinglun, "method 'onViewClicked'");
    viewLlPinglun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zan, "method 'onViewClicked'");
    viewLlZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SignInDetailActivity target = this.target;
    // A second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeTitle = null;
    target.itemSignHeader = null;
    target.itemSignName = null;
    target.itemSignDate = null;
    target.toCareFans = null;
    target.itemSignContent = null;
    target.lPictures = null;
    target.itemSignLocation = null;
    target.llSignAboutInfo = null;
    target.tvZhuanfaCount = null;
    target.vZhuangfa = null;
    target.tvPinglunCount = null;
    target.vPinglun = null;
    target.tvZanCount = null;
    target.vZan = null;
    target.rvSignList = null;
    target.edtDiscussInput = null;
    target.llDiscuss = null;
    target.imgIssue = null;

    // Removing the listeners stops these views from calling into the activity after release.
    viewToCareFans.setOnClickListener(null);
    viewToCareFans = null;
    viewImgIssue.setOnClickListener(null);
    viewImgIssue = null;
    viewLlZhuangfa.setOnClickListener(null);
    viewLlZhuangfa = null;
    viewLlPinglun.setOnClickListener(null);
    viewLlPinglun = null;
    viewLlZan.setOnClickListener(null);
    viewLlZan = null;
  }
}
