/*
 * Full-screen dialog that lists the given coupons with CouponAdapter, shows a placeholder when the
 * list is empty, and closes when the complete view is tapped.
 */
package io.dcloud.H52915761.core.coupon.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.coupon.adapter.CouponAdapter;
import io.dcloud.H52915761.core.coupon.entity.Coupon;
import io.dcloud.H52915761.widgets.BaseDialog;

import java.util.List;

public class GetCouponDialog extends BaseDialog {

  RecyclerView recyclerView;
  TextView tvComplete;

  private CouponAdapter adapter;

  public GetCouponDialog(Context context, List<Coupon> coupons) {
    super(context, R.layout.dialog_get_coupon);
    // Binding runs after the super constructor, which receives the layout id, and before the views
    // below are used.
    ButterKnife.bind(this);
    adapter = new CouponAdapter(coupons);
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    View emptyView = getLayoutInflater().inflate(R.layout.rv_goods_empty, null);
    // -1 is MATCH_PARENT, so the placeholder fills the list area when there are no coupons.
    emptyView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
    adapter.setEmptyView(emptyView);
    recyclerView.setAdapter(adapter);
  }

  @Override
  public boolean isCancelable() {
    return true;
  }

  @Override
  public boolean isOutsideCancelable() {
    return true;
  }

  @Override
  public boolean isFullScreen() {
    return true;
  }

  /**
   * Linked to the complete text view by GetCouponDialog_ViewBinding; all it does is dismiss.
   */
  public void onViewClicked() {
    dismiss();
  }
}
