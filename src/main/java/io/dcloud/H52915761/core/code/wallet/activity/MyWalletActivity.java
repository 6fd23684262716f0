/*
 * Shows the member's card balance, coin balance and card count, the list of opened cards, and
 * links to related screens. Two independent requests fetch the data on every resume, and either
 * one can finish first. The member info request also writes the coin balance into
 * AppLike.loginBean. The card list arrives in one response, so load-more is ended as soon as the
 * list is shown.
 */
package io.dcloud.H52915761.core.code.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.BaseToolBarActivity;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.code.wallet.adapter.CardAdapter;
import io.dcloud.H52915761.core.code.wallet.api.WalletApi;
import io.dcloud.H52915761.core.code.wallet.bean.resultbean.MemberWalletInfo;
import io.dcloud.H52915761.core.code.wallet.bean.resultbean.WalletBannerList;
import io.dcloud.H52915761.core.code.wallet.bean.resultbean.WalletCardBean;
import io.dcloud.H52915761.core.home.RechargeActivity;
import io.dcloud.H52915761.core.user.entity.BannerInfo;
import io.dcloud.H52915761.core.user.wallet.GetCardsActivity;
import io.dcloud.H52915761.core.user.wallet.UsageRecordActivity;
import io.dcloud.H52915761.http.observer.ErrorObserver;
import io.dcloud.H52915761.widgets.MyLoadMoreView;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyWalletActivity extends BaseToolBarActivity {

    RecyclerView recyclerView;
    TextView tvKyyb;
    TextView tvYksl;
    TextView tvYkye;
    private CardAdapter adapter;
    private List<WalletCardBean> walletCards = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImmersionBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume rather than onCreate refreshes the balances and cards each time
        // the screen returns to the front, for instance after binding a card.
        refreshData();
    }

    private void initImmersionBar() {

        //列表设置
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        //RecycleView的适配器
        adapter = new CardAdapter(walletCards, false);
        View emptyView = getLayoutInflater().inflate(R.layout.commom_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);
        // The load-more footer comes from MyLoadMoreView. loadCards ends load-more after each
        // response, so no further page is ever requested.
        adapter.setLoadMoreView(new MyLoadMoreView());

        //RecycleView分割线间距的样式
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, getResources().getDimensionPixelSize(R.dimen.dp_10), false));

        //上拉加载更多
        adapter.setOnLoadMoreListener(MyWalletActivity::onLoadMore, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public String getTitleText() {
        return "我的钱包";
    }

    // The card list is loaded in one request, so there is no further page to load.
    private static void onLoadMore() {
    }

    private void refreshData() {
        loadMemberInfo();
        loadCards();
    }

    private void loadMemberInfo() {
        WalletApi.getMemberWallet()
                .subscribe(new ErrorObserver<MemberWalletInfo>() {
                    @Override
                    public void onNext(MemberWalletInfo data) {
                        // A null body leaves the previous values on screen and the cached login
                        // data untouched.
                        if (data == null) {
                            return;
                        }
                        //更新余卡余额
                        tvYkye.setText(data.yueCard);
                        //更新余币
                        tvKyyb.setText(String.format("可用悦币：%s", data.yueCoin));
                        //更新卡数量
                        tvYksl.setText(String.format("我的悦卡：%s张", data.cardNum));

                        // 更新缓存
                        AppLike.loginBean.setAccountAmount(data.yueCoin);
                        // The bean is changed in place and then handed back to
                        // AppLike.setLoginBean, so the setter runs with the new coin balance.
                        AppLike.setLoginBean(AppLike.loginBean);
                    }
                });
    }

    private void loadCards() {
        // Uses the cached login id, so AppLike.loginBean must already be set when the screen
        // resumes.
        WalletApi.getUserCards(AppLike.loginBean.getId())
                .subscribe(new ErrorObserver<List<WalletCardBean>>() {
                    @Override
                    public void onNext(List<WalletCardBean> data) {
                        if (data == null) {
                            return;
                        }
                        // 更新轮播
                        adapter.setBannerList(buildBannerList(data));
                        // Banners are set before the items and are built from the same list, so
                        // banner i matches card i. loadMoreEnd then closes paging, since the whole
                        // list came in this one reply.
                        adapter.setNewData(data);
                        adapter.loadMoreEnd();
                    }
                });
    }

    /**
     * Maps each card to a BannerInfo with its id, its template's image and its template's card
     * form, keeping list order. An empty list yields a banner list with no entries.
     */
    private WalletBannerList buildBannerList(List<WalletCardBean> walletCards) {
        ArrayList<BannerInfo> data = new ArrayList<>();
        for (int i = 0; i < walletCards.size(); i++) {
            BannerInfo info = new BannerInfo();
            WalletCardBean bean = walletCards.get(i);
            info.id = bean.getId();
            info.img = bean.getCardTemplate().getImgUrl();
            info.cardForm = bean.getCardTemplate().cardForm;
            data.add(info);
        }
        WalletBannerList walletBannerList = new WalletBannerList();
        walletBannerList.bannerInfoList = data;
        return walletBannerList;
    }

    /**
     * Opens the screen from any context, and no extras are needed since everything is loaded on
     * resume.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MyWalletActivity.class));
    }

    /**
     * The next five methods only open other screens, and on return onResume refreshes the balances
     * and cards.
     */
    public void toHistoryCard() {
        HistoryYueCardActivity.start(this);
    }

    public void toBindCard() {
        BindYueCardActivity.start(this);
    }

    public void recharge() {
        startActivity(new Intent(MyWalletActivity.this, RechargeActivity.class));
    }

    public void extractCard() {
        startActivity(new Intent(MyWalletActivity.this, GetCardsActivity.class));
    }

    public void payRecord() {
        startActivity(new Intent(MyWalletActivity.this, UsageRecordActivity.class));
    }


}
