/*
 * Tests scanning a merchant's pay code from the home and paying it, and topping up coins when they
 * fall short. start() builds a logged-in driver with a circle chosen and waits for the home to
 * load. scanMerchantsCode() then grants the camera permission, picks a generated QR code in the
 * scanner and lands on ScanPayActivity. The first test pays 90 at a card discount and confirms
 * with a six-digit password, then checks the scanPay body. The second test is refused for coins,
 * walks the recharge screen's checks, has Alipay fail, sends a WeChat request, answers it as paid,
 * and waits for the pay screen to fetch again.
 */
package io.dcloud.H52915761.core.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.google.zxing.client.android.CaptureActivity2;
import com.google.zxing.client.android.encode.CodeCreator;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.util.List;

import io.dcloud.H52915761.AppDriver;
import io.dcloud.H52915761.AppTestRunner;
import io.dcloud.H52915761.BuildConfig;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.home.shoppingcar.BottomSheetNumberCodeViewActivity;
import io.dcloud.H52915761.core.user.order.MyOrderActivity;
import io.dcloud.H52915761.util.Md5Util;
import io.dcloud.H52915761.wxapi.WXPayEntryActivity;

/**
 * Paying in the circle's shops by their pay code (scanned from the home) and topping up coins for
 * it, each job from the app's start against the stand-in. The code is a picture picked in the
 * scanner stand-in, drawn with pixels (native graphics).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayJobsTest {

    /**
     * Null until start() runs, which stop() allows for.
     */
    private AppDriver app;

    @After
    public void stop() {
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void merchantsCodeIsScannedAndPaidWithCardsAndThePayPassword() throws Exception {
        start();
        scanMerchantsCode();
        app.tap("确认支付");
        // Paying with no amount entered must start no activity.
        assertNull("no amount, nothing to pay", app.nextStarted());
        app.type(R.id.edt_input_price, "90");
        // 81.0 is 90 less the card's tenth, the 九折 card named below.
        app.waitForText("实付款：¥81.0");
        assertTrue(AppDriver.texts(app.root()).contains("金桥悦卡·九折卡支付"));
        app.tap("确认支付");
        app.follow(BottomSheetNumberCodeViewActivity.class);
        // The six digits are typed on the bottom sheet's number pad; the pay body must carry the
        // MD5 of "135790", not the digits themselves.
        for (String key : new String[]{"1", "3", "5", "7", "9", "0"}) {
            app.tap(key);
        }
        app.back();
        app.follow(ScanPaySucceedActivity.class);
        String pay = app.request("app/pay/scanPay");
        // Unlike the form-style checks elsewhere, this body is JSON, so each expected key and
        // value is matched with its quotes.
        assertTrue(pay, pay.contains("\"orderNo\":\"SP202612160008\"") && pay.contains("\"merchantId\":\"301\"")
                && pay.contains("\"price\":\"90\"") && pay.contains("\"practicalPay\":\"81.0\"") && pay.contains(Md5Util.md5("135790")) && pay.contains("8101"));
        app.waitForText("收款方：悦享咖啡(金桥店)");
        assertTrue(app.request("app/pay/paySuccess").contains("orderNo=SP202612160008"));
        app.tap("查看订单");
        app.follow(MyOrderActivity.class);
    }

    @Test
    public void coinsShortForAScannedPaymentAreToppedUpWithWeChatOrAlipay() throws Exception {
        start();
        scanMerchantsCode();
        app.type(R.id.edt_input_price, "500");
        // 500 is covered by neither the cards nor the coins, so submit stays disabled.
        assertFalse("neither the cards nor the coins cover 500", app.view(R.id.bt_scan_pay_submit).isEnabled());
        app.type(R.id.edt_input_price, "100");
        app.tap("悦币支付");
        assertEquals("可用悦币余额不足", AppDriver.toast());
        assertFalse(app.view(R.id.bt_scan_pay_submit).isEnabled());
        app.tap("充值");
        app.follow(RechargeActivity.class);
        // The recharge screen checks the amount first and the payment method second, each with its
        // own toast.
        app.tap("下一步");
        assertEquals("请输入充值金额", AppDriver.toast());
        app.type(R.id.edt_recharge_amount, "100");
        app.tap("下一步");
        assertEquals("请选择充值方式", AppDriver.toast());
        app.tap("支付宝支付");
        app.tap("下一步");
        app.waitForToast("支付失败");
        // The Alipay order and the later WeChat update carry the same order number,
        // CZ202612160005.
        assertTrue(app.request("app/pay/alipay").contains("orderNo=CZ202612160005"));
        // The WeChat requests are read before the tap and passed to payReq.
        List<BaseReq> wechat = app.wechat();
        app.tap("微信支付");
        app.tap("下一步");
        app.payReq(wechat);
        assertTrue(app.request("app/pay/coinOrderUpdate").contains("fee=100&orderNo=CZ202612160005"));
        // WeChat answers that it paid: the pay screen asks for the merchant and the coins again.
        PayResp paid = new PayResp();
        paid.errCode = 0;
        app.wechatAnswers(paid, WXPayEntryActivity.class);
        app.back();
        // Two parsingNew requests are expected: the one made on scanning, and one more after the
        // paid answer.
        app.waitFor("the coins are asked for again", () -> app.server.requests().stream().filter(r -> r.contains("app/pay/parsingNew")).count() == 2);
    }

    private void scanMerchantsCode() throws Exception {
        // The first tap only triggers the permission request; the scanner opens on the second tap,
        // after permission is granted.
        app.tap(R.id.iv_scan);
        app.systemAnswersThePermissionRequest();
        app.tap(R.id.iv_scan);
        app.follow(CaptureActivity2.class);
        // The code encodes API_HOST plus "pay/code/HS301A7F3", and parsingNew must receive its
        // last segment as encode=HS301A7F3.
        app.pick(CodeCreator.createQRCode(BuildConfig.API_HOST + "pay/code/HS301A7F3"));
        app.follow(ScanPayActivity.class);
        app.waitForText("悦享咖啡(金桥店)");
        assertTrue(app.request("app/pay/parsingNew").contains("encode=HS301A7F3"));
    }

    private void start() throws IOException {
        app = new AppDriver().loggedIn().circleChosen();
        app.start();
        app.waitForText("阳澄湖大闸蟹礼盒 4对装");
    }
}
