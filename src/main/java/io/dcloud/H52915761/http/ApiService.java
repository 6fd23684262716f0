/*
 * Retrofit interface that declares the app's HTTP endpoints: wallet and cards, login and
 * registration, house binding, living bills, property payments, orders, payment and goods. Every
 * method returns an RxJava Observable of BaseBean wrapping the data type. Retrofit sends the
 * request only when the Observable is subscribed. Relative paths resolve against the Retrofit base
 * URL, while the seckill list path is built from the compile-time constant BuildConfig.API_HOST.
 * @Query values go in the URL, @Field values go in a form body, and @Body maps are serialized by
 * the configured converter.
 */
package io.dcloud.H52915761.http;

import io.dcloud.H52915761.BuildConfig;
import io.dcloud.H52915761.core.JdWelfareCard.info.WelfareLoginInfo;
import io.dcloud.H52915761.core.JdWelfareCard.info.YueLifeOrder;
import io.dcloud.H52915761.core.code.property.entity.AdvancePayment;
import io.dcloud.H52915761.core.code.property.entity.Arrears;
import io.dcloud.H52915761.core.code.property.entity.PaymentDiscount;
import io.dcloud.H52915761.core.code.property.entity.ProperPayBill;
import io.dcloud.H52915761.core.code.wallet.bean.resultbean.MemberWalletInfo;
import io.dcloud.H52915761.core.code.wallet.bean.resultbean.WalletCardBean;
import io.dcloud.H52915761.core.entity.HiShopParent;
import io.dcloud.H52915761.core.entity.SearchGoods;
import io.dcloud.H52915761.core.entity.WxValid;
import io.dcloud.H52915761.core.home.entity.PrePayBean;
import io.dcloud.H52915761.core.home.seckill.entity.SeckillGoodsPageBean;
import io.dcloud.H52915761.core.lifeservice.entity.LifeService;
import io.dcloud.H52915761.core.lifeservice.entity.LifeServiceBillRoot;
import io.dcloud.H52915761.core.lifeservice.entity.LifeServiceOrderDetail;
import io.dcloud.H52915761.core.lifeservice.entity.LifeServicePayDetail;
import io.dcloud.H52915761.core.lifeservice.entity.LifeServicePayRecordRoot;
import io.dcloud.H52915761.core.lifeservice.entity.RechargeOrder;
import io.dcloud.H52915761.core.lifeservice.entity.TraditionalDetail;
import io.dcloud.H52915761.core.service.entity.Bill;
import io.dcloud.H52915761.core.service.entity.BillConfirmParent;
import io.dcloud.H52915761.core.service.entity.CommunityRoot;
import io.dcloud.H52915761.core.service.entity.DeductionList;
import io.dcloud.H52915761.core.service.entity.HouseList;
import io.dcloud.H52915761.core.service.entity.HouseManagerRoot;
import io.dcloud.H52915761.core.service.entity.OrderInfo;
import io.dcloud.H52915761.core.service.entity.PaymentOrder;
import io.dcloud.H52915761.core.service.entity.Recharge;
import io.dcloud.H52915761.core.service.entity.RecordDetail;
import io.dcloud.H52915761.core.user.entity.MyGoodsPageBean;
import io.dcloud.H52915761.core.user.entity.UserBean;
import io.dcloud.H52915761.core.user.entity.UserCardDetailBean;
import io.dcloud.H52915761.http.entity.BaseBean;
import io.dcloud.H52915761.http.entity.Empty;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * 获取用户钱包信息
     */
    @GET("app/wallet/loadByMember")
    Observable<BaseBean<MemberWalletInfo>> getMemberWalletInfo();

    /**
     * POST with no body; memberId travels in the query string and data is a list of wallet cards.
     */
    @POST("app/card/search")
    Observable<BaseBean<List<WalletCardBean>>> searchCards(@Query("memberId") String memberId);

    /**
     * 获取悦生活跳转地址
     *
     * @param jumpType 跳转类型
     */
    @GET("yueLife/login/autoLogin")
    Observable<BaseBean<WelfareLoginInfo>> autoLogin(@Query("jumpType") int jumpType);


    /**
     * 校验微信UnionId
     */
    @POST("app/login/checkWxByUnionId")
    Observable<BaseBean<WxValid>> checkWxByUnionId(@Query("wxUnionId") String wxUnionId);

    /**
     * 发送验证码
     */
    @POST("app/auth/vcode")
    Observable<BaseBean<Empty>> sendVcode(@Query("mobile") String mobile);

    /**
     * 校验手机号是否入住
     */
    @POST("app/login/registerCheckMobile")
    Observable<BaseBean<Empty>> registerCheckMobile(@Query("mobile") String mobile);


    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("app/login/register")
    Observable<BaseBean<Empty>> register(@Query("busdId") String busdId,
                                         @Query("mobile") String mobile,
                                         @Field("password") String password,
                                         @Field("confirmPassword") String confirmPassword,
                                         @Query("source") String source,
                                         @Query("vcode") String vcode);


    /**
     * 手机号登录
     *
     * @param busdId   商户
     * @param mobile   手机
     * @param vcode    验证码
     */
    @POST("app/login/loginByMobile")
    Observable<BaseBean<UserBean>> loginByMobile(@Query("busdId") String busdId,
                                                 @Query("mobile") String mobile,
                                                 @Query("wxUnionId") String wxUnoinId,
                                                 @Query("openid") String openid,
                                                 @Query("source") String source,
                                                 @Query("vcode") String vcode);


    /**
     * 设置密码
     */
    @FormUrlEncoded
    @POST("app/login/resetPassword")
    Observable<BaseBean<Empty>> resetPassword(@Query("mobile") String mobile,
                                              @Field("password") String password,
                                              @Field("confirmPassword") String confirmPassword,
                                              @Query("vcode") String vcode);

    /**
     * Links a WeChat openId and unionId to memberId, with all four values in the query string and
     * nothing in a body.
     */
    @POST("app/login/addWxOpenIdRef")
    Observable<BaseBean<Empty>> addWxOpenIdRef(@Query("memberId") String memberId,
                                               @Query("wxOpenId") String wxOpenId,
                                               @Query("wxUnionId") String wxUnionId,
                                               @Query("source") String source);


    /**
     * Sent as POST, with the card id in the query string; data is the card's detail bean.
     */
    @POST("app/card/detail")
    Observable<BaseBean<UserCardDetailBean>> getCardDetail(@Query("cardId") String cardId);

    @FormUrlEncoded
    @POST("app/wallet/bindYueCard")
    Observable<BaseBean<Empty>> bindYueCard(@Query("cardNo") String cardNo, @Field("cardPwd") String cardPwd);

    /**
     * Takes memberCardId rather than the cardNo used by bindYueCard; data is Empty, so callers
     * only check the wrapper.
     */
    @POST("app/wallet/unbundlingYueCard")
    Observable<BaseBean<Empty>> unbindYueCard(@Query("memberCardId") String memberCardId);

    /**
     * GET request whose data is Empty, so success is read from the BaseBean fields alone.
     */
    @GET("authy/deleteRoomMember")
    Observable<BaseBean<Empty>> deleteRoomMember(@Query("roomId") String roomId);

    /**
     * Building and room lookups both return HouseList; this one filters by projectId, getRoomList
     * by buildingId.
     */
    @GET("authy/buildingList")
    Observable<BaseBean<HouseList>> getBuildingList(@Query("projectId") String projectId);


    /**
     * Takes the buildingId of one building and returns its rooms in the same HouseList shape.
     */
    @GET("authy/roomList")
    Observable<BaseBean<HouseList>> getRoomList(@Query("buildingId") String buildingId);



    /**
     * GET with Empty data; the roomId is the only input.
     */
    @GET("authy/bindRoomMember")
    Observable<BaseBean<Empty>> bindRoomMember(@Query("roomId") String roomId);

    /**
     * Returns the LifeService data for one room, keyed by roomId.
     */
    @GET("living/roomAmount")
    Observable<BaseBean<LifeService>> getRoomAmount(@Query("roomId") String roomId);


    /**
     * Keyed by archivesId rather than roomId, unlike most living calls.
     */
    @GET("living/billDetails")
    Observable<BaseBean<LifeServiceBillRoot>> getBillDetails(@Query("archivesId") String archivesId);

    /**
     * Looks up a single living payment by its id and returns LifeServicePayDetail.
     */
    @GET("living/livingPayDetails")
    Observable<BaseBean<LifeServicePayDetail>> getLivingPayDetails(@Query("id") String id);
    /**
     * page and size are ints and always sent, while a null date is dropped from the query by
     * Retrofit.
     */
    @GET("living/livingPayRecords")
    Observable<BaseBean<LifeServicePayRecordRoot>> getLivingPayRecords(@Query("roomId") String roomId,
                                                                       @Query("date") String date,
                                                                       @Query("page") int page,
                                                                       @Query("size") int size);

    /**
     *******************************************************************我的卡券清单**********************************************************************************
     */

    @POST("app/card/history")
    Observable<BaseBean<List<WalletCardBean>>> getCardHistory(@Query("page") int page,
                                                              @Query("size") int size);


    /**
     * 根据房屋ID获取数据
     */
    @GET("propertyNew/paymentDetails")
    Observable<BaseBean<Bill>> getPaymentDetails(@Query("roomId") String roomId);

    /**
     * Returns Arrears data for one room, keyed by roomId.
     */
    @GET("propertyNew/arrearsList")
    Observable<BaseBean<Arrears>> getArrearsList(@Query("roomId") String roomId);

    /**
     * 获取缴费优惠
     */
    @POST("propertyNew/paymentDiscount")
    Observable<BaseBean<PaymentDiscount>> getPaymentDiscount(@Body Map<String, Object> map);

    /**
     * 获取组装物业账单
     */
    @POST("propertyNew/getRoomPropertyAmount")
    Observable<BaseBean<Bill>> getRoomPropertyAmount(@Body Map<String, Object> map);

    /**
     * 生成欠费账单
     */
    @POST("property/arrearsOrder")
    Observable<BaseBean<BillConfirmParent>> createArrearsOrder(@Body Map<String, Object> body);

    /**
     * 获取收银台订单详情
     */
    @POST("yueLife/cashier/getOrderDetail")
    Observable<BaseBean<YueLifeOrder>> getYueLifeOrderDetail(@Body Map<String, Object> requestBody);

    /**
     * Both roomId and month are strings passed straight through, so the caller decides the month
     * format.
     */
    @GET("propertyNew/getPaymentList")
    Observable<BaseBean<AdvancePayment>> getPaymentList(@Query("roomId") String roomId, @Query("month") String month);

    /**
     * The map's keys and values are serialized as given, with no compile-time check of field names
     * the server expects.
     */
    @POST("propertyNew/arrearPaymentsOrder")
    Observable<BaseBean<ProperPayBill>> getArrearPaymentsOrder(@Body Map<String, Object> map);

    /**
     * 根据房屋ID获取数据
     *
     * @param roomId 房屋Id
     */
    @GET("property/paymentOrder")
    Observable<BaseBean<PaymentOrder>> getPaymentOrder(@Query("roomId") String roomId,@Query("month") String month);

    /**
     * 根据房屋ID根据下个月应不应该缴费
     *
     * @param roomId 房屋Id
     */
    @GET("property/paymentListCheck")
    Observable<BaseBean<Empty>> checkPaymentList(@Query("roomId") String roomId);
    /**
     * 缴费账单金额变更
     */
    @GET("property/amountOrder")
    Observable<BaseBean<PaymentOrder>> getAmountOrder(@Query("roomId") String roomId,
                                                      @Query("amount") String amount);
    /**
     * 获取物业缴费详情
     * @param id   物业账单主键id
     */
    @GET("property/recordsDetails")
    Observable<BaseBean<RecordDetail>> getRecordsDetails(@Query("id") String id);

    /**
     * Same parameters and DeductionList data type as getPaymentRecords; only the path differs.
     */
    @GET("property/deductionRecords")
    Observable<BaseBean<DeductionList>> getDeductionRecords(@Query("roomId") String roomId,
                                                            @Query("date") String date,
                                                            @Query("page") int page,
                                                            @Query("size") int size);

    /**
     * Shares DeductionList with the deduction records, so one parser handles both lists.
     */
    @GET("property/paymentRecords")
    Observable<BaseBean<DeductionList>> getPaymentRecords(@Query("roomId") String roomId,
                                                          @Query("date") String date,
                                                          @Query("page") int page,
                                                          @Query("size") int size);

    /**
     * Returns Recharge data for one room.
     */
    @GET("property/upInfo")
    Observable<BaseBean<Recharge>> getUpInfo(@Query("roomId") String roomId);


    /**
     * Needs both roomId and archivesId, unlike getBillDetails, which takes only archivesId.
     */
    @GET("living/rechargeDetails")
    Observable<BaseBean<LifeServiceOrderDetail>> getRechargeDetails(@Query("roomId") String roomId,@Query("archivesId") String archivesId);



    /**
     * amount is a String, so Retrofit applies no number formatting; the caller's text is sent
     * exactly.
     */
    @GET("living/rechargeOrder")
    Observable<BaseBean<RechargeOrder>> createRechargeOrder(@Query("archivesId") String archivesId,
                                                            @Query("roomId") String roomId,
                                                            @Query("amount") String amount);


    /**
     * 订单退款
     */
    @POST("buy/order/orderRefund")
    Observable<BaseBean<Empty>> orderRefund(@Body Map<String, Object> requestBody);

    /**
     * Only the path separates this from payWxOrder. Both send the orderNo in the query and return
     * a PrePayBean.
     */
    @POST("ylj/app/pay/alipay")
    Observable<BaseBean<PrePayBean>> payAlipay(@Query("orderNo") String orderNo);

    /**
     * Same shape as payAlipay: the orderNo goes in the query and the data is a PrePayBean.
     */
    @POST("ylj/app/pay/wxpayorder")
    Observable<BaseBean<PrePayBean>> payWxOrder(@Query("orderNo") String orderNo);

    /**
     * Request fields come from the caller's map; data is OrderInfo.
     */
    @POST("propertyNew/getRoomDiscountOrderList")
    Observable<BaseBean<OrderInfo>> getRoomDiscountOrderList(@Body Map<String, Object> requestBody);

    /**
     * Returns a PrePayBean like the single-channel pay calls, but takes its inputs as a map body
     * instead of an orderNo query.
     */
    @POST("yueLife/cashier/hybridOrderPay")
    Observable<BaseBean<PrePayBean>> hybridOrderPay(@Body Map<String, Object> requestBody);

    /**
     * 获取秒杀商品列表
     */
    @POST(BuildConfig.API_HOST + "seckill/seckillList")
    Observable<BaseBean<SeckillGoodsPageBean>> getSeckillGoodsList(@Query("busdId") String busdId,
                                                                   @Query("date") String date,
                                                                   @Query("status") int status

    );

    /**
     * Paged by page and size for one merchantId; a null merchantId is omitted from the URL.
     */
    @GET("merchant/recommendMerchantList")
    Observable<BaseBean<HiShopParent>> getRecommendMerchantList(@Query("merchantId") String merchantId,
                                                                @Query("page") int page, @Query("size") int size);

    /**
     * Takes only busdId and returns CommunityRoot.
     */
    @GET("authy/busdProjectList")
    Observable<BaseBean<CommunityRoot>> getProjectList(@Query("busdId") String busdId);



    /**
     * POST with busdId, page and size all in the query string and no body.
     */
    @POST("personal/order/refundGoodList")
    Observable<BaseBean<MyGoodsPageBean>> getRefundGoodsList(@Query("busdId") String busdId,
                                                             @Query("page") int page,
                                                             @Query("size") int size);



    /**
     * All request fields travel in the map body; data is TraditionalDetail.
     */
    @POST("living/traditionalDetails")
    Observable<BaseBean<TraditionalDetail>> getTraditionalDetails(@Body Map<String, Object> map);


    /**
     * Takes no room or user filter, only page and size, both always sent.
     */
    @GET("living/livingPageRoomList")
    Observable<BaseBean<HouseManagerRoot>> getLivingRoomList(@Query("page") int page, @Query("size") int size);


    /**
     * 按标题搜索商品
     */
    @GET("product/productSearch")
    Observable<BaseBean<List<SearchGoods>>> searchProduct(@Query("busdId") String busdId, @Query("title") String title);

}
