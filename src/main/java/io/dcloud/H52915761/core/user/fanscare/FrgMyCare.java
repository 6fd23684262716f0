/*
 * Shows the paged list of people the user follows, with pull-to-refresh, load-more, an unfollow
 * button on each row and an avatar tap that opens that person's profile. The first page is fetched
 * on resume and on refresh through loadCares, which replaces the shared cares list; later pages
 * come from loadMoreCares, which appends through the adapter. Both use the pageIndex field and
 * move it forward after each successful page, so it must be reset to 1 before a first-page load.
 * Unfollowing asks for confirmation, calls the server, removes the row by position and posts an
 * event for other screens.
 */
package io.dcloud.H52915761.core.user.fanscare;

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
import io.dcloud.H52915761.core.circle.entity.AttentionEvent;
import io.dcloud.H52915761.core.friend.FriendInfoActivity;
import io.dcloud.H52915761.core.user.entity.CareBean;
import io.dcloud.H52915761.core.user.entity.CarePageBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.YoungDialog;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的圈子关注的人
 */
public class FrgMyCare extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    protected final String tag = FrgMyCare.class.getSimpleName();

    /**
     * Kept so onDestroyView can release the view fields bound in onCreateView.
     */
    Unbinder unbinder;
    RecyclerView rvShopFans;
    SwipeRefreshLayout swipeShopFans;

    /**
     * Delay in milliseconds before the refresh and load-more requests run.
     */
    private final int delayMillis = 500;
    private WeakHandler<FrgMyCare> handler = new WeakHandler<FrgMyCare>(this);
    /**
     * Next page to request: it starts at 1 and rises by one after each successful page, so after
     * the first load it is 2 and load-more asks for page 2.
     */
    private int pageIndex = 1;
    /**
     * A page with fewer records than this is treated as the last one.
     */
    private int pageSize = 15;
    /**
     * Backing list handed to the adapter; loadCares clears and refills it, and unfollow removes
     * from it by position.
     */
    private List<CareBean> cares = new ArrayList<>();
    private BaseQuickAdapter<CareBean, BaseViewHolder> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_shop_fans, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        swipeShopFans.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeShopFans.setOnRefreshListener(this);

        adapter = new BaseQuickAdapter<CareBean, BaseViewHolder>(R.layout.item_my_care, cares) {
            @Override
            protected void convert(BaseViewHolder helper, CareBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(final BaseViewHolder holder, final CareBean bean) {
                // Replaces a missing head image path before it reaches Glide; the placeholder
                // shows while loading.
                String path = bean.getHeadImg() != null ? bean.getHeadImg() : "";
                Glide.with(getActivity()).load(path)
                        .placeholder(R.mipmap.defaulthead)
                        .bitmapTransform(new CropCircleTransformation(getActivity()))
                        .crossFade()
                        .into((ImageView) holder.getView(R.id.item_care_head));

                holder.setText(R.id.item_care_name, !TextUtils.isEmpty(bean.getNickName()) ? bean.getNickName() : "");
                // Codes "1" and "2" each pick their own label; any other value, null included,
                // falls to the last branch.
                if (TextUtils.equals(bean.getGender(), "1")) {
                    holder.setText(R.id.item_care_sex, "");
                } else if (TextUtils.equals(bean.getGender(), "2")) {
                    holder.setText(R.id.item_care_sex, "");
                } else {
                    holder.setText(R.id.item_care_sex, "");
                }

                holder.setOnClickListener(R.id.to_discare, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not bind time, so it accounts for
                        // rows removed after this row was bound.
                        showUnfollowDialog(AppLike.merchantDistrictId, bean.getId(), holder.getAdapterPosition());
                    }
                });
                holder.setOnClickListener(R.id.item_care_head, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the profile screen, passing the followed person's id under the
                        // "Data" extra.
                        startActivity(new Intent(getActivity(), FriendInfoActivity.class).putExtra("Data", bean.getId()));
                    }
                });
            }
        };
        // Inflated without a parent, so match-parent params are set by hand before it becomes the
        // view shown when the list has no items.
        View viewEmpty = getLayoutInflater().inflate(R.layout.rv_mycare_empty, null);
        viewEmpty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(viewEmpty);
        rvShopFans.setLayoutManager(new OKLinearLayoutManager(getActivity()));
        rvShopFans.setHasFixedSize(true);
        rvShopFans.setAdapter(adapter);
        SimpleItemAnimator animator = (SimpleItemAnimator) rvShopFans.getItemAnimator();
        // Disabling change animations stops rows from cross-fading when an item is updated in
        // place.
        animator.setSupportsChangeAnimations(false);
        rvShopFans.addItemDecoration(new SpaceItemDecoration(0, 15));

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The request uses whatever pageIndex holds when the runnable runs, not when
                // load-more was triggered.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreCares(AppLike.merchantDistrictId, "ATTENTION", pageIndex, pageSize);
                    }
                }, delayMillis);
            }
        });
    }

    /**
     * 取消关注 dialog
     */
    private void showUnfollowDialog(final String districtId, final String careId, final int position) {
        // Two-button confirmation; only the confirm path goes on to unfollow, with the same
        // district, id and position.
        final YoungDialog dialog = new YoungDialog(getActivity());
        dialog.setTitleText("");
        dialog.setContentText("您确定不再关注TA?");
        dialog.setButtons(YoungDialog.DOUBLE_TYPE, "", "");
        dialog.show();
        dialog.setCancelCallback(new YoungDialog.CancelListener() {
            @Override
            public void OnCancel() {
                dialog.dismiss();
            }
        });
        dialog.setConfirmCallback(new YoungDialog.ConfirmListener() {
            @Override
            public void OnConfirm() {
                dialog.dismiss();
                unfollow(districtId, careId, position);
            }
        });
    }

    /**
     * 取消关注
     */
    private void unfollow(String districtId, final String careId, final int position) {
        LoadingDialog.show(getActivity());
        ApiFactory.mainApi().unFollowFriend(districtId, careId).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean data) {
                if (AppLike.DEBUG) Log.e(tag + "", data.toString());
                // Code "0" means success; any other code shows the server's message and leaves the
                // list as it was.
                if (data.getCode().equals("0")) {
                    // Removes from the backing list first, then reports that single removal so the
                    // later rows shift up without a full rebind; for example, unfollowing position
                    // 2 of 5 leaves 4 rows, and former rows 3 and 4 become 2 and 3.
                    cares.remove(position);
                    adapter.notifyItemRemoved(position);
                    // Carries the unfollowed id with false, so any subscriber can clear its follow
                    // state for that person.
                    EventBus.getDefault().post(new AttentionEvent(careId, false));
                } else {
                    ToastUtil.show(data.getMsg());
                }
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
        // Every resume starts over from page 1 and reloads the first page.
        pageIndex = 1;
        loadCares(AppLike.merchantDistrictId, "ATTENTION", pageIndex, pageSize);
    }

    /**
     * 刷新关注列表
     */
    private void loadCares(String districtId, String type, int pageIndex, final int pageSize) {
        LoadingDialog.show(getActivity());
        ApiFactory.mainApi().getCareRecords(districtId, type, pageIndex, pageSize).enqueue(new BaseCallback<BaseBean<CarePageBean>>() {
            @Override
            protected void onSuccess(BaseBean<CarePageBean> data) {
                if (AppLike.DEBUG) Log.e(tag + "首次我的关注列表：", data.toString());
                // Only a "0" code that comes with data replaces the list; any other response
                // leaves the list and the load-more state unchanged.
                if (data.getCode().equals("0") && data.getData() != null) {
                    cares.clear();
                    cares.addAll(data.getData().getRecords());
                    adapter.setNewData(cares);
                    // The pageIndex parameter shadows the field, so the increment goes through
                    // FrgMyCare.this to advance the field itself.
                    FrgMyCare.this.pageIndex++;
                    // A short page stops load-more: with pageSize 15, a page of 9 records ends
                    // paging, while exactly 15 keeps it open until a later page comes back short.
                    if (data.getData().getRecords().size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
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

    /**
     * 加载更多关注列表
     */
    private void loadMoreCares(String districtId, String type, int pageIndex, final int pageSize) {
        LoadingDialog.show(getActivity());
        ApiFactory.mainApi().getCareRecords(districtId, type, pageIndex, pageSize).enqueue(new BaseCallback<BaseBean<CarePageBean>>() {
            @Override
            protected void onSuccess(BaseBean<CarePageBean> data) {
                if (AppLike.DEBUG) Log.e(tag + "加载更多我的关注：", data.toString());
                if (data.getCode().equals("0") && data.getData() != null) {
                    // Appends this page's records through the adapter; the counter then advances
                    // once for this page.
                    adapter.addData(data.getData().getRecords());
                    FrgMyCare.this.pageIndex++;
                    if (data.getData().getRecords().size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
                // Marks load-more as failed; pageIndex was not advanced, so the next load-more
                // asks for the same page again.
                adapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onRefresh() {
        // After the delay the runnable stops the spinner, resets to page 1 and reloads; if the
        // view was destroyed in the meantime, swipeShopFans is null and nothing runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeShopFans != null && swipeShopFans.isRefreshing()) {
                    swipeShopFans.setRefreshing(false);
                    pageIndex = 1;
                    loadCares(AppLike.merchantDistrictId, "ATTENTION", pageIndex, pageSize);
                }
            }
        }, delayMillis);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; later callbacks, such as the delayed refresh, see
        // swipeShopFans as null.
        unbinder.unbind();
    }
}
