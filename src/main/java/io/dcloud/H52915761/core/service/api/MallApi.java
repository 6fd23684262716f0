/*
 * Static wrappers over App.api for community, login, shop, goods, refund and seckill calls, in the
 * same form as the other api classes: forward the arguments, compose with ResultTransformer and
 * then ErrorTransformer, and return without subscribing. Method names and endpoint names often
 * differ, so go by the endpoint each method calls rather than by its name. Three methods read the
 * static AppLike.merchantDistrictId when the call is built, so their results depend on which
 * district is set at that moment.
 */
package io.dcloud.H52915761.core.service.api;

import io.dcloud.H52915761.App;
import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.core.entity.HiShopParent;
import io.dcloud.H52915761.core.entity.SearchGoods;
import io.dcloud.H52915761.core.entity.WxValid;
import io.dcloud.H52915761.core.home.seckill.entity.SeckillGoodsPageBean;
import io.dcloud.H52915761.core.service.entity.CommunityRoot;
import io.dcloud.H52915761.core.user.entity.MyGoodsPageBean;
import io.dcloud.H52915761.core.user.entity.UserBean;
import io.dcloud.H52915761.http.entity.Empty;
import io.dcloud.H52915761.http.transform.ErrorTransformer;
import io.dcloud.H52915761.http.transform.ResultTransformer;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallApi {
    /**
     * Passes k straight to getProjectList.
     */
    public static Observable<CommunityRoot> loadCommunity(String k) {
        return App.api.getProjectList(k)
                .compose(new ResultTransformer<CommunityRoot>())
                .compose(new ErrorTransformer<CommunityRoot>());
    }
    public static Observable<WxValid> checkWxValid(String userId) {
        return App.api.checkWxByUnionId(userId)
                .compose(new ResultTransformer<WxValid>())
                .compose(new ErrorTransformer<WxValid>());
    }
    /**
     * Sends userId to the sendVcode endpoint.
     */
    public static Observable<Empty> cancelOrder(String userId) {
        return App.api.sendVcode(userId)
                .compose(new ResultTransformer<Empty>())
                .compose(new ErrorTransformer<Empty>());
    }
    /**
     * Sends userId to the registerCheckMobile endpoint.
     */
    public static Observable<Empty> removeItem(String userId) {
        return App.api.registerCheckMobile(userId)
                .compose(new ResultTransformer<Empty>())
                .compose(new ErrorTransformer<Empty>());
    }
    /**
     * All six strings go to the register endpoint in the same order they are given here.
     */
    public static Observable<Empty> submitForm(String roomId, String premiseName, String paymentType,
                                               String isFull, String discount, String id) {
        return App.api.register(roomId,premiseName,paymentType,isFull,discount,id)
                .compose(new ResultTransformer<Empty>())
                .compose(new ErrorTransformer<Empty>());
    }

    /**
     * Forwards the household name, account, room id and id to resetPassword, in that order.
     */
    public static Observable<Empty> submitCode(String householdName, String wxAccount, String roomId, String id) {
        return App.api.resetPassword(householdName,wxAccount,roomId,id)
                .compose(new ResultTransformer<Empty>())
                .compose(new ErrorTransformer<Empty>());
    }

    /**
     * The six strings go to loginByMobile in the order given, and the result is a UserBean.
     */
    public static Observable<UserBean> loginUser(String code, String groupId, String iv, String
            encryptedData, String registrationID,String add) {
        return App.api.loginByMobile(code,groupId,iv,encryptedData,registrationID,add)
                .compose(new ResultTransformer<UserBean>())
                .compose(new ErrorTransformer<UserBean>());
    }

    public static Observable<HiShopParent> loadShops(String province, int page, int limit) {
        return App.api.getRecommendMerchantList(province,page,limit)
                .compose(new ResultTransformer<HiShopParent>())
                .compose(new ErrorTransformer<HiShopParent>());
    }

    /**
     * The district id is not a parameter here; it is read from AppLike when the call is built.
     */
    public static Observable<List<SearchGoods>> searchGoods(String keyWords) {
        return App.api.searchProduct(AppLike.merchantDistrictId, keyWords)
                .compose(new ResultTransformer<List<SearchGoods>>())
                .compose(new ErrorTransformer<List<SearchGoods>>());
    }
    public static Observable<MyGoodsPageBean> loadMyGoods(int page, int limit) {
        return App.api.getRefundGoodsList(AppLike.merchantDistrictId,page, limit)
                .compose(new ResultTransformer<MyGoodsPageBean>())
                .compose(new ErrorTransformer<MyGoodsPageBean>());
    }

    /**
     * goodsId and refundReason are sent as two keys of one body map; null values are put into the
     * map as they come.
     */
    public static Observable<Empty> applyRefund(String goodsId, String refundReason) {
        Map<String,Object> map = new HashMap<>();
        map.put("goodsId",goodsId);
        map.put("refundReason",refundReason);
        return App.api.orderRefund(map)
                .compose(new ResultTransformer<Empty>())
                .compose(new ErrorTransformer<Empty>());
    }

    public static Observable<SeckillGoodsPageBean> loadSeckillGoods(String filter ,int page) {
        return App.api.getSeckillGoodsList(AppLike.merchantDistrictId, filter,page)
                .compose(new ResultTransformer<SeckillGoodsPageBean>())
                .compose(new ErrorTransformer<SeckillGoodsPageBean>());
    }

    public static Observable<Empty> updateStatus(String merchantDistrictId, String goodsId, String type) {
        // The fourth argument is always the fixed string "2", and callers cannot change it.
        return App.api.addWxOpenIdRef(merchantDistrictId,goodsId,type,"2")
                .compose(new ResultTransformer<Empty>())
                .compose(new ErrorTransformer<Empty>());
    }
}
