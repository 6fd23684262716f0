/*
 * Lists the cards on sale for the district in AppLike.merchantDistrictId, in pages of pageSize,
 * through a BaseQuickAdapter over the shared cards list. onCreate builds the adapter and attaches
 * it to the RecyclerView with load-more, then requests page 1. Each load-more request asks for the
 * next page. loadCards keeps pageIndex as the next page to fetch, advances it only after a
 * successful response, and uses the returned page's size to decide whether more pages exist.
 */
package io.dcloud.H52915761.core.home.hicard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.core.home.hicard.entity.ItemHiCardBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 超值悦卡: the cards on sale in the current business circle, paged. A card opens
 * HiCardDetailActivity with its id as "Data".
 */
public class HiCardListActivity extends BaseActivity {

    protected final String tag = HiCardListActivity.class.getSimpleName();

    /**
     * The next page to request, counted from 1. It is reset to 1 on a first-page load and
     * increased after each successful page.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * The adapter is built over this same list, and loadCards changes it in place before handing
     * it back through setNewData.
     */
    private List<ItemHiCardBean> cards = new ArrayList<>();
    private BaseQuickAdapter<ItemHiCardBean, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hi_card_list);
        SuperTextView hiCardTitle = (SuperTextView) findViewById(R.id.hi_card_title);
        hiCardTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        adapter = new BaseQuickAdapter<ItemHiCardBean, BaseViewHolder>(R.layout.item_hi_card_list, cards) {
            @Override
            protected void convert(BaseViewHolder helper, final ItemHiCardBean item) {
                // mContext is the adapter's context. A null url is passed as empty text, with
                // empty_card as the placeholder.
                Glide.with(mContext)
                        .load(item.getImgUrl() != null ? item.getImgUrl() : "")
                        .placeholder(R.drawable.empty_card)
                        .crossFade()
                        .into((ImageView) helper.getView(R.id.item_hi_card_cover));
                helper.setText(R.id.item_hi_card_name, item.getTitle() != null ? item.getTitle() : "");
                helper.setText(R.id.item_hi_card_price, "¥" + (item.getPrice() != null ? item.getPrice() : "0"));
                helper.setOnClickListener(R.id.ll_item_hi_card, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The card id becomes the detail screen's "Data" extra. A null id there
                        // leaves cardId empty, so the detail screen skips loading and disables
                        // buying.
                        startActivity(new Intent(HiCardListActivity.this, HiCardDetailActivity.class).putExtra("Data", item.getId()));
                    }
                });
            }
        };
        RecyclerView rvHiCard = (RecyclerView) findViewById(R.id.rv_hi_card);
        rvHiCard.setLayoutManager(new OKLinearLayoutManager(this));
        rvHiCard.addItemDecoration(new SpaceItemDecoration(0, 15));
        rvHiCard.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadCards(false);
            }
        });
        loadCards(true);
    }

    /**
     * @param firstPage true replaces the list with page 1, false appends the next page
     */
    private void loadCards(final boolean firstPage) {
        if (firstPage) {
            pageIndex = 1;
        }
        LoadingDialog.show(this);
        ApiFactory.mainApi().getHiCardList(AppLike.merchantDistrictId, pageIndex, pageSize)
                .enqueue(new BaseCallback<BaseBean<List<ItemHiCardBean>>>() {
                    @Override
                    protected void onSuccess(BaseBean<List<ItemHiCardBean>> response) {
                        if (AppLike.DEBUG) {
                            Log.e(tag + "悦卡列表：", response.toString());
                        }
                        // A server error leaves the list and pageIndex as they were, so the next
                        // load-more asks for the same page again. loadMoreFail is signalled only
                        // for appended pages, because page 1 is not a load-more.
                        if (!response.getCode().equals("0")) {
                            ToastUtil.show(response.getMsg());
                            if (!firstPage) {
                                adapter.loadMoreFail();
                            }
                            return;
                        }
                        // The list is cleared only after a successful response, so a failed
                        // refresh keeps the old cards on screen.
                        if (firstPage) {
                            cards.clear();
                        }
                        if (response.getData() != null) {
                            cards.addAll(response.getData());
                        }
                        adapter.setNewData(cards);
                        pageIndex++;
                        // An empty or short page ends paging. For example, with pageSize 10, a
                        // page of 7 calls loadMoreEnd, while a page of 10 lets the adapter ask
                        // again. An exactly full last page therefore costs one more request, which
                        // comes back empty and ends paging.
                        if (response.getData() == null || response.getData().size() < pageSize) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                        // A network failure does not advance pageIndex either, so a retry repeats
                        // the page that failed.
                        if (!firstPage) {
                            adapter.loadMoreFail();
                        }
                    }
                });
    }
}
