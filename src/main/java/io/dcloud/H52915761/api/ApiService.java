/*
 * Declares the HTTP endpoints the app calls as a Retrofit service interface, so that Retrofit's
 * create method can build an implementation turning each method call into a request. Each method
 * maps to one endpoint. Its annotation picks GET or POST and the path, and its parameter
 * annotations decide whether values travel in the query string, as form fields, as a
 * converter-serialized body, as multipart parts or as extra headers. Nearly every method returns a
 * Call whose response is decoded into a BaseBean envelope, either typed with the expected payload
 * or left raw. The interface keeps no state and enforces no order of calls, so each returned Call
 * is independent of the others.
 */
package io.dcloud.H52915761.api;

import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.base.SysMsgBean;
import io.dcloud.H52915761.core.circle.entity.NewsInfoBean;
import io.dcloud.H52915761.core.circle.entity.NewsPageBean;
import io.dcloud.H52915761.core.circle.entity.SignDetailBean;
import io.dcloud.H52915761.core.circle.entity.SignPageBean;
import io.dcloud.H52915761.core.code.wallet.bean.resultbean.WalletCardBean;
import io.dcloud.H52915761.core.coupon.entity.Coupon;
import io.dcloud.H52915761.core.coupon.entity.CouponDetail;
import io.dcloud.H52915761.core.coupon.entity.CouponGoods;
import io.dcloud.H52915761.core.coupon.entity.CouponList;
import io.dcloud.H52915761.core.coupon.entity.GetResult;
import io.dcloud.H52915761.core.coupon.entity.MemberBenfit;
import io.dcloud.H52915761.core.coupon.entity.MemberReceive;
import io.dcloud.H52915761.core.friend.entity.ChatRecordPageBean;
import io.dcloud.H52915761.core.friend.entity.FansPageBean;
import io.dcloud.H52915761.core.friend.entity.FriendInfoBean;
import io.dcloud.H52915761.core.friend.entity.RichBean;
import io.dcloud.H52915761.core.gethome.entity.AddressInfoBean;
import io.dcloud.H52915761.core.gethome.entity.AddressInfoDetailBean;
import io.dcloud.H52915761.core.gethome.entity.CartInfoBean;
import io.dcloud.H52915761.core.gethome.entity.ExamInfoBean;
import io.dcloud.H52915761.core.gethome.entity.GetHomePreOrderInfo;
import io.dcloud.H52915761.core.gethome.entity.HotGoodsInfoBean;
import io.dcloud.H52915761.core.gethome.entity.HotGoodsPageBean;
import io.dcloud.H52915761.core.gethome.entity.HotGoodsTypeBean;
import io.dcloud.H52915761.core.gethome.entity.HotMerchant;
import io.dcloud.H52915761.core.gethome.entity.HotMerchantGoodsPageBean;
import io.dcloud.H52915761.core.gethome.entity.HotMerchantPageBean;
import io.dcloud.H52915761.core.gethome.entity.PayResultInfoBean;
import io.dcloud.H52915761.core.gethome.entity.TakeOutOrderInfoBean;
import io.dcloud.H52915761.core.gethome.entity.TakeOutOrderNoPayBean;
import io.dcloud.H52915761.core.gethome.entity.TakeOutOrderPageBean;
import io.dcloud.H52915761.http.entity.UploadLoadResult;
import io.dcloud.H52915761.core.guide.entity.WantGoods;
import io.dcloud.H52915761.core.home.activity.entity.ActivityPageBean;
import io.dcloud.H52915761.core.home.activity.entity.ActivityThemeBean;
import io.dcloud.H52915761.core.home.activity.entity.GroupPageBean;
import io.dcloud.H52915761.core.home.creditmall.entity.CreditExchangeResultBean;
import io.dcloud.H52915761.core.home.creditmall.entity.CreditGoodsTypeBean;
import io.dcloud.H52915761.core.home.creditmall.entity.CreditOrderBean;
import io.dcloud.H52915761.core.home.creditmall.entity.CreditOrderDetailBean;
import io.dcloud.H52915761.core.home.creditmall.entity.CreditsDetailBean;
import io.dcloud.H52915761.core.home.creditmall.entity.CreditsGoodsBean;
import io.dcloud.H52915761.core.home.creditmall.entity.ExchangeRecordBean;
import io.dcloud.H52915761.core.home.creditmall.entity.ItemCreditGoodsBean;
import io.dcloud.H52915761.core.home.creditmall.entity.UserPointBean;
import io.dcloud.H52915761.core.home.cutting.entity.CuttingTopBean;
import io.dcloud.H52915761.core.home.cutting.entity.OtherCutBean;
import io.dcloud.H52915761.core.home.entity.AdverData;
import io.dcloud.H52915761.core.home.entity.BusinessCircle;
import io.dcloud.H52915761.core.home.entity.CardRightBean;
import io.dcloud.H52915761.core.home.entity.HomeBean;
import io.dcloud.H52915761.core.home.entity.ItemShopBean;
import io.dcloud.H52915761.core.home.entity.PrePayBean;
import io.dcloud.H52915761.core.home.entity.RecommendGoodsBean;
import io.dcloud.H52915761.core.home.entity.ScanPaySuccedBean;
import io.dcloud.H52915761.core.home.entity.ScanResultBean;
import io.dcloud.H52915761.core.home.entity.VersionBean;
import io.dcloud.H52915761.core.home.entity.WalletInfoBean;
import io.dcloud.H52915761.core.home.exchange.entity.ExchangePageBean;
import io.dcloud.H52915761.core.home.exchange.entity.MerchantBean;
import io.dcloud.H52915761.core.home.exchange.entity.UpRecordBean;
import io.dcloud.H52915761.core.home.goodgoods.entity.GoodGoodsDetailBean;
import io.dcloud.H52915761.core.home.goodgoods.entity.GoodGoodsPageBean;
import io.dcloud.H52915761.core.home.goodgoods.entity.GoodsSort;
import io.dcloud.H52915761.core.home.goodgoods.entity.ProPertyGoodsBean;
import io.dcloud.H52915761.core.home.goodgoods.entity.ShopCount;
import io.dcloud.H52915761.core.home.group.entity.GroupDetailBean;
import io.dcloud.H52915761.core.home.group.entity.GroupPayOrderBean;
import io.dcloud.H52915761.core.home.group.entity.GroupPrePayBean;
import io.dcloud.H52915761.core.home.group.entity.OtherGroupPageBean;
import io.dcloud.H52915761.core.home.help.entity.HelpFreeGoods;
import io.dcloud.H52915761.core.home.help.entity.HelpGoodsBean;
import io.dcloud.H52915761.core.home.help.entity.HelpInfo;
import io.dcloud.H52915761.core.home.help.entity.HelpListPageBean;
import io.dcloud.H52915761.core.home.help.entity.HelpOrder;
import io.dcloud.H52915761.core.home.hicard.entity.HiCardBean;
import io.dcloud.H52915761.core.home.hicard.entity.HiCardInfoBean;
import io.dcloud.H52915761.core.home.hicard.entity.HiCardOrderBean;
import io.dcloud.H52915761.core.home.hicard.entity.ItemHiCardBean;
import io.dcloud.H52915761.core.home.hishop.entity.HiShopActivityBean;
import io.dcloud.H52915761.core.home.hishop.entity.HiShopInfoBean;
import io.dcloud.H52915761.core.home.hishop.entity.HiShopPageBean;
import io.dcloud.H52915761.core.home.hishop.entity.HiShopTypeBean;
import io.dcloud.H52915761.core.home.limit.entity.LimitGoodsDetailBean;
import io.dcloud.H52915761.core.home.limit.entity.LimitGoodsPageBean;
import io.dcloud.H52915761.core.home.park.entity.CarBean;
import io.dcloud.H52915761.core.home.park.entity.ItemParketBean;
import io.dcloud.H52915761.core.home.park.entity.ParkPayFeeBean;
import io.dcloud.H52915761.core.home.park.entity.ParkRecord;
import io.dcloud.H52915761.core.home.seckill.entity.SeckillDateTimeBean;
import io.dcloud.H52915761.core.home.seckill.entity.SeckillGoodsBean;
import io.dcloud.H52915761.core.home.seckill.entity.SeckillGoodsPageBean;
import io.dcloud.H52915761.core.home.setsgoods.entity.SetsDetailBean;
import io.dcloud.H52915761.core.home.setsgoods.entity.SetsGoodsPageBean;
import io.dcloud.H52915761.core.home.shoppingcar.entity.GoodsOrderInfoBean;
import io.dcloud.H52915761.core.home.shoppingcar.entity.ItemShopCarGoods;
import io.dcloud.H52915761.core.service.entity.CircleMerchantBean;
import io.dcloud.H52915761.core.service.entity.ElectricInfoBean;
import io.dcloud.H52915761.core.service.entity.ItemAccountBean;
import io.dcloud.H52915761.core.service.entity.LiveFeeMenuBean;
import io.dcloud.H52915761.core.service.entity.PayFeePageBean;
import io.dcloud.H52915761.core.service.entity.PropertyAmountBean;
import io.dcloud.H52915761.core.service.entity.PropertyInfoBean;
import io.dcloud.H52915761.core.service.entity.UseElectricityPageBean;
import io.dcloud.H52915761.core.user.entity.CardGetCodeBean;
import io.dcloud.H52915761.core.user.entity.CarePageBean;
import io.dcloud.H52915761.core.user.entity.FavoriteShopBean;
import io.dcloud.H52915761.core.user.entity.GiveCardBean;
import io.dcloud.H52915761.core.user.entity.GoShopOrderBean;
import io.dcloud.H52915761.core.user.entity.MyGoodsInfoBean;
import io.dcloud.H52915761.core.user.entity.MyGoodsPageBean;
import io.dcloud.H52915761.core.user.entity.MyGroupPageBean;
import io.dcloud.H52915761.core.user.entity.MyHelpPageBean;
import io.dcloud.H52915761.core.user.entity.MyOrderInfoBean;
import io.dcloud.H52915761.core.user.entity.PayResult;
import io.dcloud.H52915761.core.user.entity.PreGoShopOrderProduct;
import io.dcloud.H52915761.core.user.entity.SettingBean;
import io.dcloud.H52915761.core.user.entity.SysMsgPageBean;
import io.dcloud.H52915761.core.user.entity.TakeOutNoPayOrderInfoBean;
import io.dcloud.H52915761.core.user.entity.TradingRecordPageBean;
import io.dcloud.H52915761.core.user.entity.UseRecordPageBean;
import io.dcloud.H52915761.core.user.entity.UserBean;
import io.dcloud.H52915761.core.user.entity.UserCardBean;
import io.dcloud.H52915761.core.user.entity.UserCardDetailBean;
import io.dcloud.H52915761.core.user.entity.UserLevelBean;
import io.dcloud.H52915761.core.user.entity.UserMsgPageBean;
import io.dcloud.H52915761.core.user.entity.UserParketPageBean;
import io.dcloud.H52915761.core.user.entity.UserRightBean;
import io.dcloud.H52915761.core.user.entity.UserSignInfoBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {


    /**
     * 首页数据
     */
    @GET("app/home/getHome")
    Call<BaseBean<HomeBean>> getHome(@Query("busdId") String busdId, @Query("page") int page, @Query("size") int size);

    /**
     * 微信登录
     */
    @POST("app/auth/loginByWeixin")
    Call<BaseBean<UserBean>> loginByWeixin(@Query("busdId") String busdId, @Query("source") String source, @Query("wxOpenId") String wxOpenId, @Query("headImg") String headImg, @Query("nickName") String nickName, @Query("wxUnionId") String wxUnionId);

    /**
     * 验证码登录（绑定微信信息）
     */
    @POST("app/auth/loginByMobile")
    Call<BaseBean<UserBean>> loginByMobileWithWechat(@Query("busdId") String busdId, @Query("mobile") String mobile, @Query("source") String source, @Query("vcode") String vcode, @Query("headImg") String headImg, @Query("nickName") String nickName, @Query("wxOpenId") String wxOpenId, @Query("wxUnionId") String wxUnionId);

    /**
     * 密码登录
     */
    @FormUrlEncoded
    @POST("app/auth/loginByPwd")
    Call<BaseBean<UserBean>> loginByPassword(@Query("busdId") String busdId, @Query("mobile") String mobile, @Query("source") String source, @Field("password") String password);

    /**
     * 发送验证码
     */
    @POST("app/auth/vcode")
    Call<BaseBean> sendAuthVcode(@HeaderMap Map<String, String> headers, @Query("mobile") String mobile);

    /**
     * 验证码登录
     */
    @POST("app/auth/loginByMobile")
    Call<BaseBean<UserBean>> loginByMobile(@Query("busdId") String busdId, @Query("mobile") String mobile, @Query("source") String source, @Query("vcode") String vcode);

    /**
     * 忘记登录密码
     */
    @POST("personal/coupon/forgetLoginPassword")
    Call<BaseBean<UserBean>> forgetLoginPassword(@Body Map<String, Object> param);

    /**
     * 修改登录密码
     */
    @FormUrlEncoded
    @POST("personal/coupon/modifyLoginPassword")
    Call<BaseBean<UserBean>> modifyLoginPassword(@Field("newPassword") String newPassword, @Field("oldPassword") String oldPassword);

    /**
     * 忘记支付密码
     */
    @POST("personal/coupon/forgetpayPassword")
    Call<BaseBean> forgetPayPassword(@Body Map<String, Object> param);

    /**
     * 修改支付密码
     */
    @FormUrlEncoded
    @POST("personal/coupon/modifypayPassword")
    Call<BaseBean> modifyPayPassword(@Field("newPassword") String newPassword, @Field("oldPassword") String oldPassword);

    /**
     * 发送验证码（个人中心）
     */
    @POST("personal/coupon/vcode")
    Call<BaseBean> sendCouponVcode(@HeaderMap Map<String, String> headers, @Query("mobile") String mobile);

    /**
     * 获取商品分类
     */
    @GET("product/categoryList")
    Call<BaseBean<List<GoodsSort>>> getGoodsCategories(@Query("busdId") String busdId);

    /**
     * 商品列表
     */
    @GET("product/productList")
    Call<BaseBean<GoodGoodsPageBean>> getProductList(@Query("busdId") String busdId, @Query("categoryId") String categoryId, @Query("name") String name, @Query("filterType") String filterType, @Query("page") int page, @Query("size") int size);

    /**
     * 商品优惠券列表
     */
    @GET("cashCoupon/spuCashCouponList")
    Call<BaseBean<List<Coupon>>> getSpuCashCoupons(@Query("spuId") String spuId);

    /**
     * 领取优惠券
     */
    @POST("cashCoupon/receive")
    Call<BaseBean<GetResult>> receiveCashCoupon(@Query("couponTemplateId") String couponTemplateId);

    /**
     * 获取订单详情
     */
    @GET("personal/order/getOrder")
    Call<BaseBean<MyOrderInfoBean>> getMyOrder(@Query("orderNo") String orderNo);

    /**
     * 取消未支付订单
     */
    @GET("personal/order/notPayOrderCancel")
    Call<BaseBean> cancelNotPayOrder(@Query("orderId") String orderId);

    /**
     * 广告信息
     */
    @GET("personal/info/advertisementList")
    Call<BaseBean<List<AdverData>>> getAdvertisements(@Query("busdId") String busdId);

    /**
     * 意向商品分类
     */
    @GET("personal/info/categoryList")
    Call<BaseBean<List<WantGoods>>> getWantGoodsCategories();

    /**
     * 上传并保存图片
     */
    @POST("personal/info/uploadSave")
    Call<BaseBean<UploadLoadResult>> uploadSave(@Body MultipartBody body);

    /**
     * 上传图片
     */
    @POST("personal/info/uploadPicture")
    Call<BaseBean<UploadLoadResult>> uploadPicture(@Body MultipartBody body);

    /**
     * 上传图片（文件服务）
     */
    @POST("mini/file-service/file-management/uploadPicture")
    Call<BaseBean<UploadLoadResult>> uploadFilePicture(@Body MultipartBody body);

    /**
     * 获取会员信息
     */
    @POST("personal/info/getMember")
    Call<BaseBean<UserBean>> getMember(@Query("busdId") String busdId, @Query("memberId") String memberId);

    /**
     * 修改会员信息
     */
    @POST("personal/info/updateMember")
    Call<BaseBean<UserBean>> updateMember(@Body Map<String, Object> param);

    /**
     * 获取隐私设置
     */
    @GET("personal/secrecy/getMemSet")
    Call<BaseBean<SettingBean>> getMemberSetting();

    /**
     * 修改隐私设置
     */
    @POST("personal/secrecy/modifyMemSet")
    Call<BaseBean> modifyMemberSetting(@Body Map<String, Object> param);

    /**
     * 商家类型列表
     */
    @GET("merchant/btypeList")
    Call<BaseBean<List<HiShopTypeBean>>> getHiShopTypes(@Query("busdId") String busdId);

    /**
     * 商家列表
     */
    @GET("merchant/merchantList")
    Call<BaseBean<HiShopPageBean>> getHiShopList(@Query("btypeId") String btypeId, @Query("busdId") String busdId, @Query("merchantName") String merchantName, @Query("page") int page, @Query("size") int size);

    /**
     * 钱包信息
     */
    @GET("personal/wallet/loadByMember")
    Call<BaseBean<WalletInfoBean>> getWalletInfo(@Query("memberId") String memberId);

    /**
     * 交易记录
     */
    @POST("personal/wallet/transactionList")
    Call<BaseBean<TradingRecordPageBean>> getTransactionList(@Query("busdId") String busdId, @Query("page") int page, @Query("size") int size);


    /**
     * 金币消耗记录
     */
    @GET("personal/wallet/coinPayRecords")
    Call<BaseBean<UseRecordPageBean>> getCoinPayRecords(@Query("memberId") String memberId, @Query("page") int page, @Query("size") int size);

    /**
     * 卡片消耗记录
     */
    @GET("personal/wallet/cardPayRecords")
    Call<BaseBean<UseRecordPageBean>> getCardPayRecords(@Query("memberId") String memberId, @Query("page") int page, @Query("size") int size);

    /**
     * 商圈列表
     */
    @POST("app/home/getDistrictList")
    Call<BaseBean<List<BusinessCircle>>> getDistrictList(@Query("latitude") double latitude, @Query("longitude") double longitude);

    /**
     * 订单列表
     */
    @FormUrlEncoded
    @POST("personal/order/searchDetails")
    Call<BaseBean<GoShopOrderBean>> getShopOrderDetails(@Field("busdId") String busdId, @Field("status") String status, @Field("page") int page, @Field("size") int size);

    /**
     * 我的商品列表
     */
    @POST("personal/order/statusGoodsList")
    Call<BaseBean<MyGoodsPageBean>> getMyGoodsList(@Query("busdId") String busdId, @Query("expired") String expired, @Query("pickup") String pickup, @Query("page") int page, @Query("size") int size);

    /**
     * 我的商品详情
     */
    @POST("personal/order/goodsDetails")
    Call<BaseBean<MyGoodsInfoBean>> getMyGoodsDetail(@Query("goodsId") String goodsId);

    /**
     * 我的优惠券
     */
    @GET("cashCoupon/myCashCoupon")
    Call<BaseBean<CouponList>> getMyCashCoupons(@Query("status") int status, @Query("page") int page, @Query("size") int size, @Query("busdId") String busdId);

    /**
     * 商家详情
     */
    @GET("merchant/merchantDetail")
    Call<BaseBean<HiShopInfoBean>> getHiShopDetail(@Query("merchantId") String merchantId);

    /**
     * 关注商家
     */
    @POST("merchant/follow")
    Call<BaseBean> followMerchant(@Query("busdId") String busdId, @Query("merchantId") String merchantId);


    /**
     * 取消关注商家
     */
    @POST("merchant/cancelFollow")
    Call<BaseBean> cancelMerchantFollow(@Body Map<String, Object> params);

    /**
     * 收藏的商家
     */
    @GET("personal/favorite/getFavorite")
    Call<BaseBean<List<FavoriteShopBean>>> getFavoriteShops(@Query("busdId") String busdId, @Query("page") int page, @Query("size") int size);

    /**
     * 删除收藏
     */
    @GET("personal/favorite/deleteFavorite")
    Call<BaseBean> deleteFavorite(@Query("merchantId") String merchantId);

    /**
     * 优惠券适用商品列表
     */
    @GET("cashCoupon/cashCouponSpuList")
    Call<BaseBean<CouponGoods>> getCashCouponSpuList(@Query("couponTemplateId") String couponTemplateId, @Query("page") int page, @Query("size") int size);

    /**
     * 优惠券详情
     */
    @GET("cashCoupon/cashCouponDetail")
    Call<BaseBean<CouponDetail>> getCashCouponDetail(@Query("couponTemplateId") String couponTemplateId);

    /**
     * 订单可用优惠券列表
     */
    @POST("cashCoupon/orderCouponList")
    Call<BaseBean<List<Coupon>>> orderCashCouponList(@Body Map<String, Object> param);

    /**
     * 扫描停车券
     */
    @POST("personal/parkCoupon/scanParkCoupon")
    Call<BaseBean> scanParkCoupon(@Query("merchantQrcodeId") String merchantQrcodeId, @Query("platform") int platform);

    /**
     * 我的停车券
     */
    @GET("personal/parkCoupon/myParkCoupon")
    Call<BaseBean<UserParketPageBean>> getMyParkCoupons(@Query("busdId") String busdId, @Query("status") String status, @Query("page") int page, @Query("size") int size);

    /**
     * 会员福利列表
     */
    @POST("welfare/searchList")
    Call<BaseBean<MemberBenfit>> searchWelfare(@Query("page") int page, @Query("size") int size, @Query("busdId") String busdId);

    /**
     * 福利领取
     */
    @FormUrlEncoded
    @POST("welfare/getWelfare")
    Call<BaseBean<MemberReceive>> getWelfare(@Field("welfareId") String welfareId);

    /**
     * 获取停车记录
     */
    @POST("park/parkHistory")
    Call<BaseBean<List<ParkRecord>>> getParkRecord(@Query("busdId") String busdId, @Query("page") int page, @Query("size") int size);

    /**
     * 会员卡详情
     */
    @POST("app/card/detail")
    Call<BaseBean<UserCardDetailBean>> getCardDetail(@Query("cardId") String cardId);

    /**
     * 会员卡历史记录
     */
    @POST("app/card/history")
    Call<BaseBean<List<WalletCardBean>>> getCardHistory(@Query("page") int page, @Query("size") int size);

    /**
     * 菜单列表
     */
    @GET("personal/info/menuList")
    Call<BaseBean<List<String>>> getInfoMenuList(@Query("busdId") String busdId);

    /**
     * 积分商品分类
     */
    @POST("app/mall/selectCategoryList")
    Call<BaseBean<List<CreditGoodsTypeBean>>> getCreditCategories(@Query("busdId") String busdId);

    /**
     * 积分商品列表
     */
    @POST("app/mall/findList")
    Call<BaseBean<List<ItemCreditGoodsBean>>> findCreditGoods(@Query("busdId") String busdId, @Query("categoryId") String categoryId, @Query("page") int page, @Query("size") int size);

    /**
     * 积分商品详情
     */
    @POST("app/mall/getSkuDetail")
    Call<BaseBean<CreditsGoodsBean>> getCreditSkuDetail(@Query("skuId") String skuId);

    /**
     * 积分明细
     */
    @POST("app/point/findList")
    Call<BaseBean<CreditsDetailBean>> getCreditsDetails(@Query("busdId") String busdId, @Query("dateMonth") String dateMonth, @Query("page") int page, @Query("size") int size);

    /**
     * 获取原始ID
     */
    @POST("version/getOriginalId")
    Call<BaseBean> getOriginalVersionId(@Query("busdId") String busdId);

    /**
     * 提交积分申请
     */
    @POST("app/point/saveApply")
    Call<BaseBean> saveCreditApply(@Body Map<String, Object> param);

    /**
     * 积分申请记录
     */
    @POST("app/point/applyList")
    Call<BaseBean<List<UpRecordBean>>> getCreditApplyList(@Query("busdId") String busdId, @Query("page") int page, @Query("size") int size);

    /**
     * 限时抢购商品分类
     */
    @POST("limitSales/categoryList")
    Call<BaseBean<List<GoodsSort>>> getLimitSalesCategories(@Query("busdId") String busdId);
    /**
     * 限时抢购商品列表
     */
    @POST("limitSales/productlist")
    Call<BaseBean<LimitGoodsPageBean>> getLimitSalesProducts(@Query("busdId") String busdId, @Query("categoryId") String categoryId, @Query("orderByType") String orderByType, @Query("searchKey") String searchKey, @Query("page") int page, @Query("size") int size);

    /**
     * 获取限时抢购信息详情
     */
    @POST("limitSales/productDetail")
    Call<BaseBean<LimitGoodsDetailBean>> getLimitSalesDetail(@Query("limitSalesId") String limitSalesId);

    /**
     * 兑换券金额
     */
    @POST("app/point/couponMoney")
    Call<BaseBean<ExchangePageBean>> getCouponMoney(@Query("busdId") String busdId);

    /**
     * 获取会员积分
     */
    @POST("app/mall/getMemberPoint")
    Call<BaseBean<UserPointBean>> getMemberPoints(@Query("busdId") String busdId);

    /**
     * 兑换记录
     */
    @POST("app/mall/exchangeGoods")
    Call<BaseBean<List<ExchangeRecordBean>>> getCreditExchangeRecords(@Query("busdId") String busdId, @Query("page") int page, @Query("size") int size);

    /**
     * 积分兑换
     */
    @POST("app/mall/pointsOrder")
    Call<BaseBean<CreditOrderBean>> createCreditExchangeOrder(@Query("busdId") String busdId, @Query("skuId") String skuId);

    /**
     * 积分兑换结果
     */
    @POST("app/mall/exchangeResults")
    Call<BaseBean<CreditExchangeResultBean>> getCreditExchangeResult(@Query("orderNo") String orderNo);

    /**
     * 积分兑换订单详情
     */
    @POST("app/mall/exchangeDetail")
    Call<BaseBean<CreditOrderDetailBean>> getCreditExchangeDetail(@Query("orderNo") String orderNo);


    /**
     * 秒杀日期列表
     */
    @POST("seckill/seckillDayList")
    Call<BaseBean<List<SeckillDateTimeBean>>> getSeckillDayList(@Query("busdId") String busdId);

    /**
     * 秒杀商品列表
     */
    @POST("seckill/seckillList")
    Call<BaseBean<SeckillGoodsPageBean>> getSeckillList(@Query("busdId") String busdId, @Query("day") String day, @Query("hour") String hour, @Query("page") int page, @Query("size") int size);

    /**
     * 秒杀商品详情
     */
    @POST("seckill/detail")
    Call<BaseBean<SeckillGoodsBean>> getSeckillDetail(@Query("seckillId") String seckillId);

    /**
     * 秒杀下单
     */
    @POST("seckill/order")
    Call<BaseBean> createSeckillOrder(@Query("seckillId") String seckillId);

    /**
     * 查询商家列表
     */
    @POST("app/point/getMerchant")
    Call<BaseBean<List<MerchantBean>>> getMerchant(@Query("busdId") String busdId, @Query("merchantName") String merchantName);

    /**
     * 支付成功信息
     */
    @POST("app/pay/paySuccess")
    Call<BaseBean<ScanPaySuccedBean>> getPaySuccess(@Query("orderNo") String orderNo);

    /**
     * 精选商品
     */
    @POST("app/home/featuredItems")
    Call<BaseBean<ActivityPageBean>> getFeaturedItems(@Query("busdId") String busdId, @Query("page") int page, @Query("size") int size);

    /**
     * 获取主题详情
     */
    @GET("merchant/theme/getTheme")
    Call<BaseBean<ActivityThemeBean>> getMerchantTheme(@Query("merchantId") String merchantId);

    /**
     * 商家主题商品
     */
    @POST("merchant/getProduct")
    Call<BaseBean<List<HiShopActivityBean>>> getMerchantProducts(@Query("busdId") String busdId, @Query("merchantId") String merchantId, @Query("spuShowModule") String spuShowModule, @Query("page") int page, @Query("size") int size);

    /**
     * 获取会员等级
     */
    @POST("personal/info/getMemberLift")
    Call<BaseBean<UserLevelBean>> getMemberLevel(@Query("busdId") String busdId);

    /**
     * 获取会员权益
     */
    @POST("personal/info/getMemberLevel")
    Call<BaseBean<UserRightBean>> getMemberRights(@Query("busdId") String busdId);

    /**
     * 会员卡适用商家
     */
    @POST("app/card/merchantScope")
    Call<BaseBean<List<CardRightBean>>> getCardMerchantScope(@Query("cardTemplateId") String cardTemplateId, @Query("merchantName") String merchantName, @Query("page") int page, @Query("size") int size);


    /**
     * 会员卡列表
     */
    @POST("app/card/cardList")
    Call<BaseBean<List<ItemHiCardBean>>> getHiCardList(@Query("busdId") String busdId, @Query("page") int page, @Query("size") int size);


    /**
     * 其他会员卡列表
     */
    @POST("app/pay/otherCardList")
    Call<BaseBean<List<HiCardBean>>> getOtherCardList(@Query("busdId") String busdId, @Query("page") int page, @Query("size") int size);

    /**
     * 会员卡详情
     */
    @POST("app/card/cardDetail")
    Call<BaseBean<HiCardInfoBean>> getHiCardDetail(@Query("skuId") String skuId);

    /**
     * 会员卡片购买
     */
    @POST("app/card/cardOrder")
    Call<BaseBean<HiCardOrderBean>> createCardOrder(@Query("busdId") String busdId, @Query("skuId") String skuId);

    /**
     * 根据订单号查询卡片
     */
    @POST("app/card/queryCardDetailByOrderNo")
    Call<BaseBean<HiCardOrderBean>> getCardDetailByOrder(@Query("orderNo") String orderNo);

    /**
     * 我的会员卡
     */
    @POST("app/card/search")
    Call<BaseBean<List<UserCardBean>>> searchUserCards(@Query("memberId") String memberId);

    /**
     * 修改会员卡订单购买数量
     */
    @POST("app/card/modiftOrderItemNum")
    Call<BaseBean<HiCardOrderBean>> modifyOrderItemNum(@Query("orderNo") String orderNo, @Query("orderItemId") String orderItemId, @Query("num") int num);


    /**
     * 余额卡支付卡片订单
     */
    @POST("app/card/orderUseYueCard")
    Call<BaseBean<ScanResultBean>> useYueCardForOrder(@Query("orderNo") String orderNo);

    /**
     * 赠送卡片领取码
     */
    @POST("app/card/generateExtractCode")
    Call<BaseBean<CardGetCodeBean>> generateExtractCode(@Query("selectCards") String selectCards);

    /**
     * 领取赠送卡片
     */
    @POST("app/card/extract")
    Call<BaseBean> extractCard(@Query("code") String code);

    /**
     * 分享卡片
     */
    @POST("app/card/share")
    Call<BaseBean> shareCards(@Query("selectCards") String selectCards);

    /**
     * 赠送记录
     */
    @POST("app/card/sendList")
    Call<BaseBean<List<GiveCardBean>>> getSendCardList(@Query("page") int page, @Query("size") int size);

    /**
     * 获取好友详情
     */
    @GET("app/friend/info")
    Call<BaseBean<FriendInfoBean>> getFriendInfo(@Query("friendId") String friendId, @Query("busdId") String busdId);

    /**
     * 粉丝列表
     */
    @GET("app/friend/yueFenList")
    Call<BaseBean<FansPageBean>> getYueFenList(@Query("busdId") String busdId, @Query("followId") String followId, @Query("page") int page, @Query("size") int size);

    /**
     * 关注好友
     */
    @POST("personal/friend/funs/focus")
    Call<BaseBean> followFriend(@Query("busdId") String busdId, @Query("followId") String followId);

    /**
     * 取消关注好友
     */
    @POST("personal/friend/unFollow")
    Call<BaseBean> unFollowFriend(@Query("busdId") String busdId, @Query("followId") String followId);

    /**
     * 签到信息
     */
    @POST("mini/sign/getSignInfo")
    Call<BaseBean<UserSignInfoBean>> getSignInfo(@Query("busdId") String busdId);

    /**
     * 签到
     */
    @POST("mini/sign/createSign")
    Call<BaseBean> createSign(@Query("busdId") String busdId);


    /**
     * 商品数量
     */
    @POST("app/order/goodProductQuantity")
    Call<BaseBean<ShopCount>> getGoodProductQuantity(@Query("busdId") String busdId);

    /**
     * 加入购物车
     */
    @POST("app/cart/addCart")
    Call<BaseBean> addCart(@Query("busdId") String busdId, @Query("quantity") String quantity, @Query("skuId") String skuId);

    /**
     * 获取商品详情
     */
    @POST("product/productDetail")
    Call<BaseBean<GoodGoodsDetailBean>> getGoodInfo(@Query("spuId") String spuId);

    /**
     * 根据订单号获取商品订单详情
     */
    @POST("product/detailByOrderNo")
    Call<BaseBean<GoodsOrderInfoBean>> getGoodsOrderDetail(@Query("orderNo") String orderNo);

    /**
     * 获取商品属性信息
     */
    @POST("limitSales/getSkuInfo")
    Call<BaseBean<ProPertyGoodsBean>> getPropertyGoodsInfo(@Query("optionIds") String optionIds, @Query("spuId") String spuId);

    /**
     * 我的收货地址列表
     */
    @POST("address/list")
    Call<BaseBean<List<AddressInfoBean>>> getAddress(@Body Map<String, Object> param);

    /**
     * 收货地址详情
     */
    @GET("address/getAddressById")
    Call<BaseBean<AddressInfoDetailBean>> getAddressDetail(@Query("id") String id);

    /**
     * 添加收货地址
     */
    @POST("address/addAddress")
    Call<BaseBean> addAddress(@Body Map<String, Object> param);

    /**
     * 修改收货地址
     */
    @POST("address/updateAddress")
    Call<BaseBean> updateAddress(@Body Map<String, Object> param);

    /**
     * 设置默认地址
     */
    @POST("address/setDefaultAddress")
    Call<BaseBean> setDefaultAddress(@Query("id") String addressId);

    /**
     * 删除地址
     */
    @POST("address/deleteAddress")
    Call<BaseBean> deleteAddress(@Query("id") String addressId);

    /**
     * 下单
     */
    @POST("app/order/placeOrder")
    Call<BaseBean> placeOrder(@Body Map<String, Object> param);

    /**
     * 购物车下单
     */
    @POST("app/order/cartPlaceOrder")
    Call<BaseBean> cartPlaceOrder(@Body Map<String, Object> param);

    /**
     * 订单详情
     */
    @POST("buy/order/orderDetail")
    Call<BaseBean<PayResult>> getBuyOrderDetail(@Body Map<String, Object> param);

    /**
     * 扫码支付
     */
    @POST("app/pay/scanPay")
    Call<BaseBean> scanPay(@Body Map<String, Object> param);

    /**
     * 修改购物车
     */
    @POST("app/cart/updateCart")
    Call<BaseBean> updateCart(@Query("cartId") String cartId, @Query("quantity") int quantity);

    /**
     * 删除购物车商品
     */
    @POST("app/cart/deleteCart")
    Call<BaseBean> deleteCart(@Query("cartId") String cartId);

    /**
     * 批量删除购物车商品
     */
    @FormUrlEncoded
    @POST("app/cart/deleteCarts")
    Call<BaseBean> deleteCarts(@FieldMap Map<String, Object> param);

    /**
     * 提交商品-通过购物车商品列表提交
     */
    @FormUrlEncoded
    @POST("app/cart/cartOrder")
    Call<BaseBean> submitCartOrder(@FieldMap Map<String, Object> param);

    /**
     * 购物车列表
     */
    @POST("app/cart/findCartList")
    Call<BaseBean<List<ItemShopCarGoods>>> getCarts(@Query("busdId") String busdId, @Query("page") int page, @Query("size") int size);

    /**
     * 确认订单-(普通自定义商品确认）
     */
    @POST("app/order/productPreOrder")
    Call<BaseBean<PreGoShopOrderProduct>> getProductPreOrder(@Body Map<String, Object> params);

    /**
     * 确认订单-(购物车商品确认）
     */
    @POST("app/order/cartPreOrder")
    Call<BaseBean<PreGoShopOrderProduct>> getCartPreOrder(@Body Map<String, Object> params);

    /**
     * 确认订单-(限时抢购商品确认）
     */
    @POST("app/order/salesPreOrder")
    Call<BaseBean<PreGoShopOrderProduct>> getSalesPreOrder(@Body Map<String, Object> params);

    /**
     * 我的关注
     */
    @GET("personal/friend/funs/records")
    Call<BaseBean<CarePageBean>> getCareRecords(@Query("busdId") String busdId, @Query("funs") String funs, @Query("page") int page, @Query("size") int size);


    /**
     * 停车
     */
    @GET("park/getParkingInfo")
    Call<BaseBean> getParkingInfo(@Query("busdId") String busdId);

    /**
     * 车牌列表
     */
    @GET("park/carList")
    Call<BaseBean<List<CarBean>>> getCarList(@Query("busdId") String busdId);

    /**
     * 车牌绑定
     */
    @POST("park/bindCar")
    Call<BaseBean> bindCar(@Query("busdId") String busdId, @Query("plateNumber") String plateNumber);


    /**
     * 车牌解绑
     */
    @POST("park/unBindCar")
    Call<BaseBean> unBindCar(@Query("busdId") String busdId, @Query("plateNumber") String plateNumber);

    /**
     * 查询停车费用
     */
    @GET("park/orderunpay")
    Call<BaseBean<ParkPayFeeBean>> orderUnPay(@Query("busdId") String busdId, @Query("plateNumber") String plateNumber);

    /**
     * 停车支付
     */
    @POST("park/orderpaid")
    Call<BaseBean> orderPaid(@Query("recordId") String recordId, @Query("couponId") String couponId);

    /**
     * 停车优惠券
     */
    @GET("park/memberCoupon")
    Call<BaseBean<List<ItemParketBean>>> getMemberCoupon(@Query("busdId") String busdId, @Query("parkFee") String parkFee);


    /**
     * 拍照找车（图片验证）
     */
    @POST("park/retrieveCarByImg")
    Call<BaseBean> retrieveCarByImg(@Query("busdId") String busdId, @Query("imgUrl") String imgUrl);

    /**
     * 手动找车(手动)
     */
    @POST("park/retrieveCar")
    Call<BaseBean> retrieveCar(@Query("busdId") String busdId, @Query("engineNumber") String engineNumber, @Query("plateNumber") String plateNumber, @Query("vin") String vin);


    /**
     * 生活缴费 （根据门牌号获取缴费信息）
     */
    @GET("life/fee/searchDoornoMessage")
    Call<BaseBean<ItemAccountBean>> searchDoornoMessage(@Query("doorno") String doorno);


    /**
     * 生活缴费 （缴费菜单）
     */
    @GET("life/fee/feePayMenu")
    Call<BaseBean<List<LiveFeeMenuBean>>> feePayMenu(@Query("newDoorno") String doorno);


    /**
     * 生活缴费 （电费详情）
     */
    @GET("life/fee/getElectricDetail")
    Call<BaseBean<ElectricInfoBean>> getElectricDetail(@Query("newDoorno") String doorno);


    /**
     * 生活缴费 （物业费详情）
     */
    @GET("life/fee/getPropertyDetail")
    Call<BaseBean<PropertyInfoBean>> getPropertyInfo(@Query("newDoorno") String doorno);

    /**
     * 生活缴费 （缴费记录）
     */
    @GET("life/fee/feePayRecord")
    Call<BaseBean<PayFeePageBean>> getPayFeePage(@Query("newDoorno") String doorno,@Query("page") int page,@Query("size") int size);

    /**
     * 生活缴费 （用电记录）
     */
    @POST("life/fee/recordList")
    Call<BaseBean<UseElectricityPageBean>> getUseElectricityPage(@Body Map<String, Object> params,@Query("page") int page,@Query("size") int size);

    /**
     * 获取物业费
     */
    @POST("life/fee/getPropertyFee")
    Call<BaseBean<PropertyAmountBean>> getPropertyFee(@Body Map<String, Object> params);


    /**
     * 查询门牌号
     */
    @POST("life/fee/searchUserDoorno")
    Call<BaseBean<List<ItemAccountBean>>> searchUserDoorno();

    /**
     * 删除门牌号
     */
    @POST("life/fee/deleteDoorno")
    Call<BaseBean> deleteDoorno(@Body Map<String, Object> params);

    /**
     * 修改门牌号关联
     */
    @POST("life/fee/updateDoornoRef")
    Call<BaseBean<ItemAccountBean>> updateDoornoRef(@Body Map<String, Object> params);

    /**
     * 生活缴费 （提交缴费）
     */
    @POST("app/pay/getFeePayOrder")
    Call<BaseBean> getFeePayOrder(@Body Map<String, Object> params);

    /**
     * 创建用户跟帖/博客
     */
    @POST("app/friend/createWebLog")
    Call<BaseBean> createWeblog(@Body Map<String, Object> params);

    /**
     * 查询跟帖/博客
     */
    @GET("app/friend/weblog/records")
    Call<BaseBean<SignPageBean>> getWeblogRecords(@Query("busdId") String busdId, @Query("page") int page, @Query("size") int size, @Query("memberId") String memberId);


    /**
     * 跟帖/博客点赞
     */
    @POST("personal/friend/givelike")
    Call<BaseBean> likeWebLog(@Query("busdId") String busdId, @Query("webLogId") String webLogId);

    /**
     * 跟帖/博客评论
     */
    @POST("personal/friend/comment")
    Call<BaseBean> commentFriendPost(@Body Map<String, Object> params);

    /**
     * 获取跟帖/博客详情
     */
    @GET("app/friend/weblog/recordinfo")
    Call<BaseBean<SignDetailBean>> getWeblogRecordInfo(@Query("weblogId") String weblogId);
    /**
     * 删除日志
     */
    @GET("app/friend/deleteWebLog")
    Call<BaseBean> deleteWeblog(@Query("weblogId") String weblogId);

    /**
     * 添加意向商品
     */
    @GET("personal/info/saveInterest")
    Call<BaseBean> saveInterest(@Query("interest") String interest, @Query("memberId") String memberId);

    /**
     * 公告列表
     */
    @GET("app/friend/announcementList")
    Call<BaseBean<NewsPageBean>> getAnnouncementList(@Query("busdId") String busdId, @Query("page") int page, @Query("size") int size);

    /**
     * 公告详情
     */
    @GET("app/friend/announcementDetail")
    Call<BaseBean<NewsInfoBean>> getAnnouncementDetail(@Query("announcementId") String announcementId);

    /**
     * 商圈服务列表
     */
    @POST("districtService/districtServiceList")
    Call<BaseBean<List<CircleMerchantBean>>> getDistrictServices(@Query("busdId") String busdId);

    /**
     * 系统消息列表
     */
    @GET("personal/message/systemMsg")
    Call<BaseBean<SysMsgPageBean>> getSysMsg(@Query("page") int page, @Query("size") int size);

    /**
     * 会话列表
     */
    @GET("personal/message/dialogueList")
    Call<BaseBean<UserMsgPageBean>> getDialogueList();

    /**
     * 会话消息记录
     */
    @GET("personal/message/dialogueMsg")
    Call<BaseBean<ChatRecordPageBean>> getDialogueMessages(@Query("fromId") String fromId, @Query("page") int page, @Query("size") int size);

    /**
     * 回复消息
     */
    @GET("personal/message/reply")
    Call<BaseBean> replyMessage(@Query("toId") String toId, @Query("content") String content);

    /**
     * 退款
     */
    @POST("app/pay/retund")
    Call<BaseBean> refund(@Query("goodsId") String id);

    /**
     * 获取最新版本
     */
    @POST("version/latestVersion")
    Call<BaseBean<VersionBean>> version(@Query("type") String type,@Query("prdType") String prdType);


    /**************************************************************************************
     ************************************商城*****************************************************
     **/
    @GET("goHome/spu/query/btypeInfo")
    public abstract Call<BaseBean<List<HotGoodsTypeBean>>> getHotGoodTypeList(@Query("busdId") String busdId);

    /**
     * Every value goes in the POST body map, which the converter registered on the Retrofit
     * instance serializes. The map keys become the field names the server reads. Retrofit rejects
     * a null map with an IllegalArgumentException while it builds the request, so nothing reaches
     * the network. This call takes no query parameters, unlike getHotGoodTypeList just above, so
     * anything the server needs must be inside the map. Interface methods are implicitly public
     * and abstract, so the explicit modifiers in this section change nothing.
     */
    @POST("goHome/spu/query/searchHostInfo")
    public abstract Call<BaseBean<HotGoodsPageBean>> searchHotGoods(@Body Map<String, Object> map);

    @POST("goHome/spu/query/searchCommodityInfo")
    public abstract Call<BaseBean<HotGoodsInfoBean>> getHotGoodDetail(@Query("spuId") String spuId);

    /**
     * This sends a search map as the body, like searchHotGoods, but decodes a HotMerchantPageBean
     * instead. The value types put into the map matter: under a JSON converter, an Integer 1 is
     * written as a number while the String "1" is written as a quoted string. The server sees
     * those as different JSON values. Retrofit does not check key names or value types at compile
     * time or call time.
     */
    @POST("goHome/spu/query/searchGoodBusiness")
    public abstract Call<BaseBean<HotMerchantPageBean>> searchMerchantList(@Body Map<String, Object> map);

    /**
     * This shares the merchantId query name with getHiShopDetail and getMerchantTheme. It targets
     * a separate goHome path and decodes into HotMerchant instead of HiShopInfoBean, so a caller
     * written for one merchant-detail payload type cannot swap in the other call.
     */
    @POST("goHome/spu/query/searchMerchantInfo")
    public abstract Call<BaseBean<HotMerchant>> getMerchantDetail(@Query("merchantId") String merchantId);

    /**
     * Query parameters are added in declaration order. With merchantId "42", page 2 and size 10,
     * the request line ends in searchMerchantCommodity?merchantId=42&page=2&size=10, and the POST
     * body is empty. page and size are primitive ints, so they are always present. Only merchantId
     * can be dropped, by passing null.
     */
    @POST("goHome/spu/query/searchMerchantCommodity")
    public abstract Call<BaseBean<HotMerchantGoodsPageBean>> searchMerchantGoods(@Query("merchantId") String merchantId, @Query("page") int page, @Query("size") int size);

    /**
     * This adds to the goHome cart through a body map. The app/cart/addCart endpoint declared
     * earlier does the same job with query parameters, so the two cart families take different
     * request shapes. The return type is a raw BaseBean, so the decoded envelope has no type
     * argument for a payload. Callers can only rely on what BaseBean itself declares.
     */
    @POST("goHome/cart/add")
    public abstract Call<BaseBean> addToCart(@Body Map<String, Object> map);

    @POST("goHome/cart/list")
    public abstract Call<BaseBean<ExamInfoBean>> getCartList(@Query("busdId") String busdId);

    /**
     * This returns the goHome cart's product count as a CartInfoBean. It is separate from
     * getGoodProductQuantity, which uses the app/order path and decodes into ShopCount. A badge
     * fed by one call is not updated by the other.
     */
    @POST("goHome/cart/productQuantity")
    public abstract Call<BaseBean<CartInfoBean>> getCartCount(@Query("busdId") String busdId);

    /**
     * The edit details go only in the body map. Which SKU to change, and how, must be expressed by
     * the keys inside that map. The response is a raw envelope, so any updated cart state has to
     * be fetched again with getCartList or getCartCount.
     */
    @POST("goHome/cart/skuEdit")
    public abstract Call<BaseBean> editCartCommodity(@Body Map<String, Object> map);

    /**
     * busdId is the only input. A null busdId removes the query parameter, leaving a bare POST
     * with an empty body. The result is a raw envelope with no typed payload.
     */
    @POST("goHome/cart/emptyFailureProduct")
    public abstract Call<BaseBean> clearFailureCartGoods(@Query("busdId") String busdId);

    /**
     * This is one of several order-placing endpoints that each take a body map: this goHome cart
     * path, placeHomeOrder, cartPlaceOrder and placeOrder. The map keys each server path expects
     * are not encoded anywhere in these signatures. Passing the map built for one endpoint to
     * another compiles fine and only fails, or misbehaves, on the server side.
     */
    @POST("goHome/order/orderPlaceCart")
    public abstract Call<BaseBean> placeCartOrder(@Body Map<String, Object> map);

    /**
     * This returns the same GetHomePreOrderInfo type as getHomeOrderPreOrder, getHomeCartPreOrder
     * and updateCartOrderAddress. One model class therefore carries the order detail, both
     * pre-order confirmations and the address-update result. A field added to that class affects
     * how all four responses are decoded.
     */
    @POST("goHome/order/orderDetail")
    public abstract Call<BaseBean<GetHomePreOrderInfo>> getHomeOrderDetail(@Body Map<String, Object> map);

    /**
     * Order changes go only in the body map, and the answer is a raw envelope. Callers that show
     * the order afterwards must read it back, for example with getHomeOrderDetail, because this
     * call returns no updated order.
     */
    @POST("goHome/order/modifieOrderMessage")
    public abstract Call<BaseBean> updateHomeOrderMessage(@Body Map<String, Object> map);

    /**
     * This reports the goHome payment result as a PayResultInfoBean, with its identifying values
     * in a body map. It differs from getPaySuccess above, which takes orderNo as a query parameter
     * and decodes into ScanPaySuccedBean. The two success calls are not interchangeable.
     */
    @POST("goHome/order/orderPaySuccess")
    public abstract Call<BaseBean<PayResultInfoBean>> orderPaySuccess(@Body Map<String, Object> map);

    /**
     * The path starts with a slash, so Retrofit resolves it from the root of the base URL's host
     * and drops any path segments the base URL carries. For a base URL whose path is gw/, this
     * request goes to app/order/goHomePreOrder at the host root. The relative path on
     * getHomeCartPreOrder keeps the prefix and becomes gw/app/order/goHomeCartPreOrder. With a
     * base URL that has no path, both forms give the same address.
     */
    @POST("/app/order/goHomePreOrder")
    public abstract Call<BaseBean<GetHomePreOrderInfo>> getHomeOrderPreOrder(@Body Map<String, Object> map);

    /**
     * This path is relative, so it is appended to the base URL's path, unlike the slash-prefixed
     * goHomePreOrder above. The cart variant of the pre-order also takes its input as a body map
     * and decodes into the shared GetHomePreOrderInfo type.
     */
    @POST("app/order/goHomeCartPreOrder")
    public abstract Call<BaseBean<GetHomePreOrderInfo>> getHomeCartPreOrder(@Body Map<String, Object> map);

    /**
     * This places a goHome order through the app/order path, not the goHome/order path used by
     * placeCartOrder. The body map is serialized by the converter. The raw envelope returned gives
     * no typed payload, such as an order number, to chain into later calls.
     */
    @POST("app/order/goHomePlaceOrder")
    public abstract Call<BaseBean> placeHomeOrder(@Body Map<String, Object> map);

    /**
     * This is a GET, so orderNo travels in the query string and there is no body. The payload is
     * decoded into TakeOutOrderInfoBean. A null orderNo removes the parameter entirely and
     * requests goHome/delivery/details with no query.
     */
    @GET("goHome/delivery/details")
    public abstract Call<BaseBean<TakeOutOrderInfoBean>> getTakeOutOrderDetail(@Query("orderNo") String orderNo);

    /**
     * This has the same GET shape as getTakeOutOrderDetail, but it hits the to-be-paid path. It
     * decodes into TakeOutNoPayOrderInfoBean, which is imported from the user entity package, not
     * from the gethome package that holds the other take-out beans.
     */
    @GET("goHome/delivery/toBePaiDetails")
    public abstract Call<BaseBean<TakeOutNoPayOrderInfoBean>> getTakeOutOrderDetailNoPay(@Query("orderNo") String orderNo);

    /**
     * Although the name starts with post, the request is declared as a GET, with orderNo in the
     * query string and no body. The only result is a raw envelope, so a caller learns the new
     * order state only by fetching the order again.
     */
    @GET("goHome/delivery/confirmReceipt")
    public abstract Call<BaseBean> postTakeOutConfirmReceipt(@Query("orderNo") String orderNo);

    /**
     * Take-out refunds are keyed by orderNo on a GET. This differs from refund above, which POSTs
     * a goodsId to app/pay/retund, and from refundGroupon, which POSTs an orderNo to a groupon
     * path. Each refund call needs the identifier its own signature names.
     */
    @GET("goHome/delivery/refund")
    Call<BaseBean> applyTakeOutRefund(@Query("orderNo") String orderNo);

    /**
     * status, page and size are primitive ints, so all three are always sent, and only busdId can
     * be dropped by passing null. For example, busdId "7", status 0, page 1 and size 10 give
     * list?busdId=7&status=0&page=1&size=10. The page is decoded into TakeOutOrderPageBean.
     */
    @GET("goHome/delivery/list")
    Call<BaseBean<TakeOutOrderPageBean>> getTakeOutOrderPage(@Query("busdId") String busdId, @Query("status") int status, @Query("page") int page, @Query("size") int size);

    /**
     * This has exactly the same query parameters as getTakeOutOrderPage but uses the to-be-paid
     * list path. It decodes into TakeOutOrderNoPayBean, so the two lists use different model
     * classes even though they are requested the same way.
     */
    @GET("goHome/delivery/toBePaidlist")
    Call<BaseBean<TakeOutOrderNoPayBean>> getTakeOutOrderPageNopay(@Query("busdId") String busdId, @Query("status") int status, @Query("page") int page, @Query("size") int size);


    /*****************************购物***********************************************/
    /**
     * 推荐商品列表
     */
    @POST("app/pay/ecommendSpuList")
    Call<BaseBean<List<RecommendGoodsBean>>> ecommendSpuList(@Query("busdId") String busdId, @Query("page") int page, @Query("size") int size);

    /**
     * 获取支付单号
     */
    @GET("app/pay/getPayOrder")
    Call<BaseBean> getPayOrder(@Query("money") String money, @Query("instrumentNo") String instrumentNo);

    /**
     * 付款码解析
     */
    @POST("app/pay/parsing")
    Call<BaseBean<ScanResultBean>> parsePayCode(@Query("encode") String encode, @Query("scheme") String scheme, @Query("memberCardId") String memberCardId);

    /**
     * 付款码解析（新）
     */
    @POST("app/pay/parsingNew")
    Call<BaseBean<ScanResultBean>> parsePayCodeNew(@Query("encode") String encode, @Query("memberCardId") String memberCardId);

    /**
     * 余额卡支付
     */
    @POST("app/pay/yueCardOrderPay")
    Call<BaseBean> yueCardOrderPay(@Body Map<String, Object> params);

    /**
     * 调取支付宝支付
     */
    @POST("app/pay/alipay")
    Call<BaseBean<PrePayBean>> getAlipayPreOrder(@Query("orderNo") String orderNo);

    /**
     * 调取微信支付
     */
    @POST("app/pay/wxpayorder")
    Call<BaseBean<PrePayBean>> getWXPayPreOrder(@Query("orderNo") String orderNo);

    /**
     * 修改订单地址
     */
    @POST("app/order/updateAddress")
    Call<BaseBean<GetHomePreOrderInfo>> updateCartOrderAddress(@Body Map<String, Object> params);

    /**
     * 金币订单
     */
    @POST("app/pay/coinOrder")
    Call<BaseBean> qukuan();

    /**
     * 更新金币订单
     */
    @POST("app/pay/coinOrderUpdate")
    Call<BaseBean> qukuanup(@Query("fee") String fee, @Query("orderNo") String orderNo);

    /**
     * 套餐列表
     */
    @GET("package/packagelist")
    Call<BaseBean<SetsGoodsPageBean>> getSetGoodsList(@Query("busdId") String busdId, @Query("page") int page, @Query("size") int size);

    /**
     * 套餐详情
     */
    @GET("package/packageDetail")
    Call<BaseBean<SetsDetailBean>> getSetGoodsDetail(@Query("packageId") String packageId);

    /**
     * 套餐下单
     */
    @POST("app/order/packagePlaceOrder")
    Call<BaseBean> placePackageOrder(@Body Map<String, Object> params);

    /**
     * 助力详情
     */
    @POST("help/detail")
    Call<BaseBean<HelpGoodsBean>> getHelpDetail(@Query("helpId") String helpId);

    /**
     * 助力排行
     */
    @POST("help/topList")
    Call<BaseBean<List<CuttingTopBean>>> getHelpTopList(@Query("helpId") String helpId);

    /**
     * 获取助力商品详情
     */
    @POST("help/getDetail")
    Call<BaseBean<HelpInfo>> getHelpIdDetail(@Query("id") String id);

    /**
     * 创建助力
     */
    @POST("app/personal/help/createHelp")
    Call<BaseBean> createHelp(@Query("helpId") String helpId);

    /**
     * 助力海报
     */
    @POST("help/posters")
    Call<BaseBean> getHelpPoster(@Query("helpMemberRefId") String helpMemberRefId);

    /**
     * 助力用户列表
     */
    @POST("help/helpUserList")
    Call<BaseBean<List<OtherCutBean>>> getHelpUserList(@Query("helpMemberRefId") String helpMemberRefId);

    /**
     * 助力免费商品列表
     */
    @POST("help/getDetailFeeList")
    Call<BaseBean<List<HelpFreeGoods>>> getHelpFreeGoods(@Query("busdId") String busdId, @Query("helpMemberRefId") String helpMemberRefId, @Query("page") int page, @Query("size") int size);

    /**
     * 助力商家列表
     */
    @POST("help/merchantList")
    Call<BaseBean<List<ItemShopBean>>> getHelpMerchantList(@Query("spuId") String spuId, @Query("page") int page, @Query("size") int size);

    /**
     * 我的助力订单
     */
    @POST("app/personal/help/myHelpOrder")
    Call<BaseBean<HelpOrder>> getMyHelpOrder(@Query("busdId") String busdId, @Query("helpId") String helpId, @Query("helpMemberRefId") String helpMemberRefId);

    /**
     * 我的助力列表
     */
    @POST("app/personal/help/myHelpList")
    Call<BaseBean<MyHelpPageBean>> getMyHelpList(@Query("busdId") String busdId, @Query("page") int page, @Query("size") int size);

    /**
     * 助力商品列表
     */
    @POST("help/helpList")
    Call<BaseBean<HelpListPageBean>> getHelpList(@Query("busdId") String busdId, @Query("page") int page, @Query("size") int size);

    /**
     * 拼团列表
     */
    @POST("app/groupon/list")
    Call<BaseBean<GroupPageBean>> getGrouponList(@Query("busdId") String busdId, @Query("page") int page, @Query("size") int size);

    /**
     * 拼团详情
     */
    @POST("app/groupon/detail")
    Call<BaseBean<GroupDetailBean>> getGroupDetail(@Query("grouponInfoId") String grouponInfoId);

    /**
     * 参与拼团
     */
    @POST("app/groupon/joinGroupon")
    Call<BaseBean<GroupPrePayBean>> joinGroupon(@Query("grouponId") String grouponId);

    /**
     * 发起拼团
     */
    @POST("app/groupon/openGroupon")
    Call<BaseBean<GroupPrePayBean>> openGroupon(@Query("grouponInfoId") String grouponInfoId);

    /**
     * 单独购买
     */
    @POST("app/groupon/buySingle")
    Call<BaseBean<GroupPrePayBean>> buyGrouponSingle(@Query("grouponInfoId") String grouponInfoId);

    /**
     * 拼团生成海报
     */
    @POST("app/groupon/getPoster")
    Call<ResponseBody> getGrouponPoster(@Query("grouponInfoId") String grouponInfoId);

    /**
     * 拼团支付订单详情
     */
    @POST("app/groupon/getPayOrderDetail")
    Call<BaseBean<GroupPayOrderBean>> getGrouponPayOrderDetail(@Query("orderNo") String orderNo);

    /**
     * 拼团退款
     */
    @POST("app/personal/groupon/refund")
    Call<BaseBean> refundGroupon(@Query("orderNo") String orderNo);

    /**
     * 正在进行的其他拼团
     */
    @POST("app/groupon/getGrouponList")
    Call<BaseBean<OtherGroupPageBean>> getOtherGroupList(@Query("busdId") String busdId, @Query("skuId") String skuId, @Query("page") int page, @Query("size") int size);

    /**
     * 我的拼团
     */
    @POST("app/personal/groupon/myGrouponList")
    Call<BaseBean<MyGroupPageBean>> getMyGrouponList(@Query("busdId") String busdId, @Query("page") int page, @Query("size") int size);

    @POST("friend/getTycoonPoints")
    @Headers("Authorization: SGY")
    // 表示这个接口需要认证
    Call<BaseBean<RichBean>> upLoadFile(@Body Map<String, Object> headerMap);

    //获取系统消息详情
    @POST("message/getMySysMsgDetail")
    @Headers("Authorization: SGY")
    Call<SysMsgBean> getSysMsgDetail(@Body Map<String, Object> map);
}
