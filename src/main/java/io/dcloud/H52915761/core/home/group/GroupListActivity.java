/*
 * Shows a two-column, paged list of group-buy items for the district in
 * AppLike.merchantDistrictId, with pull-to-refresh and load-more. onResume and onRefresh reset
 * pageIndex to 1 and call loadGroups, which replaces the contents of the shared groups list. The
 * adapter's load-more callback calls loadMoreGroups after a 200 ms delay, and that call appends
 * the next page. Both paths advance pageIndex only after a successful page that has records, and
 * they end load-more when a page returns fewer than pageSize records. Tapping an item opens
 * GroupDetailActivity with the item's id in the "Data" extra.
 */
package io.dcloud.H52915761.core.home.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.WeakHandler;
import io.dcloud.H52915761.core.home.activity.entity.GroupPageBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class GroupListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Prefix for the debug log lines written when AppLike.DEBUG is set.
     */
    protected final String TAG = GroupListActivity.class.getSimpleName();
    /**
     * Delay in milliseconds applied, through handler, before refresh and load-more requests run.
     */
    private final int loadDelay = 200;
    /**
     * Next page number to request. It starts at 1, returns to 1 on resume and refresh, and goes up
     * after each page that brings records. Example: after a first page of 20 records it is 2, so
     * load-more asks for page 2.
     */
    private int pageIndex = 1;
    /**
     * Records asked for per request; a page shorter than this is treated as the end of the list.
     */
    private int pageSize = 20;

    /**
     * Filled by ButterKnife.bind in onCreate, so these are null before that call.
     */
    SuperTextView groupListTitle;
    RecyclerView rvGroupList;
    SwipeRefreshLayout swipeGroup;

    private BaseQuickAdapter<GroupPageBean.GroupBean, BaseViewHolder> adapter;

    /**
     * Backing list shared with the adapter. Both load methods change this same instance and then
     * pass it to setNewData.
     */
    private List<GroupPageBean.GroupBean> groups = new ArrayList<>();
    /**
     * Posts the delayed refresh and load-more runnables.
     */
    private WeakHandler<GroupListActivity> handler = new WeakHandler<>(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
        // Has to run before initViews, which uses the bound fields.
        ButterKnife.bind(this);

        initViews();
    }
    private void initViews() {

        //标题栏
        groupListTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        swipeGroup.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeGroup.setOnRefreshListener(this);

        rvGroupList.setLayoutManager(new GridLayoutManager(this, 2));
        // Half the screen width in pixels, to match the two-column grid; images are loaded at this
        // width with their original height. Example: a 1080 px wide screen gives 540.
        final int imgWidth = getResources().getDisplayMetrics().widthPixels / 2;
        adapter = new BaseQuickAdapter<GroupPageBean.GroupBean, BaseViewHolder>(R.layout.item_activity_goods, groups) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, GroupPageBean.GroupBean item) {
                bindItem(baseViewHolder,item);
            }

            protected void bindItem(BaseViewHolder holder, final GroupPageBean.GroupBean bean){
                // A null image URL becomes an empty string, so load never receives null.
                String imgUrl = bean.getImgs() != null ? bean.getImgs() : "";
                Glide.with(mContext)
                        .load(imgUrl)
                        .placeholder(R.drawable.place_holder)
                        .override(imgWidth, Target.SIZE_ORIGINAL)
                        .crossFade()
                        .into((ImageView) holder.getView(R.id.activity_goods_cover));

                holder.setText(R.id.tv_activity_lab, "拼团");
                holder.setBackgroundRes(R.id.tv_activity_lab, R.mipmap.icon_group_lab);

                holder.setText(R.id.activity_goods_title, bean.getName() != null ? bean.getName(): "");
                // Price texts are set only when a sku is present. Inside a sku, a missing price
                // shows as ¥0, and the original price is styled with paint flags.
                if(bean.getSku() != null) {
                    holder.setText(R.id.activity_goods_discount, "¥" + (bean.getSku().getDiscountPrice() != null ? bean.getSku().getDiscountPrice(): "0"));
                    holder.setText(R.id.activity_goods_original_price, "¥" + (bean.getSku().getOriginalPrice() != null ? bean.getSku().getOriginalPrice(): "0"));
                    holder.setPaintFlags(R.id.activity_goods_original_price);
                }
                // Example: grouponNum 3 and joinNum 12 produce 【3人团】 and 12人已拼团; a missing count
                // shows as 0.
                holder.setText(R.id.activity_name, "【" + ((bean.getGrouponNum() != null ? bean.getGrouponNum() : "0") + "人团】"));
                holder.setText(R.id.activity_members, (bean.getJoinNum() != null ? bean.getJoinNum(): "0") + "人已拼团");

                holder.setOnClickListener(R.id.item_activity_goods, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The detail screen receives only the item's id, under the "Data" key.
                        startActivity(new Intent(mContext, GroupDetailActivity.class).putExtra("Data", bean.getId()));
                    }
                });
            }
        };
        adapter.onAttachedToRecyclerView(rvGroupList);
        rvGroupList.addItemDecoration(new SpaceItemDecoration(10, 15));
        rvGroupList.setAdapter(adapter);
        rvGroupList.setNestedScrollingEnabled(false);

        // The adapter shows this view while groups is empty, for example after a successful
        // response with no records.
        View emptyView = getLayoutInflater().inflate(R.layout.rv_ticket_empty,null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);

        adapter.openLoadAnimation(2);
        //上拉加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener(){
            @Override
            public void onLoadMoreRequested() {
                // pageIndex is read when the runnable runs, 200 ms later, not when load-more was
                // requested.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreGroups(AppLike.merchantDistrictId, pageIndex, pageSize);
                    }
                }, loadDelay);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen comes back, it reloads from the first page and replaces any pages
        // loaded before.
        pageIndex = 1;
        loadGroups(AppLike.merchantDistrictId, pageIndex, pageSize);

    }

    public void loadGroups(String id, final int page, final int size) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getGrouponList(id, page, size).enqueue(new BaseCallback<BaseBean<GroupPageBean>>() {
            @Override
            protected void onSuccess(BaseBean<GroupPageBean> bean) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "首次获取拼团列表：", bean.toString());
                }
                // Code "0" with a non-empty record list replaces the items, code "0" without records
                // empties them. A failed response leaves the items and pageIndex as they were.
                if (bean.getCode().equals("0") && bean.getData() != null && bean.getData().getRecords() != null && !bean.getData().getRecords().isEmpty()) {
                    groups.clear();
                    groups.addAll(bean.getData().getRecords());
                    adapter.setNewData(groups);
                    pageIndex++;
                    // A short page means there is no more data. For example, 15 records with a
                    // size of 20 ends load-more, while exactly 20 leaves it open for another
                    // request.
                    if (bean.getData().getRecords().size() < size) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else if (bean.getCode().equals("0")) {
                    groups.clear();
                    adapter.setNewData(groups);
                }

            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });


    }

    public void loadMoreGroups(String id, final int page, final int size) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getGrouponList(id, page, size).enqueue(new BaseCallback<BaseBean<GroupPageBean>>() {
            @Override
            protected void onSuccess(BaseBean<GroupPageBean> bean) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "获取更多拼团列表：", bean.toString());
                }
                // Only a successful, non-empty page is appended and advances pageIndex.
                if (bean.getCode().equals("0") && bean.getData() != null && bean.getData().getRecords() != null && !bean.getData().getRecords().isEmpty()) {
                    groups.addAll(bean.getData().getRecords());
                    adapter.setNewData(groups);
                    pageIndex++;
                    if (bean.getData().getRecords().size() < size) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else if (bean.getCode().equals("0")) {
                    adapter.loadMoreEnd();
                } else {
                    // A non-zero code marks this load as failed, so the user can retry. pageIndex
                    // is unchanged, so the retry asks for the same page.
                    adapter.loadMoreFail();
                }

            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
                // A transport or API error also marks load-more as failed, after the base handling
                // and a toast with the error message.
                adapter.loadMoreFail();
            }
        });


    }

    @Override
    public void onRefresh() {
        // After the delay, the runnable checks that a refresh is still in progress, stops the
        // spinner, and reloads from page 1.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeGroup.isRefreshing()) {
                    swipeGroup.setRefreshing(false);
                    pageIndex = 1;
                    loadGroups(AppLike.merchantDistrictId, pageIndex, pageSize);
                }
            }
        }, loadDelay);
    }

}
