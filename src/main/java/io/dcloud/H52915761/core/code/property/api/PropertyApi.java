/*
 * Static wrappers around App.api for the property-fee screens. Each builds the request from its
 * arguments, passes the result through ResultTransformer and then ErrorTransformer, and returns
 * the Observable for the caller to subscribe to. Requests that concern bills send one map with the
 * id list under "paymentIds", alongside roomId and any month or discountId.
 */
package io.dcloud.H52915761.core.code.property.api;

import io.dcloud.H52915761.App;
import io.dcloud.H52915761.core.code.property.entity.AdvancePayment;
import io.dcloud.H52915761.core.code.property.entity.Arrears;
import io.dcloud.H52915761.core.code.property.entity.PaymentDiscount;
import io.dcloud.H52915761.core.code.property.entity.ProperPayBill;
import io.dcloud.H52915761.core.service.entity.Bill;
import io.dcloud.H52915761.core.service.entity.OrderInfo;
import io.dcloud.H52915761.http.transform.ErrorTransformer;
import io.dcloud.H52915761.http.transform.ResultTransformer;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PropertyApi {

    /**
     * 计算欠缴账单金额
     */
    public static Observable<PaymentDiscount> getPaymentDiscount(String privateRoomId, List<String> paymentIds) {
        Map<String, Object> map = new HashMap<>();
        map.put("paymentIds", paymentIds);
        map.put("roomId", privateRoomId);
        return App.api.getPaymentDiscount(map).compose(new ResultTransformer<>()).compose(new ErrorTransformer<>());
    }

    /**
     * 欠缴
     */
    public static Observable<Arrears> getArrears(String roomId) {
        // Takes the room id directly rather than a map.
        return App.api.getArrearsList(roomId).compose(new ResultTransformer<>()).compose(new ErrorTransformer<>());
    }

    /**
     * 获取预缴账单
     */
    public static Observable<AdvancePayment> getAdvancePayment(String roomId, String month) {
        // month is passed through as given; AdvancePaymentActivity supplies it from its launch
        // intent.
        return App.api.getPaymentList(roomId, month).compose(new ResultTransformer<>()).compose(new ErrorTransformer<>());
    }

    /**
     * 查询物业账单
     */
    public static Observable<ProperPayBill> getProperPayBill(String roomId, List<String> paymentIds, String month) {
        // Uses the same three keys as getBill, but sends them to getArrearPaymentsOrder instead of
        // getRoomPropertyAmount.
        Map<String, Object> map = new HashMap<>();
        map.put("paymentIds", paymentIds);
        map.put("roomId", roomId);
        map.put("month", month);
        return App.api.getArrearPaymentsOrder(map).compose(new ResultTransformer<>()).compose(new ErrorTransformer<>());
    }

    /**
     * 生成物业账单
     */
    public static Observable<Bill> getBill(String month, String roomId, List<String> paymentIds) {
        Map<String, Object> map = new HashMap<>();
        map.put("month", month);
        map.put("roomId", roomId);
        map.put("paymentIds", paymentIds);
        return App.api.getRoomPropertyAmount(map).compose(new ResultTransformer<>()).compose(new ErrorTransformer<>());
    }

    /**
     * 创建欠缴订单
     */
    public static Observable<OrderInfo> getOrderInfo(String discountId, String roomId, List<String> paymentIds) {
        Map<String, Object> map = new HashMap<>();
        // The discount id is sent as given, alongside the room and the bill ids.
        map.put("discountId", discountId);
        map.put("roomId", roomId);
        map.put("paymentIds", paymentIds);
        return App.api.getRoomDiscountOrderList(map).compose(new ResultTransformer<>()).compose(new ErrorTransformer<>());
    }
}
