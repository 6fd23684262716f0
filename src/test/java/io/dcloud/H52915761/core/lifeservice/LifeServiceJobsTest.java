/*
 * Drives the app through the life-service screens reached from the service tab and checks both
 * what each screen shows and the requests it sends. The shared setup starts each test logged in,
 * with a circle chosen, on the service tab, and the app is stopped after each test. From there,
 * openHouses brings a test into the house list, and row reaches a button on one of its rows.
 * WeChat payments are caught in the list that app.wechat() returns, which grows by one per pay
 * request. Alipay payments are checked by the request they send and the 支付失败 toast that follows.
 */
package io.dcloud.H52915761.core.lifeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.dcloud.H52915761.AppDriver;
import io.dcloud.H52915761.AppTestRunner;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.service.CircleMerchantActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

/**
 * The life-service jobs of the 服务 tab (生活缴费, 商圈服务), from the app's start against the
 * stand-in: water and electricity bills and top-ups, the payment records, and the district's
 * services.
 */
@RunWith(AppTestRunner.class)
public class LifeServiceJobsTest {

    private static final String HOUSE = "金桥花园 3号楼1单元1202室";
    /**
     * The prepayId that the first PayReq handed to WeChat must carry.
     */
    private static final String PREPAY_ID = "wx16093027440851af3c2d1e9b0000";

    private AppDriver app;

    @Before
    public void startOnTheServiceTab() throws Exception {
        // The driver is set to logged in with a circle chosen before start(), so the app launches
        // with that state and lands straight on the tabs.
        app = new AppDriver().loggedIn().circleChosen();
        app.start();
        app.loaded();
        app.tap(R.id.main_tab_service);
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void meteredBillsArePaidAndPrepaidMetersToppedUpByWechatOrAlipay() {
        openHouses();
        // Taken before any tap, so every PayReq this test causes is caught here; the waits below
        // rely on its size reaching 1, then 2, then 3, in that order.
        List<BaseReq> sent = app.wechat();
        // The first house's electricity is billed by a classic meter.
        app.tap(row(0, R.id.tv_jiaofei1));
        // The classic meter opens the bill screen, which asks for the bill details by the
        // electricity archive id.
        app.follow(LifeServiceBillActivity.class);
        app.waitForText("¥86.4");
        assertTrue(app.request("living/billDetails").contains("archivesId=E1001"));
        app.tap(R.id.tv_pay);
        app.follow(BillConfirmActivity.class);
        app.waitForText("¥86.4");
        // The confirm screen sends both bill ids of the meter in one JSON list, so the order
        // covers the whole ¥86.4 shown.
        assertTrue(app.request("living/traditionalDetails").contains("\"billIds\":[\"EB2610\",\"EB2611\"]"));
        app.tap(R.id.rl_bottom);
        app.waitFor("WeChat gets the pay request", () -> sent.size() == 1);
        assertTrue(app.request("ylj/app/pay/wxpayorder").contains("orderNo=SD20261216000031"));
        assertEquals(PREPAY_ID, ((PayReq) sent.get(0)).prepayId);
        // Switching to Alipay on the same confirm screen pays the order already made, so the
        // Alipay request carries the same order number as the WeChat one.
        app.tap(R.id.ll_zfb);
        app.tap(R.id.rl_bottom);
        app.sent("ylj/app/pay/alipay", "orderNo=SD20261216000031");
        app.waitForToast("支付失败");
        // Two backs leave the confirm screen and then the bill screen, which brings the house list
        // back for the water meter.
        app.pressBack();
        app.pressBack();

        // Its water runs on a prepaid meter: an empty amount is refused, a preset or typed one is paid.
        app.waitForText(HOUSE);
        app.tap(row(0, R.id.tv_jiaofei2));
        app.follow(RechargeElectricActivity.class);
        app.waitForText("2100465309");
        assertTrue(app.request("living/rechargeDetails").contains("roomId=R1001&archivesId=W1001"));
        // With no amount picked or typed, the top-up is refused on the device: the null check
        // below proves no rechargeOrder request was sent.
        app.tap(R.id.bt_recharge);
        assertNull(app.request("living/rechargeOrder"));
        app.tap("100");
        app.tap(R.id.bt_recharge);
        app.waitFor("WeChat gets the top-up", () -> sent.size() == 2);
        // The preset 100 is sent together with the room and the water archive, so one tap on a
        // preset both fills the amount and makes it payable.
        assertTrue(app.request("living/rechargeOrder").contains("archivesId=W1001&roomId=R1001&amount=100"));
        // The typed 88 replaces the preset in the next order, as the amount=88 check below shows;
        // the size of 3 proves a fresh pay request was sent.
        app.type(R.id.et_recharge_price, "88");
        app.tap(R.id.bt_recharge);
        app.waitFor("WeChat gets the typed top-up", () -> sent.size() == 3);
        assertTrue(app.request("living/rechargeOrder").contains("amount=88"));
        assertTrue(app.request("ylj/app/pay/wxpayorder").contains("orderNo=SF20261216000058"));
        // As with the bill, Alipay pays the top-up order that already exists, which is why the
        // same order number is expected.
        app.tap(R.id.ll_zfb);
        app.tap(R.id.bt_recharge);
        app.sent("ylj/app/pay/alipay", "orderNo=SF20261216000058");
        app.waitForToast("支付失败");
    }

    @Test
    public void paymentRecordsByYearOpenTheirDetailAndAHouseIsDeleted() {
        // Read from the clock and not fixed, because the records screen asks for the current year
        // first, and the picker then turns one year back.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        openHouses();
        app.tap(row(0, R.id.tv_pay_record));
        app.follow(LifeServicePayRecordActivity.class);
        app.waitForText("电费缴费");
        app.waitForText("支出¥ 236.4");
        assertTrue(app.request("living/livingPayRecords").contains("roomId=R1001&date=" + year));
        app.tap(R.id.tv_date);
        // The year picker is the newest dialog, so this must run straight after the tap on
        // tv_date.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        AppDriver.first(picker.getWindow().getDecorView(), NumberPicker.class).setValue(year - 1);
        app.tap(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        app.waitFor("the year's records are asked for",
                () -> app.request("living/livingPayRecords").contains("date=" + (year - 1) + "&page=1"));
        app.waitForText((year - 1) + "年");
        app.tap("电费缴费");
        app.follow(LifeServiceDetailActivity.class);
        app.waitForText("SD20261108000012");
        assertTrue(app.request("living/livingPayDetails").contains("id=LP2611"));
        app.pressBack();
        // Two backs leave the detail screen and the record list, returning to the house list for
        // the delete.
        app.pressBack();

        app.waitForText(HOUSE);
        // Counted before the delete, so the wait below can only end on a list load that follows
        // it.
        int loads = app.count("living/livingPageRoomList");
        // The second house is the one removed, as roomId=R1002 in the delete request shows.
        app.tap(row(1, R.id.ll_delete));
        app.tap(R.id.dialog_confirm_button);
        app.waitFor("the list is loaded after the delete", () -> app.count("living/livingPageRoomList") > loads);
        assertTrue(app.request("authy/deleteRoomMember").contains("roomId=R1002"));
    }

    @Test
    public void districtServicesListTheirHotlines() {
        // loaded() is called again before the first tap, as in openHouses, so the tab has finished
        // its own loading.
        app.loaded();
        app.tap(R.id.img_circle_service);
        app.follow(CircleMerchantActivity.class);
        app.waitForText("停车管理处");
        assertTrue(app.request("districtService/districtServiceList").contains("busdId=1"));
        // Tapping the hotline line starts a dial intent with the number as a tel: URI, without
        // placing a call.
        app.tap("服务热线：021-50305678");
        Intent dial = app.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-50305678", dial.getData().toString());
    }

    /** 生活缴费: the houses with their water and electricity. */
    private void openHouses() {
        app.loaded();
        app.tap(R.id.img_pay_fee);
        app.follow(LifeServiceHouseManagerActivity.class);
        app.waitForText(HOUSE);
    }


    private View row(int position, int id) {
        // Looks up a view by id inside the row at the given adapter position of the screen's
        // recyclerView; the row must already be laid out.
        return app.item(R.id.recyclerView, position).findViewById(id);
    }
}
