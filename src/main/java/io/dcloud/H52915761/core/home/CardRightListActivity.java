/*
 * Shows a searchable, paged list of merchants tied to a card, whose id arrives in the "Data"
 * intent extra. A first page is fetched on every resume, on each search text change or submit, and
 * after a pull-to-refresh; further pages are fetched when the adapter asks for more. Both loaders
 * fill the one cardRightList that backs the adapter, move the page field forward, and drop
 * responses whose search term no longer matches keyword. Each row shows a logo, name, address and
 * an optional discount, and offers a dial action and a link to the merchant detail screen.
 */
package io.dcloud.H52915761.core.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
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
import io.dcloud.H52915761.core.home.entity.CardRightBean;
import io.dcloud.H52915761.core.home.hishop.HiShopDetailActivity;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Implements OnRefreshListener so that the pull gesture on swipeCardRight calls onRefresh().
 */
public class CardRightListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    protected final String TAG = CardRightListActivity.class.getSimpleName();
    SuperTextView cardRightTitle;
    SearchView searching;
    RecyclerView rvCardRight;
    SwipeRefreshLayout swipeCardRight;

    /**
     * Sent with every request; set once in initViews from the "Data" extra.
     */
    private String cardId = "";
    /**
     * Next page to request: reset to 1 before each first-page load and moved forward only by
     * successful loads, so after the first page it holds 2.
     */
    private int page=1;
    /**
     * Requested rows per page, and also the threshold: a page with fewer rows than this marks the
     * list as complete.
     */
    private int pageSize=10;
    /**
     * Milliseconds to wait before a load-more request is sent.
     */
    private final int delayMs = 200 ;
    /**
     * Current search text; both loaders compare the term they were called with against this and
     * ignore replies for an older term.
     */
    private String keyword = "";
    private BaseQuickAdapter<CardRightBean, BaseViewHolder> cardAdapter;
    /**
     * Single list instance shared with the adapter; the loaders change it in place and then hand
     * the same list back to setNewData.
     */
    private List<CardRightBean> cardRightList = new ArrayList<>();
    private WeakHandler<CardRightListActivity> handler = new WeakHandler<>(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_right_list);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // getString falls back to "" when the extras hold no "Data" value.
        cardId = getIntent().getExtras().getString("Data","");
        //左弹出
        cardRightTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        //搜索
        SearchView.SearchAutoComplete et_search = (SearchView.SearchAutoComplete) searching.findViewById(R.id.search_src_text);
        et_search.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        searching.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                keyword = query ;
                page=1;
                loadFirstPage(cardId,keyword,page,pageSize);
                searching.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke starts a new first-page request; replies to earlier keystrokes
                // are discarded on arrival by the keyword check in the loaders.
                keyword = newText ;
                page=1;
                loadFirstPage(cardId,keyword,page,pageSize);
                return true;
            }
        });

        //SwipeRefreshLayout
        swipeCardRight.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeCardRight.setOnRefreshListener(this);

        // The adapter reads cardRightList directly, so what the loaders put into that list is what
        // the rows show.
        cardAdapter = new BaseQuickAdapter<CardRightBean, BaseViewHolder>(R.layout.item_card_right,cardRightList){
            @Override
            protected void convert(BaseViewHolder helper, CardRightBean item) {
                bindCard(helper,item);
            }

            protected void bindCard(BaseViewHolder helper,final CardRightBean cardRight){
                Glide.with(CardRightListActivity.this)
                        .load(TextUtils.isEmpty(cardRight.getMerchantLogo()) ? "": cardRight.getMerchantLogo())
                        .placeholder(R.drawable.place_holder)
                        .bitmapTransform(new RoundedCornersTransformation(CardRightListActivity.this, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                        .crossFade()
                        .into((ImageView) helper.getView(R.id.right_shop_cover));
                helper.setText(R.id.right_shop_name,TextUtils.isEmpty(cardRight.getMerchantName())?"":cardRight.getMerchantName());
                helper.setText(R.id.right_address,!TextUtils.isEmpty(cardRight.getContactAddress())? cardRight.getContactAddress() : "");
                // The discount string is divided by 10: "85" gives 8.5 and shows as "8.5折", while
                // a null discount becomes 10 and, like any value of "100" or more, hides the
                // label.
                double discount = cardRight.getDiscount() != null ? Double.parseDouble(cardRight.getDiscount()) / 10 : 10;
                if (discount < 10) {
                    helper.setText(R.id.right_discount, new DecimalFormat("0.0").format(discount) + "折");
                    helper.setVisible(R.id.right_discount, true);
                } else {
                    helper.setVisible(R.id.right_discount, false);
                }
                //联系电话
                helper.setOnClickListener(R.id.right_shop_phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No dial action is started when the merchant has no mobile number.
                        if (cardRight.getContactMobile() != null) {
                            callPhone(cardRight.getContactMobile());
                        }
                    }
                });
                //跳转详情
                helper.setOnClickListener(R.id.right_to_shop, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the merchant id, not the card id, to the detail screen under the
                        // "Data" extra.
                        startActivity(new Intent(CardRightListActivity.this,HiShopDetailActivity.class).putExtra("Data",cardRight.getId()));
                    }
                });
            }
        };

        rvCardRight.setLayoutManager(new OKLinearLayoutManager(this));
        rvCardRight.setHasFixedSize(true);
        rvCardRight.setAdapter(cardAdapter);
        ((SimpleItemAnimator) rvCardRight.getItemAnimator()).setSupportsChangeAnimations(false);
        rvCardRight.addItemDecoration(new SpaceItemDecoration(0, 15));
        //空布局
        final View emptyView = getLayoutInflater().inflate(R.layout.rv_ticket_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cardAdapter.setEmptyView(emptyView);
        cardAdapter.openLoadAnimation(2);

        cardAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The delayed task reads cardId, keyword and page when it runs, not when it was
                // scheduled, so it picks up any reset made in between.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadNextPage(cardId, keyword, page, pageSize);
                    }
                }, delayMs);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first load happens here; it repeats on
        // return from the detail or dialer screen and throws away any extra pages already loaded.
        page = 1;
        loadFirstPage(cardId,keyword,page,pageSize);
    }

    public void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    // 加载第一页
    private void loadFirstPage(String cardId,final String merchantName,final int page,final int pageSize) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getCardMerchantScope(cardId,merchantName,page, pageSize).enqueue(new BaseCallback<BaseBean<List<CardRightBean>>>() {
            @Override
            protected void onSuccess(BaseBean<List<CardRightBean>> listBaseBean) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "悦卡权益：", listBaseBean.toString());
                }
                // A reply for a search term that has since changed is dropped, so a slow reply for
                // "ab" cannot overwrite the results for "abc".
                if (!TextUtils.equals(merchantName, keyword)) {
                    return;
                }
                if (listBaseBean.getCode().equals("0") && listBaseBean.getData() != null) {
                    cardRightList.clear();
                    cardRightList.addAll(listBaseBean.getData());
                    cardAdapter.setNewData(cardRightList);
                    // Assigns the outer field, because the page parameter shadows it inside this
                    // callback.
                    CardRightListActivity.this.page = page + 1;
                    // Right after clear() and addAll, the list size equals the number of rows just
                    // received.
                    if (cardRightList.size() < pageSize) {
                        cardAdapter.loadMoreEnd();
                    } else {
                        cardAdapter.loadMoreComplete();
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

    // 加载下一页
    private void loadNextPage(String cardId,final String merchantName,int page,final int pageSize) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getCardMerchantScope(cardId,merchantName,page, pageSize).enqueue(new BaseCallback<BaseBean<List<CardRightBean>>>() {
            @Override
            protected void onSuccess(BaseBean<List<CardRightBean>> listBaseBean) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "更多悦卡权益：", listBaseBean.toString());
                }
                if (!TextUtils.equals(merchantName, keyword)) {
                    return;
                }
                if (listBaseBean.getCode().equals("0") && listBaseBean.getData() != null) {
                    cardRightList.addAll(listBaseBean.getData());
                    cardAdapter.setNewData(cardRightList);
                    CardRightListActivity.this.page +=1;
                    // Only this page's size is checked, because the list already holds the earlier
                    // pages.
                    if (listBaseBean.getData().size() < pageSize) {
                        cardAdapter.loadMoreEnd();
                    } else {
                        cardAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
                cardAdapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Waits 200 ms, then reloads only if the spinner is still showing. The spinner is stopped
        // before the request starts, so it does not wait for the reply.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeCardRight.isRefreshing()) {
                    swipeCardRight.setRefreshing(false);
                    page = 1;
                    loadFirstPage(cardId,keyword,page,pageSize);
                }
            }
        }, 200);
    }
}
