package io.dcloud.H52915761.core.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import io.dcloud.H52915761.AppDriver;
import io.dcloud.H52915761.AppTestRunner;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.code.wallet.activity.MyWalletActivity;
import io.dcloud.H52915761.widgets.LoadingDialog;

/**
 * Paying in the shops of the circle: topping up coins, each job from the app's start against the
 * stand-in.
 */
@RunWith(AppTestRunner.class)
public class PayJobsTest {

    private AppDriver app;

    @After
    public void stop() {
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void coinsAreToppedUpWithWeChatOrAlipayOnceAnAmountAndAMethodAreGiven() throws Exception {
        app = new AppDriver().loggedIn().circleChosen();
        app.start();
        app.waitForText("阳澄湖大闸蟹礼盒 4对装");
        app.tap(R.id.main_tab_user);
        app.tap(app.item(R.id.rv_user_menus, 0));
        app.follow(MyWalletActivity.class);
        loaded();
        app.tap("充值");
        app.follow(RechargeActivity.class);
        app.tap("下一步");
        assertEquals("请输入充值金额", AppDriver.toast());
        app.type(R.id.edt_recharge_amount, "100");
        app.tap("下一步");
        assertEquals("请选择充值方式", AppDriver.toast());
        List<BaseReq> wechat = app.wechat();
        app.tap("微信支付");
        app.tap("下一步");
        app.waitFor("WeChat gets the top-up", () -> !wechat.isEmpty());
        assertEquals("wx16094512345678abcdef0123456789", ((PayReq) wechat.get(0)).prepayId);
        assertTrue(app.request("app/pay/coinOrderUpdate").contains("fee=100&orderNo=CZ202612160005"));
        assertTrue(app.request("app/pay/wxpayorder").contains("orderNo=CZ202612160005"));
        loaded();
        app.tap("支付宝支付");
        app.tap("下一步");
        app.waitFor("Alipay answers", () -> "支付失败".equals(AppDriver.toast()));
        assertTrue(app.request("app/pay/alipay").contains("orderNo=CZ202612160005"));
    }

    /** Waits until the screen on top has its answers (the loading spinner is gone). */
    private void loaded() {
        app.waitFor("the screen has loaded", () -> {
            Dialog loading = ReflectionHelpers.getStaticField(LoadingDialog.class, "dialog");
            return loading == null || !loading.isShowing();
        });
    }
}
