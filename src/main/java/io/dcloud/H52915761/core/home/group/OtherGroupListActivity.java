/*
 * Shows the open group-buy teams for one item, lets the user join one, and opens the pay screen
 * with the data the join request returns. onResume resets the page to 1 and loads the first page.
 * Pull-to-refresh does the same, and scrolling to the end loads the next page; both run through
 * the handler after a 200 ms delay. loadGroupList replaces the shared groupList, while
 * loadMoreGroups appends to it. After a non-empty page, both move the activity's pageIndex field
 * forward and close paging when the page is shorter than pageSize.
 */
package io.dcloud.H52915761.core.home.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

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
import io.dcloud.H52915761.core.home.group.entity.GroupPrePayBean;
import io.dcloud.H52915761.core.home.group.entity.OtherGroupPageBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 其他的团列表
 */
public class OtherGroupListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Used as the prefix of every debug log tag in this class, so the three request logs can be
     * told apart.
     */
    protected final String logTag = OtherGroupListActivity.class.getSimpleName();
    SuperTextView otherGroupListTitle;
    RecyclerView rvOtherGroupList;
    SwipeRefreshLayout swipeOtherGroup;
    private BaseQuickAdapter<OtherGroupPageBean.OtherGroupBean, BaseViewHolder> adapter;
    /**
     * Delay in milliseconds before a pull-to-refresh or load-more request is actually sent.
     */
    private final int delayMillis = 200;

    //分页参数
    private int pageIndex = 1, pageSize = 20;
    //跳转页面携带的参数
    private String intentData = "";
    //拼团列表
    private List<OtherGroupPageBean.OtherGroupBean> groupList = new ArrayList<>();

    /**
     * Posts the delayed refresh and load-more runnables.
     */
    private WeakHandler<OtherGroupListActivity> handler = new WeakHandler<OtherGroupListActivity>(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_group_list);
        // Binding must come before initView, which calls methods on otherGroupListTitle,
        // swipeOtherGroup and rvOtherGroupList; unbound, those fields are null.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The "Data" extra is sent as the skuId of every list request, so it picks which item's
        // teams are shown. getExtras() is dereferenced directly, so the caller must start this
        // activity with an extras bundle.
        intentData = getIntent().getExtras().getString("Data", "");
        //监听
        otherGroupListTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        //下拉刷新监听
        swipeOtherGroup.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Pulls are handled by this activity's onRefresh.
        swipeOtherGroup.setOnRefreshListener(this);
        //RecyclerView布局管理
        rvOtherGroupList.setLayoutManager(new OKLinearLayoutManager(this));
        //设置Adapter
        adapter = new BaseQuickAdapter<OtherGroupPageBean.OtherGroupBean, BaseViewHolder>(R.layout.item_group_list, groupList) {
            @Override
            protected void convert(BaseViewHolder helper, OtherGroupPageBean.OtherGroupBean bean) {
                bindItem(helper, bean);

            }

            // Fills one row: round avatar, nickname, how many people are still missing, and a join
            // button bound to this row's team id.
            protected void bindItem(final BaseViewHolder helper, final OtherGroupPageBean.OtherGroupBean bean) {
                //拼团用户头像
                String url = (bean.getHeadImg() != null ? bean.getHeadImg() : "");
                Glide.with(mContext)
                        .load(url)
                        .placeholder(R.mipmap.defaulthead)  //加载站位图
                        .error(R.mipmap.defaulthead)  //加载失败显示图
                        .bitmapTransform(new CropCircleTransformation(mContext))
                        .dontAnimate()
                        .into((ImageView) helper.getView(R.id.item_group_user_head));
                //拼团用户昵称
                helper.setText(R.id.item_group_user_name, (!TextUtils.isEmpty(bean.getNickName()) ? bean.getNickName() : ""));
                //拼团差距
                helper.setText(R.id.item_group_gap, "仅差" + (bean.getLeftGrouponNum() != null ? bean.getLeftGrouponNum() : "0") + "人成团");
                //参团监听
                helper.setOnClickListener(R.id.tv_to_join_group, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The join request is sent only when isFastClick returns false, so quick
                        // repeated taps on the button do not send it more than once.
                        if (!CommonUtils.isFastClick()) {
                            joinOtherGroup(bean.getId());
                        }
                    }
                });
            }
        };
        //设置到Recycler
        adapter.onAttachedToRecyclerView(rvOtherGroupList);
        rvOtherGroupList.setAdapter(adapter);
        //取消局部刷新的闪烁动画
        ((SimpleItemAnimator) rvOtherGroupList.getItemAnimator()).setSupportsChangeAnimations(false);

        //设置列表分割线
        rvOtherGroupList.addItemDecoration(new SpaceItemDecoration(0, 15));
        //加载动画
        adapter.openLoadAnimation(2);
        //触发加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The runnable reads the pageIndex field when it runs, so it asks for the page
                // advanced by the last successful load.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreGroups(AppLike.merchantDistrictId, intentData, pageIndex, pageSize);
                    }
                }, delayMillis);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen, for example back from GroupPayActivity, reloads from page 1
        // and replaces the list.
        pageIndex = 1;
        //获取团数据
        loadGroupList(AppLike.merchantDistrictId, intentData, pageIndex, pageSize);
    }

    /**
     * 获取团数据
     */
    public void loadGroupList(final String merchantDistrictId, String skuId, final int pageIndex, final int pageSize) {
        //提示显示
        LoadingDialog.show(this);
        // The pageIndex and pageSize parameters shadow the fields; the page counter is updated
        // through OtherGroupListActivity.this.
        ApiFactory.mainApi().getOtherGroupList(merchantDistrictId, skuId, pageIndex, pageSize).enqueue(new BaseCallback<BaseBean<OtherGroupPageBean>>() {
            @Override
            protected void onSuccess(BaseBean<OtherGroupPageBean> bean) {
                // The full response is logged only in debug builds.
                if (AppLike.DEBUG) {
                    Log.e(logTag + "首次获取拼团列表：", bean.toString());
                }
                if (bean.getCode().equals("0") && bean.getData() != null) {
                    // A null or empty first page leaves groupList, the adapter and pageIndex as
                    // they were.
                    if (bean.getData().getRecords() != null && !bean.getData().getRecords().isEmpty()) {
                        // Clearing before adding lets a refresh replace all pages loaded so far
                        // instead of stacking duplicates.
                        groupList.clear();
                        groupList.addAll(bean.getData().getRecords());
                        adapter.setNewData(groupList);
                        // After page 1 the field becomes 2, so the next load-more asks for page 2.
                        OtherGroupListActivity.this.pageIndex += 1;
                        // With pageSize 20, a page of 20 records keeps load-more open, while a
                        // page of 13 ends it.
                        if (bean.getData().getRecords().size() < pageSize) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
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

    /**
     * 获取更多团数据
     */
    public void loadMoreGroups(String merchantDistrictId, String skuId, int pageIndex, final int pageSize) {
        LoadingDialog.show(this);
        // The page requested is the field value the delayed runnable passed in.
        ApiFactory.mainApi().getOtherGroupList(merchantDistrictId, skuId, pageIndex, pageSize).enqueue(new BaseCallback<BaseBean<OtherGroupPageBean>>() {
            @Override
            protected void onSuccess(BaseBean<OtherGroupPageBean> bean) {
                if (AppLike.DEBUG) {
                    Log.e(logTag + "获取更多拼团列表：", bean.toString());
                }
                if (bean.getCode().equals("0") && bean.getData() != null) {
                    if (bean.getData().getRecords() != null && !bean.getData().getRecords().isEmpty()) {
                        // Appended to the rows already shown rather than replacing them.
                        groupList.addAll(bean.getData().getRecords());
                        adapter.setNewData(groupList);
                        OtherGroupListActivity.this.pageIndex += 1;
                        if (bean.getData().getRecords().size() < pageSize) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    } else {
                        // An empty next page ends paging.
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
                // Marks the load-more attempt as failed in the adapter after the message is shown.
                adapter.loadMoreFail();
            }
        });
    }

    /**
     * 参其他的团
     */
    private void joinOtherGroup(String groupId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().joinGroupon(groupId).enqueue(new BaseCallback<BaseBean<GroupPrePayBean>>() {
            @Override
            protected void onSuccess(BaseBean<GroupPrePayBean> bean) {
                if (AppLike.DEBUG) {
                    Log.e(logTag + "去参其他团：", bean.toString());
                }
                // Only code "0" counts as success. A success with no data does nothing, and any
                // other code shows the server message.
                if (bean.getCode().equals("0")) {
                    if (bean.getData() != null) {
                        GroupPrePayBean payBean = bean.getData();
                        // The prepay data returned by the join request goes to the pay screen
                        // under the "Data" key.
                        startActivity(new Intent(OtherGroupListActivity.this, GroupPayActivity.class)
                                .putExtra("Data", payBean));
                    }
                } else {
                    ToastUtil.show(bean.getMsg());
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
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Runs after delayMillis and works only if the spinner is still showing. It then hides the
        // spinner, resets the page to 1 and reloads the first page.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeOtherGroup.isRefreshing()) {
                    swipeOtherGroup.setRefreshing(false);
                    pageIndex = 1;
                    loadGroupList(AppLike.merchantDistrictId, intentData, pageIndex, pageSize);
                }
            }
        }, delayMillis);
    }
}
