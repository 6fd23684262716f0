/*
 * Lists friends or fans as a paged list with pull-to-refresh and load-more; which list depends on
 * a dataSource string stored in the fragment arguments. Each onResume and each refresh loads page
 * 1 and replaces the shared fansList, while load-more appends the next page. pageIndex goes up
 * after every successful load. Each row shows the avatar, name and gender, opens
 * FriendInfoActivity when the head is clicked, and sends a follow request from the toggle. Refresh
 * and load-more requests are posted through handler with a 500 ms delay.
 */
package io.dcloud.H52915761.core.friend;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.base.BaseFragment;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.common.WeakHandler;
import io.dcloud.H52915761.core.friend.entity.FansBean;
import io.dcloud.H52915761.core.friend.entity.FansPageBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class FrgFriendFans extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    protected final String tag = FrgFriendFans.class.getSimpleName();
    /**
     * Delay, in milliseconds, before a refresh or load-more request starts.
     */
    private final int delayMillis = 500;

    /**
     * Posts the delayed refresh and load-more runnables.
     */
    private WeakHandler<FrgFriendFans> handler = new WeakHandler<>(this);

    private BaseQuickAdapter<FansBean, BaseViewHolder> adapter;

    /**
     * Next page to request: it is 1 after a resume or refresh, plus one for each successful load
     * since then.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Passed unchanged as the source parameter of every list request.
     */
    private String dataSource = "";//数据来源
    /**
     * One list shared with the adapter: first-page loads clear and refill it, load-more appends to
     * it, and setNewData is given this same list.
     */
    private List<FansBean> fansList;

    SwipeRefreshLayout swipeShopFans;
    RecyclerView rvShopFans;

    /**
     * The system makes the fragment again with this, and hands back its arguments.
     */
    public FrgFriendFans() {
        // The empty source stored here is overwritten in onCreateView by whatever the arguments
        // hold.
        this("");
    }

    /**
     * dataSource is fixed for the life of this instance. It is kept in the arguments, so a fragment
     * the system makes again keeps it.
     */
    public FrgFriendFans(String dataSource) {
        this.dataSource = dataSource;
        fansList = new ArrayList<>();
        // Logs the source in every build, not only when AppLike.DEBUG is set.
        Log.e(tag + "数据来源：", this.dataSource);
        Bundle arguments = new Bundle();
        arguments.putString("dataSource", dataSource);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_shop_fans, container, false);
        // Replaces the field before any request is made, so onResume and load-more use the value
        // from the arguments.
        dataSource = getArguments().getString("dataSource");
        // Binding comes before initView, which uses swipeShopFans and rvShopFans.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        swipeShopFans.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeShopFans.setOnRefreshListener(this);

        adapter = new BaseQuickAdapter<FansBean, BaseViewHolder>(R.layout.item_shop_fans, fansList) {
            @Override
            protected void convert(final BaseViewHolder helper, final FansBean item) {
                bindFansItem(helper, item);
            }

            // Binds one row. The click listeners capture helper, so a later follow reply can check
            // this row's toggle.
            protected void bindFansItem(final BaseViewHolder helper, final FansBean item) {
                String image = "";
                if (null != item.getHeadImg())
                    image = item.getHeadImg();
                Glide.with(mContext).load(image).placeholder(R.mipmap.defaulthead)
                        .bitmapTransform(new CropCircleTransformation(mContext)).crossFade()
                        .into((ImageView) helper.getView(R.id.item_fans_head));
                helper.setText(R.id.item_fans_name, !TextUtils.isEmpty(item.getNickName()) ?
                        item.getNickName() : "");

                // Gender codes are "1" male, "2" female and "0" undisclosed; any other value, or
                // null, writes no gender text.
                if (TextUtils.equals(item.getGender(), "1"))
                    helper.setText(R.id.item_fans_fans, "性别：男");
                else if (TextUtils.equals(item.getGender(), "2"))
                    helper.setText(R.id.item_fans_fans, "性别：女");
                else if (TextUtils.equals(item.getGender(), "0"))
                    helper.setText(R.id.item_fans_fans, "性别：保密");

                // The follow toggle is set from isMutual on every bind, so state left over from a
                // recycled row is replaced.
                if (item.isMutual())
                    helper.setChecked(R.id.to_care_fans, true);
                else
                    helper.setChecked(R.id.to_care_fans, false);

                // Each click sends a follow request for the row's user in the current merchant
                // district, whatever state the toggle is in.
                helper.setOnClickListener(R.id.to_care_fans, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        followFans(AppLike.merchantDistrictId, item.getId(), helper);
                    }
                });

                helper.setOnClickListener(R.id.rl_fans_head, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), FriendInfoActivity.class)
                                .putExtra("Data", item.getId()));
                    }
                });
            }
        };

        rvShopFans.setLayoutManager(new OKLinearLayoutManager(getActivity()));
        rvShopFans.setHasFixedSize(true);
        rvShopFans.setAdapter(adapter);
        ((SimpleItemAnimator) rvShopFans.getItemAnimator()).setSupportsChangeAnimations(false);
        rvShopFans.addItemDecoration(new SpaceItemDecoration(0, 15));

        // The adapter shows this view when the list is empty; MATCH_PARENT lets it fill the
        // RecyclerView.
        View emptyView = getLayoutInflater().inflate(R.layout.rv_fans_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After delayMillis the request asks for pageIndex as it stands at run time.
                // Example: after the first page loads, pageIndex is 2, so page 2 is fetched.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreFans(AppLike.merchantDistrictId, dataSource, pageIndex, pageSize);
                    }
                }, delayMillis);
            }
        });
    }

    /**
     * 关注粉丝
     */
    private void followFans(String districtId, String userId, final BaseViewHolder helper) {
        LoadingDialog.show(getActivity());
        ApiFactory.mainApi().followFriend(districtId, userId).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                if (AppLike.DEBUG)
                    Log.e(tag + "关注悦友", response.toString());
                // On code "0" the row's toggle is checked through the captured holder; otherwise
                // the server message is shown and the toggle is left as it is.
                if (response.getCode().equals("0")) {
                    ToastUtil.show("关注成功！");
                    helper.setChecked(R.id.to_care_fans, true);
                } else
                    ToastUtil.show(response.getMsg());
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume restarts at page 1, so coming back to the tab replaces the list with fresh
        // data.
        pageIndex = 1;
        loadFirstPage(AppLike.merchantDistrictId, dataSource, pageIndex, pageSize);
    }

    /***
     * 初始化悦友/粉丝
     */
    private void loadFirstPage(String districtId, String source, int current, final int size) {
        LoadingDialog.show(getActivity());
        ApiFactory.mainApi().getYueFenList(districtId, source, current, size).enqueue(new BaseCallback<BaseBean<FansPageBean>>() {
            @Override
            protected void onSuccess(BaseBean<FansPageBean> response) {
                if (AppLike.DEBUG)
                    Log.e(tag + "首次获取悦友粉丝：", response.toString());
                if (response.getCode().equals("0")) {
                    if (null != response.getData() &&
                            null != response.getData().getRecords()) {
                        fansList.clear();
                        fansList.addAll(response.getData().getRecords());
                        // setNewData receives fansList itself, the same list the adapter was built
                        // with.
                        adapter.setNewData(fansList);
                        pageIndex++;
                        // Example: with pageSize 10, a reply of 10 records allows another
                        // load-more, while 7 records ends it.
                        if (response.getData().getRecords().size() < pageSize)
                            adapter.loadMoreEnd();
                        else
                            adapter.loadMoreComplete();
                    }
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }

    /***
     * 加载更多悦友/粉丝
     */
    private void loadMoreFans(String districtId, String source, int current, final int size) {
        LoadingDialog.show(getActivity());
        ApiFactory.mainApi().getYueFenList(districtId, source, current, size).enqueue(new BaseCallback<BaseBean<FansPageBean>>() {
            @Override
            protected void onSuccess(BaseBean<FansPageBean> response) {
                if (AppLike.DEBUG)
                    Log.e(tag + "加载更多悦友粉丝：", response.toString());
                if (response.getCode().equals("0")) {
                    if (null != response.getData() &&
                            null != response.getData().getRecords()) {
                        // Appends to the shared list and hands it to the adapter again, so earlier
                        // pages stay in view.
                        fansList.addAll(response.getData().getRecords());
                        adapter.setNewData(fansList);
                        pageIndex++;
                        if (response.getData().getRecords().size() < pageSize)
                            adapter.loadMoreEnd();
                        else
                            adapter.loadMoreComplete();
                    }
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
                // Tells the adapter this load-more failed, so its footer leaves the loading state.
                adapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs only if the view is still bound and the spinner is still showing after the
                // delay. The spinner is stopped first, then page 1 is reloaded.
                if (swipeShopFans != null && swipeShopFans.isRefreshing()) {
                    swipeShopFans.setRefreshing(false);
                    pageIndex = 1;
                    loadFirstPage(AppLike.merchantDistrictId, dataSource, pageIndex, pageSize);
                }
            }
        }, delayMillis);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which is why the refresh runnable checks swipeShopFans for null.
        unbinder.unbind();
    }
}
