/*
 * Exposes the life-service endpoints of the shared App.api client as static methods, each
 * returning an RxJava Observable of one response entity. Every method passes the raw response
 * first through ResultTransformer and then through ErrorTransformer, so all of them hand callers
 * the same kind of result and error handling. Callers such as the adapters here subscribe with
 * ErrorObserver. No state is kept between calls.
 */
package io.dcloud.H52915761.core.lifeservice.api;

import io.dcloud.H52915761.App;
import io.dcloud.H52915761.core.lifeservice.entity.LifeService;
import io.dcloud.H52915761.core.lifeservice.entity.LifeServiceBillRoot;
import io.dcloud.H52915761.core.lifeservice.entity.LifeServiceOrderDetail;
import io.dcloud.H52915761.core.lifeservice.entity.LifeServicePayDetail;
import io.dcloud.H52915761.core.lifeservice.entity.LifeServicePayRecordRoot;
import io.dcloud.H52915761.core.lifeservice.entity.RechargeOrder;
import io.dcloud.H52915761.core.lifeservice.entity.TraditionalDetail;
import io.dcloud.H52915761.http.transform.ErrorTransformer;
import io.dcloud.H52915761.http.transform.ResultTransformer;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LifeServiceApi {

    public static Observable<LifeService> getLifeService(String houseId) {
        return App.api.getRoomAmount(houseId)
            .compose(new ResultTransformer<>())
            .compose(new ErrorTransformer<>());
    }

    /**
     * All four arguments are forwarded unchanged to getLivingPayRecords. No paging position is
     * stored here, so callers keep track of pageNum themselves.
     */
    public static Observable<LifeServicePayRecordRoot> getPayRecords(String communityId, String page, int pageNum, int pageSize) {
        return App.api.getLivingPayRecords(communityId, page, pageNum, pageSize)
            .compose(new ResultTransformer<>())
            .compose(new ErrorTransformer<>());
    }

    public static Observable<LifeServiceBillRoot> getBillRoot(String houseId) {
        return App.api.getBillDetails(houseId)
            .compose(new ResultTransformer<>())
            .compose(new ErrorTransformer<>());
    }

    /**
     * LifeServiceHouseManagerAdapter.startRecharge calls this with App.roomId as houseId, and only
     * when it succeeds does it open the recharge screen.
     */
    public static Observable<LifeServiceOrderDetail> getOrderDetail(String houseId, String chargeItemId) {
        return App.api.getRechargeDetails(houseId, chargeItemId)
            .compose(new ResultTransformer<>())
            .compose(new ErrorTransformer<>());
    }

    public static Observable<LifeServicePayDetail> getPayDetail(String orderId) {
        return App.api.getLivingPayDetails(orderId)
            .compose(new ResultTransformer<>())
            .compose(new ErrorTransformer<>());
    }

    /**
     * amount is passed on as the caller's String, without being parsed or checked here.
     */
    public static Observable<RechargeOrder> getRechargeOrder(String houseId, String chargeItemId, String amount) {
        return App.api.createRechargeOrder(houseId, chargeItemId, amount)
            .compose(new ResultTransformer<>())
            .compose(new ErrorTransformer<>());
    }

    /**
     * Unlike the other methods, this one wraps its argument in a map under the key billIds, and
     * the whole map is passed to getTraditionalDetails as a single argument. An empty or null list
     * goes into the map as it is.
     */
    public static Observable<TraditionalDetail> getTraditionalDetails(List<String> ids) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("billIds", ids);
        return App.api.getTraditionalDetails(hashMap)
            .compose(new ResultTransformer<>())
            .compose(new ErrorTransformer<>());
    }

}
