/*
 * Shows a paged, pull-to-refresh list of merchants fetched from getHelpMerchantList, using a query
 * value passed in the launching intent under "Data". onResume and onRefresh reset the page to 1
 * and call loadShops, which replaces the list; the adapter's load-more callback calls
 * loadMoreShops after a short delay, which appends. Both loaders advance the shared page counter
 * only after a successful, non-empty response, and they tell the adapter whether more pages remain
 * by comparing the batch size with pageSize. Each row shows logo, name, opening hours and address,
 * and can open the dialer or the merchant detail screen.
 */
package io.dcloud.H52915761.core.code;

import android.content.Intent;
import android.net.Uri;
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
import io.dcloud.H52915761.core.home.entity.ItemShopBean;
import io.dcloud.H52915761.core.home.hishop.HiShopDetailActivity;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 说明：适用商户列表
 */
public class CanUseShopListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * These three views are assigned by CanUseShopListActivity_ViewBinding when ButterKnife.bind
     * runs.
     */
    SwipeRefreshLayout swipeCancelShop;
    RecyclerView rvCancelShop;
    SuperTextView cancelShopTitle;
    protected final String tag = CanUseShopListActivity.class.getSimpleName();
    private BaseQuickAdapter<ItemShopBean, BaseViewHolder> adapter;
    /**
     * Next page to request; it starts at 1 and advances by one after each successful non-empty
     * load.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Delay in milliseconds before the load-more and refresh tasks run.
     */
    private final int loadDelay = 200;
    /**
     * Query value taken from the intent; while it is empty, neither onResume nor onRefresh sends a
     * request.
     */
    private String data = "";
    /**
     * Backing list shared with the adapter; loadShops replaces its contents and loadMoreShops
     * appends to them.
     */
    private List<ItemShopBean> shops = new ArrayList<>();
    private WeakHandler<CanUseShopListActivity> handler = new WeakHandler<>(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancer_shop_list);
        // Must run before initViews, which uses the bound views.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // The launching intent must carry extras, because getExtras() returns null when there are
        // none.
        data = getIntent().getExtras().getString("Data", "");
        cancelShopTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        swipeCancelShop.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeCancelShop.setOnRefreshListener(CanUseShopListActivity.this);
        adapter = new BaseQuickAdapter<ItemShopBean, BaseViewHolder>(R.layout.item_shop, shops) {
            @Override
            protected void convert(BaseViewHolder helper, ItemShopBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder holder, final ItemShopBean shop) {
                // An empty logo passes an empty string to Glide, so the placeholder stays visible.
                Glide.with(getApplicationContext()).load(TextUtils.isEmpty(shop.getMerchantLogo())?"":shop.getMerchantLogo())
                        .placeholder(R.drawable.place_holder)
                        .bitmapTransform(new RoundedCornersTransformation(getApplicationContext(), 10, 0, RoundedCornersTransformation.CornerType.ALL))
                        .crossFade()
                        .into((ImageView) holder.getView(R.id.right_shop_cover));
                holder.setText(R.id.right_shop_name, TextUtils.isEmpty(shop.getMerchantName())?"":shop.getMerchantName());
                // Missing times become empty strings, e.g. start "09:00" with no end renders
                // "营业时间：09:00—".
                holder.setText(R.id.cancel_shop_time,"营业时间：" + (TextUtils.isEmpty(shop.getStartBusinessTime())?"":shop.getStartBusinessTime())+
                        "—"+(TextUtils.isEmpty(shop.getEndBusinessTime())?"":shop.getEndBusinessTime()));
                holder.setText(R.id.right_address, !TextUtils.isEmpty(shop.getContactAddress()) ? shop.getContactAddress() : "");
                holder.setOnClickListener(R.id.right_shop_phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only a null number is skipped; any other string is handed to callPhone.
                        if (shop.getContactMobile() != null) {
                            callPhone(shop.getContactMobile());
                        }
                    }
                });
                holder.setOnClickListener(R.id.right_to_shop, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the merchant detail screen with the shop id under the same "Data"
                        // key this screen reads.
                        startActivity(new Intent(CanUseShopListActivity.this, HiShopDetailActivity.class).putExtra("Data", shop.getId()));
                    }
                });
            }
        };
        rvCancelShop.setLayoutManager(new OKLinearLayoutManager(this));
        rvCancelShop.setHasFixedSize(true);
        rvCancelShop.setAdapter(adapter);
        ((SimpleItemAnimator) rvCancelShop.getItemAnimator()).setSupportsChangeAnimations(false);
        rvCancelShop.addItemDecoration(new SpaceItemDecoration(0, 15));
        adapter.openLoadAnimation(2);
        // Fired by the adapter when the list is scrolled to the end; the actual request is posted
        // to run after loadDelay.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // 加载更多
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the page field when the task runs, so a reset to 1 made in the
                        // meantime is honoured.
                        loadMoreShops(data, page, pageSize);
                    }
                }, loadDelay);
            }
        });
    }

    /**
     * 跳转到拨号界面
     */
    public void callPhone(String telephone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + telephone);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 每次进入界面都刷新
        page = 1;
        // Without a query value there is nothing to ask the server for, so the list keeps its
        // current contents.
        if (!TextUtils.isEmpty(data)) {
            loadShops(data, page, pageSize);
        }
    }

    private void loadShops(String data, int page, final int pageSize) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getHelpMerchantList(data, page, pageSize)
                .enqueue(new BaseCallback<BaseBean<List<ItemShopBean>>>() {
                    @Override
                    protected void onSuccess(BaseBean<List<ItemShopBean>> result) {
                        if (AppLike.DEBUG) {
                            Log.e(tag + "首次获取可核销商户：", result.toString());
                        }
                        // Only code "0" with at least one item replaces the list; an empty or
                        // failed response leaves the old rows and the page counter unchanged.
                        if (result.getCode().equals("0") && result.getData() != null && !result.getData().isEmpty()) {
                            shops.clear();
                            shops.addAll(result.getData());
                            adapter.setNewData(shops);
                            // The parameter named page shadows the field, so the qualified form is
                            // needed to advance the field.
                            CanUseShopListActivity.this.page++;
                            // With pageSize 10, a batch of 7 marks the list as finished, while a
                            // full batch of 10 lets the adapter ask for another page.
                            if (result.getData().size() < pageSize) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        // A failed first load only shows a toast; the adapter's load-more state is
                        // left as it was.
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                    }
                });
    }

    private void loadMoreShops(String data, int page, final int pageSize) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getHelpMerchantList(data, page, pageSize)
                .enqueue(new BaseCallback<BaseBean<List<ItemShopBean>>>() {
                    @Override
                    protected void onSuccess(BaseBean<List<ItemShopBean>> result) {
                        if (AppLike.DEBUG) {
                            Log.e(tag + "加载更多可核销商户：", result.toString());
                        }
                        if (result.getCode().equals("0") && result.getData() != null && !result.getData().isEmpty()) {
                            // Appends to the existing rows instead of clearing them, then
                            // resubmits the same list to the adapter.
                            shops.addAll(result.getData());
                            adapter.setNewData(shops);
                            CanUseShopListActivity.this.page++;
                            if (result.getData().size() < pageSize) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        } else if (result.getCode().equals("0")) {
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                        // Marks this load-more attempt as failed in the adapter, so its load-more
                        // state reflects the error.
                        adapter.loadMoreFail();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // The reload runs only if the spinner is still showing after loadDelay, so a refresh that
        // has already ended by then triggers no request.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeCancelShop.isRefreshing()) {
                    // The spinner is stopped before the request is sent; loading progress is then
                    // shown by LoadingDialog.
                    swipeCancelShop.setRefreshing(false);
                    page = 1;
                    if (!TextUtils.isEmpty(data)) {
                        loadShops(data, page, pageSize);
                    }
                }
            }
        }, loadDelay);
    }
}
