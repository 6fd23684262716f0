/*
 * Shows one status tab of the user's coupons as a paged list, fetched through getMyCashCoupons for
 * the current mType and AppLike.merchantDistrictId. Each onResume resets mPage to 1 and reloads,
 * which replaces the list; the adapter's load-more callback waits 200 ms and then appends the next
 * page. mList is shared by the fragment and its adapter. mPage advances after each successful
 * page, so the next request asks for the following one. A page shorter than mPageSize ends
 * load-more.
 */
package io.dcloud.H52915761.core.coupon.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.library.BaseQuickAdapter;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.base.BaseFragment;
import io.dcloud.H52915761.core.coupon.adapter.CouponListAdapter;
import io.dcloud.H52915761.core.coupon.entity.Coupon;
import io.dcloud.H52915761.core.coupon.entity.CouponList;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表（按状态分页）
 */

public class CouponFragment extends BaseFragment {

    /**
     * Bundle key: newInstance stores the status under it and onCreate reads it back.
     */
    private static final String TYPE = "type";
    // 0 未使用, 1 已使用, 2 已过期
    private int mType;
    private RecyclerView mRecycleView;
    private CouponListAdapter mAdapter;
    /**
     * Backing list handed to the adapter. A fresh load clears it and load-more appends to it, so
     * it grows by one page per successful request.
     */
    private List<Coupon> mList = new ArrayList<>();
    /**
     * 1-based number of the next page to request. onResume resets it to 1 and each successful
     * response increments it.
     */
    private int mPage = 1;
    private int mPageSize = 10;
    private final int mLoadMoreDelay;

    public CouponFragment() {
        mLoadMoreDelay = 200;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, for example when the fragment is made without newInstance, mType
        // stays 0.
        if (getArguments() != null) {
            mType = getArguments().getInt(TYPE);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coupon, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecycleView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // The adapter gets the same mList instance that loadData later fills and passes back
        // through setNewData.
        mAdapter = new CouponListAdapter(mList, mType);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The empty view is sized to fill the list (-1 is MATCH_PARENT) and appears whenever the
        // adapter has no items.
        View emptyView = getLayoutInflater().inflate(R.layout.rv_goods_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        mAdapter.setEmptyView(emptyView);
        mRecycleView.setAdapter(mAdapter);
        // Load-more is posted on the RecyclerView 200 ms later and always appends, asking for
        // whatever page the last success left in mPage.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                CouponFragment.this.mRecycleView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CouponFragment.this.loadData(true);
                    }
                }, 200L);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to page 1 here means that each return to the tab refetches from the start, and
        // loadData(false) clears the old rows first.
        mPage = 1;
        loadData(false);
    }

    /**
     * CouponListActivity calls this factory with 0, 1 and 2. The type travels in the arguments
     * Bundle, so it survives when the system re-creates the fragment.
     */
    public static CouponFragment newInstance(int type) {
        CouponFragment fragment = new CouponFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @param isLoadMore true 时追加到现有列表，否则先清空
     */
    private void loadData(final boolean isLoadMore) {
        LoadingDialog.show(getContext());
        // The request sends status, page, page size and district; with mPage 3 and mPageSize 10 it
        // asks for the third page of ten.
        ApiFactory.mainApi().getMyCashCoupons(this.mType, mPage, mPageSize, AppLike.merchantDistrictId)
                .enqueue(new BaseCallback<BaseBean<CouponList>>() {
                    @Override
                    protected void onSuccess(BaseBean<CouponList> bean) {
                        // Only code "0" counts as success. A success with null data changes
                        // nothing, not even the load-more state.
                        if ("0".equals(bean.getCode())) {
                            if (bean.getData() != null) {
                                try {
                                    // A fresh load clears first, so repeated onResume refreshes
                                    // don't duplicate rows.
                                    if (!isLoadMore) {
                                        CouponFragment.this.mList.clear();
                                    }
                                    CouponFragment.this.mList.addAll(bean.getData().records);
                                    CouponFragment.this.mAdapter.setNewData(CouponFragment.this.mList);
                                    // The page advances only after the records were added. After
                                    // page 1 succeeds, mPage is 2, and the next load-more requests
                                    // page 2.
                                    CouponFragment.this.mPage++;
                                    // A page with 7 records and size 10 calls loadMoreEnd. A full
                                    // page of exactly 10 calls loadMoreComplete and allows one
                                    // more request, which may come back empty and then end.
                                    if (bean.getData().records.size() < CouponFragment.this.mPageSize) {
                                        CouponFragment.this.mAdapter.loadMoreEnd();
                                    } else {
                                        CouponFragment.this.mAdapter.loadMoreComplete();
                                    }
                                } catch (Exception ignored) {
                                    // Any exception while adding, such as null records, ends
                                    // load-more instead of propagating.
                                    CouponFragment.this.mAdapter.loadMoreEnd();
                                }
                            }
                        } else {
                            // A non-zero code marks load-more as failed and toasts the server
                            // message, on a fresh load as well as an append.
                            CouponFragment.this.mAdapter.loadMoreFail();
                            ToastUtil.show(bean.getMsg());
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        // The error toast shows on every failure, but the adapter's load-more
                        // state is changed only for an appended page.
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                        if (isLoadMore) {
                            CouponFragment.this.mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Adds nothing beyond the base class.
        super.onDestroyView();
    }
}
