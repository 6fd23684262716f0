/*
 * Drives the app through the user tab's order screens under Robolectric. Each test builds a fresh
 * AppDriver, logged in with a circle chosen, starts the app and taps down to a menu entry. Steps
 * then alternate between taps and checks: app.sent names an endpoint and a text expected in its
 * request, and the wait and assert calls check the texts that follow. Those steps must stay in the
 * order the app makes its calls. The orders screen keeps its in-store and delivery lists as two
 * fragments with the same view ids, so their views are found through orders(page, id).
 */
package io.dcloud.H52915761.core.user.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

import io.dcloud.H52915761.AppDriver;
import io.dcloud.H52915761.AppTestRunner;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.RefundActivity;
import io.dcloud.H52915761.core.gethome.BuyGetHomeGoodsSucceedActivity;
import io.dcloud.H52915761.core.gethome.GetHomePayActivity;
import io.dcloud.H52915761.core.home.group.GroupPayActivity;
import io.dcloud.H52915761.core.home.shoppingcar.ShopCarPayActivity;
import io.dcloud.H52915761.core.user.MyGroupActivity;
import io.dcloud.H52915761.wxapi.WXPayEntryActivity;

/**
 * The order jobs of the user tab, each from the app's start against the stand-in: the in-store and
 * delivery order lists, paying an unpaid order, details and refunds, group buys.
 */
@RunWith(AppTestRunner.class)
public class OrderJobsTest {

    /**
     * Set by openMenu or by the test itself, and null if a test fails before its driver is built,
     * which stop checks for.
     */
    private AppDriver app;

    @After
    public void stop() {
        if (app != null) {
            app.stop();
        }
    }

    /** The user tab's menu entry at the position (personal/info/menuList.json's order). */
    private void openMenu(int position) throws Exception {
        // Each call builds a new driver, so every test starts from the app's launch; position 2
        // opens the orders screen and 6 the group buys.
        app = new AppDriver().loggedIn().circleChosen();
        app.start();
        // The user tab is tapped only once the home text shows, and the menu only once the user
        // page shows, so no tap lands on a screen not yet laid out.
        app.waitForText("金桥商圈");
        app.tap(R.id.main_tab_user);
        app.waitForText("悦生活小王");
        app.tap(app.item(R.id.rv_user_menus, position));
    }

    @Test
    public void payAnUnpaidDeliveryOrderFromTheListAndSeeThePayResult() throws Exception {
        openMenu(2);
        app.follow(MyOrderActivity.class);
        // The delivery page, index 1, is brought up before any orders(1, ...) lookup, since that
        // page's views must exist first.
        app.page("配送订单", R.id.my_order_pager, 1);
        app.tap(orders(1, R.id.rd_item2));
        app.sent("goHome/delivery/toBePaidlist", "status=1");
        app.tap(app.row(orders(1, R.id.rv_pay_list), 0, R.id.order_pay));
        app.follow(GetHomePayActivity.class);
        app.waitForText("实付款：¥55.60");

        // Taken before 确认支付 is tapped and handed to payReq once the pay-order request has gone
        // out.
        List<BaseReq> wechat = app.wechat();
        app.tap("确认支付");
        // The buyer's note goes out on the order-message request before the WeChat pay order for
        // GH202612150007 is asked for.
        app.sent("goHome/order/modifieOrderMessage", "\"buyerMessage\":\"放门口即可\"");
        app.sent("app/pay/wxpayorder", "orderNo=GH202612150007");
        app.payReq(wechat);

        // The success screen opens only after WeChat's answer and reports the order through
        // orderPaySuccess; it shows the same 55.60 as the pay screen.
        weChatAnswersPaid();
        app.follow(BuyGetHomeGoodsSucceedActivity.class);
        app.sent("goHome/order/orderPaySuccess", "\"orderNo\":\"GH202612150007\"");
        app.waitForText("¥55.60");
        assertTrue(app.show("pay-result").contains("微信支付"));
    }

    @Test
    public void orderListsByStateCancelConfirmReceiptDetailsAndRefund() throws Exception {
        openMenu(2);
        app.follow(MyOrderActivity.class);
        // Opening the screen loads the in-store list with both filters empty; the first tab then
        // asks for unpaid orders.
        app.sent("personal/order/statusGoodsList", "expired=&pickup=");
        app.tap(orders(0, R.id.rd_item1));
        app.sent("personal/order/searchDetails", "status=NOTPAY");
        // Each unpaid row on the screen, the last one too, counts down to its payExpireTime.
        RecyclerView unpaid = (RecyclerView) orders(0, R.id.rv_list);
        // A row reading 1799内完成支付，超时订单则自动取消 passes, and one without the leading number fails;
        // getChildCount covers only laid-out rows, and an empty list keeps the wait going instead
        // of passing.
        app.waitFor("each unpaid row counts down", () -> {
            for (int i = 0; i < unpaid.getChildCount(); i++) {
                TextView left = unpaid.getChildAt(i).findViewById(R.id.order_invalid);
                if (!left.getText().toString().matches("\\d+内完成支付，超时订单则自动取消")) {
                    return false;
                }
            }
            return unpaid.getChildCount() > 0;
        });
        // Back from paying one, the rows are shown anew, each with one spacing between its shops.
        app.tap(app.row(unpaid, 0, R.id.order_handle));
        app.follow(ShopCarPayActivity.class);
        app.pressBack();
        // Coming back reloads and rebinds the unpaid rows; a count of 2 in any row's goods list
        // would mean the spacing was added again on rebinding.
        app.sent("personal/order/searchDetails", "status=NOTPAY");
        for (int i = 0; i < unpaid.getChildCount(); i++) {
            assertEquals(1, ((RecyclerView) unpaid.getChildAt(i).findViewById(R.id.rv_order_goods)).getItemDecorationCount());
        }
        app.tap(orders(0, R.id.rd_item2));
        app.sent("personal/order/statusGoodsList", "pickup=0");
        app.tap(orders(0, R.id.rd_item6));
        app.sent("personal/order/refundGoodList", "busdId=");
        app.waitForText("新西兰进口奇异果 12个装");

        app.page("配送订单", R.id.my_order_pager, 1);
        // Each tab is named for the status it asks for, and shows the rows of that status.
        Object[][] tabs = {{R.id.rd_item3, "待发货", "2"}, {R.id.rd_item4, "已完成", "4"}, {R.id.rd_item5, "已过期", "5"}};
        for (Object[] tab : tabs) {
            TextView name = (TextView) orders(1, (Integer) tab[0]);
            assertEquals(tab[1], name.getText().toString());
            app.tap(name);
            app.sent("goHome/delivery/list", "status=" + tab[2]);
            RecyclerView rows = (RecyclerView) orders(1, R.id.recyclerView);
            // Waiting for the label in the first row, not for any rows at all, keeps rows left
            // from the previous tab from passing.
            app.waitFor("the " + tab[1] + " rows show", () -> rows.getChildCount() > 0
                    && AppDriver.texts(rows.getChildAt(0)).contains(tab[1]));
            for (int i = 0; i < rows.getChildCount(); i++) {
                assertEquals(tab[1], ((TextView) rows.getChildAt(i).findViewById(R.id.tv_order_item_state)).getText().toString());
            }
        }

        app.tap(orders(1, R.id.rd_item1));
        app.sent("goHome/delivery/list", "status=0");
        // Row 0 of the status=0 list is GH202612140003; confirming its receipt reloads the same
        // list.
        app.tap(app.row(orders(1, R.id.recyclerView), 0, R.id.order_received));
        app.sent("goHome/delivery/confirmReceipt", "orderNo=GH202612140003");
        app.sent("goHome/delivery/list", "status=0");

        app.tap(orders(1, R.id.rd_item2));
        app.sent("goHome/delivery/toBePaidlist", "status=1");
        // The cancel request goes out only after the dialog's confirm button is tapped.
        app.tap(app.row(orders(1, R.id.rv_pay_list), 0, R.id.order_handle_cancel));
        app.tap(R.id.dialog_confirm_button);
        app.sent("personal/order/notPayOrderCancel", "orderId=GH202612150007");
        app.waitForToast("订单已取消！");

        app.tap(orders(1, R.id.rd_item1));
        app.sent("goHome/delivery/list", "status=0");
        app.tap(app.row(orders(1, R.id.recyclerView), 1, R.id.ll_item));
        app.follow(TakeOutOrderInfoActivityThree.class);
        app.waitForText("商家备货中");
        app.tap("申请退款");
        app.sent("goHome/delivery/refund", "orderNo=GH202612130002");
        app.waitForToast("退款申请已提交");

        // The order on its way: its own detail, whose receipt the user confirms.
        app.pressBack();
        app.tap(app.row(orders(1, R.id.recyclerView), 0, R.id.ll_item));
        app.follow(TakeOutOrderInfoActivityThree.class);
        app.waitForText("骑手配送中");
        // find gives null, so an order already out for delivery offers no refund, only the receipt
        // confirmation.
        assertNull(AppDriver.find(app.root(), "申请退款"));
        app.tap("确认收货");
        app.sent("goHome/delivery/confirmReceipt", "orderNo=GH202612140003");
        app.waitForToast("已确认收货");
    }

    @Test
    public void aPurchasedItemAndItsRefundRequest() throws Exception {
        openMenu(2);
        app.follow(MyOrderActivity.class);
        app.sent("personal/order/statusGoodsList", "expired=&pickup=");
        // The struck-through price is the item's own, above the price paid.
        assertEquals("398.00", ((TextView) app.row(orders(0, R.id.rv_list), 0, R.id.item_item_goods_original_price)).getText().toString());
        app.tap(app.row(orders(0, R.id.rv_list), 0, R.id.ll_order_goods));
        app.follow(MyGoodsInfoActivity.class);
        // The detail is fetched by the row's goods id, MG202612010031, which the refund request
        // must carry too, as checked at the end.
        app.sent("personal/order/goodsDetails", "goodsId=MG202612010031");
        app.waitForText("该商品已过期，您可提交退款申请");
        app.tap("申请退款");
        app.follow(RefundActivity.class);
        app.waitForText("阳澄湖大闸蟹礼盒 4对装");
        // The chosen reason and the typed text are joined with a comma: 我不想要了 and 临时出差无法到店 give
        // 我不想要了,临时出差无法到店 in refundReason.
        app.tap("我不想要了");
        app.type(R.id.et_reason, "临时出差无法到店");
        app.tap(R.id.tv_refund);
        app.sent("buy/order/orderRefund", "\"refundReason\":\"我不想要了,临时出差无法到店\"");
        app.waitForToast("退款成功");
        assertTrue(app.request("buy/order/orderRefund").contains("\"goodsId\":\"MG202612010031\""));
    }

    @Test
    public void anExpiredPurchasedItemIsRefundedFromTheAllList() throws Exception {
        openMenu(2);
        app.follow(MyOrderActivity.class);
        app.tap(orders(0, R.id.rd_item5));
        app.sent("personal/order/statusGoodsList", "expired=&pickup=");
        RecyclerView goods = (RecyclerView) orders(0, R.id.rv_list);
        app.tap(app.row(goods, 0, R.id.order_handle));
        app.sent("app/pay/retund", "goodsId=MG202612010031");
        // Only the refunded row must leave: the wait ends once its name is gone, and the other
        // goods must still be listed.
        app.waitFor("the refunded row goes", () -> !AppDriver.texts(goods).contains("阳澄湖大闸蟹礼盒 4对装"));
        assertTrue(AppDriver.texts(goods).contains("新西兰进口奇异果 12个装"));
    }

    @Test
    public void myGroupBuysRefundAnExpiredOnePayAPendingOne() throws Exception {
        openMenu(6);
        app.follow(MyGroupActivity.class);
        app.waitForText("三人同行火锅畅吃券");
        app.tap("申请退款");
        app.sent("app/personal/groupon/refund", "orderNo=GP202612050009");
        app.waitForToast("退款成功！");

        app.tap("立即支付");
        app.follow(GroupPayActivity.class);
        app.sent("app/groupon/getPayOrderDetail", "orderNo=GP202612160014");
        app.waitForText("亲子烘焙体验课");
        // As with the delivery payment, the WeChat requests are taken before the tap; no WeChat
        // answer follows, so the test ends at the pay request.
        List<BaseReq> wechat = app.wechat();
        app.tap("确认支付");
        app.sent("app/pay/wxpayorder", "orderNo=GP202612160014");
        app.payReq(wechat);
    }

    @Test
    public void goodsThatCannotBeRefundedAreRefused() throws Exception {
        File data = AppDriver.copyOfData();
        // The replace strings must match the JSON's spacing exactly, or replace leaves the answer
        // as it was: status 3 becomes 1 and canRefund true becomes false.
        AppDriver.answer(data, "personal/order/goodsDetails", AppDriver.dataOf("personal/order/goodsDetails")
                .replace("\"status\": \"3\"", "\"status\": \"1\"").replace("\"canRefund\": true", "\"canRefund\": false"));
        // openMenu builds its own driver from the default data, so its steps are repeated here
        // with the changed copy.
        app = new AppDriver(data).loggedIn().circleChosen();
        app.start();
        app.waitForText("金桥商圈");
        app.tap(R.id.main_tab_user);
        app.waitForText("悦生活小王");
        app.tap(app.item(R.id.rv_user_menus, 2));
        app.follow(MyOrderActivity.class);
        app.tap(app.row(orders(0, R.id.rv_list), 0, R.id.ll_order_goods));
        app.follow(MyGoodsInfoActivity.class);
        app.waitForText("订单支付成功，请到指定门店消费");
        // With no apply button, tapping 退款 must only show a toast; request gives null, so no
        // refund request went out.
        assertNull(AppDriver.find(app.root(), "申请退款"));
        app.tap("退款");
        app.waitForToast("该笔订单不支持退款");
        assertNull(app.request("app/pay/retund"));
    }

    /**
     * WeChat answers that the order is paid, as on a device: it opens WXPayEntryActivity with its
     * answer, which the SDK hands to the screen (here a stand-in for the SDK's handleIntent).
     */
    private void weChatAnswersPaid() {
        // errCode 0 is the WeChat SDK's success code; the prepay id is any fixed value.
        PayResp paid = new PayResp();
        paid.errCode = 0;
        paid.prepayId = "wx16094512345678abcdef0123456789";
        app.wechatAnswers(paid, WXPayEntryActivity.class);
    }

    /** A view of a page of the orders screen (both pages hold the same ids). */
    private View orders(int page, int id) {
        // app.top() must be the orders screen; its private fragments list is read by reflection,
        // and the page's view must already exist or getView gives null.
        List<Fragment> pages = ReflectionHelpers.getField(app.top(), "fragments");
        // The search stays inside one fragment's view because both pages use the same ids, and a
        // lookup on the activity would find the first match only.
        return pages.get(page).getView().findViewById(id);
    }

}
