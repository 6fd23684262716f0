/*
 * Drives the wallet screens through AppDriver against a local server's data and checks what each
 * screen shows and which request it sends. Most tests start with openWallet, which starts the app
 * logged in with a circle chosen, opens the user tab, taps menu item 0 and waits for the first
 * card's number. Input checks tap with empty or blank fields, then assert the toast and that
 * app.request still returns null for the path. The scan tests build a QR picture with CodeCreator
 * from BuildConfig.API_HOST plus a path and pick it on the scanner screen; the driver is stopped
 * after each test.
 */
package io.dcloud.H52915761.core.code.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity2;
import com.google.zxing.client.android.encode.CodeCreator;
import com.stx.xhb.xbanner.XBanner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import io.dcloud.H52915761.AppDriver;
import io.dcloud.H52915761.AppTestRunner;
import io.dcloud.H52915761.BuildConfig;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.code.wallet.activity.BindYueCardActivity;
import io.dcloud.H52915761.core.code.wallet.activity.HistoryYueCardActivity;
import io.dcloud.H52915761.core.code.wallet.activity.MyWalletActivity;
import io.dcloud.H52915761.core.code.wallet.activity.SeeYueCardActivity;
import io.dcloud.H52915761.core.home.CardRightListActivity;
import io.dcloud.H52915761.core.home.RechargeActivity;
import io.dcloud.H52915761.core.home.ScanPayActivity;
import io.dcloud.H52915761.core.home.ScanPaySucceedActivity;
import io.dcloud.H52915761.core.home.shoppingcar.BottomSheetNumberCodeViewActivity;
import io.dcloud.H52915761.core.user.TradingListActivity;
import io.dcloud.H52915761.core.user.wallet.GetCardsActivity;
import io.dcloud.H52915761.core.user.wallet.GiveCardListActivity;
import io.dcloud.H52915761.core.user.wallet.GiveHiCardActivity;
import io.dcloud.H52915761.core.user.wallet.UsageRecordActivity;

/**
 * The wallet's jobs from the user tab's 我的钱包 (menu item 0) and 交易记录 (item 4), against the
 * stand-in: its two cards are an electronic card the user may give away and a bound physical card.
 */
@RunWith(AppTestRunner.class)
public class WalletJobsTest {

    /**
     * Set in each test before openWallet; null when a test fails first, hence the check in
     * stopServer.
     */
    private AppDriver app;

    @After
    public void stopServer() {
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void walletShowsBalanceCoinsAndCardsAndEachEntryOpensItsScreen() throws Exception {
        app = new AppDriver().loggedIn().circleChosen();
        openWallet();
        app.waitForText("可用悦币：36.50");
        app.waitForText("675.00");
        app.waitForText("我的悦卡：2张");
        app.waitForText("卡号:8860009876543210");
        // The first card's number must be among the texts the screen shows.
        assertTrue(app.show("wallet").contains("卡号:8860001234567890"));
        // Cards are asked for by the logged-in member's id, 10086.
        assertTrue(app.request("app/card/search").contains("memberId=10086"));

        // Each entry, and a text its screen shows once the stand-in answered.
        String[][] entries = {{"历史卡券", "卡号:8860001111222233"}, {"绑定悦卡", "绑定"}, {"充值", null}, {"提取卡券", "提取"}, {"消费记录", "金桥茶语茶庄"}};
        // Kept in the same order as entries: screens.get(i) is the activity entries[i][0] opens,
        // and a null text means the test only waits for the screen to open.
        List<Class<? extends Activity>> screens = Arrays.asList(HistoryYueCardActivity.class, BindYueCardActivity.class,
                RechargeActivity.class, GetCardsActivity.class, UsageRecordActivity.class);
        for (int i = 0; i < entries.length; i++) {
            app.tap(entries[i][0]);
            app.follow(screens.get(i));
            if (entries[i][1] != null) {
                app.waitForText(entries[i][1]);
            }
            // Back on the wallet before the next entry's text is tapped.
            app.pressBack();
        }
        // Row 1 is the second, bound card.
        app.tap(app.item(R.id.recyclerView, 1));
        app.follow(SeeYueCardActivity.class);
        app.waitForText("金桥悦卡实体卡 300元");
    }

    @Test
    public void bindACardRefusesAnEmptyNumberThenAnEmptyPassword() throws Exception {
        app = new AppDriver().loggedIn().circleChosen();
        openWallet();
        app.tap("绑定悦卡");
        app.follow(BindYueCardActivity.class);
        // With both fields empty, the number is asked for first; the password message comes only
        // once a number is typed.
        app.tap("绑定");
        assertEquals("请输入您的悦卡卡号", AppDriver.toast());
        app.type(R.id.et_num, "8860009876543210");
        app.tap("绑定");
        assertEquals("请输入您的悦卡密码", AppDriver.toast());
        assertNull(app.request("app/wallet/bindYueCard"));

        app.type(R.id.et_pwd, "526318");
        app.tap("绑定");
        app.waitForToast("绑定成功");
        // Both typed values reach the server, the card number before the password.
        assertTrue(app.request("app/wallet/bindYueCard").contains("cardNo=8860009876543210 body  cardPwd=526318"));
        // All requests so far are counted, so the wait below sees the wallet's reload after going
        // back.
        int loads = app.server.requests().size();
        assertTrue(app.back() instanceof MyWalletActivity);
        app.waitFor("the wallet reloads its cards", () -> app.server.requests().size() > loads);
    }

    @Test
    public void seeTheCardsSwipeToTheSecondSeeItsBenefitsAndUnbindIt() throws Exception {
        app = new AppDriver().loggedIn().circleChosen();
        openWallet();
        app.tap(app.item(R.id.recyclerView, 0));
        app.follow(SeeYueCardActivity.class);
        app.waitForText("会员充值");
        // The screen opens on the first card and asks for its detail by its id.
        assertTrue(app.request("app/card/detail").contains("cardId=MC202612160001"));

        // The second card is a bound physical card: its barcode and its password, hidden until tapped.
        ViewPager pages = (ViewPager) ((XBanner) app.view(R.id.xbanner)).getChildAt(0);
        // The banner's first child is its ViewPager; moving it to item 1 makes the screen ask for
        // the second card's detail.
        pages.setCurrentItem(1, true);
        app.waitFor("the second card loads", () -> app.request("app/card/detail").contains("cardId=MC202611020002"));
        app.waitForText("实体卡绑定");
        Bitmap barcode = ((BitmapDrawable) ((ImageView) app.view(R.id.iv_bar_code)).getDrawable()).getBitmap();
        // The barcode is drawn wider than tall.
        assertTrue(app.view(R.id.iv_bar_code).isShown() && barcode.getWidth() > barcode.getHeight());
        // The password shows as eight asterisks until tapped.
        app.tap("********");
        app.waitForText("526318");
        app.show("see-card");

        app.tap("查看权益");
        app.follow(CardRightListActivity.class);
        app.waitForText("川味小馆火锅（金桥店）");
        // Benefits are asked for by the card's template id, not by the card's own id.
        assertTrue(app.request("app/card/merchantScope").contains("cardTemplateId=CT8002"));
        app.pressBack();

        app.tap("解绑悦卡");
        app.waitForText("确定要解绑该悦卡吗？解绑后，将只能用实体卡。");
        app.tap(R.id.dialog_confirm_button);
        app.waitForToast("解绑成功");
        // Unbinding sends the card's member card id.
        assertTrue(app.request("app/wallet/unbundlingYueCard").contains("memberCardId=MC202611020002"));
        assertTrue(app.back() instanceof MyWalletActivity);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void payWithACardScansTheMerchantsCodeTakesTheAmountAndThePayPassword() throws Exception {
        // A code of the newer query order: scheme before encode.
        scanWithTheFirstCard("pay/scan?scheme=YSQ4001&encode=M4001T8F2K");

        app.type(R.id.edt_input_price, "100");
        // From an amount of 100 the screen computes 90.0 to pay.
        app.waitForText("实付款：¥90.0");
        app.show("card-pay");
        app.tap(R.id.bt_scan_pay_submit);
        app.follow(BottomSheetNumberCodeViewActivity.class);
        // split("") gives the six digits one by one, each tapped on the keypad sheet.
        for (String digit : "526318".split("")) {
            app.tap(digit);
        }
        app.back();
        // The payment request is sent only after the sheet, so the test waits for it before
        // reading it.
        app.waitFor("the payment is sent", () -> app.request("app/pay/scanPay") != null);
        String pay = app.request("app/pay/scanPay");
        // payType 1 with the typed price and the computed 90.0 to pay.
        assertTrue(pay, pay.contains("\"payType\":1") && pay.contains("\"price\":\"100\"") && pay.contains("\"practicalPay\":\"90.0\""));
        // The order number from the server's answer is passed on to the success screen.
        assertEquals("SP202612160008", app.follow(ScanPaySucceedActivity.class).getIntent().getStringExtra("orderNo"));
    }

    /** An old code may give encode before scheme: the card's scan reads both. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCardScansAnOldCodeWithEncodeFirst() throws Exception {
        scanWithTheFirstCard("pay/scan?encode=M4001T8F2K&scheme=YSQ4001");
    }

    /** The first card's 扫码消费 scans the code's picture: ScanPayActivity asks for that card. */
    private void scanWithTheFirstCard(String code) throws Exception {
        app = new AppDriver().loggedIn().circleChosen();
        openWallet();
        app.tap(app.item(R.id.recyclerView, 0));
        app.follow(SeeYueCardActivity.class);
        app.waitForText("赠送悦卡");
        app.tap("扫码消费");
        // 扫码消费 asks for the camera first; the scanner opens once the permission is answered.
        app.systemAnswersThePermissionRequest();
        app.follow(CaptureActivity2.class);
        app.pick(CodeCreator.createQRCode(BuildConfig.API_HOST + code));
        app.follow(ScanPayActivity.class);
        app.waitForText("悦享咖啡(金桥店)");
        // Whichever order the code gave, the parsing request sends encode, then scheme, then the
        // chosen card's id, so both scan tests assert the same string.
        assertTrue(app.request("app/pay/parsing").contains("encode=M4001T8F2K&scheme=YSQ4001&memberCardId=MC202612160001"));
    }

    @Test
    public void cardHistoryShowsThePastCards() throws Exception {
        app = new AppDriver().loggedIn().circleChosen();
        openWallet();
        app.tap("历史卡券");
        app.follow(HistoryYueCardActivity.class);
        app.waitForText("卡号:8860001111222233");
        assertTrue(app.show("card-history").contains("新春悦卡 200元"));
        assertTrue(AppDriver.texts(app.item(R.id.recyclerView, 2)).contains("卡号:8860003333444455"));
        // History is asked for from page 1 in pages of ten.
        assertTrue(app.request("app/card/history").contains("page=1&size=10"));
    }

    @Test
    public void giftTwoCardsFromTheCardsGiftButtonShareToWeChatAndGetExtractionCodes() throws Exception {
        app = new AppDriver().loggedIn().circleChosen();
        openWallet();
        app.tap(app.item(R.id.recyclerView, 0));
        app.follow(SeeYueCardActivity.class);
        app.waitForText("赠送悦卡");
        app.tap("赠送悦卡");
        app.follow(GiveCardListActivity.class);
        // The gift button opens the card list without the unbind dialog, so no unbind request is
        // sent.
        assertNull("no unbind dialog", app.request("app/wallet/unbundlingYueCard"));
        app.tap(app.item(R.id.rv_hi_card, 0));
        app.tap(app.item(R.id.rv_hi_card, 1));
        // The give button shows how many cards are chosen.
        assertEquals("2", ((TextView) app.view(R.id.bt_card_to_give)).getText().toString());
        // Chosen cards are joined by commas, in the order of their rows.
        assertTrue(giveToAFriend().contains("selectCards=8860001234567890,8860005555666677"));

        app.tap("获取赠送码");
        app.tap("确定");
        // Each code is on its own line, ending with a newline.
        app.waitForText("YK8K2Q7M\nYK3N9D4P\n");
        assertTrue(app.request("app/card/generateExtractCode").contains("selectCards=8860001234567890,8860005555666677"));
        app.show("extraction-codes");
        // The single button copies the codes, then starts the wallet with FLAG_ACTIVITY_CLEAR_TOP
        // and finishes the gift screen, as the checks below show.
        app.tap(R.id.dialog_single_button);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("YK8K2Q7M\nYK3N9D4P\n", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Intent wallet = app.nextStarted();
        assertEquals(MyWalletActivity.class.getName(), wallet.getComponent().getClassName());
        assertTrue((wallet.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(app.top().isFinishing());
    }

    @Test
    public void getCardsByExtractionCodeRefusesAnEmptyCodeAndTrimsIt() throws Exception {
        app = new AppDriver().loggedIn().circleChosen();
        openWallet();
        app.tap("提取卡券");
        app.follow(GetCardsActivity.class);
        // Spaces only count as empty: the toast shows and nothing is sent.
        app.type(R.id.et_extract_code, "   ");
        app.tap("提取");
        assertEquals("请输入提取码", AppDriver.toast());
        assertNull(app.request("app/card/extract"));

        app.type(R.id.et_extract_code, " YK8K2Q7M ");
        app.tap("提取");
        app.waitForToast("领取成功");
        // The code is sent without the spaces typed around it.
        assertTrue(app.request("app/card/extract").endsWith("code=YK8K2Q7M"));
        assertTrue(app.back() instanceof MyWalletActivity);
    }

    @Test
    public void usageRecordsOfCoinsAndCardsAndTheTransactionsNextPage() throws Exception {
        app = new AppDriver().loggedIn().circleChosen();
        openWallet();
        app.tap("消费记录");
        app.follow(UsageRecordActivity.class);
        app.waitForText("金桥茶语茶庄");
        // Coin records are asked for by the member's id, from page 1 in pages of ten.
        assertTrue(app.request("personal/wallet/coinPayRecords").contains("memberId=10086&page=1&size=10"));
        app.tap("卡券记录");
        app.waitForText("王品牛排（金桥店）");
        assertTrue(app.show("usage-records").contains("-186.00"));
        app.pressBack();
        // Two backs leave the usage records and the wallet, back on the user tab.
        app.pressBack();
        // Position 4 of the user menu is 交易记录.
        app.tap(app.item(R.id.rv_user_menus, 4));
        app.follow(TradingListActivity.class);
        app.waitForText("悦卡消费-王品牛排（金桥店）");
        assertTrue(app.request("personal/wallet/transactionList").contains("busdId=1&page=1&size=10"));
        RecyclerView records = (RecyclerView) app.view(R.id.rv_trading_list);
        // Asking for row 10 goes past the first page of ten rows, which makes the list ask for
        // page two.
        app.item(R.id.rv_trading_list, 10);
        app.waitFor("the next page loads", () -> app.request("personal/wallet/transactionList").contains("page=2"));
        // The wait passes once the list holds more than 20 rows.
        app.waitFor("the next page shows", () -> records.getAdapter().getItemCount() > 20);
    }

    @Test
    public void givingRefusesNoWayChosenAndNoCardChosen() throws Exception {
        app = new AppDriver().loggedIn().circleChosen();
        openWallet();
        app.tap(app.item(R.id.recyclerView, 0));
        app.follow(SeeYueCardActivity.class);
        app.waitForText("赠送悦卡");
        app.tap("赠送悦卡");
        app.follow(GiveCardListActivity.class);
        // Row 2 is brought into view but not tapped, so no card is chosen yet.
        app.item(R.id.rv_hi_card, 2);
        app.tap(R.id.bt_card_to_give);
        // With no card chosen, the give button starts no screen.
        assertNull("no card chosen, nothing to give", app.nextStarted());
        app.tap(app.item(R.id.rv_hi_card, 2));
        app.tap(R.id.bt_card_to_give);
        app.follow(GiveHiCardActivity.class);
        // Confirming with no way chosen shows the toast, sends neither request and keeps the
        // screen open.
        app.tap("确定");
        assertEquals("请选择赠送方式", AppDriver.toast());
        assertNull(app.request("app/card/share"));
        assertNull(app.request("app/card/generateExtractCode"));
        assertFalse(app.top().isFinishing());

        // Back on the reloaded list, the card chosen now is the only one given.
        app.pressBack();
        // Waits for the list's reload before a row is tapped.
        app.loaded();
        app.tap(app.item(R.id.rv_hi_card, 1));
        // Row 1's card alone is sent: the card chosen before leaving is no longer chosen in the
        // reloaded list.
        assertTrue(giveToAFriend().endsWith("selectCards=8860005555666677"));
    }

    /**
     * Gives the chosen cards to a friend: the gift screen shares through the share stand-in, which
     * reports it could not share. Returns the share request sent.
     */
    private String giveToAFriend() {
        app.tap(R.id.bt_card_to_give);
        app.follow(GiveHiCardActivity.class);
        app.tap("赠送好友");
        app.tap("确定");
        // The share reports failure, but the share request has already gone out and is returned.
        app.waitForToast("分享失败");
        return app.request("app/card/share");
    }

    private MyWalletActivity openWallet() {
        app.start();
        userTab();
        app.tap(app.item(R.id.rv_user_menus, 0));
        MyWalletActivity wallet = app.follow(MyWalletActivity.class);
        // The first card's number shows only once the cards have been answered.
        app.waitForText("卡号:8860001234567890");
        return wallet;
    }

    /** The user tab, once the member's data have been answered. */
    private void userTab() {
        app.tap(R.id.main_tab_user);
        // The member's nickname shows once the member's data are answered.
        app.waitForText("悦生活小王");
    }
}
