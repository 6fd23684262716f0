/*
 * Lists the user's historical cards page by page, with pull-to-refresh and load-more; tapping a
 * row opens HistoryCardDetailActivity with that card's id. The shared state is page, the next page
 * to request, and cards, the list handed to the adapter. onResume and a refresh reset page to 1
 * and call loadCards, which replaces the list. The adapter's load-more listener calls
 * loadMoreCards with the current page, which appends. Each successful reply advances page by one,
 * and a reply shorter than pageSize tells the adapter that no more pages follow.
 */
package io.dcloud.H52915761.core.code;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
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
 *
 * 描述：历史悦卡
 *
 */

public class HistoryCardsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private String tag = HistoryCardsActivity.class.getSimpleName();

    @BindView(R.id.history_cards_title) SuperTextView historyCardsTitle;
    @BindView(R.id.rv_history_card) RecyclerView rvHistoryCard;
    @BindView(R.id.swipe_history_card) SwipeRefreshLayout swipeHistoryCard;

    private BaseQuickAdapter<WalletCardBean, BaseViewHolder> adapter;
    /**
     * Next page to fetch, counted from 1. After the first page loads it is 2, and after one
     * load-more it is 3.
     */
    private int page=1;
    private int pageSize=10;
    /**
     * Wait in milliseconds before the load-more and refresh runnables run.
     */
    private final int delayMillis = 200;

    private List<WalletCardBean> cards = new ArrayList<>();

    /**
     * Carries the delayed load-more and refresh runnables.
     */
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
                HistoryCardsActivity.this.finish();
            }
        });
        //下拉刷新控件
        swipeHistoryCard.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        swipeHistoryCard.setOnRefreshListener(this);

        //适配器设置
        adapter = new BaseQuickAdapter<WalletCardBean,BaseViewHolder>(R.layout.item_history_card,cards) {
            @Override
            protected void convert(BaseViewHolder helper, WalletCardBean card) {

                // A null template or null image URL loads "", so the empty_card placeholder is
                // what the row shows.
                Glide.with(mContext)
                        .load(card.getCardTemplate() != null ? (card.getCardTemplate().getImgUrl()==null?"":card.getCardTemplate().getImgUrl()): "")
                        .placeholder(R.drawable.empty_card)
                        .bitmapTransform(new RoundedCornersTransformation(mContext, 15, 0, RoundedCornersTransformation.CornerType.ALL))
                        .crossFade()
                        .into((ImageView) helper.getView(R.id.pay_card_cover));

                helper.setText(R.id.pay_card_name, card.getCardTemplate() != null ? (card.getCardTemplate().getTitle()==null?"":card.getCardTemplate().getTitle()): "");
                helper.setText(R.id.pay_card_balance, "卡余额：" + (card.getRemain() != null ? card.getRemain() : ""));
                helper.setText(R.id.pay_card_total, "卡面值：" + (card.getAmount() != null ? card.getAmount() : ""));
                helper.setText(R.id.pay_card_no, "NO." + (card.getCardNo() != null ? card.getCardNo() : ""));

                // Picks the row's status badge. Statuses "0", "1" and "3" each show a fixed
                // drawable. Status "2" shows the badge and takes its image from presentStatus "1"
                // or "2"; any other present status keeps whatever image the badge already had.
                // Unknown statuses hide the badge, and a null status leaves it as it was.
                if (card.getStatus()!=null){

                    switch (card.getStatus()){

                        //已使用
                        case "0":

                            helper.setVisible(R.id.pay_card_statue,true);
                            helper.setImageResource(R.id.pay_card_statue,R.drawable.card_isused);

                            break;

                        //已过期
                        case "1":

                            helper.setVisible(R.id.pay_card_statue,true);
                            helper.setImageResource(R.id.pay_card_statue,R.drawable.card_hasout);

                            break;

                        case "2"://赠送中

                            helper.setVisible(R.id.pay_card_statue,true);

                            //****[悦卡赠送状态]****S
                            if (card.getPresentStatus()!=null){

                                switch (card.getPresentStatus()){

                                    case "1"://赠送中

                                        helper.setVisible(R.id.pay_card_statue,true);
                                        helper.setImageResource(R.id.pay_card_statue,R.drawable.card_giving);

                                        break;

                                    case "2"://已赠送

                                        helper.setVisible(R.id.pay_card_statue,true);
                                        helper.setImageResource(R.id.pay_card_statue,R.drawable.card_hasgave);

                                        break;

                                }

                            }
                            //****[悦卡赠送状态]****E

                            break;

                        //已退款
                        case "3":

                            helper.setVisible(R.id.pay_card_statue,true);
                            helper.setImageResource(R.id.pay_card_statue,R.drawable.card_isreturn);

                            break;

                        default:
                            helper.setVisible(R.id.pay_card_statue,false);
                            break;

                    }

                }

                helper.setOnClickListener(R.id.cl_history_card, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Passes the card id as the "Data" extra, which the detail screen reads as
                        // the id to load.
                        Intent intent = new Intent(mContext, HistoryCardDetailActivity.class);

                        intent.putExtra("Data", card.getId());

                        startActivity(intent);

                    }
                });

            }
        };

        rvHistoryCard .setLayoutManager(new OKLinearLayoutManager(this));
        rvHistoryCard.setHasFixedSize(true);
        rvHistoryCard.setAdapter(adapter);

        // 取消默认的条目变化动画
        ((SimpleItemAnimator) rvHistoryCard.getItemAnimator()).setSupportsChangeAnimations(false);

        rvHistoryCard.addItemDecoration(new SpaceItemDecoration(0, getResources().getDimensionPixelSize(R.dimen.inner_side_margin)));

        // Full-size view that the adapter shows when the list has no items.
        View emptyView = getLayoutInflater().inflate(R.layout.rv_ticket_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        adapter.setEmptyView(emptyView);

        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override public void onLoadMoreRequested() {

                // The load runs after delayMillis and reads the page field at that moment, so it
                // requests whichever page the last successful load left.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        loadMoreCards(page, pageSize);

                    }

                }, delayMillis);

            }
        });

    }

    @Override protected void onResume() {
        super.onResume();

        // Starting over from page 1 makes a return to this screen replace any appended pages with
        // a fresh first page.
        page=1;
        loadCards(page,pageSize);

    }

    /**
     * 获取历史悦卡列表
     * @param page
     * @param size
     */
    private void loadCards(int page, int size) {

        LoadingDialog.show(this);

        ApiFactory
                .mainApi()
                .getCardHistory(page, size)
                .enqueue(new BaseCallback<BaseBean<List<WalletCardBean>>>() {
                    @Override protected void onSuccess(BaseBean<List<WalletCardBean>> res) {

                        if (AppLike.DEBUG) Log.e(tag+"获取历史悦卡:",res.toString());

                        if (res.getCode().equals("0")&&res.getData()!=null){

                           // The same list object backs the adapter, so it is cleared and refilled
                           // before being handed over again.
                           cards.clear();
                           cards .addAll(res.getData());

                           adapter.setNewData(cards);

                            // The page parameter shadows the field, so the field is named
                            // explicitly. After page 1 loads, the field becomes 2.
                            HistoryCardsActivity.this.page++;

                            // With a size of 10, a reply of 7 items ends load-more. A reply of
                            // exactly 10 keeps it open, so a following request may come back empty
                            // and end it then.
                            if (res.getData().size() < size) {

                                adapter.loadMoreEnd();

                            } else {

                                adapter.loadMoreComplete();

                            }

                        }

                    }

                    // A failed refresh only shows a toast; the list and page keep their previous
                    // values.
                    @Override protected void handleError(ApiError error) {
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                    }

                });

    }

    /**
     * 加载更多历史悦卡列表
     */
    private void loadMoreCards(int page, int size) {

        LoadingDialog.show(this);

        ApiFactory
                .mainApi()
                .getCardHistory(page, size)
                .enqueue(new BaseCallback<BaseBean<List<WalletCardBean>>>() {
                    @Override
                    protected void onSuccess(BaseBean<List<WalletCardBean>> res) {

                        if (AppLike.DEBUG) Log.e(tag + "获取更多历史悦卡:", res.toString());

                        // Unlike loadCards, a non-success reply here calls loadMoreFail, so the
                        // adapter's footer leaves its loading state.
                        if (res.getCode().equals("0") && res.getData() != null) {

                            // Appends to the adapter's data. page grows only on success, so a
                            // failed page is requested again on the next attempt.
                            adapter.addData(res.getData());

                            HistoryCardsActivity.this.page++;

                            if (res.getData().size() < size) {

                                adapter.loadMoreEnd();

                            } else {

                                adapter.loadMoreComplete();

                            }

                        } else {

                            adapter.loadMoreFail();

                        }

                    }

                    @Override
                    protected void handleError(ApiError error) {
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                        // Reports the failure to the adapter after the toast, so the user can
                        // retry from the footer.
                        adapter.loadMoreFail();
                    }

                });

    }

    @Override
    public void onRefresh() {

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Acts only if the swipe spinner is still showing after the delay. The spinner is
                // stopped before the request, so loadCards' LoadingDialog is what shows progress.
                if (swipeHistoryCard.isRefreshing()) {

                    swipeHistoryCard.setRefreshing(false);

                    HistoryCardsActivity.this.page=1;

                    loadCards(HistoryCardsActivity.this.page,pageSize);

                }

            }
        }, delayMillis);

    }

}
