/*
 * Gives static entry points for wallet requests. Each method calls the matching App.api endpoint
 * and passes the result through ResultTransformer and then ErrorTransformer, in that order.
 * Callers get an Observable of the payload type and subscribe with ErrorObserver, as the
 * activities do.
 */
package io.dcloud.H52915761.core.code.wallet.api;

import io.dcloud.H52915761.App;
import io.dcloud.H52915761.core.code.wallet.bean.resultbean.MemberWalletInfo;
import io.dcloud.H52915761.core.code.wallet.bean.resultbean.WalletCardBean;
import io.dcloud.H52915761.core.user.entity.UserCardDetailBean;
import io.dcloud.H52915761.http.entity.Empty;
import io.dcloud.H52915761.http.transform.ErrorTransformer;
import io.dcloud.H52915761.http.transform.ResultTransformer;
import io.reactivex.Observable;

import java.util.List;

public class WalletApi {

    //获得卡列表

    public static Observable<List<WalletCardBean>> getCardList(int page, int pageSize) {
        // The history screen passes page numbers starting at 1 and treats a reply shorter than
        // pageSize as the last page.
        return App.api.getCardHistory(page, pageSize)
                .compose(new ResultTransformer<>())
                .compose(new ErrorTransformer<>());
    }

    //获得会员余卡信息

    public static Observable<MemberWalletInfo> getMemberWallet() {
        return App.api.getMemberWalletInfo()
                .compose(new ResultTransformer<>())
                .compose(new ErrorTransformer<>());
    }

    //获得会员开卡列表

    public static Observable<List<WalletCardBean>> getUserCards(String userId) {
        return App.api.searchCards(userId)
                .compose(new ResultTransformer<>())
                .compose(new ErrorTransformer<>());
    }

    //列表项，会员卡详情

    public static Observable<UserCardDetailBean> getCardDetail(String cardId) {
        return App.api.getCardDetail(cardId)
                .compose(new ResultTransformer<>())
                .compose(new ErrorTransformer<>());
    }

    //会员绑定会员卡

    public static Observable<Empty> bindCard(String cardNumber, String cardPassword) {
        // Number and password are passed as entered, and the only caller shown checks just that
        // they are not empty.
        return App.api.bindYueCard(cardNumber, cardPassword)
                .compose(new ResultTransformer<>())
                .compose(new ErrorTransformer<>());
    }

    /**
     * Uses the same pipeline as the others to unbind the card with the given id through
     * unbindYueCard.
     */
    public static Observable<Empty> deleteCard(String cardId) {
        return App.api.unbindYueCard(cardId)
                .compose(new ResultTransformer<>())
                .compose(new ErrorTransformer<>());
    }
}
