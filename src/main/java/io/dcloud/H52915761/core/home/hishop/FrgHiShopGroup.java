/*
 * Shows a two-column, paged grid of shop goods for one display module, fetched from the
 * merchant-products endpoint by district, keyword and module. Each resume and each finished
 * pull-to-refresh reloads page 1 and replaces the shared list. Reaching the end of the list asks
 * for the next page after a 500 ms delay and appends it. pageNumber holds the next page to fetch:
 * it is reset to 1 before a first-page load and advanced only after a successful reply. A reply
 * shorter than pageSize ends the list, and tapping a tile opens detailActivity with the item's id.
 */
package io.dcloud.H52915761.core.home.hishop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import io.dcloud.H52915761.common.WeakHandler;
import io.dcloud.H52915761.core.home.group.GroupDetailActivity;
import io.dcloud.H52915761.core.home.hishop.entity.HiShopActivityBean;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class FrgHiShopGroup extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Prefix for the debug log lines written when a page arrives.
     */
    protected final String TAG = FrgHiShopGroup.class.getSimpleName();

    /**
     * Both views are filled in by the generated binding in onCreateView and set back to null when
     * the view is destroyed.
     */
    RecyclerView rvShopTicket;
    SwipeRefreshLayout swipeShopTicket;
    private Unbinder unbinder;
    /**
     * The module asked for and the screen an item opens. FrgHiShopCut uses "HELP" and HelpGoodsActivity.
     */
    protected String spuShowModule = "COLLAGE";
    protected Class<?> detailActivity = GroupDetailActivity.class;

    /**
     * One list instance lasts for the whole fragment: the adapter is built on it, first-page loads
     * clear and refill it, and later pages append to it.
     */
    private List<HiShopActivityBean> shopGoods;
    private BaseQuickAdapter<HiShopActivityBean, BaseViewHolder> adapter;
    /**
     * Wait before a refresh or load-more request runs; both are posted through delayHandler.
     */
    private final int delayMillis = 500;
    private WeakHandler<FrgHiShopGroup> delayHandler = new WeakHandler<>(this);

    /**
     * Next page to request, counted from 1. Example with pageSize 10: a first page of 10 items
     * leaves it at 2 and keeps load-more open; a second page of 4 items leaves it at 3 and ends
     * the list.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    private String keyword = "";

    /**
     * The system makes the fragment again with this, and hands back its arguments.
     */
    public FrgHiShopGroup() {
        this("");
    }

    /**
     * The keyword is sent unchanged with every request. It is kept in the arguments, so a fragment
     * the system makes again keeps it. The list is created here so the adapter built in initViews
     * can share it.
     */
    public FrgHiShopGroup(String keyword) {
        this.keyword = keyword;
        shopGoods = new ArrayList<>();
        Bundle arguments = new Bundle();
        arguments.putString("keyword", keyword);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frg_shop_ticket, container, false);
        // The arguments value replaces the field, so a fragment that the system made again with
        // the no-argument constructor gets its keyword back here.
        keyword = getArguments().getString("keyword");
        // Binding has to come before initViews, which uses both bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        this.swipeShopTicket.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        this.swipeShopTicket.setOnRefreshListener(this);

        this.rvShopTicket.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // Two-column grid: each cover image is loaded at half the screen width.
        final int itemWidth = (this.getContext().getResources().getDisplayMetrics().widthPixels / 2);

        // Missing values are shown as defaults: a null image URL loads an empty string, a null
        // price or original price shows ¥0, and a null stock shows 仅剩0份.
        this.adapter = new BaseQuickAdapter<HiShopActivityBean, BaseViewHolder>(R.layout.item_shop_goods, shopGoods) {
            @Override
            protected void convert(BaseViewHolder helper, final HiShopActivityBean item) {

                bindGoods(helper, item);
            }

            protected void bindGoods(BaseViewHolder helper, final HiShopActivityBean bean) {
                String imgUrl = bean.getMainImg() != null ? bean.getMainImg() : "";
                Glide.with(FrgHiShopGroup.this.getActivity()).load(imgUrl).placeholder(R.drawable.place_holder).override(itemWidth, Integer.MIN_VALUE).crossFade().into((ImageView) helper.getView(R.id.sg_cover));
                helper.setText(R.id.sg_title, bean.getTitle());
                helper.setText(R.id.sg_original_price, "¥" + (bean.getOriginalPrice() != null ? bean.getOriginalPrice() : "0"));
                helper.setPaintFlags(R.id.sg_original_price);
                helper.setText(R.id.sg_discount, "¥" + (bean.getPrice() != null ? bean.getPrice() : "0"));
                helper.setText(R.id.sg_stock, "仅剩" + (bean.getStock() != null ? bean.getStock() : "0") + "份");

                // The bean is captured for each row, so each tile opens its own item, with the id
                // in the "Data" extra.
                helper.setOnClickListener(R.id.item_ll_shop_goods, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getActivity(), detailActivity).putExtra("Data", bean.getId()));
                    }
                });
            }
        };

        adapter.onAttachedToRecyclerView(this.rvShopTicket);
        SpaceItemDecoration decoration = new SpaceItemDecoration(15, 25);
        rvShopTicket.addItemDecoration(decoration);
        rvShopTicket.setNestedScrollingEnabled(true);
        rvShopTicket.setAdapter(adapter);

        // The adapter shows this in place of rows while the list is empty, sized to fill the list
        // area.
        View emptyTicket = getLayoutInflater().inflate(R.layout.rv_ticket_empty, null);
        emptyTicket.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyTicket);

        // pageNumber is read when the delayed task runs, not when load-more is requested, so it
        // uses the value left by the latest successful load.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadNextPage(AppLike.merchantDistrictId, keyword, spuShowModule, pageNumber, pageSize);
                    }
                }, delayMillis);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts over from page 1, so coming back to this screen reloads the grid
        // instead of keeping pages already scrolled in.
        pageNumber = 1;
        loadFirstPage(AppLike.merchantDistrictId, keyword, spuShowModule, pageNumber, pageSize);
    }

    /**
     * Asks for one page and, on success, replaces the list with it. page only goes into the
     * request; size is compared with the reply to decide whether more pages exist.
     */
    private void loadFirstPage(final String districtId, final String keyword, final String type, final int page, final int size) {
        LoadingDialog.show(getActivity());
        ApiFactory.mainApi()
                .getMerchantProducts(districtId, keyword, type, page, size)
                .enqueue(new BaseCallback<BaseBean<List<HiShopActivityBean>>>() {

                    @Override
                    protected void onSuccess(BaseBean<List<HiShopActivityBean>> bean) {
                        if (AppLike.DEBUG) {
                            Log.e(TAG + "首次获取悦店拼团商品：", bean.toString());
                        }
                        // Only a code of "0" with non-null data counts; otherwise the list,
                        // pageNumber and load-more state stay as they were.
                        if (bean.getCode().equals("0") && bean.getData() != null) {
                            shopGoods.clear();
                            shopGoods.addAll(bean.getData());
                            adapter.setNewData(shopGoods);
                            pageNumber++;
                            // A short page means the server has no more, so load-more stops. A
                            // full page keeps it on, even if the next page then comes back empty.
                            if (bean.getData().size() < size) {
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
     * Sends the same request as loadFirstPage, but appends the page to the list instead of
     * replacing it.
     */
    private void loadNextPage(String districtId, String keyword, String type, final int page, final int size) {
        LoadingDialog.show(getActivity());
        ApiFactory.mainApi()
                .getMerchantProducts(districtId, keyword, type, page, size)
                .enqueue(new BaseCallback<BaseBean<List<HiShopActivityBean>>>() {

                    @Override
                    protected void onSuccess(BaseBean<List<HiShopActivityBean>> bean) {
                        if (AppLike.DEBUG) {
                            Log.e(TAG + "加载更多悦店拼团商品：", bean.toString());
                        }
                        if (bean.getCode().equals("0") && bean.getData() != null) {
                            shopGoods.addAll(bean.getData());
                            adapter.setNewData(shopGoods);
                            pageNumber++;
                            if (bean.getData().size() < size) {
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
                        adapter.loadMoreFail();
                    }
                });
    }

    @Override
    public void onRefresh() {
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // swipeShopTicket is null once the view has been unbound, so a refresh still
                // pending then does nothing. The isRefreshing check skips the reload if the
                // spinner was already stopped.
                if (swipeShopTicket != null && swipeShopTicket.isRefreshing()) {
                    swipeShopTicket.setRefreshing(false);
                    pageNumber = 1;
                    loadFirstPage(AppLike.merchantDistrictId, keyword, spuShowModule, pageNumber, pageSize);
                }
            }
        }, delayMillis);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each view gets a new binding in onCreateView, so this runs once per binding; a second
        // unbind on the same binding throws.
        unbinder.unbind();
    }
}
