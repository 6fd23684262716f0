/*
 * Starts payments. createPrepay returns an Observable from payAlipay for the caller to use, while
 * requestAndPay subscribes to payWxOrder itself and hands the reply to the WeChat open SDK. That
 * hand-off reads a JSON string from PrePayBean.getLinkStr, parses it with Gson into WXPay, copies
 * its fields into a PayReq and sends the request through AppLike.api. The static launchWxPay does
 * the same hand-off for a PrePayBean the caller already has.
 */
package io.dcloud.H52915761.core.service.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.dcloud.H52915761.App;
import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.common.entity.WXPay;
import io.dcloud.H52915761.core.home.entity.PrePayBean;
import io.dcloud.H52915761.http.observer.ErrorObserver;
import io.dcloud.H52915761.http.transform.ErrorTransformer;
import io.dcloud.H52915761.http.transform.ResultTransformer;
import io.reactivex.Observable;

public class PayApi {
    public static Observable<PrePayBean> createPrepay(String outTradeNo) {
        return App.api.payAlipay(outTradeNo)
                .compose(new ResultTransformer<PrePayBean>())
                .compose(new ErrorTransformer<PrePayBean>());
    }

    /**
     * Subscribes here and returns nothing, so callers get no result. Only onNext is overridden;
     * errors are left to ErrorObserver.
     */
    public static void requestAndPay(String outTradeNo) {
        App.api.payWxOrder(outTradeNo)
                .compose(new ResultTransformer<PrePayBean>())
                .compose(new ErrorTransformer<PrePayBean>())
                .subscribe(new ErrorObserver<PrePayBean>() {
                    @Override
                    public void onNext(PrePayBean prePayBean) {
                        launchWxPay(prePayBean);
                    }

                    public void launchWxPay(final PrePayBean prePayBean) {
                        String str = prePayBean.getLinkStr();
                        Gson gson = new GsonBuilder().create();
                        // Gson maps the JSON keys onto WXPay fields. fromJson returns null for a
                        // null string, and reading wxPay on the next lines would then throw a
                        // NullPointerException.
                        WXPay wxPay = gson.fromJson(str, WXPay.class);
                        PayReq req = new PayReq();
                        req.appId = wxPay.getAppid();
                        req.partnerId = wxPay.getPartnerid();
                        req.prepayId = wxPay.getPrepayid();
                        req.packageValue = wxPay.getPackageX();
                        req.nonceStr = wxPay.getNoncestr();
                        req.timeStamp = wxPay.getTimestamp();
                        req.sign = wxPay.getSign();
                        // Each PayReq field is copied one-to-one from WXPay, with packageValue
                        // taken from getPackageX. sendReq hands the request to the SDK, and the
                        // payment outcome does not come back through this method.
                        AppLike.api.sendReq(req);
                    }
                });
    }

    public static void launchWxPay(final PrePayBean prePayBean) {
        String str = prePayBean.getLinkStr();
        Gson gson = new GsonBuilder().create();
        // Does the same parsing and field copying as the inner launchWxPay above, but for a
        // PrePayBean passed in directly.
        WXPay wxPay = gson.fromJson(str, WXPay.class);
        PayReq req = new PayReq();
        req.appId = wxPay.getAppid();
        req.partnerId = wxPay.getPartnerid();
        req.prepayId = wxPay.getPrepayid();
        req.packageValue = wxPay.getPackageX();
        req.nonceStr = wxPay.getNoncestr();
        req.timeStamp = wxPay.getTimestamp();
        req.sign = wxPay.getSign();
        AppLike.api.sendReq(req);
    }
}
