/*
 * Shows the goods a coupon applies to, two per row, paging through getCashCouponSpuList for the
 * coupon id given in the arguments. The first page loads once when the view is created; after
 * that, the adapter's load-more callback waits mLoadMoreDelay ms and appends the next page. mList
 * is shared with the adapter, and mPage advances after each successful page, so pages are
 * requested in order. CouponDetailActivity and CouponGoodsActivity both host it, passing the id
 * from their intent.
 */
package io.dcloud.H52915761.core.coupon.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.library.BaseQuickAdapter;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.base.BaseFragment;
import io.dcloud.H52915761.core.coupon.adapter.CouponGoodsAdapter;
import io.dcloud.H52915761.core.coupon.entity.CouponGoods;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 券适用商品列表
 */
public class CouponGoodsFragment extends BaseFragment {
    private RecyclerView mRecyclerView;
    /**
     * Coupon id read from the arguments. It stays null if the fragment was made without
     * newInstance, and it is sent to the request unchanged.
     */
    private String mId;
    private CouponGoodsAdapter mAdapter;
    /**
     * Next page to request. It starts at 1 and advances after each successful response.
     */
    private int mPage = 1;
    private int mPageSize = 10;
    /**
     * Delay in milliseconds before a load-more request is sent.
     */
    private int mLoadMoreDelay = 200;
    private List<CouponGoods.RecordsBean> mList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mId = getArguments().getString("id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coupon_goods, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Two-column grid; the decoration's spacing comes from the qb_px_4 and qb_px_8 dimensions.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.qb_px_4),
                getResources().getDimensionPixelSize(R.dimen.qb_px_8), true, 1));
        mAdapter = new CouponGoodsAdapter(getContext(), mList);
        View emptyView = getLayoutInflater().inflate(R.layout.rv_goods_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mAdapter);
        // The first page is requested before the load-more listener is attached, and every later
        // load-more call appends.
        loadData(false);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The request is posted on the RecyclerView after mLoadMoreDelay, 200 ms by
                // default, instead of running inside the adapter's callback.
                CouponGoodsFragment.this.mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CouponGoodsFragment.this.loadData(true);
                    }
                }, CouponGoodsFragment.this.mLoadMoreDelay);
            }
        });
    }

    /**
     * @param isLoadMore true 时追加到现有列表，否则先清空
     */
    private void loadData(final boolean isLoadMore) {
        LoadingDialog.show(getContext());
        ApiFactory.mainApi().getCashCouponSpuList(mId, mPage, mPageSize)
                .enqueue(new BaseCallback<BaseBean<CouponGoods>>() {
                    @Override
                    protected void onSuccess(BaseBean<CouponGoods> bean) {
                        // Unlike CouponFragment, this checks for a null bean. Null data or null
                        // records throw inside the try and are ignored, and the load-more state
                        // does not change.
                        if (bean != null && "0".equals(bean.getCode())) {
                            try {
                                if (!isLoadMore) {
                                    CouponGoodsFragment.this.mList.clear();
                                }
                                CouponGoodsFragment.this.mList.addAll(bean.getData().records);
                                CouponGoodsFragment.this.mAdapter.setNewData(CouponGoodsFragment.this.mList);
                                CouponGoodsFragment.this.mPage++;
                                // With mPageSize 10, a page of 4 goods calls loadMoreEnd, while a
                                // page of 10 calls loadMoreComplete and allows the next page.
                                if (bean.getData().records.size() < CouponGoodsFragment.this.mPageSize) {
                                    CouponGoodsFragment.this.mAdapter.loadMoreEnd();
                                } else {
                                    CouponGoodsFragment.this.mAdapter.loadMoreComplete();
                                }
                            } catch (Exception ignored) {
                            }
                        } else {
                            // A null bean or a non-zero code marks load-more as failed, with no
                            // toast.
                            CouponGoodsFragment.this.mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        super.handleError(error);
                        // Errors mark load-more as failed only when appending; this class shows no
                        // toast.
                        if (isLoadMore) {
                            CouponGoodsFragment.this.mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * The only factory that sets the "id" argument that onCreate reads.
     */
    public static CouponGoodsFragment newInstance(String id) {
        CouponGoodsFragment fragment = new CouponGoodsFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }
}
