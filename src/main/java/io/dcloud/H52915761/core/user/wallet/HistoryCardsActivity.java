/*
 * Shows the user's historical cards as a paged, pull-to-refresh list, and opens
 * HistoryCardDetailActivity for a tapped card. Every onResume and every refresh resets pageNum to
 * 1 and replaces the list with the first page through loadCards. Scrolling to the end triggers
 * loadMoreCards after a 200 ms delay, and it appends the next page. Both loaders advance the
 * shared pageNum field on success. Both mark the end of the data when a page returns fewer than
 * pageSize items. The adapter binds each card's image, title, balance, face value, number and
 * status badge.
 */
package io.dcloud.H52915761.core.user.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import io.dcloud.H52915761.core.code.wallet.bean.resultbean.WalletCardBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 历史悦卡
 */
public class HistoryCardsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    SuperTextView historyCardsTitle;
    SwipeRefreshLayout swipeHistoryCard;
    RecyclerView rvHistoryCard;
    private String logTag = HistoryCardsActivity.class.getSimpleName();

    /**
     * Next page to request. It is reset to 1 before a full reload and incremented after each
     * successful page.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * Delay in milliseconds before load-more and refresh actually run. handler posts both actions.
     */
    private final int loadDelayMillis = 200;
    private BaseQuickAdapter<WalletCardBean, BaseViewHolder> adapter;
    /**
     * List given to the adapter at construction. loadCards clears and refills it.
     */
    private List<WalletCardBean> cards = new ArrayList<>();
    private WeakHandler<HistoryCardsActivity> handler = new WeakHandler<>(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_cards);
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        historyCardsTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        swipeHistoryCard.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeHistoryCard.setOnRefreshListener(this);
        adapter = new BaseQuickAdapter<WalletCardBean, BaseViewHolder>(R.layout.item_history_card, cards) {
            @Override
            protected void convert(BaseViewHolder helper, final WalletCardBean item) {
                //卡面
                String imageUrl = "";
                // A missing template or image URL becomes an empty string, which leaves the
                // empty_card placeholder in place.
                if (item.getCardTemplate() != null && item.getCardTemplate().getImgUrl() != null) {
                    imageUrl = item.getCardTemplate().getImgUrl();
                }
                Glide.with(mContext)
                        .load(imageUrl)
                        .placeholder(R.drawable.empty_card)
                        .bitmapTransform(new RoundedCornersTransformation(mContext, 15, 0, RoundedCornersTransformation.CornerType.ALL))
                        .crossFade()
                        .into((ImageView) helper.getView(R.id.pay_card_cover));
                //卡名
                helper.setText(R.id.pay_card_name, (item.getCardTemplate() != null && item.getCardTemplate().getTitle() != null) ? item.getCardTemplate().getTitle() : "");
                //卡余额
                helper.setText(R.id.pay_card_balance, "卡余额：" + (item.getRemain() != null ? item.getRemain() : ""));
                //卡面值
                helper.setText(R.id.pay_card_total, "卡面值：" + (item.getAmount() != null ? item.getAmount() : ""));
                //卡号
                helper.setText(R.id.pay_card_no, "NO." + (item.getCardNo() != null ? item.getCardNo() : ""));
                //卡状态
                if (item.getStatus() != null) {
                    // Statuses "0", "1" and "3" each map directly to one badge. Status "2" picks
                    // its badge by presentStatus: "1" shows the giving badge and "2" the given
                    // badge. Any other status hides the badge.
                    switch (item.getStatus()) {
                        case "0":
                            //0:已使用  1:已过期  2:转赠中 3:已退款
                            helper.setVisible(R.id.pay_card_statue, true);
                            helper.setImageResource(R.id.pay_card_statue, R.drawable.card_isused);
                            break;
                        case "1":
                            helper.setVisible(R.id.pay_card_statue, true);
                            helper.setImageResource(R.id.pay_card_statue, R.drawable.card_hasout);
                            break;
                        case "2":
                            helper.setVisible(R.id.pay_card_statue, true);
                            if (item.getPresentStatus() != null) {
                                switch (item.getPresentStatus()) {

                                    case "1":
                                        helper.setVisible(R.id.pay_card_statue, true);
                                        helper.setImageResource(R.id.pay_card_statue, R.drawable.card_giving);
                                        break;
                                    case "2":
                                        helper.setVisible(R.id.pay_card_statue, true);
                                        helper.setImageResource(R.id.pay_card_statue, R.drawable.card_hasgave);
                                        break;
                                }
                            }

                            break;
                        case "3":
                            helper.setVisible(R.id.pay_card_statue, true);
                            helper.setImageResource(R.id.pay_card_statue, R.drawable.card_isreturn);
                            break;
                        default:
                            helper.setVisible(R.id.pay_card_statue, false);
                            break;
                    }
                }

                // Passes the card id as the "Data" extra, which HistoryCardDetailActivity reads in
                // initView.
                helper.setOnClickListener(R.id.cl_history_card, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, HistoryCardDetailActivity.class);
                        intent.putExtra("Data", item.getId());
                        startActivity(intent);
                    }
                });
            }
        };
        rvHistoryCard.setLayoutManager(new OKLinearLayoutManager(this));
        rvHistoryCard.setHasFixedSize(true);
        rvHistoryCard.setAdapter(adapter);
        ((SimpleItemAnimator) rvHistoryCard.getItemAnimator()).setSupportsChangeAnimations(false);
        rvHistoryCard.addItemDecoration(new SpaceItemDecoration(0, getResources().getDimensionPixelSize(R.dimen.inner_side_margin)));
        //列表缺省页
        View vEmpty = getLayoutInflater().inflate(R.layout.rv_ticket_empty, null);
        vEmpty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(vEmpty);
        adapter.openLoadAnimation(2);
        //设置加载更多监听
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreCards(pageNum, pageSize);
                    }
                }, loadDelayMillis);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here means that coming back from the detail screen reloads the first page and
        // drops any pages loaded further down.
        pageNum = 1;
        loadCards(pageNum, pageSize);
    }

    /**
     * 获取历史悦卡列表
     *
     * @param pageNum  页码
     * @param pageSize 每页条数
     */
    private void loadCards(final int pageNum, final int pageSize) {
        // The parameters shadow the fields of the same names, so the callbacks update the field
        // through HistoryCardsActivity.this.pageNum.
        LoadingDialog.show(this);
        ApiFactory.mainApi()
                .getCardHistory(pageNum, pageSize)
                .enqueue(new BaseCallback<BaseBean<List<WalletCardBean>>>() {
                    @Override
                    protected void onSuccess(BaseBean<List<WalletCardBean>> response) {
                        if (AppLike.DEBUG) {
                            Log.e(logTag + "获取历史悦卡:", response.toString());
                        }
                        if (response.getCode().equals("0") && response.getData() != null) {
                            //获取成功
                            cards.clear();
                            // The list is cleared and refilled so the first page replaces
                            // everything shown, and then it is handed to the adapter through
                            // setNewData.
                            cards.addAll(response.getData());
                            adapter.setNewData(cards);
                            // Example: onResume calls loadCards(1, 10) and gets 10 items, so
                            // pageNum becomes 2 and load-more stays open. If the next request
                            // returns 4 items, loadMoreCards sets pageNum to 3 and ends loading.
                            HistoryCardsActivity.this.pageNum++;
                            // A page of exactly pageSize items is treated as possibly not the
                            // last. If the next page is then empty, loadMoreCards sees 0 < 10 and
                            // ends there.
                            if (response.getData().size() < pageSize) {
                                //小于每页数量,说明已为最后一页
                                adapter.loadMoreEnd();
                            } else {
                                //可能还有更多
                                adapter.loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    protected void handleError(ApiError apiError) {
                        super.handleError(apiError);
                        ToastUtil.show(apiError.getMessage());
                    }
                });
    }

    private void loadMoreCards(final int pageNum, final int pageSize) {
        LoadingDialog.show(this);
        ApiFactory.mainApi()
                .getCardHistory(pageNum, pageSize)
                .enqueue(new BaseCallback<BaseBean<List<WalletCardBean>>>() {
                    @Override
                    protected void onSuccess(BaseBean<List<WalletCardBean>> response) {
                        if (AppLike.DEBUG) {
                            Log.e(logTag + "获取更多历史悦卡:", response.toString());
                        }
                        // Unlike loadCards, a non-"0" code or null data here marks load-more as
                        // failed. pageNum is not advanced in that case.
                        if (response.getCode().equals("0") && response.getData() != null) {
                            //获取成功
                            adapter.addData(response.getData());
                            HistoryCardsActivity.this.pageNum++;
                            if (response.getData().size() < pageSize) {
                                //小于每页数量,说明已为最后一页
                                adapter.loadMoreEnd();
                            } else {
                                //可能还有更多
                                adapter.loadMoreComplete();
                            }
                        } else {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void handleError(ApiError apiError) {
                        super.handleError(apiError);
                        ToastUtil.show(apiError.getMessage());
                        // Network errors also mark load-more as failed. pageNum stays unchanged,
                        // so a later attempt requests the same page again.
                        adapter.loadMoreFail();
                    }
                });
    }


    @Override
    public void onRefresh() {
        //重新加载历史悦卡列表
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the refresh already ended during the delay, the reload is skipped. Otherwise
                // the spinner is stopped before the request is sent, not when it returns.
                if (swipeHistoryCard.isRefreshing()) {
                    swipeHistoryCard.setRefreshing(false);
                    pageNum = 1;
                    loadCards(pageNum, pageSize);
                }
            }
        }, loadDelayMillis);
    }
}
