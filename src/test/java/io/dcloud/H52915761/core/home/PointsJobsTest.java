/*
 * Tests the points mall, receipt exchanges, member cards and card benefits, each starting from
 * home() in the PromoJobsBase helpers, with either the shared data or a copy. Tests that use a
 * copy rewrite server answers through AppDriver.answer, and latte() builds one such answer from
 * the data's goods detail. The exchange flows go through exchange(), which opens a goods item and
 * confirms; a goods with a money part leads to CreditsPayActivity, and an exchange answered as
 * done leads to ExchangeResultActivity. The QR code on the result screen is read back with
 * qrCode(). Other tests check a receipt upload, buying two member cards, searching card benefits,
 * and refusals for a missing payment method and too few points.
 */
package io.dcloud.H52915761.core.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import io.dcloud.H52915761.AppDriver;
import io.dcloud.H52915761.AppTestRunner;
import io.dcloud.H52915761.BuildConfig;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.code.wallet.activity.MyWalletActivity;
import io.dcloud.H52915761.core.code.wallet.activity.SeeYueCardActivity;
import io.dcloud.H52915761.core.home.creditmall.CreditsDetailActivity;
import io.dcloud.H52915761.core.home.creditmall.CreditsGoodsActivity;
import io.dcloud.H52915761.core.home.creditmall.CreditsMallActivity;
import io.dcloud.H52915761.core.home.creditmall.CreditsPayActivity;
import io.dcloud.H52915761.core.home.creditmall.ExchangeRecordActivity;
import io.dcloud.H52915761.core.home.creditmall.ExchangeResultActivity;
import io.dcloud.H52915761.core.home.exchange.ExchangeActivity;
import io.dcloud.H52915761.core.home.exchange.UploadRecordActivity;
import io.dcloud.H52915761.core.home.hicard.HiCardDetailActivity;
import io.dcloud.H52915761.core.home.hicard.HiCardPayActivity;

/**
 * Points mall, points-exchange receipts, member cards and card benefits, each run from the start
 * against the stand-in.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PointsJobsTest extends PromoJobsBase {

    @Test
    public void pointsMallDetailsByMonthExchangeWithPayAndForAVoucherAndRecords() throws Exception {
        // A copy is used because the getSkuDetail and pointsOrder answers are rewritten midway.
        File data = AppDriver.copyOfData();
        home(data);
        menu(5);
        app.follow(CreditsMallActivity.class);
        app.waitForText("餐饮美食");
        app.tap("餐饮美食");
        // request() is polled inside the wait until a findList request for category 82 appears.
        app.waitFor("the category's goods are asked for", () -> app.request("app/mall/findList").contains("categoryId=82"));
        app.waitForText("2680积分");
        app.tap("2680积分");
        app.follow(CreditsDetailActivity.class);
        app.waitForText("每日签到");
        // The month before is taken from the current clock, and Calendar.add rolls the year back
        // when needed. For example, a January 2027 clock gives "2026-12".
        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, -1);
        app.tap(R.id.tv_month_before);
        String before = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(month.getTime());
        app.waitFor("the month before is asked for", () -> app.request("app/point/findList").contains("dateMonth=" + before));
        back();

        // The goods at position 0 has a money part of 19.90, so its exchange leads to the pay
        // screen.
        exchange(0, "悦商圈定制保温杯");
        app.follow(CreditsPayActivity.class);
        app.waitForText("支付金额：¥19.90");
        app.tap(R.id.rb_WX);
        payByWeChat(R.id.bt_credits_pay_submit);
        assertTrue(app.request("app/pay/wxpayorder").contains("orderNo=EX202612160001"));
        // Two backs return to the mall, so the next exchange opens from the list.
        back();
        back();

        // Goods for points only: the server answers the exchange as done.
        AppDriver.answer(data, "app/mall/getSkuDetail", latte("0"));
        AppDriver.answer(data, "app/mall/pointsOrder", "{\"id\":\"EX202612160002\",\"status\":\"1\"}");
        exchange(1, "中杯拿铁兑换券");
        app.follow(ExchangeResultActivity.class);
        app.waitForText("券码：EXG202612160002");
        // The result image must decode to "goods&" followed by the voucher code shown above it.
        assertEquals("goods&EXG202612160002", qrCode((ImageView) app.view(R.id.exchange_result_bitmap)));
        app.tap(R.id.to_exchange_record);
        app.follow(ExchangeRecordActivity.class);
        app.waitForText("待使用");
        // The records list must show both the voucher waiting to be used and the cup order waiting
        // for payment.
        assertTrue(AppDriver.texts(app.root()).contains("待支付"));
    }

    @Test
    public void goodsForPointsAloneWithAnEmptyPriceAndNoPicturesShowTheirPoints() throws Exception {
        File data = AppDriver.copyOfData();
        // replace matches the exact text, including the space after the colon; if the data is
        // formatted differently, nothing is replaced and discountPrice stays "0".
        AppDriver.answer(data, "app/mall/findList",
                AppDriver.dataOf("app/mall/findList").replace("\"discountPrice\": \"0\"", "\"discountPrice\": \"\""));
        JsonObject latte = latte("");
        // An empty images value checks that the detail screen opens even without pictures.
        latte.addProperty("images", "");
        AppDriver.answer(data, "app/mall/getSkuDetail", latte);
        home(data);
        menu(5);
        app.follow(CreditsMallActivity.class);
        open(R.id.rv_credit_goods, 1, "800积分兑换");
        app.follow(CreditsGoodsActivity.class);
        app.waitForText("中杯拿铁兑换券");
        // With an empty price, the price view must show the points, 800.
        assertEquals("800", ((TextView) app.view(R.id.tv_goods_price)).getText().toString());
    }

    @Test
    public void receiptPicksOneOfSeveralMerchantsNeedsAPhotoUploadsItAndShowsUnderReview() throws Exception {
        home(AppDriver.DATA);
        menu(4);
        app.follow(ExchangeActivity.class);
        app.tap(R.id.sp_exchange_merchant);
        // The merchant is chosen from the spinner's popup list.
        tapInPopup("川味小馆火锅（金桥店）");
        // Submitting before a receipt photo is picked must show a toast and send no saveApply.
        app.tap(R.id.bt_exchange_submit);
        assertEquals("请上传小票", AppDriver.toast());
        assertNull(app.request("app/point/saveApply"));
        ImageView ticket = (ImageView) app.view(R.id.iv_exchange_ticket);
        Drawable none = ticket.getDrawable();
        app.tap(R.id.iv_exchange_ticket);
        app.follow(MultiImageSelectorActivity.class);
        app.pick(photo());
        app.waitFor("the receipt shows", () -> ticket.getDrawable() != none);
        app.tap(R.id.bt_exchange_submit);
        app.follow(UploadRecordActivity.class);
        app.waitForText("审核中");
        String upload = app.request("app/images/");
        assertTrue(upload, upload.startsWith("PUT "));
        String apply = app.request("app/point/saveApply");
        // The apply request must name the merchant and carry the image URL, built from the upload
        // path in the same way as in the parking test.
        assertTrue(apply, apply.contains("川味小馆火锅（金桥店）") && apply.contains(BuildConfig.API_HOST + upload.split(" ")[1].substring(1)));
    }

    @Test
    public void memberCardFromTheBannerNeedsAPayMethodThenPaysForTwo() throws Exception {
        home(AppDriver.DATA);
        // Banner 4 opens the member card detail.
        banner(4);
        app.follow(HiCardDetailActivity.class);
        app.waitForText("悦商圈联名储值卡 500元");
        app.tap(R.id.bt_buy_hi_card);
        app.follow(HiCardPayActivity.class);
        // One card costs 475.00; adding one more gives 2 × 475 = 950.00, and the new quantity is
        // sent as num=2.
        app.waitForText("¥475.00");
        app.tap(R.id.tv_goods_add);
        app.waitForText("¥950.00");
        assertTrue(app.request("app/card/modiftOrderItemNum").contains("num=2"));
        app.tap(R.id.bt_pay_submit);
        assertEquals("请选择支付方式", AppDriver.toast());
        app.tap(R.id.rb_WX);
        payByWeChat(R.id.bt_pay_submit);
        assertTrue(app.request("app/pay/wxpayorder").contains("orderNo=CO202612160001"));
    }

    @Test
    public void cardBenefitsListAndSearchByShopName() throws Exception {
        home(AppDriver.DATA);
        // The first user menu entry opens the wallet, and its first card opens the card view.
        userMenu(0);
        app.follow(MyWalletActivity.class);
        app.tap(app.item(R.id.recyclerView, 0));
        app.follow(SeeYueCardActivity.class);
        app.waitForText("8860001234567890");
        app.tap(R.id.tv_look_equity);
        app.follow(CardRightListActivity.class);
        app.waitForText("川味小馆火锅（金桥店）");
        // The benefits list is fetched by the card's template id, CT8001.
        assertTrue(app.request("app/card/merchantScope").contains("cardTemplateId=CT8001"));
        app.tap(R.id.search_button);
        app.type(R.id.search_src_text, "王品");
        app.waitFor("the shop name is searched", () -> app.request("app/card/merchantScope").contains("merchantName=王品"));
    }

    @Test
    public void refusedOnTheWayNoPayMethodAndTooFewPoints() throws Exception {
        File data = AppDriver.copyOfData();
        home(data);
        menu(5);
        app.follow(CreditsMallActivity.class);
        exchange(0, "悦商圈定制保温杯");
        app.follow(CreditsPayActivity.class);
        app.tap(R.id.bt_credits_pay_submit);
        assertEquals("请选择支付方式", AppDriver.toast());
        assertNull(app.request("app/pay/wxpayorder"));
        back();
        // The pointsOrder answer is changed only after backing out of the pay screen, so the next
        // confirm gets code 17002 and shows its msg as a toast.
        AppDriver.answer(data, "app/mall/pointsOrder", "{\"code\":\"17002\",\"msg\":\"积分不足，无法兑换\",\"data\":null}");
        app.tap(R.id.bt_goods_lets_go);
        app.tap(R.id.dialog_confirm_button);
        app.waitForToast("积分不足，无法兑换");
        assertNull(app.nextStarted());
    }

    /** The stand-in's goods detail made the mall's second goods, the latte for 800 points, at the price given. */
    private static JsonObject latte(String discountPrice) throws IOException {
        // Starts from the data's goods detail and overrides the id, title, discountPrice and
        // points so it stands for the mall's second goods.
        JsonObject latte = data("app/mall/getSkuDetail");
        latte.addProperty("id", "8202");
        latte.addProperty("title", "中杯拿铁兑换券");
        latte.addProperty("discountPrice", discountPrice);
        latte.addProperty("point", "800");
        return latte;
    }

    /** Opens the mall's goods at the position and confirms its exchange. */
    private void exchange(int position, String title) {
        // waitForText(title) makes sure the detail has loaded before the exchange button is
        // tapped.
        open(R.id.rv_credit_goods, position, title);
        app.follow(CreditsGoodsActivity.class);
        app.waitForText(title);
        app.tap(R.id.bt_goods_lets_go);
        app.tap(R.id.dialog_confirm_button);
    }

    /**
     * Reads the QR code shown in the view: getPixels copies the ARGB pixels row by row, with the
     * stride equal to the width. RGBLuminanceSource turns them into luminance values,
     * HybridBinarizer turns those into black and white, and QRCodeReader decodes the result,
     * throwing when no code is found. The cast fails with ClassCastException if the view holds
     * something other than a BitmapDrawable.
     */
    private static String qrCode(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
