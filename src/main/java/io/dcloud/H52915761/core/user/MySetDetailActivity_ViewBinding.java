/*
 * Binds the detail screen's views into MySetDetailActivity and releases them again. The
 * constructor looks up each required view in source by id, casts it to the field's type and stores
 * it on the activity. unbind() nulls every one of those fields and can run only once per binding.
 */
package io.dcloud.H52915761.core.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

/**
 * Holds the activity as target until unbind(), which uses it to clear the fields and then drops
 * it.
 */
public class MySetDetailActivity_ViewBinding implements Unbinder {
  private MySetDetailActivity target;

  /**
   * Every lookup is a required one: if an id is missing from source, or the view has another type,
   * Butter Knife throws, and the quoted field name in the message identifies which view failed.
   */
  public MySetDetailActivity_ViewBinding(MySetDetailActivity target, View source) {
    this.target = target;

    target.mySetsInfoTitle = Utils.findRequiredViewAsType(source, R.id.my_sets_info_title, "field 'mySetsInfoTitle'", SuperTextView.class);
    target.mySetsInfoStatue = Utils.findRequiredViewAsType(source, R.id.my_sets_info_statue, "field 'mySetsInfoStatue'", TextView.class);
    target.mySetsInfoTips = Utils.findRequiredViewAsType(source, R.id.my_sets_info_tips, "field 'mySetsInfoTips'", TextView.class);
    target.mySetsInfoCover = Utils.findRequiredViewAsType(source, R.id.my_sets_info_cover, "field 'mySetsInfoCover'", ImageView.class);
    target.tvMySetsInfoName = Utils.findRequiredViewAsType(source, R.id.tv_my_sets_info_name, "field 'tvMySetsInfoName'", TextView.class);
    target.mySetsInfoPrice = Utils.findRequiredViewAsType(source, R.id.my_sets_info_price, "field 'mySetsInfoPrice'", TextView.class);
    target.mySetsInfoOriginalPrice = Utils.findRequiredViewAsType(source, R.id.my_sets_info_original_price, "field 'mySetsInfoOriginalPrice'", TextView.class);
    target.rvMySetsInfo = Utils.findRequiredViewAsType(source, R.id.rv_my_sets_info, "field 'rvMySetsInfo'", RecyclerView.class);
    target.tvSetsLimitDate = Utils.findRequiredViewAsType(source, R.id.tv_sets_limit_date, "field 'tvSetsLimitDate'", TextView.class);
    target.tvSetsTips = Utils.findRequiredViewAsType(source, R.id.tv_sets_tips, "field 'tvSetsTips'", TextView.class);
    target.imgSetsDetailPicture = Utils.findRequiredViewAsType(source, R.id.img_sets_detail_picture, "field 'imgSetsDetailPicture'", ImageView.class);
    target.tvMySetsDetailOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_my_sets_detail_order_no, "field 'tvMySetsDetailOrderNo'", TextView.class);
    target.tvMySetsDetailCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_my_sets_detail_create_time, "field 'tvMySetsDetailCreateTime'", TextView.class);
    target.rvSetsUseNotice = Utils.findRequiredViewAsType(source, R.id.rv_sets_use_notice, "field 'rvSetsUseNotice'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Target is read into a local first so the field can be nulled before the per-view fields are
    // cleared.
    MySetDetailActivity target = this.target;
    // A second unbind() fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mySetsInfoTitle = null;
    target.mySetsInfoStatue = null;
    target.mySetsInfoTips = null;
    target.mySetsInfoCover = null;
    target.tvMySetsInfoName = null;
    target.mySetsInfoPrice = null;
    target.mySetsInfoOriginalPrice = null;
    target.rvMySetsInfo = null;
    target.tvSetsLimitDate = null;
    target.tvSetsTips = null;
    target.imgSetsDetailPicture = null;
    target.tvMySetsDetailOrderNo = null;
    target.tvMySetsDetailCreateTime = null;
    target.rvSetsUseNotice = null;
  }
}
