/*
 * Lists take-out orders for a status tab in pages of ten, backed by one shared orders list that
 * the adapter shows. Creating the view, changing tab and pulling to refresh all reset pageNum to 1
 * and call loadOrders, while the adapter's load-more calls it for the next page. loadGeneration
 * ties each reply to the load it came from, so a reply to an older page-1 request is dropped
 * instead of mixing into a newer list. Tapping a row opens TakeOutOrderInfoActivity with that
 * order's number and status.
 */
package io.dcloud.H52915761.core.user.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.core.gethome.entity.TakeOutOrderPageBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Take-out orders of AppLike.merchantDistrictId for the chosen status tab, a page at a time: a tab
 * change or pull-to-refresh loads page 1 again, load-more appends the next page.
 */
public class TakeOutOrderFragmentSecond extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    RadioGroup rgOrderItem;
    RecyclerView rvList;
    SwipeRefreshLayout srlSwipe;

    private BaseQuickAdapter<TakeOutOrderPageBean.RecordsBean, BaseViewHolder> orderAdapter;
    private ArrayList<TakeOutOrderPageBean.RecordsBean> orders = new ArrayList<>();
    /**
     * Next page to ask for; it moves forward only after a page arrives, so a failed request is
     * retried with the same number.
     */
    private int pageNum = 1;
    /**
     * Also the end test: a reply shorter than this means there are no more pages.
     */
    private int pageSize = 10;
    /**
     * Status sent to the server; tabs rd_item1 to rd_item5 send 0, 1, 2, 4 and 5.
     */
    private int orderStatus = 0;
    /**
     * Raised on every page-1 load; a reply whose captured value no longer matches belongs to a
     * superseded list and is ignored.
     */
    private int loadGeneration = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_take_out_order_second, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        pageNum = 1;
        loadOrders();
        return rootView;
    }

    private void initViews() {
        srlSwipe.setOnRefreshListener(this);
        orderAdapter = new BaseQuickAdapter<TakeOutOrderPageBean.RecordsBean, BaseViewHolder>(R.layout.item_takeout_order, orders) {
            @Override
            protected void convert(BaseViewHolder helper, final TakeOutOrderPageBean.RecordsBean order) {
                helper.setText(R.id.tv_shop_name, order.getMerchantName() != null ? order.getMerchantName() : "");
                helper.setText(R.id.tv_order_item_state, order.getStatusName() != null ? order.getStatusName() : "");
                // Every row hides its action area; this list offers no order actions.
                helper.setVisible(R.id.ll_order_handle, false);
                helper.setText(R.id.item_order_goods_count, "共计" + order.getQuantity() + "件商品");
                helper.setText(R.id.item_order_total_price, "合计：" + "¥" + (order.getPayAmount() != null ? order.getPayAmount() : "0"));
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getActivity(), TakeOutOrderInfoActivity.class).putExtra("Data", order.getOrderNo()).putExtra("State", order.getStatus()));
                    }
                });
            }
        };
        rvList.setLayoutManager(new OKLinearLayoutManager(getActivity()));
        rvList.setAdapter(orderAdapter);
        rvList.addItemDecoration(new SpaceItemDecoration(0, 10, false));
        rgOrderItem.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rd_item1:
                        orderStatus = 0;
                        break;
                    case R.id.rd_item2:
                        orderStatus = 1;
                        break;
                    case R.id.rd_item3:
                        orderStatus = 2;
                        break;
                    case R.id.rd_item4:
                        orderStatus = 4;
                        break;
                    case R.id.rd_item5:
                        orderStatus = 5;
                        break;
                }
                // Any tab change starts over at page 1, which also clears the old tab's rows when
                // the reply comes.
                pageNum = 1;
                loadOrders();
            }
        });
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // No reset here, so this asks for pageNum, the page after the last one received.
                loadOrders();
            }
        });
    }

    /**
     * Asks for page pageNum of the current status; page 1 replaces the list, later pages are added
     * to it.
     */
    private void loadOrders() {
        // Captured because pageNum can change before the reply arrives; the callback uses this
        // copy both for the replace-or-append choice and for the next page number.
        final int page = pageNum;
        if (page == 1) {
            loadGeneration++;
        }
        final int generation = loadGeneration;
        LoadingDialog.show(getActivity());
        ApiFactory.mainApi()
                .getTakeOutOrderPage(AppLike.merchantDistrictId, orderStatus, page, pageSize)
                .enqueue(new BaseCallback<BaseBean<TakeOutOrderPageBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<TakeOutOrderPageBean> data) {
                        srlSwipe.setRefreshing(false);
                        // Example: switch to status 1 and then to status 2 before the first reply;
                        // the generation moves on twice, so the status-1 reply stops here.
                        if (generation != loadGeneration) {
                            return;
                        }
                        // Returning here leaves the list and the load-more state as they were.
                        if (data.getData() == null || data.getData().getRecords() == null) {
                            return;
                        }
                        List<TakeOutOrderPageBean.RecordsBean> records = data.getData().getRecords();
                        if (page == 1) {
                            orders.clear();
                        }
                        orders.addAll(records);
                        // Hands the adapter the same list again so it redraws with the new rows.
                        orderAdapter.setNewData(orders);
                        pageNum = page + 1;
                        // With pageSize 10, a page of 7 rows ends load-more, while a page of
                        // exactly 10 leaves it on and the next request may return an empty page
                        // that ends it.
                        if (records.size() < pageSize) {
                            orderAdapter.loadMoreEnd();
                        } else {
                            orderAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        super.handleError(error);
                        srlSwipe.setRefreshing(false);
                        ToastUtil.show(error.getMessage());
                        // Only a failed later page marks load-more as failed; a failed page 1
                        // shows just the toast and keeps the current rows.
                        if (page > 1 && generation == loadGeneration) {
                            orderAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        loadOrders();
    }
}
