/*
 * Drives the home's buying jobs from a logged-in start: browsing quality goods with filters and
 * following their shop, a cart checkout, buy now with coupon, cards and pay password, paying an
 * unpaid order, the purchase result and the list of valid shops. It keeps its own driver and stop
 * step instead of extending PromoJobsBase, and each test begins with start, which waits until the
 * home shows its first recommended goods. Answers are rewritten in copied data before the start
 * where a test needs another server state. Checks read the requests sent, toasts, texts on screen
 * and the extras of the screens started.
 */
package io.dcloud.H52915761.core.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import io.dcloud.H52915761.AppDriver;
import io.dcloud.H52915761.AppTestRunner;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.code.CanUseShopListActivity;
import io.dcloud.H52915761.core.coupon.ui.UseCouponActivity;
import io.dcloud.H52915761.core.home.goodgoods.GoodGoodsDetailActivity;
import io.dcloud.H52915761.core.home.goodgoods.GoodGoodsListActivity;
import io.dcloud.H52915761.core.home.hishop.HiShopDetailActivity;
import io.dcloud.H52915761.core.home.shoppingcar.BottomSheetNumberCodeViewActivity;
import io.dcloud.H52915761.core.home.shoppingcar.ShopCarPay2Activity;
import io.dcloud.H52915761.core.home.shoppingcar.ShopCarPayActivity;
import io.dcloud.H52915761.core.user.ShopCarActivity;
import io.dcloud.H52915761.core.user.order.MyGoodsInfoActivity;
import io.dcloud.H52915761.core.user.order.MyOrderActivity;
import io.dcloud.H52915761.util.Md5Util;
import io.dcloud.H52915761.wxapi.WXPayEntryActivity;

/**
 * Buying from the home (quality goods, cart, buy now, paying an order, the purchase result), each
 * job from the app's start against the stand-in.
 */
@RunWith(AppTestRunner.class)
public class ShoppingJobsTest {

    /**
     * Set by start; stays null if a test fails before it, hence the check in stop.
     */
    private AppDriver app;

    @After
    public void stop() {
        if (app != null) {
            app.stop();
        }
    }

    /**
     * Quality goods from the home menu's third entry: filter by tab, category and keyword, then a
     * detail's options, share and following its shop.
     */
    @Test
    public void qualityGoodsByTabCategoryAndKeywordThenDetailShareAndFollowTheShop() throws Exception {
        start(new AppDriver());
        app.tap(app.item(R.id.rv_menu, 2));
        app.follow(GoodGoodsListActivity.class);
        app.waitForText("手工现烤黄油曲奇 礼罐");
        app.tap("人气");
        // The list is asked for again on every filter change, so requested checks for one request
        // to the path holding the given part.
        app.waitFor("the popular goods are asked for", () -> app.requested("product/productList", "filterType=HOT"));
        app.tap(R.id.ticket_sort_select);
        // Robolectric's latest popup window is the sort drop-down the tap above opened.
        PopupWindow sorts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        app.tap(AppDriver.find(sorts.getContentView(), "休闲零食(1)"));
        app.waitFor("the category's goods are asked for", () -> app.requested("product/productList", "categoryId=12"));
        app.tap(R.id.search_button);
        app.type(R.id.search_src_text, "曲奇");
        app.waitFor("the goods named so are asked for", () -> app.requested("product/productList", "name=曲奇"));
        app.tap("默认");
        // Back to the default tab, and waits for its list before tapping the first row.
        app.loaded();

        app.tap(app.item(R.id.rv_goods_default, 0));
        app.follow(GoodGoodsDetailActivity.class);
        app.waitForText("298.00");
        // The detail first asks for the sku of the preselected options 31 and 41; tapping the
        // other weight option changes the first to 32.
        assertTrue(app.request("limitSales/getSkuInfo").contains("optionIds=31,41"));
        app.tap("公4两 母3两");
        app.waitFor("the chosen options' goods are asked for", () -> app.requested("limitSales/getSkuInfo", "optionIds=32,41"));
        app.loaded();
        app.tap("分享");
        app.waitForToast("分享失败");
        // Sharing asks for the original id of the business before the share itself fails.
        assertTrue(app.request("version/getOriginalId").contains("busdId=1"));

        app.tap("进店");
        app.follow(HiShopDetailActivity.class);
        app.waitForText("金桥蟹庄");
        app.tap(R.id.tv_shop_favorite);
        app.waitForToast("收藏悦店成功！");
        assertTrue(app.request("merchant/follow").contains("merchantId=4001"));
        // Following sets the button selected; the second tap unfollows with a JSON body, matched
        // with quotes.
        assertTrue(app.view(R.id.tv_shop_favorite).isSelected());
        app.tap(R.id.tv_shop_favorite);
        app.waitFor("the shop shows unfollowed", () -> !app.view(R.id.tv_shop_favorite).isSelected());
        assertTrue(app.request("merchant/cancelFollow").contains("\"merchantId\":\"4001\""));
    }

    /**
     * Adds the first two recommended goods to the cart, raises the first row's quantity, selects
     * both rows, checks out and pays with WeChat.
     */
    @Test
    public void cartOfTwoGoodsWithAQuantityChangedIsCheckedOutAndPaidWithWeChat() throws Exception {
        start(new AppDriver());
        // Each pass leaves the detail with back and waits for the home to load before the next
        // tap.
        for (int i = 0; i < 2; i++) {
            app.tap(app.item(R.id.rv_recommend_goods, i));
            app.follow(GoodGoodsDetailActivity.class);
            app.waitForText("298.00");
            app.tap("加入购物车");
            app.waitForToast("加入购物车成功！");
            app.loaded();
            app.pressBack();
            app.loaded();
        }
        assertTrue(app.request("app/cart/addCart").contains("skuId=90011"));
        app.tap(app.item(R.id.rv_recommend_goods, 0));
        app.follow(GoodGoodsDetailActivity.class);
        app.waitForText("298.00");
        app.tap("购物车");
        app.follow(ShopCarActivity.class);
        app.waitForText("云南高山小粒咖啡豆 500g");
        View crab = app.item(R.id.rv_shopping_car, 0);
        // The plus button sends the new quantity at once: cart 7101 goes to 2.
        app.tap(crab.findViewById(R.id.tv_goods_add));
        app.waitFor("the quantity is changed", () -> app.requested("app/cart/updateCart", "cartId=7101&quantity=2"));
        app.loaded();
        // Tapping the rows selects them; the total shows only once both are in.
        app.tap(app.item(R.id.rv_shopping_car, 0));
        app.tap(app.item(R.id.rv_shopping_car, 1));
        app.waitForText("共计：¥735.80");
        app.tap("结算");
        app.follow(ShopCarPay2Activity.class);
        assertTrue(app.request("app/order/cartPreOrder").contains("\"cartIds\":\"7101,7102\""));
        app.waitForText("¥437.80");
        // Taken before the submit tap so that payReq can wait for WeChat's request to be added to
        // it.
        List<BaseReq> wechat = app.wechat();
        app.tap("微信支付");
        app.tap("提交订单");
        app.payReq(wechat);
        assertTrue(app.request("app/order/cartPlaceOrder").contains("\"cartIds\":\"7101,7102\""));
        assertTrue(app.request("app/pay/wxpayorder").contains("orderNo=GS202612160001"));
    }

    /**
     * Buy now, swap the coupon, keep the two preselected cards and type the pay password.
     */
    @Test
    public void buyNowWithAnotherCouponAndTwoCardsAndThePayPassword() throws Exception {
        start(new AppDriver());
        buyNow();
        app.waitForText("（一经下单优惠券概不退还）");
        app.tap("优惠券");
        app.follow(UseCouponActivity.class);
        app.waitForText("￥10");
        // The third coupon is of another type, so picking it is refused with a toast; confirming
        // re-quotes the order with coupon 5102.
        app.tap(app.item(R.id.recyclerView, 2));
        assertEquals("限选同种优惠券，不同类型优惠券不可叠加使用", AppDriver.toast());
        app.tap("确定");
        app.back();
        app.waitFor("the order is quoted again", () -> app.requested("app/order/productPreOrder", "\"couponIdList\":[\"5102\"]"));
        app.loaded();

        app.tap("悦卡支付");
        app.waitForText("已选2张卡支付");
        app.tap("已选2张卡支付");
        app.follow(CardPayListActivity.class);
        app.waitForText("悦商圈联名卡");
        app.tap("确定");
        app.back();
        app.waitForText("已选2张卡支付");
        app.tap("提交订单");
        app.follow(BottomSheetNumberCodeViewActivity.class);
        // Six taps on the number sheet; the card pay must carry the MD5 of "135790", not the
        // digits.
        for (String key : new String[]{"1", "3", "5", "7", "9", "0"}) {
            app.tap(key);
        }
        app.back();
        app.waitFor("the cards pay", () -> app.request("app/pay/yueCardOrderPay") != null);
        String pay = app.request("app/pay/yueCardOrderPay");
        // The body is passed as the message so a failure shows what was sent.
        assertTrue(pay, pay.contains("\"orderNo\":\"GS202612160002\"") && pay.contains(Md5Util.md5("135790")));
        assertTrue(pay, pay.contains("8101") && pay.contains("8102"));
        assertTrue(app.request("app/order/placeOrder").contains("\"skuId\":\"90011\""));
        app.follow(BuyGoodsSucceedActivity.class);
    }

    /**
     * An unpaid order from the user tab's orders is paid with WeChat, then from the same screen
     * with cards.
     */
    @Test
    public void unpaidOrderFromTheUserOrdersIsPaidWithWeChatThenWithCards() throws Exception {
        start(new AppDriver());
        app.tap(R.id.main_tab_user);
        app.tap(app.item(R.id.rv_user_menus, 2));
        app.follow(MyOrderActivity.class);
        app.tap("未付款");
        app.waitFor("the unpaid orders are asked for", () -> app.requested("personal/order/searchDetails", "status=NOTPAY"));
        app.loaded();
        app.tap(app.item(R.id.rv_list, 0).findViewById(R.id.order_handle));
        app.follow(ShopCarPayActivity.class);
        app.waitForText("实付款：¥268.00");
        List<BaseReq> wechat = app.wechat();
        app.tap("微信支付");
        app.tap("立即支付");
        app.payReq(wechat);
        assertTrue(app.request("app/pay/wxpayorder").contains("orderNo=GS202612150031"));
        // Waits for the pay screen to load again after the WeChat pay before switching to cards.
        app.loaded();

        app.tap("悦卡支付");
        app.tap("立即支付");
        app.follow(BottomSheetNumberCodeViewActivity.class);
        for (String key : new String[]{"2", "4", "6", "8", "0", "1"}) {
            app.tap(key);
        }
        app.back();
        app.waitFor("the cards pay", () -> app.request("app/pay/yueCardOrderPay") != null);
        String pay = app.request("app/pay/yueCardOrderPay");
        assertTrue(pay, pay.contains("GS202612150031") && pay.contains(Md5Util.md5("246801")) && pay.contains("8101"));
        app.follow(BuyGoodsSucceedActivity.class);
    }

    /**
     * After a WeChat success the result screen asks for the order's detail and opens the order by
     * its id.
     */
    @Test
    public void afterWeChatPaysTheResultShowsThePaidOrderAndOpensIt() throws Exception {
        start(new AppDriver());
        payNowWithWeChat();
        app.waitForText("支付成功");
        assertTrue(app.request("buy/order/orderDetail").contains("GS202612160002"));
        app.tap("查看订单");
        assertEquals("91001", app.follow(MyGoodsInfoActivity.class).getIntent().getStringExtra("Data"));
    }

    /** The order detail still says unpaid when WeChat reports success (its notice not yet in). */
    @Test
    public void resultOfAnOrderTheServerHasNotSeenPaidShowsItUnpaid() throws Exception {
        // The order detail is rewritten to say unpaid, so the result must follow the server, not
        // WeChat's answer.
        File data = AppDriver.copyOfData();
        AppDriver.answer(data, "buy/order/orderDetail", AppDriver.dataOf("buy/order/orderDetail").replace("\"pay\": true", "\"pay\": false"));
        start(new AppDriver(data));
        payNowWithWeChat();
        app.waitForText("支付未完成");
        // texts lists the screen's texts; the success text must be absent, not just hidden behind
        // the other.
        assertFalse(AppDriver.texts(app.root()).contains("支付成功"));
    }

    /** The pay screen refuses a payment without a method, and cards that can't cover the order. */
    @Test
    public void payScreenRefusesNoMethodAndCardsThatFallShort() throws Exception {
        // From the user tab's cart: submit without a method, then cards whose balance is too
        // small.
        start(new AppDriver());
        app.tap(R.id.main_tab_user);
        app.tap(app.item(R.id.rv_user_menus, 1));
        app.follow(ShopCarActivity.class);
        app.waitForText("云南高山小粒咖啡豆 500g");
        // The cart's bottom bar stays hidden until a row is selected.
        assertFalse(app.view(R.id.ll_shop_car_bottom).isShown());
        app.tap(app.item(R.id.rv_shopping_car, 0));
        app.tap(app.item(R.id.rv_shopping_car, 1));
        app.tap("结算");
        app.follow(ShopCarPay2Activity.class);
        app.waitForText("¥437.80");
        app.tap("提交订单");
        assertEquals("请选择支付方式", AppDriver.toast());
        app.tap("悦卡支付");
        app.waitForText("悦卡可用余额不足");
        // With cards short, the submit is disabled and no cart order is placed.
        assertFalse(app.view(R.id.bt_pay_submit).isEnabled());
        assertEquals(null, app.request("app/order/cartPlaceOrder"));
    }

    /** Shops where an item is valid: goods sold by several shops list them. */
    @Test
    public void goodsOfSeveralShopsListTheShopsWhereTheyAreValid() throws Exception {
        File data = AppDriver.copyOfData();
        // The non-greedy, dot-all pattern removes the whole merchant object and its trailing
        // comma, leaving the goods without a single shop, so the detail lists the shops where it
        // is valid.
        AppDriver.answer(data, "product/productDetail", AppDriver.dataOf("product/productDetail").replaceAll("(?s)\"merchant\": \\{.*?\\},", ""));
        start(new AppDriver(data));
        app.tap(app.item(R.id.rv_recommend_goods, 0));
        app.follow(GoodGoodsDetailActivity.class);
        app.waitForText("金桥蟹庄、海鲜工坊");
        app.tap("可用商家");
        app.follow(CanUseShopListActivity.class);
        app.waitForText("海鲜工坊");
        assertTrue(app.request("help/merchantList").contains("spuId=2001"));
        // The second shop row's arrow opens that shop, whose id travels in the Data extra.
        app.tap(app.item(R.id.rv_cancel_shop, 1).findViewById(R.id.right_to_shop));
        assertEquals("4002", app.follow(HiShopDetailActivity.class).getIntent().getStringExtra("Data"));
    }

    /**
     * Logs in with a chosen circle and waits for the home's first recommended goods title, which
     * marks the home as loaded.
     */
    private void start(AppDriver driver) throws Exception {
        app = driver.loggedIn().circleChosen();
        app.start();
        app.waitForText("阳澄湖大闸蟹礼盒 4对装");
    }

    /** From the home's first recommended goods, buy now: the pay screen with the quoted order. */
    private void buyNow() {
        // The pre-order request is checked only after the pay screen opened, so it has been sent.
        app.tap(app.item(R.id.rv_recommend_goods, 0));
        app.follow(GoodGoodsDetailActivity.class);
        app.waitForText("298.00");
        app.tap("立即购买");
        app.follow(ShopCarPay2Activity.class);
        assertTrue(app.request("app/order/productPreOrder").contains("\"skuId\":\"90011\""));
        app.waitForText("¥268.00");
    }

    /** Buys now and pays with WeChat, which answers that it paid: the purchase result opens. */
    private void payNowWithWeChat() {
        // A fresh driver's WeChat list is empty before the submit, so waiting for it to fill means
        // the pay request went out.
        buyNow();
        List<BaseReq> wechat = app.wechat();
        app.tap("微信支付");
        app.tap("提交订单");
        app.waitFor("WeChat gets the order", () -> !wechat.isEmpty());
        PayResp paid = new PayResp();
        // An error code of 0 is WeChat's success code; the answer goes to the app's WeChat pay
        // entry screen, which opens the purchase result.
        paid.errCode = 0;
        app.wechatAnswers(paid, WXPayEntryActivity.class);
        app.follow(BuyGoodsSucceedActivity.class);
    }
}
