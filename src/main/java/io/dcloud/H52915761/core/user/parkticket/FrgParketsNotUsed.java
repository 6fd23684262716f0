/*
 * Shows the member's park coupons with status "NORMAL" for the current merchant district as a
 * paged list, with an empty view and load-more. onCreateView binds the views and builds the
 * adapter over the parkets list. Each onResume resets pageIndex to 1 and calls loadFirstPage,
 * which replaces the list contents. The adapter's load-more callback posts loadNextPage, which
 * appends to the list. Both loaders share pageIndex, advancing it by one after each successful
 * page with records. Both choose between loadMoreEnd and loadMoreComplete by comparing the page's
 * record count with pageSize.
 */
package io.dcloud.H52915761.core.user.parkticket;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.base.BaseFragment;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.common.WeakHandler;
import io.dcloud.H52915761.core.user.entity.UserParketPageBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class FrgParketsNotUsed extends BaseFragment {

    /**
     * Filled by the generated view binding from R.id.rv_parket during ButterKnife.bind, and set
     * back to null on unbind.
     */
    RecyclerView rvParket;

    Unbinder unbinder;

    protected final String tag = FrgParketsNotUsed.class.getSimpleName();

    private BaseQuickAdapter<UserParketPageBean.UserParket,BaseViewHolder> adapter;

    /**
     * Created in onCreate, which runs before onCreateView, so the adapter is never built over a
     * null list.
     */
    private List<UserParketPageBean.UserParket> parkets;
    private final int loadMoreDelay = 200;
    /**
     * The next page to request, counting from 1; it is reset in onResume and incremented only
     * after a successful response that carries records.
     */
    private int pageIndex = 1;
    /**
     * The page size sent to the server, and also the threshold for ending load-more: a page of 10
     * records keeps it open, while a page of 7 ends it.
     */
    private int pageSize = 10;
    private WeakHandler<FrgParketsNotUsed> handler = new WeakHandler<>(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parkets = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_parket, container, false);
        // Binding must happen before setupRecyclerView, because that method dereferences rvParket.
        unbinder = ButterKnife.bind(this, view);
        setupRecyclerView();
        return view;
    }

    private void setupRecyclerView() {
        adapter = new BaseQuickAdapter<UserParketPageBean.UserParket, BaseViewHolder>(R.layout.item_my_park_ticket,parkets) {
            @Override
            protected void convert(BaseViewHolder helper, UserParketPageBean.UserParket item) {
                bindParket(helper,item);
            }

            protected void bindParket(BaseViewHolder helper,UserParketPageBean.UserParket userParket) {
                helper.setText(R.id.tv_park_time,userParket.getCouponTemplate().getTitle());
                helper.setText(R.id.tv_parket_biscyc,"本券仅限" + AppLike.merchantDistrictName + "使用");
                // When the expiry time is null, the prefix is shown with nothing after it.
                helper.setText(R.id.tv_parket_tips,"有效期至" + (userParket.getExpireTime() != null?userParket.getExpireTime():""));
                // Backgrounds cycle by adapter position: 0 is blue, 1 red, 2 yellow and 3 blue
                // again. At NO_POSITION (-1), -1 % 3 is -1 in Java, so no branch runs and the
                // holder keeps the background it already had.
                if (helper.getAdapterPosition() % 3 == 0) {
                    helper.setBackgroundRes(R.id.ll_item_my_park_ticket,R.drawable.blue_parket);
                } else if (helper.getAdapterPosition() % 3 == 1) {
                    helper.setBackgroundRes(R.id.ll_item_my_park_ticket,R.drawable.red_parket);
                }else if (helper.getAdapterPosition() % 3 == 2) {
                    helper.setBackgroundRes(R.id.ll_item_my_park_ticket,R.drawable.yellow_parket);
                }
            }
        };
        // Displayed in place of rows while the adapter holds no items.
        View emptyView = getLayoutInflater().inflate(R.layout.rv_ticket_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);
        rvParket.setLayoutManager(new OKLinearLayoutManager(getActivity()));
        rvParket.setHasFixedSize(true);
        rvParket.setAdapter(adapter);
        ((SimpleItemAnimator) rvParket.getItemAnimator()).setSupportsChangeAnimations(false);
        rvParket.addItemDecoration(new SpaceItemDecoration(0, 25));
        adapter.openLoadAnimation(2);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The request starts loadMoreDelay after the callback rather than inside it. The
                // Runnable reads the field pageIndex when it runs, so it uses the value left by
                // the last successful load.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadNextPage(AppLike.merchantDistrictId,"NORMAL", pageIndex, pageSize);
                    }
                }, loadMoreDelay);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paging resets on every resume, so returning to this page reloads from page 1 and
        // replaces any appended pages once that first page succeeds.
        pageIndex = 1;
        loadFirstPage(AppLike.merchantDistrictId,"NORMAL", pageIndex, pageSize);
    }

    /**
     * The parameter pageIndex shadows the field, which is why the field is advanced through
     * FrgParketsNotUsed.this.pageIndex.
     */
    private void loadFirstPage(String merchantDistrictId, String couponStatus, int pageIndex, int fillinSize) {
        LoadingDialog.show(getActivity());
        ApiFactory.mainApi().getMyParkCoupons(merchantDistrictId, couponStatus, pageIndex, fillinSize)
            .enqueue(new BaseCallback<BaseBean<UserParketPageBean>>() {
            @Override
            protected void onSuccess(BaseBean<UserParketPageBean> baseBean) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "首次获取会员未使用停车券：", baseBean.toString());
                }
                // Only code "0" with non-null data and records updates the list; any other
                // successful response leaves both the list and the load-more state untouched.
                if (baseBean.getCode().equals("0")) {
                    if (baseBean.getData() != null && baseBean.getData().getRecords() != null) {
                        // Clearing before addAll replaces the contents instead of appending, so
                        // repeated resumes do not duplicate rows.
                        parkets.clear();
                        parkets.addAll(baseBean.getData().getRecords());
                        adapter.setNewData(parkets);
                        // After page 1 succeeds the field becomes 2, and the next load-more
                        // request uses that value.
                        FrgParketsNotUsed.this.pageIndex++;
                        if (baseBean.getData().getRecords().size() < fillinSize) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                }
            }

            @Override
            protected void handleError(ApiError ex) {
                super.handleError(ex);
                // Marks load-more as failed and shows the error text.
                adapter.loadMoreFail();
                ToastUtil.show(ex.getMessage());
            }
        });
    }

    /**
     * Sends the same request as loadFirstPage, but with the field's current pageIndex, and appends
     * the results through addData instead of replacing the list.
     */
    private void loadNextPage(String merchantDistrictId, String couponStatus, int pageIndex, int fillinSize) {
        LoadingDialog.show(getActivity());
        ApiFactory.mainApi().getMyParkCoupons(merchantDistrictId, couponStatus, pageIndex, fillinSize)
            .enqueue(new BaseCallback<BaseBean<UserParketPageBean>>() {
            @Override
            protected void onSuccess(BaseBean<UserParketPageBean> baseBean) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "加载更多会员未使用停车券：", baseBean.toString());
                }
                if (baseBean.getCode().equals("0")) {
                    if (baseBean.getData() != null && baseBean.getData().getRecords() != null) {
                        adapter.addData(baseBean.getData().getRecords());
                        FrgParketsNotUsed.this.pageIndex++;
                        if (baseBean.getData().getRecords().size() < fillinSize) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    } else {
                        // A code of "0" without records is treated as the end of the data.
                        adapter.loadMoreEnd();
                    }

                } else {
                    // A code other than "0" fails the load-more rather than ending it.
                    adapter.loadMoreFail();
                }
            }

            @Override
            protected void handleError(ApiError ex) {
                super.handleError(ex);
                adapter.loadMoreFail();
                ToastUtil.show(ex.getMessage());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears rvParket. A second call would throw, because the binding rejects a repeated
        // unbind.
        unbinder.unbind();
    }
}
