/*
 * Shows the user's giveable cards in a two-column grid, fetched page by page from getSendCardList.
 * The user can tick any number of cards, and the ticked cards are passed to GiveHiCardActivity.
 * onResume resets the page counter and calls loadFirstPage, which replaces the list and clears the
 * selection. Scrolling to the end triggers the adapter's load-more callback, which waits briefly
 * and then calls loadNextPage to append the next page. The page field, cardList and selectedCards
 * are shared by the adapter, the two loaders and the give button, whose text is set to the number
 * of ticked cards.
 */
package io.dcloud.H52915761.core.user.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import io.dcloud.H52915761.common.WeakHandler;
import io.dcloud.H52915761.core.user.entity.GiveCardBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GiveCardListActivity extends BaseActivity {
    protected final String logTag = GiveCardListActivity.class.getSimpleName();
    SuperTextView giveCardTitle;
    RecyclerView rvHiCard;
    Button btCardToGive;

    private BaseQuickAdapter<GiveCardBean, BaseViewHolder> adapter;
    /**
     * Next page number to request. It starts at 1, is reset to 1 in onResume, and is incremented
     * only after a successful response, so a failed load asks for the same page again.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Milliseconds to wait before running a load-more request posted through handler.
     */
    private final int loadMoreDelay = 200;
    /**
     * List given to the adapter at construction and again in setNewData; loadFirstPage clears and
     * refills it.
     */
    private List<GiveCardBean> cardList = new ArrayList<>();
    /**
     * Cards the user has ticked, in tick order. Membership is tested with List.contains, so it
     * depends on GiveCardBean equality; the whole list is sent to GiveHiCardActivity.
     */
    private List<GiveCardBean> selectedCards = new ArrayList<>();
    /**
     * Posts the delayed load-more runnable and is held as a WeakHandler typed to this activity.
     */
    private WeakHandler<GiveCardListActivity> handler = new WeakHandler<>(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_give_card_list);
        // Fills giveTitle, rvHiCard and btCardToGive through GiveCardListActivity_ViewBinding; it
        // must run before setupViews, which uses those fields.
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        giveCardTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                GiveCardListActivity.this.finish();
            }
        });

        adapter = new BaseQuickAdapter<GiveCardBean, BaseViewHolder>(R.layout.item_grid_give_card, cardList) {
            @Override
            protected void convert(BaseViewHolder helper, GiveCardBean item) {
                bindCard(helper, item);
            }

            protected void bindCard(final BaseViewHolder holder, final GiveCardBean card) {
                GiveCardBean.CardTemplateBean cardTemplate = card.getCardTemplate();
                String imgUrl = TextUtils.isEmpty(cardTemplate.getImgUrl()) ? "" : cardTemplate.getImgUrl();
                // Loads the cover with corner radius 10 and margin 0 on all corners and a
                // cross-fade, showing empty_card until the image arrives.
                Glide
                        .with(mContext).load(imgUrl)
                        .placeholder(R.drawable.empty_card)
                        .bitmapTransform(new RoundedCornersTransformation(mContext, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                        .crossFade()
                        .into((ImageView) holder.getView(R.id.item_spc_cover));
                holder.setText(R.id.tv_card_no, "" + (TextUtils.isEmpty(card.getCardNo()) ? "" : card.getCardNo()));
                holder.setText(R.id.tv_card_value, "" + (TextUtils.isEmpty(card.getAmount()) ? "" : card.getAmount()));
                final CheckBox checkBox = holder.getView(R.id.rb_give_card_check);
                // Held views are reused for other cards, so the check state is set from
                // selectedCards on every bind rather than kept from the card shown before.
                checkBox.setChecked(selectedCards.contains(card));
                holder.setOnClickListener(R.id.ll_item_give_card, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click anywhere on the item toggles it: a checked box is unticked and
                        // the card removed, an unchecked one is ticked and the card added. The
                        // contains guards keep each card in the list at most once.
                        if (checkBox.isChecked()) {
                            holder.setChecked(R.id.rb_give_card_check, false);
                            if (selectedCards.contains(card)) {
                                selectedCards.remove(card);
                            }
                        } else {
                            holder.setChecked(R.id.rb_give_card_check, true);
                            if (!selectedCards.contains(card)) {
                                selectedCards.add(card);
                            }
                        }
                        // Shows the selection count; for example, ticking two cards and then
                        // unticking one leaves "1".
                        btCardToGive.setText("" + selectedCards.size() + "");
                    }
                });
            }
        };

        // Two columns, with SpaceItemDecoration adding the 15 and 25 spacing between cells.
        rvHiCard.setLayoutManager(new GridLayoutManager(this, 2));
        adapter.onAttachedToRecyclerView(rvHiCard);
        rvHiCard.addItemDecoration(new SpaceItemDecoration(15, 25));
        rvHiCard.setNestedScrollingEnabled(false);
        rvHiCard.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //上拉加载
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the page field when the runnable runs, so it uses the value left
                        // by the latest successful load.
                        loadNextPage(page, pageSize);
                    }
                }, loadMoreDelay);
            }
        });

        //卡券转让
        btCardToGive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing ticked the button does nothing. Otherwise the ArrayList of ticked
                // cards travels as a Serializable extra under "cardList", the key
                // GiveHiCardActivity reads.
                if (!selectedCards.isEmpty()) {
                    startActivity(new Intent(GiveCardListActivity.this, GiveHiCardActivity.class)
                            .putExtra("cardList", (Serializable) selectedCards));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches from page 1 each time the screen comes back, for example on return from
        // GiveHiCardActivity; on success loadFirstPage also clears the old selection.
        page = 1;
        loadFirstPage(page, pageSize);
    }

    private void loadFirstPage(int page, final int pageSize) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getSendCardList(page, pageSize)
                .enqueue(new BaseCallback<BaseBean<List<GiveCardBean>>>() {
                    @Override
                    protected void onSuccess(BaseBean<List<GiveCardBean>> response) {
                        if (AppLike.DEBUG) {
                            Log.e(logTag + "首次可赠送悦卡：", response.toString());
                        }
                        // Only a code of "0" with non-null data counts as success; otherwise
                        // nothing on screen changes.
                        if (response.getCode().equals("0") && response.getData() != null) {
                            // The list is loaded anew, so the choice starts again.
                            selectedCards.clear();
                            btCardToGive.setText("" + selectedCards.size() + "");
                            cardList.clear();
                            cardList.addAll(response.getData());
                            adapter.setNewData(cardList);
                            // The parameter shadows the field, so the field is advanced through
                            // the outer reference; after page 1 loads it becomes 2.
                            GiveCardListActivity.this.page++;
                            // A short first page means there is nothing more. For example, 7 cards
                            // with pageSize 10 ends loading, while exactly 10 leaves load-more
                            // open.
                            if (GiveCardListActivity.this.cardList.size() < pageSize) {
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

    private void loadNextPage(int page, final int pageSize) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getSendCardList(page, pageSize)
                .enqueue(new BaseCallback<BaseBean<List<GiveCardBean>>>() {
                    @Override
                    protected void onSuccess(BaseBean<List<GiveCardBean>> response) {
                        if (AppLike.DEBUG) {
                            Log.e(logTag + "更多可赠送悦卡：", response.toString());
                        }
                        if (response.getCode().equals("0") && response.getData() != null) {
                            // Appends to the adapter's data instead of replacing it, and the
                            // selection is kept.
                            adapter.addData(response.getData());
                            GiveCardListActivity.this.page++;
                            // Same end test as the first page, applied to this page's size; for
                            // example, 3 items out of 10 ends loading.
                            if (response.getData().size() < pageSize) {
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
                        // Marks the load-more as failed. Because page was not advanced, a retry
                        // requests the same page.
                        adapter.loadMoreFail();
                    }
                });
    }
}
