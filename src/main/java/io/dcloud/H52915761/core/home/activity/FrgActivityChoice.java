/*
 * Lists featured activities in a two-column grid with pull-to-refresh and load-more paging.
 * getData, which runs on every resume, and onRefresh both reset pageIndex to 1 and call
 * loadChoiceActivities, which replaces the list. The adapter's load-more callback calls
 * loadMoreActivities with the current pageIndex, which appends. Both loaders share the activities
 * list and pageIndex, advance the page only after a non-empty answer, and end paging when a page
 * returns fewer than pageSize records. Each card shows a bargain or group-buy label and count
 * based on its activity type, and opens the matching detail screen with the activity id.
 */
package io.dcloud.H52915761.core.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.base.BaseFragment;
import io.dcloud.H52915761.common.WeakHandler;
import io.dcloud.H52915761.core.home.activity.entity.ActivityPageBean;
import io.dcloud.H52915761.core.home.cutting.CuttingDetailActivity;
import io.dcloud.H52915761.core.home.cutting.CuttingListActivity;
import io.dcloud.H52915761.core.home.group.GroupDetailActivity;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :精选活动
 */
public class FrgActivityChoice extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    protected final String tag = CuttingListActivity.class.getSimpleName();

    Unbinder unbinder;
    RecyclerView rvActivity;
    SwipeRefreshLayout swipeActivity;

    /**
     * Milliseconds waited before a refresh or load-more request is sent.
     */
    private final int loadDelay = 200;

    private List<ActivityPageBean.ActivityBean> activities;
    /**
     * Next page to request; pages start at 1, and this value advances only after a page with
     * records arrives.
     */
    private int pageIndex = 1;
    /**
     * Sent as the page size and also used as the threshold, since a page shorter than this ends
     * load-more.
     */
    private int pageSize = 20;
    private BaseQuickAdapter<ActivityPageBean.ActivityBean, BaseViewHolder> adapter;

    /**
     * Runs the delayed refresh and load-more requests.
     */
    private WeakHandler<FrgActivityChoice> handler = new WeakHandler<>(this);

    public FrgActivityChoice() {


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance; the adapter is given this same list, so clearing it
        // or adding to it changes what the grid shows.
        activities = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.frg_activity, container, false);
        // The Unbinder is kept so onDestroyView can clear the view fields.
        unbinder = ButterKnife.bind(this, root);

        initView();

        return root;
    }


    private void initView() {

        swipeActivity.setColorSchemeResources(android.R.color.holo_blue_bright,
                                              android.R.color.holo_green_light,
                                              android.R.color.holo_orange_light,
                                              android.R.color.holo_red_light);
        swipeActivity.setOnRefreshListener(this);

        // Two columns, which matches the half-screen itemWidth computed below.
        rvActivity.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        int space = 15;

        int screenWidth = getResources().getDisplayMetrics().widthPixels;

        // Half the screen width in pixels; for example, a width of 1080 gives 540. It is used as
        // the image width override while the height stays original.
        int itemWidth = (screenWidth / 2);

        adapter = new BaseQuickAdapter<ActivityPageBean.ActivityBean, BaseViewHolder>(R.layout.item_activity_goods, activities) {

            @Override
            protected void convert(final BaseViewHolder baseViewHolder, ActivityPageBean.ActivityBean activityBean) {

                bindGoods(baseViewHolder, activityBean);

            }


            protected void bindGoods(final BaseViewHolder baseViewHolder, final ActivityPageBean.ActivityBean activityBean) {

                // A null image path becomes an empty string before it is loaded.
                String coverImg = activityBean.getImgs() != null ? activityBean.getImgs() : "";

                Glide.with(mContext)
                        .load(coverImg).placeholder(R.drawable.place_holder)
                        .override(itemWidth, Target.SIZE_ORIGINAL)
                        .crossFade()
                        .into((ImageView) baseViewHolder.getView(R.id.activity_goods_cover));

                // Type "0" is a bargain and type "1" is a group buy; other values set no label
                // here.
                if (TextUtils.equals("0", activityBean.getActivityType())) {

                    baseViewHolder.setText(R.id.tv_activity_lab, "砍价");
                    baseViewHolder.setBackgroundRes(R.id.tv_activity_lab, R.mipmap.icon_cutting_lab);

                } else if (TextUtils.equals("1", activityBean.getActivityType())) {

                    baseViewHolder.setText(R.id.tv_activity_lab, "拼团");
                    baseViewHolder.setBackgroundRes(R.id.tv_activity_lab, R.mipmap.icon_group_lab);
                }

                baseViewHolder.setText(R.id.activity_goods_title, activityBean.getName() != null ? activityBean.getName() : "");

                // Missing prices show as ¥0; for example, a null price with an original price of
                // 99 gives "¥0" and "¥99".
                baseViewHolder.setText(R.id.activity_goods_discount, "¥" + (activityBean.getPrice() == null ? "0" : activityBean.getPrice()));

                baseViewHolder.setText(R.id.activity_goods_original_price, "¥" + (activityBean.getOriginalPrice() == null ? "0" : activityBean.getOriginalPrice()));

                baseViewHolder.setPaintFlags(R.id.activity_goods_original_price);

                // Group buys show the team-size line; for example, num 3 and referenceNum 12 give
                // "【3人团】" and "12人已拼团". Bargains hide that line and use the bargain-success text
                // instead.
                if (TextUtils.equals("1", activityBean.getActivityType())) {

                    baseViewHolder.setVisible(R.id.activity_name, true);

                    baseViewHolder.setText(R.id.activity_name, "【" + (activityBean.getNum() != null ? activityBean.getNum() : "0") + "人团】");

                    baseViewHolder.setText(R.id.activity_members, (activityBean.getReferenceNum() != null ? activityBean.getReferenceNum() : "0") + "人已拼团");

                } else if (TextUtils.equals("0", activityBean.getActivityType())) {

                    baseViewHolder.setVisible(R.id.activity_name, false);

                    baseViewHolder.setText(R.id.activity_members, (activityBean.getReferenceNum() != null ? activityBean.getReferenceNum() : "0") + "人已砍价成功");
                }


                baseViewHolder.setOnClickListener(R.id.item_activity_goods, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The click is routed by the same type rule and passes the activity id as
                        // "Data"; any other type does nothing.
                        if (TextUtils.equals("0", activityBean.getActivityType())) {


                            startActivity(new Intent(getActivity(), CuttingDetailActivity.class).putExtra("Data", activityBean.getId()));


                        } else if (TextUtils.equals("1", activityBean.getActivityType())) {


                            startActivity(new Intent(getActivity(), GroupDetailActivity.class).putExtra("Data", activityBean.getId()));
                        }

                    }
                });
            }


        };
        adapter.onAttachedToRecyclerView(rvActivity);
        rvActivity.addItemDecoration(new SpaceItemDecoration(10, space));

        rvActivity.setAdapter(adapter);
        rvActivity.setNestedScrollingEnabled(false);

        // Shown by the adapter when the list is empty, and sized to fill the grid.
        View empty = getLayoutInflater().inflate(R.layout.rv_ticket_empty, null);
        empty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(empty);
        adapter.openLoadAnimation(2);
        // Load-more waits loadDelay and then requests the page held in pageIndex, so that field
        // must already point past the last page loaded.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        loadMoreActivities(AppLike.merchantDistrictId, pageIndex, pageSize);

                    }
                }, loadDelay);

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment reloads from page 1, which drops pages fetched by load-more
        // once the first page arrives.
        getData();
    }

    /**
     * 获取页面数据
     */
    @Override
    public void getData() {

        pageIndex = 1;

        loadChoiceActivities(AppLike.merchantDistrictId, pageIndex, pageSize);
    }


    /**
     * 精选活动接口
     */
    public void loadChoiceActivities(String cityId, int pageIndex, final int counts) {

        LoadingDialog.show(getActivity());
        ApiFactory.mainApi().getFeaturedItems(cityId, pageIndex, counts)//
                .enqueue(new BaseCallback<BaseBean<ActivityPageBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<ActivityPageBean> datas) {

                        if (AppLike.DEBUG) Log.e(tag + "首次获取精选活动：", datas.toString());

                        // Only code "0" with a non-empty record list fills the list. An empty
                        // answer clears it; a failed one keeps the old list and load-more state.
                        if (datas.getCode().equals("0") && datas.getData() != null && datas.getData().getRecords() != null && !datas.getData().getRecords().isEmpty()) {

                            activities.clear();

                            activities.addAll(datas.getData().getRecords());

                            // Passing the same list again makes the adapter redraw with its
                            // current contents.
                            adapter.setNewData(activities);

                            // This advances the field, not the parameter that shadows it; after
                            // page 1 succeeds, the next load-more asks for page 2.
                            FrgActivityChoice.this.pageIndex++;

                            // For example, with pageSize 20, a page of 7 records ends load-more,
                            // while exactly 20 records keeps it enabled for another page.
                            if (datas.getData().getRecords().size() < counts) {

                                adapter.loadMoreEnd();

                            } else {
                                adapter.loadMoreComplete();//继续使能
                            }

                        } else if (datas.getCode().equals("0")) {
                            // Code "0" with no records clears the list so the empty view appears.
                            activities.clear();
                            adapter.setNewData(activities);
                        }
                    }


                    @Override
                    protected void handleError(ApiError error) {
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                    }
                });
    }


    /**
     * 获取更多精选活动接口
     */
    public void loadMoreActivities(String cityId, int pageIndex, final int counts) {

        LoadingDialog.show(getActivity());
        ApiFactory.mainApi().getFeaturedItems(cityId, pageIndex, counts)//
                .enqueue(new BaseCallback<BaseBean<ActivityPageBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<ActivityPageBean> datas) {

                        if (AppLike.DEBUG) Log.e(tag + "获取更多精选活动：", datas.toString());

                        if (datas.getCode().equals("0") && datas.getData() != null && datas.getData().getRecords() != null && !datas.getData().getRecords().isEmpty()) {

                            // Appends instead of clearing, so earlier pages stay in the list.
                            activities.addAll(datas.getData().getRecords());

                            adapter.setNewData(activities);

                            FrgActivityChoice.this.pageIndex++;

                            if (datas.getData().getRecords().size() < counts) {

                                adapter.loadMoreEnd();

                            } else {
                                adapter.loadMoreComplete();//继续使能
                            }

                        } else if (datas.getCode().equals("0")) {
                            // Code "0" with no records means there are no further pages, and
                            // pageIndex stays where it is.
                            adapter.loadMoreEnd();
                        }
                    }


                    @Override
                    protected void handleError(ApiError error) {
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                        // Marks this load-more attempt as failed; pageIndex is unchanged, so the
                        // next request asks for the same page again.
                        adapter.loadMoreFail();
                    }
                });
    }


    @Override
    public void onRefresh() {

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Skips the reload if swipeActivity was nulled by onDestroyView during the delay,
                // or if the refresh has already ended.
                if (swipeActivity != null && swipeActivity.isRefreshing()) {

                    // The spinner stops before the request is sent, not when the answer returns.
                    swipeActivity.setRefreshing(false);

                    pageIndex = 1;

                    loadChoiceActivities(AppLike.merchantDistrictId, pageIndex, pageSize);

                }
            }
        }, loadDelay);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, swipeActivity and rvActivity are null, which the delayed refresh check
        // allows for.
        unbinder.unbind();
    }

}
