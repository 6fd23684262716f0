/*
 * Shows the favourite merchants through a BaseQuickAdapter over shops, which loadFavorites fills.
 * onResume and pull-to-refresh call it with true to restart at page 1, and load-more calls it with
 * false to append. page advances only when a reply succeeds, and a reply shorter than pageSize
 * ends load-more. deleteFavorite removes a merchant by id and, on success, drops that row from
 * shops locally without reloading.
 */
package io.dcloud.H52915761.core.user;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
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
import io.dcloud.H52915761.core.home.hishop.HiShopDetailActivity;
import io.dcloud.H52915761.core.user.entity.FavoriteShopBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * The merchants the user keeps as favourites, page by page. A row opens the shop; its delete
 * button removes the favourite.
 */
public class MyFavoriteActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Prefix for the debug log written only while AppLike.DEBUG is on.
     */
    protected final String logTag = MyFavoriteActivity.class.getSimpleName();
    /**
     * initViews uses these views without looking them up, so they have to be set by the time
     * ButterKnife.bind(this) returns.
     */
    SuperTextView myFavoriteTitle;
    RecyclerView rvFavorite;
    SwipeRefreshLayout swipeLayout;

    private BaseQuickAdapter<FavoriteShopBean, BaseViewHolder> adapter;
    private List<FavoriteShopBean> shops = new ArrayList<>();
    /**
     * The next page to request, from 1.
     */
    private int page = 1;
    /**
     * Rows per request, and also the last-page threshold: a reply with fewer than 15 rows ends
     * load-more.
     */
    private int pageSize = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_favorite);
        // Has to run before initViews, which dereferences the view fields.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        myFavoriteTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        swipeLayout.setOnRefreshListener(this);
        adapter = new BaseQuickAdapter<FavoriteShopBean, BaseViewHolder>(R.layout.item_favorite_shop, shops) {
            @Override
            protected void convert(BaseViewHolder helper, final FavoriteShopBean item) {
                Glide.with(mContext)
                        .load(TextUtils.isEmpty(item.getMerchantLogo()) ? "" : item.getMerchantLogo())
                        .placeholder(R.drawable.place_holder)
                        .crossFade()
                        .into((ImageView) helper.getView(R.id.img_favorite_cover));
                helper.setText(R.id.tv_favorite_name, TextUtils.isEmpty(item.getMerchantName()) ? "" : item.getMerchantName());
                helper.setText(R.id.tv_favorite_address, TextUtils.isEmpty(item.getContactAddress()) ? "" : item.getContactAddress());
                // The whole row opens the shop page by merchant id; the delete view has its own
                // separate listener.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HiShopDetailActivity.start(MyFavoriteActivity.this, item.getMerchantId());
                    }
                });
                helper.setOnClickListener(R.id.tv_favorite_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteFavorite(item);
                    }
                });
            }
        };
        rvFavorite.setLayoutManager(new OKLinearLayoutManager(this));
        rvFavorite.addItemDecoration(new SpaceItemDecoration(0, 10));
        rvFavorite.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadFavorites(false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadFavorites(true);
    }

    @Override
    public void onRefresh() {
        // Stops the swipe spinner at once; the reload that follows shows LoadingDialog instead.
        swipeLayout.setRefreshing(false);
        loadFavorites(true);
    }

    /**
     * 获取收藏的商家
     *
     * @param firstPage true replaces the list with page 1, false appends the next page
     */
    private void loadFavorites(final boolean firstPage) {
        if (firstPage) {
            page = 1;
        }
        LoadingDialog.show(this);
        ApiFactory.mainApi()
                .getFavoriteShops(AppLike.merchantDistrictId, page, pageSize)
                .enqueue(new BaseCallback<BaseBean<List<FavoriteShopBean>>>() {

                    @Override
                    protected void onSuccess(BaseBean<List<FavoriteShopBean>> baseBeans) {
                        if (AppLike.DEBUG) {
                            Log.e(logTag + "收藏的商家：", baseBeans.toString());
                        }
                        if (baseBeans.getCode().equals("0")) {
                            // Rows are cleared only after a successful first-page reply, so a
                            // failed refresh keeps what was on screen.
                            if (firstPage) {
                                shops.clear();
                            }
                            if (baseBeans.getData() != null) {
                                shops.addAll(baseBeans.getData());
                            }
                            adapter.setNewData(shops);
                            // Example with pageSize 15: a reply of 15 rows moves page on and keeps
                            // load-more open, while a reply of 9 rows ends it; the next first-page
                            // load starts again at 1.
                            page++;
                            if (baseBeans.getData() == null || baseBeans.getData().size() < pageSize) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        } else {
                            // A code other than "0" shows the message and leaves shops and page
                            // unchanged.
                            ToastUtil.show(baseBeans.getMsg());
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                        // Only a load-more request marks load-more as failed; an error on the
                        // first page just shows the toast.
                        if (!firstPage) adapter.loadMoreFail();
                    }
                });
    }

    /**
     * 删除收藏
     */
    private void deleteFavorite(final FavoriteShopBean shop) {
        LoadingDialog.show(this);
        ApiFactory.mainApi()
                .deleteFavorite(shop.getMerchantId())
                .enqueue(new BaseCallback<BaseBean>() {

                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        if (baseBean.getCode().equals("0")) {
                            // Takes the bound bean out of the local list and redraws; no reload
                            // follows, and page is not adjusted.
                            shops.remove(shop);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.show(baseBean.getMsg());
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                    }
                });
    }
}
