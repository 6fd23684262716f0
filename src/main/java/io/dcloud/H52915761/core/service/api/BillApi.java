/*
 * Static wrappers around App.api endpoints for bills, payment records, payment orders and the
 * user's houses. Each method passes its arguments to one App.api call, composes the result with
 * ResultTransformer and then ErrorTransformer, and returns the Observable without subscribing.
 * Callers decide when to subscribe and how to handle results; HouseManagerAdapter, for example,
 * subscribes to deleteHouse with an ErrorObserver.
 */
package io.dcloud.H52915761.core.service.api;

import io.dcloud.H52915761.App;
import io.dcloud.H52915761.core.service.entity.Bill;
import io.dcloud.H52915761.core.service.entity.BillConfirmParent;
import io.dcloud.H52915761.core.service.entity.DeductionList;
import io.dcloud.H52915761.core.service.entity.HouseManagerRoot;
import io.dcloud.H52915761.core.service.entity.PaymentOrder;
import io.dcloud.H52915761.core.service.entity.Recharge;
import io.dcloud.H52915761.core.service.entity.RecordDetail;
import io.dcloud.H52915761.http.entity.Empty;
import io.dcloud.H52915761.http.transform.ErrorTransformer;
import io.dcloud.H52915761.http.transform.ResultTransformer;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillApi {
    /**
     * Fetches the payment details of one room as a Bill through getPaymentDetails.
     */
    public static Observable<Bill> loadBill(String roomId) {
        return App.api.getPaymentDetails(roomId)
                .compose(new ResultTransformer<Bill>())
                .compose(new ErrorTransformer<Bill>());
    }

    /**
     * Sends one bill id to checkPaymentList; the reply is typed as Empty and carries no data.
     */
    public static Observable<Empty> confirmBill(String billId) {
        return App.api.checkPaymentList(billId)
                .compose(new ResultTransformer<Empty>())
                .compose(new ErrorTransformer<Empty>());
    }

    /**
     * Takes a merchant building id, not a room id, and maps getUpInfo to Recharge.
     */
    public static Observable<Recharge> loadRecharge(String merchantBuildingId) {
        return App.api.getUpInfo(merchantBuildingId)
                .compose(new ResultTransformer<Recharge>())
                .compose(new ErrorTransformer<Recharge>());
    }

    /**
     * Calls getPaymentRecords. loadDeductionsByPage below takes the same arguments but calls
     * getDeductionRecords, so the two differ only in the endpoint. page and limit are forwarded
     * unchanged.
     */
    public static Observable<DeductionList> loadDeductions(String roomId, String date, int page, int limit) {
        return App.api.getPaymentRecords(roomId,date,page,limit)
                .compose(new ResultTransformer<DeductionList>())
                .compose(new ErrorTransformer<DeductionList>());
    }

    public static Observable<DeductionList> loadDeductionsByPage(String roomId,String date, int page, int limit) {
        return App.api.getDeductionRecords(roomId,date,page,limit)
                .compose(new ResultTransformer<DeductionList>())
                .compose(new ErrorTransformer<DeductionList>());
    }

    public static Observable<RecordDetail> loadRecordDetail(String batchId) {
        return App.api.getRecordsDetails(batchId)
                .compose(new ResultTransformer<RecordDetail>())
                .compose(new ErrorTransformer<RecordDetail>());
    }

    /**
     * The list of ids is sent as the value of a single billIds key in a body map; an empty list is
     * sent as it is.
     */
    public static Observable<BillConfirmParent> payBills(List<String> billIds) {
        Map<String,Object> map = new HashMap<>();
        map.put("billIds",billIds);
        return App.api.createArrearsOrder(map)
                .compose(new ResultTransformer<BillConfirmParent>())
                .compose(new ErrorTransformer<BillConfirmParent>());
    }

    /**
     * Both the room id and the batch id are forwarded to getPaymentOrder.
     */
    public static Observable<PaymentOrder> createPaymentOrder(String roomId,String batchId) {
        return App.api.getPaymentOrder(roomId,batchId)
                .compose(new ResultTransformer<PaymentOrder>())
                .compose(new ErrorTransformer<PaymentOrder>());
    }

    /**
     * billIds here is a single String, not a list as it is in payBills.
     */
    public static Observable<PaymentOrder> queryPaymentOrder(String tradeId, String billIds) {
        return App.api.getAmountOrder(tradeId,billIds)
                .compose(new ResultTransformer<PaymentOrder>())
                .compose(new ErrorTransformer<PaymentOrder>());
    }

    public static Observable<HouseManagerRoot> loadHouseManager(int page, int limit) {
        return App.api.getLivingRoomList(page,limit)
                .compose(new ResultTransformer<HouseManagerRoot>())
                .compose(new ErrorTransformer<HouseManagerRoot>());
    }

    /**
     * cancelHouse and deleteHouse both pass their single id to deleteRoomMember and differ only in
     * the parameter name.
     */
    public static Observable<Empty> cancelHouse(String roomId) {
        return App.api.deleteRoomMember(roomId)
                .compose(new ResultTransformer<Empty>())
                .compose(new ErrorTransformer<Empty>());
    }

    public static Observable<Empty> deleteHouse(String userRoomId) {
        return App.api.deleteRoomMember(userRoomId)
                .compose(new ResultTransformer<Empty>())
                .compose(new ErrorTransformer<Empty>());
    }

}
