/*
 * Wraps three calls on the shared App.api client: auto-login by app type, order detail by order
 * number, and order pay with a parameter map built by the caller. Each response is piped through
 * ResultTransformer and then ErrorTransformer, and the resulting Observable is returned for the
 * caller to subscribe to.
 */
package io.dcloud.H52915761.core.JdWelfareCard;

import io.dcloud.H52915761.App;
import io.dcloud.H52915761.core.JdWelfareCard.info.WelfareLoginInfo;
import io.dcloud.H52915761.core.JdWelfareCard.info.YueLifeOrder;
import io.dcloud.H52915761.core.home.entity.PrePayBean;
import io.dcloud.H52915761.http.transform.ErrorTransformer;
import io.dcloud.H52915761.http.transform.ResultTransformer;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class WelfareCardApi {
    public static Observable<WelfareLoginInfo> getLoginInfo(int appType) {
        return App.api.autoLogin(appType)
                .compose(new ResultTransformer<>())
                .compose(new ErrorTransformer<>());
    }

    public static Observable<YueLifeOrder> getOrder(String orderNo) {
        // The order number is sent under the "orderNo" key. A null orderNo still goes into the map
        // as a null value.
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        return App.api.getYueLifeOrderDetail(params)
                .compose(new ResultTransformer<>())
                .compose(new ErrorTransformer<>());
    }

    public static Observable<PrePayBean> prePay(Map<String, Object> params) {
        return App.api.hybridOrderPay(params)
                .compose(new ResultTransformer<>())
                .compose(new ErrorTransformer<>());
    }
}
