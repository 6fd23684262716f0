/*
 * Shows a paged list of the user's credit-mall exchange records for the current merchant district,
 * and opens a detail screen when a row is tapped. onResume reloads page 1 and replaces the list.
 * The adapter's load-more callback waits briefly, then appends the next page. Both requests share
 * pageNumber and the records list, which the adapter also holds. Each row's status code picks its
 * label, whether the "to use" section shows, and which detail activity a tap opens.
 */
package io.dcloud.H52915761.core.home.creditmall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.common.WeakHandler;
import io.dcloud.H52915761.core.home.creditmall.entity.ExchangeRecordBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ExchangeRecordActivity extends BaseActivity {

  protected final String tag = ExchangeRecordActivity.class.getSimpleName();
  @BindView(R.id.credits_record_title)
  SuperTextView creditsRecordTitle;
  @BindView(R.id.rv_credits_record)
  RecyclerView rvCreditsRecord;

  /**
   * Milliseconds to wait between the adapter asking for more rows and sending the request.
   */
  private final int loadMoreDelay = 500;

  /**
   * The next page to fetch. It is set to 1 on each resume and advanced by one after each
   * successful response, so a failed load-more retries the same page.
   */
  private int pageNumber = 1;
  /**
   * Rows per request. A response with fewer rows than this marks the end of the data.
   */
  private int pageSize = 15;

  private BaseQuickAdapter<ExchangeRecordBean, BaseViewHolder> adapter;
  /**
   * Posts the delayed load-more request.
   */
  private WeakHandler<ExchangeRecordActivity> handler = new WeakHandler<>(this);
  /**
   * The adapter is built around this same list, so clear and addAll on it change what the adapter
   * shows.
   */
  private List<ExchangeRecordBean> records = new ArrayList<>();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_credits_record);
    ButterKnife.bind(this);
    initViews();
  }

  private void initViews() {
    creditsRecordTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
      @Override
      public void onClickListener() {
        ExchangeRecordActivity.this.finish();
      }
    });
    rvCreditsRecord.setLayoutManager(new OKLinearLayoutManager(this));
    adapter = new BaseQuickAdapter<ExchangeRecordBean, BaseViewHolder>(R.layout.item_credits_record,
        records) {
      @Override protected void convert(BaseViewHolder helper, ExchangeRecordBean item) {
        bindRecord(helper, item);
      }

      // Status codes map as follows. "1" and "4" mean to be used, with the to-use section shown.
      // "5" means expired, "2" means used, and these three open ExchangeInfoActivity. "0" means
      // unpaid and "3" means awaiting payment, and these open NotExchangeInfoActivity. Any other
      // status sets no label, no visibility and no listener on the row. Every listener passes the
      // record id under the extra key "Data".
      protected void bindRecord(final BaseViewHolder holder, final ExchangeRecordBean record) {
        // Records with skuType "8" open no detail page
        switch (record.getStatus()) {
          case "1":
          case "4":
            holder.setText(R.id.tv_record_state, "待使用");
            holder.setVisible(R.id.ll_crerecord_touse, true);
            holder.setOnClickListener(R.id.item_credits_record, new View.OnClickListener() {
              @Override public void onClick(View v) {
                if (record.getGoods() != null && "8".equals(record.getGoods().skuType)) {
                  return;
                } else {
                  startActivity(new Intent(ExchangeRecordActivity.this, ExchangeInfoActivity.class)
                      .putExtra("Data", record.getId()));
                }
              }
            });
            break;
          case "5":
            holder.setText(R.id.tv_record_state, "已过期");
            holder.setVisible(R.id.ll_crerecord_touse, false);
            holder.setOnClickListener(R.id.item_credits_record, new View.OnClickListener() {
              @Override public void onClick(View v) {
                if (record.getGoods() != null && "8".equals(record.getGoods().skuType)) {
                  return;
                } else {
                  startActivity(new Intent(ExchangeRecordActivity.this, ExchangeInfoActivity.class)
                      .putExtra("Data", record.getId()));
                }
              }
            });
            break;
          case "2":
            holder.setText(R.id.tv_record_state, "已使用");
            holder.setVisible(R.id.ll_crerecord_touse, false);
            holder.setOnClickListener(R.id.item_credits_record, new View.OnClickListener() {
              @Override public void onClick(View v) {
                if (record.getGoods() != null && "8".equals(record.getGoods().skuType)) {
                  return;
                } else {
                  startActivity(new Intent(ExchangeRecordActivity.this, ExchangeInfoActivity.class)
                      .putExtra("Data", record.getId()));
                }
              }
            });
            break;
          case "0":
            holder.setText(R.id.tv_record_state, "未支付");
            holder.setVisible(R.id.ll_crerecord_touse, false);
            holder.setOnClickListener(R.id.item_credits_record, new View.OnClickListener() {
              @Override public void onClick(View v) {
                if (record.getGoods() != null && "8".equals(record.getGoods().skuType)) {
                  return;
                } else {
                  startActivity(
                      new Intent(ExchangeRecordActivity.this, NotExchangeInfoActivity.class)
                          .putExtra("Data", record.getId()));
                }
              }
            });
            break;
          case "3":
            holder.setText(R.id.tv_record_state, "待支付");
            holder.setVisible(R.id.ll_crerecord_touse, false);
            holder.setOnClickListener(R.id.item_credits_record, new View.OnClickListener() {
              @Override public void onClick(View v) {
                if (record.getGoods() != null && "8".equals(record.getGoods().skuType)) {
                  return;
                } else {
                  startActivity(
                      new Intent(ExchangeRecordActivity.this, NotExchangeInfoActivity.class)
                          .putExtra("Data", record.getId()));
                }
              }
            });
            break;
        }
        // When goods is null, the cover, title, validity, time and price texts are not set for
        // this row.
        if (record.getGoods() != null) {
          ExchangeRecordBean.GoodsBean goods = record.getGoods();
          // Rounded-corner transform with a radius of 15 and a margin of 0. An empty image URL is
          // replaced by "" rather than passed through.
          Glide.with(mContext)
              .load(TextUtils.isEmpty(goods.getSkuMainImages()) ? "" : goods.getSkuMainImages())
              .placeholder(R.drawable.place_holder)
              .bitmapTransform(
                  new RoundedCornersTransformation(mContext, 15, 0,
                      RoundedCornersTransformation.CornerType.ALL))
              .crossFade()
              .into((ImageView) holder.getView(R.id.item_crerecord_cover));
          holder.setText(R.id.item_crerecord_title,
              TextUtils.isEmpty(goods.getSkuTitle()) ? "" : goods.getSkuTitle());
          holder.setText(R.id.tv_exchange_limit_time,
              "有效期：" + (goods.getPickupExpireTime() == null ? "" : goods.getPickupExpireTime()));
          holder.setText(R.id.tv_exchange_time,
              "兑换时间：" + (record.getOrderTime() == null ? "" : record.getOrderTime()));
          // Double.parseDouble throws NumberFormatException if totalAmount is not numeric.
          // Example: totalPoints "200" and totalAmount "5.00" show "200积分兑换+5.00元". Amount "0" or
          // null shows "200积分兑换".
          double preferPrice = goods.getTotalAmount() != null ? Double.parseDouble(goods.getTotalAmount()) : 0.0;
          holder.setText(R.id.tv_exchange_result_info, preferPrice > 0 ? ((TextUtils.isEmpty(
              goods.getTotalPoints()) ? "" : goods.getTotalPoints())
                  + "积分兑换+" + goods.getTotalAmount() + "元")
              : ((TextUtils.isEmpty(goods.getTotalPoints()) ? ""
                  : goods.getTotalPoints()) + "积分兑换"));
        }
      }
    };
    rvCreditsRecord.setAdapter(adapter);
    rvCreditsRecord.setHasFixedSize(true);
    ((SimpleItemAnimator) rvCreditsRecord.getItemAnimator()).setSupportsChangeAnimations(false);
    rvCreditsRecord.addItemDecoration(new SpaceItemDecoration(0,
        getResources().getDimensionPixelSize(R.dimen.side_margin)));
    adapter.openLoadAnimation(2);
    // The adapter calls this when the list scrolls to its end. The request uses pageNumber as it
    // stands when the delay ends.
    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override public void onLoadMoreRequested() {
        handler.postDelayed(new Runnable() {
          @Override public void run() {
            loadMoreRecords(AppLike.merchantDistrictId, pageNumber, pageSize);
          }
        }, loadMoreDelay);
      }
    });
  }

  /**
   * Reloading on each resume refreshes the list after the user returns from a detail screen, and
   * restarts paging from page 1.
   */
  @Override protected void onResume() {
    super.onResume();
    pageNumber = 1;
    requestRecords(AppLike.merchantDistrictId, pageNumber, pageSize);
  }

  /**
   * Replaces the list with page 1. The parameters shadow the fields, so the counter is advanced
   * through ExchangeRecordActivity.this. Example: 15 rows set pageNumber to 2 and leave load-more
   * open. 7 rows also advance the counter but call loadMoreEnd.
   */
  private void requestRecords(String districtId, int pageNumber, int pageSize) {
    LoadingDialog.show(this);
    ApiFactory.mainApi()
        .getCreditExchangeRecords(districtId, pageNumber, pageSize)
        .enqueue(new BaseCallback<BaseBean<List<ExchangeRecordBean>>>() {
          @Override protected void onSuccess(BaseBean<List<ExchangeRecordBean>> bean) {
            if (AppLike.DEBUG) Log.e(tag + "积分商城兑换记录：", bean.toString());
            // A code other than "0", or null data, leaves the list, the counter and the load-more
            // state unchanged.
            if (bean.getCode().equals("0") && bean.getData() != null) {
              records.clear();
              records.addAll(bean.getData());
              adapter.setNewData(records);
              ExchangeRecordActivity.this.pageNumber++;
              if (bean.getData().size() < pageSize) adapter.loadMoreEnd();
              else adapter.loadMoreComplete();
            }
          }

          @Override protected void handleError(ApiError error) {
            super.handleError(error);
            ToastUtil.show(error.getMessage());
          }
        });
  }

  /**
   * Appends the requested page to records, unlike requestRecords, which clears the list first.
   */
  private void loadMoreRecords(String districtId, int pageNumber, int pageSize) {
    LoadingDialog.show(this);
    ApiFactory.mainApi()
        .getCreditExchangeRecords(districtId, pageNumber, pageSize)
        .enqueue(new BaseCallback<BaseBean<List<ExchangeRecordBean>>>() {
          @Override protected void onSuccess(BaseBean<List<ExchangeRecordBean>> bean) {
            if (AppLike.DEBUG) Log.e(tag + "加载更多积分商城兑换记录：", bean.toString());
            if (bean.getCode().equals("0") && bean.getData() != null) {
              records.addAll(bean.getData());
              adapter.setNewData(records);
              ExchangeRecordActivity.this.pageNumber++;
              if (bean.getData().size() < pageSize) adapter.loadMoreEnd();
              else adapter.loadMoreComplete();
            } else {
              // The page counter is not advanced on failure, so the adapter's retry requests the
              // same page.
              adapter.loadMoreFail();
            }
          }

          @Override protected void handleError(ApiError error) {
            super.handleError(error);
            ToastUtil.show(error.getMessage());
            // Network or API errors also mark the load-more attempt as failed, so the footer
            // allows a retry.
            adapter.loadMoreFail();
          }
        });
  }
}
