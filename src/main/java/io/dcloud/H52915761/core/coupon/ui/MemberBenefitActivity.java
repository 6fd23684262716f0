/*
 * Shows a paged list of member benefits for the current merchant district and appends more pages
 * as the user scrolls. onCreate wires the back button, builds the adapter over the records list,
 * requests the first page, and then registers the load-more listener, which calls loadData(true)
 * after a short delay. currentPage advances only on a successful response, so a failed page is
 * asked for again with the same number on the next load-more.
 */
package io.dcloud.H52915761.core.coupon.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.github.library.BaseQuickAdapter;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.core.coupon.adapter.MemberBenefitAdapter;
import io.dcloud.H52915761.core.coupon.entity.MemberBenfit;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MemberBenefitActivity extends BaseActivity {

  SuperTextView msgListTitle;
  RecyclerView recyclerView;

  private MemberBenefitAdapter adapter;
  /**
   * Page number of the next request, starting at 1 and raised by one after each successful page.
   */
  private int currentPage = 1;
  private int pageSize = 10;
  /**
   * Milliseconds a load-more request is postponed; it is posted on the RecyclerView, so it runs on
   * the main thread.
   */
  private final int loadDelay = 200;
  /**
   * This list is shared with the adapter, and setNewData is given this same list, so clearing or
   * appending here changes what the adapter shows.
   */
  private List<MemberBenfit.RecordsBean> records = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_member_benefit);
    ButterKnife.bind(this);
    msgListTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
      @Override
      public void onClickListener() {
        finish();
      }
    });

    adapter = new MemberBenefitAdapter(records);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    View emptyView = getLayoutInflater().inflate(R.layout.rv_goods_empty, null);
    emptyView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
    adapter.setEmptyView(emptyView);
    recyclerView.setAdapter(adapter);

    loadData(false);

    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        recyclerView.postDelayed(new Runnable() {
          @Override
          public void run() {
            loadData(true);
          }
        }, loadDelay);
      }
    });
  }

  /**
   * Replaces the list when loadMore is false and appends to it otherwise. A page shorter than
   * pageSize ends paging: with 23 benefits, pages 1 and 2 each bring 10 and page 3 brings 3, so
   * loadMoreEnd is called and currentPage stays at 4.
   */
  private void loadData(final boolean loadMore) {
    ApiFactory.mainApi().searchWelfare(currentPage, pageSize, AppLike.merchantDistrictId)
        .enqueue(new BaseCallback<BaseBean<MemberBenfit>>() {
          @Override
          protected void onSuccess(BaseBean<MemberBenfit> baseBean) {
            if (baseBean.getCode().equals("0") && baseBean.getData() != null) {
              if (!loadMore) records.clear();
              records.addAll(baseBean.getData().records);
              adapter.setNewData(records);
              currentPage++;
              if (baseBean.getData().records.size() < pageSize) {
                adapter.loadMoreEnd();
              } else {
                adapter.loadMoreComplete();
              }
            } else {
              // A code other than "0" or missing data counts as a failed load-more, and
              // currentPage is left as it was.
              adapter.loadMoreFail();
            }
          }

          @Override
          protected void handleError(ApiError error) {
            super.handleError(error);
            ToastUtil.show(error.getMessage());
            adapter.loadMoreFail();
          }
        });
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, MemberBenefitActivity.class);
    context.startActivity(intent);
  }
}
