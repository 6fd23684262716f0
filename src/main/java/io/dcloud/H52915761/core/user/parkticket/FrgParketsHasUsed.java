/*
 * Shows the member's parking coupons, requested with status ISUSED for the current merchant
 * district, as a paged list. The backing list is made in onCreate and the adapter is built around
 * it in onCreateView. Each onResume sets pageNo back to 1 and reloads the first page in place of
 * the old rows. Load-more requests from the adapter run after a 200 ms delay and append page
 * pageNo. Every successful load moves pageNo forward, and paging stops when a page holds fewer
 * than pageSize records.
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

/**
 * 已使用的停车券
 */

public class FrgParketsHasUsed extends BaseFragment {
    /**
     * Keeps the binding from onCreateView so onDestroyView can release it.
     */
    Unbinder unbinder;

    /**
     * Filled from R.id.rv_parket when onCreateView binds, and nulled by unbind; setupList depends
     * on it being set.
     */
    RecyclerView rvParket;

    private BaseQuickAdapter<UserParketPageBean.UserParket, BaseViewHolder> adapter;
    /**
     * One list for the fragment's lifetime, given to every adapter this fragment builds and
     * refilled by each first-page load, so old rows reappear on a new view until the reload lands.
     */
    private List<UserParketPageBean.UserParket> parkets;
    protected final String tag = FrgParketsHasUsed.class.getSimpleName();
    private final int maxItems = 200;

    /**
     * 分页实际查询时候是从1开始的。
     */
    private int pageNo=1;
    /**
     * Both the requested page size and the end test: fewer than 10 records in a page means no more
     * pages.
     */
    private int pageSize=10;
    /**
     * Only delays the load-more request by 200 ms.
     */
    private WeakHandler<FrgParketsHasUsed> handler = new WeakHandler<>(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made here so the list instance survives view re-creation and remains the one the adapter
        // holds.
        parkets = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_parket, container, false);
        // Must precede setupList, which uses rvParket.
        unbinder = ButterKnife.bind(this, view);
        setupList();
        return view;
    }

    private void setupList() {
        // Each bound row passes through convert into bindParket to fill item_my_park_ticket from
        // one record.
        adapter = new BaseQuickAdapter<UserParketPageBean.UserParket, BaseViewHolder>(R.layout.item_my_park_ticket, parkets) {
            @Override
            protected void convert(BaseViewHolder helper, UserParketPageBean.UserParket item) {
                bindParket(helper, item);
            }

            protected void bindParket(BaseViewHolder helper, UserParketPageBean.UserParket item) {
                // The title comes from the coupon template, read unguarded, so every record must
                // include one.
                helper.setText(R.id.tv_park_time, item.getCouponTemplate().getTitle());
                helper.setText(R.id.tv_parket_biscyc, "本券仅限" + AppLike.merchantDistrictName + "使用");
                // With no expire time, only the prefix is shown instead of null.
                helper.setText(R.id.tv_parket_tips, "有效期至" + (item.getExpireTime() != null ? item.getExpireTime() : ""));

                // Background colour follows adapter position modulo 3: positions 0, 3 and 6 get
                // blue, 1 and 4 red, and 2 and 5 yellow.
                if (helper.getAdapterPosition()%3 == 0) {
                    helper.setBackgroundRes(R.id.ll_item_my_park_ticket, R.drawable.blue_parket);
                }
                else if (helper.getAdapterPosition()%3 == 1) {
                    helper.setBackgroundRes(R.id.ll_item_my_park_ticket, R.drawable.red_parket);
                }
                else if (helper.getAdapterPosition()%3 == 2) {
                    helper.setBackgroundRes(R.id.ll_item_my_park_ticket, R.drawable.yellow_parket);
                }

                // Used rows make the state image visible but set no image resource here, unlike
                // the expired list.
                helper.setVisible(R.id.img_parket_state,true);
            }
        };

        rvParket.setLayoutManager(new OKLinearLayoutManager(getActivity()));
        rvParket.setHasFixedSize(true);
        rvParket.setAdapter(adapter);
        ((SimpleItemAnimator) rvParket.getItemAnimator()).setSupportsChangeAnimations(false);
        rvParket.addItemDecoration(new SpaceItemDecoration(0, 25));

        // It has no parent when inflated, so it is given match-parent params to fill the list. The
        // adapter shows it while there is no data.
        View ticketEmpty = getLayoutInflater().inflate(R.layout.rv_ticket_empty, null);
        ticketEmpty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(ticketEmpty);
        //item动画效果
        adapter.openLoadAnimation(2);

        // Triggered at the end of the list while loading more is allowed. The runnable reads
        // pageNo when it runs, so it asks for the page after the last successful load.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //每次按照pageSize的数量去获取数据
                        loadMoreParkets(AppLike.merchantDistrictId,"ISUSED",pageNo,pageSize);
                    }
                }, 200);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the fragment always restarts at page 1 and replaces the shown rows.
        pageNo = 1;
        loadParkets(AppLike.merchantDistrictId,"ISUSED",pageNo,pageSize);
    }

    /**
     * 首次加载会员停车券数据。
     */
    private void loadParkets(String districtId, String status, int pageNo, int pageSize) {
        LoadingDialog.show(getActivity());
        ApiFactory.mainApi().getMyParkCoupons(districtId,status,pageNo,pageSize).enqueue(new BaseCallback<BaseBean<UserParketPageBean>>() {
            @Override
            protected void onSuccess(BaseBean<UserParketPageBean> userParketPageBeanBaseBean) {
                if (AppLike.DEBUG){
                    Log.e(tag+"首次获取会员已使用停车券：",userParketPageBeanBaseBean.toString());
                }

                // Nothing changes unless the code is "0" and records are present; other replies
                // leave the rows and pageNo untouched.
                if (userParketPageBeanBaseBean.getCode().equals("0") && userParketPageBeanBaseBean.getData() != null
                        && userParketPageBeanBaseBean.getData().getRecords() != null) {
                    // Refilling the same list keeps setNewData and the adapter on one shared
                    // object.
                    parkets.clear();
                    parkets.addAll(userParketPageBeanBaseBean.getData().getRecords());
                    adapter.setNewData(parkets);
                    // The parameter pageNo hides the field, so the field is advanced through
                    // FrgParketsHasUsed.this: 1 becomes 2.
                    FrgParketsHasUsed.this.pageNo++;
                    // A first page of 4 records ends paging at once, while 10 records allow a
                    // request for page 2.
                    if (userParketPageBeanBaseBean.getData().getRecords().size() < pageSize){
                        // 说明加载完毕
                        adapter.loadMoreEnd();
                    }else {
                        // 说明尚未完毕
                        adapter.loadMoreComplete();
                    }
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                // Even a failed first load sets the load-more footer to failed and shows the error
                // message.
                adapter.loadMoreFail();
                ToastUtil.show(error.getMessage());
            }
        });
    }

    /**
     * 加载更多会员已使用停车券列表数据
     */
    private void loadMoreParkets(String districtId, String status, int currentPageNo, int pageSize) {
        LoadingDialog.show(getActivity());
        ApiFactory.mainApi().getMyParkCoupons(districtId,status,currentPageNo,pageSize).enqueue(new BaseCallback<BaseBean<UserParketPageBean>>() {
            @Override
            protected void onSuccess(BaseBean<UserParketPageBean> userParketPageBeanBaseBean) {
                if (AppLike.DEBUG){
                    Log.e(tag+"加载更多会员已使用停车券：",userParketPageBeanBaseBean.toString());
                }

                if (userParketPageBeanBaseBean.getCode().equals("0") && userParketPageBeanBaseBean.getData() != null
                        && userParketPageBeanBaseBean.getData().getRecords() != null) {
                    // New records go after the existing rows.
                    adapter.addData(userParketPageBeanBaseBean.getData().getRecords());

                    // pageNo is the field here, since the parameter is currentPageNo; loading page
                    // 3 leaves it at 4.
                    pageNo++;
                    // With exactly 20 records in total, page 2 is full, so one more request
                    // returns an empty page and ends paging.
                    if (userParketPageBeanBaseBean.getData().getRecords().size() < pageSize){
                        // 说明加载完毕
                        adapter.loadMoreEnd();
                    }else {
                        // 说明尚未完毕
                        adapter.loadMoreComplete();
                    }
                } else {
                    // A bad code or missing records on a later page also ends paging.
                    adapter.loadMoreEnd();
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                // pageNo stays where it was, so the next load-more request retries the same page.
                adapter.loadMoreFail();
                ToastUtil.show(error.getMessage());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears rvParket through the binding, while the adapter and parkets fields stay set.
        unbinder.unbind();
    }
}
