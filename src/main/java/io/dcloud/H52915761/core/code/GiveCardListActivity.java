/*
 * Shows the user's giftable cards in a two-column grid, lets them tick several, and passes the
 * ticked ones to GiveHiCardActivity. Each onResume resets the page counter and calls loadCards,
 * which replaces cardList and clears the selection. When the grid is scrolled to its end, the
 * adapter asks for more, and after a short delay loadMoreCards appends the next page. The adapter
 * rows, the checkboxes and the button's count all read the same two lists, cardList and
 * selectedCards. page advances only after a reply with code "0" and non-null data.
 * ButterKnife.bind fills the view fields in onCreate, so initViews must run after it.
 */
package io.dcloud.H52915761.core.code;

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
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 赠送HI卡列表<br>
 * Description:增加赠送功能的卡片列表<br>
 */
public class GiveCardListActivity extends BaseActivity {
    protected final String TAG = GiveCardListActivity.class.getSimpleName();


    /**
     * Grid adapter over cardList; its convert step draws one card and wires its tick toggle.
     */
    private BaseQuickAdapter<GiveCardBean, BaseViewHolder> adapter;
    /**
     * Next page to request, counted from 1; reset in onResume and raised by one after each
     * accepted reply.
     */
    private int page = 1;
    /**
     * Cards asked for per request; a reply shorter than this is taken to mean there are no more
     * pages.
     */
    private int pageSize = 10;
    /**
     * Milliseconds to wait after the adapter asks for more before the request is sent.
     */
    private final int LOAD_MORE_DELAY = 200;

    /**
     * The adapter's data: every loaded card in order, replaced by a first-page load and extended
     * by each later page.
     */
    private List<GiveCardBean> cardList = new ArrayList<GiveCardBean>();
    /**
     * Cards the user has ticked, kept outside the views so ticks survive row recycling; the
     * contains checks keep a card from being listed twice, using the bean's equals.
     */
    private List<GiveCardBean> selectedCards = new ArrayList<>();

    /**
     * Posts the delayed load-more request.
     */
    private WeakHandler<GiveCardListActivity> handler = new WeakHandler<>(this);

    /**
     * The three view fields are null until ButterKnife.bind assigns them through the binding
     * class.
     */
    SuperTextView giveCardTitle;
    RecyclerView rvHiCard;
    Button btCardToGive;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_give_card_list);
        // Assigns the view fields; initViews uses them at once, so this call must come first.
        ButterKnife.bind(this);
        initViews();
    }


    private void initViews() {
        giveCardTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        // The adapter is given cardList itself, so later changes to that list are what the grid
        // shows once it is refreshed.
        adapter = new BaseQuickAdapter<GiveCardBean, BaseViewHolder>(R.layout.item_grid_give_card, cardList) {
            @Override
            protected void convert(BaseViewHolder holder, GiveCardBean card) {
                convertCard(holder, card);
            }

            protected void convertCard(final BaseViewHolder holder, final GiveCardBean item) {
                GiveCardBean.CardTemplateBean template = item.getCardTemplate();
                // A null or empty image URL is passed to Glide as an empty string rather than as
                // null.
                String imageUrl = TextUtils.isEmpty(template.getImgUrl()) ? "" : template.getImgUrl();
                // Loads the cover with a placeholder, corners rounded by 10 with no margin on all
                // four corners, and a cross-fade.
                Glide.with(mContext).load(imageUrl).placeholder(R.drawable.empty_card).bitmapTransform(
                        new RoundedCornersTransformation(mContext, 10, 0, RoundedCornersTransformation.CornerType.ALL)).crossFade().into(((ImageView) holder.getView(R.id.item_spc_cover)));
                holder.setText(R.id.tv_card_no, "" + (TextUtils.isEmpty(item.getCardNo()) ? "" : item.getCardNo()));
                holder.setText(R.id.tv_card_value, "" + (!TextUtils.isEmpty(item.getAmount()) ? item.getAmount() : ""));

                final CheckBox checkBox = (CheckBox) holder.getView(R.id.rb_give_card_check);
                // Rows are recycled, so the tick is set from selectedCards on every bind instead
                // of keeping whatever the reused view showed.
                checkBox.setChecked(selectedCards.contains(item));
                holder.setOnClickListener(R.id.ll_item_give_card, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 复选框选择并记录好几张卡的信息
                        if (checkBox.isChecked()) {
                            // Unticks the row and drops the card; the contains check skips removal
                            // if the card is not listed.
                            holder.setChecked(R.id.rb_give_card_check, false);
                            if (selectedCards.contains(item)) {
                                selectedCards.remove(item);
                            }
                        } else {
                            // Ticks the row and records the card once.
                            holder.setChecked(R.id.rb_give_card_check, true);
                            if (!selectedCards.contains(item)) {
                                selectedCards.add(item);
                            }
                        }
                        // The button shows only the count; for example, ticking two cards and then
                        // unticking one leaves "1".
                        btCardToGive.setText("" + selectedCards.size() + "");

                    }
                });
            }
        };

        // Two cards per row.
        rvHiCard.setLayoutManager(new GridLayoutManager(this, 2));
        adapter.onAttachedToRecyclerView(rvHiCard);
        rvHiCard.addItemDecoration(new SpaceItemDecoration(15, 25));
        rvHiCard.setNestedScrollingEnabled(false);
        rvHiCard.setAdapter(adapter);
        // When the grid reaches its end, waits LOAD_MORE_DELAY ms and then requests whatever page
        // number page holds at that moment.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreCards(page, pageSize);
                    }
                }, LOAD_MORE_DELAY);
            }
        });

        btCardToGive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing ticked the button does nothing; otherwise the list goes to
                // GiveHiCardActivity under the key cardList, cast to Serializable, which ArrayList
                // is.
                if (!selectedCards.isEmpty()) {
                    startActivity(new Intent(GiveCardListActivity.this, GiveHiCardActivity.class).putExtra("cardList", (Serializable) selectedCards));
                }
            }
        });
    }


    /**
     * 更新数据
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen returns, loading starts again from page 1, and loadCards replaces
        // the whole list.
        page = 1;
        loadCards(page, pageSize);
    }

    /**
     * Loads the first page and replaces the list and the selection; a reply without code "0" or
     * with null data leaves everything as it was.
     */
    private void loadCards(final int pageNum, final int size) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getSendCardList(pageNum, size)
                .enqueue(new BaseCallback<BaseBean<List<GiveCardBean>>>() {
                    @Override
                    protected void onSuccess(BaseBean<List<GiveCardBean>> baseBean) {
                        if (AppLike.DEBUG)
                            Log.e(TAG + "首次可赠送悦卡：", baseBean.toString());
                        if (baseBean.getCode().equals("0")){
                            if(baseBean.getData()!=null){
                                // The list is loaded anew, so the choice starts again.
                                selectedCards.clear();
                                btCardToGive.setText("" + selectedCards.size() + "");
                                cardList.clear();
                                cardList.addAll(baseBean.getData());
                                adapter.setNewData(cardList);
                                // After the first page, page becomes 2, so the next load-more asks
                                // for page 2.
                                page++;
                                // Here cardList holds only this page; for example, 7 cards out of
                                // a page size of 10 end load-more, while 10 allow another request.
                                if (cardList.size()<size){
                                    adapter.loadMoreEnd();
                                }else{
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
     * Appends the requested page to cardList and refreshes the grid; the current selection is
     * kept.
     */
    private void loadMoreCards(final int pageNum, final int size) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getSendCardList(pageNum, size)
                .enqueue(new BaseCallback<BaseBean<List<GiveCardBean>>>() {
                    @Override
                    protected void onSuccess(BaseBean<List<GiveCardBean>> baseBean) {
                        if (AppLike.DEBUG)
                            Log.e(TAG + "更多可赠送悦卡：", baseBean.toString());
                        if (baseBean.getCode().equals("0")){
                            if(baseBean.getData()!=null){
                                cardList.addAll(baseBean.getData());
                                // Passes the same list object back so the grid redraws with the
                                // appended cards.
                                adapter.setNewData(cardList);
                                page++;
                                // Compares this page's size, not the whole list; for example, 20
                                // loaded and then 4 more gives 4 < 10, which ends loading.
                                if (baseBean.getData().size()<size){
                                    adapter.loadMoreEnd();
                                }else{
                                    adapter.loadMoreComplete();
                                }
                            }
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                        // page was not advanced, so the next load-more asks for the same page
                        // again.
                        adapter.loadMoreFail();
                    }
                });
    }

}
