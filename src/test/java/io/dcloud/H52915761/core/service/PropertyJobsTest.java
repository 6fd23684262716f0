/*
 * Drives the property jobs of the service tab, from its entries through the house list and the
 * property fee screen, and checks what each screen shows and the requests it sends. Each test
 * starts logged in, with a circle chosen, on the service tab, and stops the app afterwards.
 * openHouses and openPropertyFee bring a test to the house list or to the fee screen of the first
 * house. The fee screen starts on three prepay months, and several checks hang on that. The
 * arrears choice made on ChooseUnpaidBillsActivity carries back to the fee screen and decides
 * whether prepaying is allowed.
 */
package io.dcloud.H52915761.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.NumberPicker;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.dcloud.H52915761.AppDriver;
import io.dcloud.H52915761.AppTestRunner;
import io.dcloud.H52915761.BuildConfig;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.code.property.activity.AdvancePaymentActivity;
import io.dcloud.H52915761.core.code.property.activity.ChooseUnpaidBillsActivity;
import io.dcloud.H52915761.core.code.property.activity.DeductionActivity;
import io.dcloud.H52915761.core.code.property.activity.DiscountOrderActivity;
import io.dcloud.H52915761.core.code.property.activity.NewPropertyPayActivity;
import io.dcloud.H52915761.core.home.creditmall.CreditsMallActivity;
import io.dcloud.H52915761.core.lifeservice.LifeServiceHouseManagerActivity;
import io.dcloud.H52915761.core.web.CommonWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The property jobs of the 服务 tab, from the app's start against the stand-in: its entries, the
 * houses (物业服务), the property fee with its prepay months, arrears and discounts, paying it, and
 * the deduction and payment records.
 */
@RunWith(AppTestRunner.class)
public class PropertyJobsTest {

    /**
     * The first house of the list; openHouses waits for it to show before a test goes on.
     */
    private static final String HOUSE = "金桥花园 3号楼1单元1202室";

    private AppDriver app;

    @Before
    public void startOnTheServiceTab() throws Exception {
        // The state is set on the driver before start(), so the app launches logged in with a
        // circle chosen.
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
    public void serviceTabEntriesOpenTheirScreens() {
        // The service tab's fragment is found by its tag main_tab_2 in the activity on top.
        Fragment tab = ((FragmentActivity) app.top()).getSupportFragmentManager().findFragmentByTag("main_tab_2");
        // Its private field currentAdver is read by reflection, so the tap on the hot entry only
        // comes once an advert has been set.
        app.waitFor("the advert has come", () -> ReflectionHelpers.getField(tab, "currentAdver") != null);
        app.tap(R.id.service_hot);
        // Only the intent that was started is checked; the credits mall is not followed, so the
        // tab stays on top for the next tap.
        assertEquals(CreditsMallActivity.class.getName(), app.nextStarted().getComponent().getClassName());

        app.tap(R.id.img_circle_service);
        app.follow(CircleMerchantActivity.class);
        app.waitForText("金桥商圈服务中心");
        app.pressBack();
        // Waits again after coming back, since the tab loads anew before img_pay_fee is tapped.
        app.loaded();
        app.tap(R.id.img_pay_fee);
        app.follow(LifeServiceHouseManagerActivity.class);
        app.waitForText(HOUSE);
        app.pressBack();

        // Ends on the 物业服务 entry, which opens HouseManagerActivity rather than the life-service
        // house list above it.
        openHouses();
    }

    @Test
    public void housesAreListedAddedAndDeleted() {
        openHouses();
        app.waitForText("金桥花园 5号楼2单元0601室");

        // Counted before the add, so the wait after the two backs can only end on a load that
        // comes later.
        int loads = app.count("living/livingPageRoomList");
        app.tap(R.id.tv_add_house);
        app.follow(SelectCommunityActivity.class);
        app.waitForText("金杨新村");
        assertTrue(app.request("authy/busdProjectList").contains("busdId=1"));
        app.type(R.id.et_search_community, "碧云");
        // Typing filters the community list on the device: 金杨新村 is gone at once, with no wait.
        assertFalse(AppDriver.texts(app.root()).contains("金杨新村"));
        app.tap("碧云国际社区");
        app.follow(SelectBuildActivity.class);
        app.waitForText("5号楼");
        assertTrue(app.request("authy/buildingList").contains("projectId=P02"));

        // Going on with no building chosen is refused with a toast, and no room list is asked for.
        app.tap("下一步");
        assertEquals("请选择楼栋", AppDriver.toast());
        assertNull(app.request("authy/roomList"));
        app.tap("5号楼");
        app.tap("下一步");
        app.waitForText("2单元1101室");
        assertTrue(app.request("authy/roomList").contains("buildingId=B0105"));
        // The same rule holds one step on: confirming with no room chosen gives 请选择房间.
        app.tap("确定");
        assertEquals("请选择房间", AppDriver.toast());
        app.tap("2单元1101室");
        app.tap("确定");
        app.waitForToast("添加成功");
        // Binding sends the chosen room's id; the list is expected to load again once both screens
        // are left.
        assertTrue(app.request("authy/bindRoomMember").contains("roomId=R1004"));
        app.back();
        app.back();
        app.waitFor("the list is loaded again", () -> app.count("living/livingPageRoomList") > loads);

        int shown = app.count("living/livingPageRoomList");
        // On this screen the delete control is tv_delete, not the ll_delete of the life-service
        // list.
        app.tap(row(1, R.id.tv_delete));
        app.tap(R.id.dialog_confirm_button);
        app.waitFor("the list is loaded after the delete", () -> app.count("living/livingPageRoomList") > shown);
        assertTrue(app.request("authy/deleteRoomMember").contains("roomId=R1002"));
    }

    @Test
    public void propertyFeeShowsTheBillWithPrepayMonthsTheAdvanceListAndTheHelpPage() throws Exception {
        openPropertyFee();
        assertTrue(app.request("propertyNew/paymentDetails").contains("roomId=R1001"));
        app.waitForText("2026/12-2027/02");
        List<String> shown = AppDriver.texts(app.root());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("张伟", "98.60m²", "6个月", "12个月", "2026/09-2026/11")));
        // The amount request may come after the bill shows, so it is waited for; the fee screen
        // asks for three months by default.
        app.waitFor("the amount is asked for 3 months", () -> amountAskedFor("3"));

        app.tap(R.id.tv_advanceDate);
        app.follow(AdvancePaymentActivity.class);
        app.waitForText("2027-02");
        // The advance list opened from the date line asks for the months chosen on the fee screen,
        // three here.
        assertTrue(app.request("propertyNew/getPaymentList").contains("month=3"));
        app.pressBack();

        // Picking 12 months changes the period and the amount shown, and sends a new amount
        // request with month 12.
        app.tap("12个月");
        app.waitForText("2026/12-2027/11");
        app.waitForText("4067.52");
        app.waitFor("the amount is asked for 12 months", () -> amountAskedFor("12"));

        // The ? icon opens the fee questions, a page of the stand-in.
        app.tap(R.id.iv_question);
        app.follow(CommonWebActivity.class);
        // The help page is built from the API host, so its URL is compared whole.
        assertEquals(BuildConfig.API_HOST + "cjwt/tips.html", app.loadedUrl());
        // The page is then fetched from that URL over the network, and its text must hold the rule
        // about arrears before prepaying.
        try (InputStream in = new URL(app.loadedUrl()).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("需全选欠缴账单后，再选择预缴。"));
        }
    }

    /** A device that writes decimals with a comma still shows the fee. */
    @Test
    public void propertyFeeShowsUnderADecimalCommaLocale() {
        // The default locale is process-wide, so it is put back in the finally block; without
        // that, later tests would format numbers the German way.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            openPropertyFee();
            // Under a German locale the amount must still show with a decimal point, as ¥2140.80.
            app.waitForText("¥2140.80");
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void arrearsAreChosenAndTheDiscountOrderShown() {
        openPropertyFee();
        app.tap(R.id.ll_unpaid_bill);
        app.follow(ChooseUnpaidBillsActivity.class);
        app.waitForText("2026-11");
        assertTrue(app.request("propertyNew/arrearsList").contains("roomId=R1001"));
        // The arrears list opens with every bill selected.
        assertTrue(app.view(R.id.tv_select_all).isSelected());

        // Deselecting October deselects the months after it too.
        app.tap(app.item(R.id.recyclerView_bill, 1));
        app.waitFor("the total is asked for September alone",
                () -> app.request("propertyNew/paymentDiscount").contains("\"paymentIds\":[\"P2609\"]"));
        app.loaded();
        assertFalse(app.view(R.id.tv_select_all).isSelected());
        assertTrue(app.item(R.id.recyclerView_bill, 0).findViewById(R.id.iv_check).isSelected());
        assertFalse(app.item(R.id.recyclerView_bill, 2).findViewById(R.id.iv_check).isSelected());
        app.tap(R.id.tv_confirm);
        app.back();
        // On confirm, the fee screen shows September alone as the arrears period.
        app.waitForText("2026/09");

        // The choice is kept: the list opens again as left, without asking the server.
        int loads = app.count("propertyNew/arrearsList");
        app.tap(R.id.ll_unpaid_bill);
        app.follow(ChooseUnpaidBillsActivity.class);
        // October stays deselected because the earlier choice is kept.
        assertFalse(app.item(R.id.recyclerView_bill, 1).findViewById(R.id.iv_check).isSelected());
        assertEquals(loads, app.count("propertyNew/arrearsList"));
        app.pressBack();

        app.tap(R.id.ll_top_tip);
        app.follow(DiscountOrderActivity.class);
        app.waitForText("该活动需缴清全部欠缴账单，才能享受优惠哦！");
        app.waitForText("该房间账单已调减，不可享受优惠哦！");
        String order = app.request("propertyNew/getRoomDiscountOrderList");
        // The discount order request carries the discount id and October and November, the bills
        // that were left out.
        assertTrue(order, order.contains("\"discountId\":\"D2026\"") && order.contains("\"paymentIds\":[\"P2610\",\"P2611\"]"));
    }

    @Test
    public void propertyFeeIsPaidByWechatOrAlipay() {
        openPropertyFee();
        List<BaseReq> sent = app.wechat();
        app.tap(R.id.tv_pay);
        app.waitForText("2140.80");
        String order = app.request("propertyNew/arrearPaymentsOrder");
        // Paying with no changes orders all three arrears bills together with the three default
        // prepay months.
        assertTrue(order, order.contains("\"month\":\"3\"") && order.contains("\"paymentIds\":[\"P2609\",\"P2610\",\"P2611\"]"));

        app.tap("确认支付");
        // With no pay method chosen, the toast comes at once and nothing is handed to WeChat.
        assertEquals("请选择支付方式", AppDriver.toast());
        assertTrue(sent.isEmpty());
        app.tap("微信支付");
        app.tap("确认支付");
        app.waitFor("WeChat gets the pay request", () -> !sent.isEmpty());
        assertTrue(app.request("ylj/app/pay/wxpayorder").contains("orderNo=WY20261216000123"));
        assertEquals("wx16093027440851af3c2d1e9b0000", ((PayReq) sent.get(0)).prepayId);

        // Alipay pays the same order as WeChat, so the same order number is expected.
        app.tap("支付宝");
        app.tap("确认支付");
        app.sent("ylj/app/pay/alipay", "orderNo=WY20261216000123");
        app.waitForToast("支付失败");
    }

    @Test
    public void deductionAndPaymentRecordsByYearOpenTheirDetail() {
        // The clock's year is used, because the records screens ask for the current year first.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        openHouses();
        app.tap(row(0, R.id.tv_look_record));
        app.follow(DeductionActivity.class);
        app.waitForText("2026年11月物业费");
        assertTrue(app.request("property/deductionRecords").contains("roomId=R1001&date=" + year));
        app.tap(R.id.tv_date);
        // Must follow the tap on tv_date at once, since pickYear takes the newest dialog.
        pickYear(year - 1);
        app.waitForText((year - 1) + "年");
        // The wait covers the request for the earlier year, which may come after the picker
        // closes.
        app.waitFor("the year's records are asked for",
                () -> app.request("property/deductionRecords").contains("date=" + (year - 1)));
        app.tap("2026年11月物业费");
        app.follow(PayFeeDetailActivity.class);
        app.waitForText("WY20251201000087");
        assertTrue(app.request("property/recordsDetails").contains("id=K2611"));
        app.pressBack();
        app.pressBack();

        // The second half reaches the payment records from the fee screen's 缴费记录 link;
        // DeductionActivity then asks for paymentRecords instead of deductionRecords.
        app.tap(row(0, R.id.tv_jiaofei));
        app.follow(NewPropertyPayActivity.class);
        app.waitForText("3个月");
        app.tap("缴费记录");
        app.follow(DeductionActivity.class);
        app.waitForText("支出 ¥4424.32");
        assertTrue(app.request("property/paymentRecords").contains("roomId=R1001&date=" + year));
        app.tap("物业费预缴12个月");
        app.follow(PayFeeDetailActivity.class);
        app.waitForText("微信支付");
        assertTrue(app.request("property/recordsDetails").contains("id=J2512"));
    }

    @Test
    public void prepayWaitsForEveryArrearsBillAndTheAdvanceListForAMonth() {
        openPropertyFee();
        app.tap(R.id.ll_unpaid_bill);
        app.follow(ChooseUnpaidBillsActivity.class);
        app.waitForText("2026-11");
        // Only November, the last bill, is deselected here, unlike the October case that cascades.
        app.tap(app.item(R.id.recyclerView_bill, 2));
        app.loaded();
        app.tap(R.id.tv_confirm);
        app.back();

        // This bill must have its arrears paid first: the chosen month is dropped and none is taken.
        app.waitForText("暂无账期");
        app.tap("6个月");
        // Prepaying needs every arrears bill chosen, so picking 6 months gives this toast.
        assertEquals("需全选欠缴账单后，再选择预缴。", AppDriver.toast());
        // The 6个月 option sits at position 1 of the months list and stays unselected.
        assertFalse(app.item(R.id.recyclerView, 1).findViewById(R.id.tv_month).isSelected());
        app.tap(R.id.tv_advanceDate);
        // The advance list is not opened either: no screen is started and no payment list is asked
        // for.
        assertNull(app.nextStarted());
        assertNull(app.request("propertyNew/getPaymentList"));
    }

    private boolean amountAskedFor(String months) {
        // Null until the fee screen has sent its first amount request, so the null check keeps the
        // waits from failing early.
        String request = app.request("propertyNew/getRoomPropertyAmount");
        // The month is matched as a quoted JSON string, for example "month":"12".
        return request != null && request.contains("\"month\":\"" + months + "\"");
    }

    /** 物业服务: the houses, the first of which shows. */
    private void openHouses() {
        app.loaded();
        app.tap(R.id.img_wyfw);
        app.follow(HouseManagerActivity.class);
        // Waiting for the first house makes sure rows exist before row(0, ...) is used.
        app.waitForText(HOUSE);
    }

    private void openPropertyFee() {
        openHouses();
        // The first house's fee button opens the fee screen, which is ready once the default 3个月
        // shows.
        app.tap(row(0, R.id.tv_jiaofei));
        app.follow(NewPropertyPayActivity.class);
        app.waitForText("3个月");
    }


    private View row(int position, int id) {
        // Looks up a view by id inside the row at the given position of recyclerView; the row must
        // already be laid out.
        return app.item(R.id.recyclerView, position).findViewById(id);
    }

    /** Turns the year picker to the year and confirms it. */
    private void pickYear(int year) {
        // The newest dialog is taken, so this only works straight after the tap that opens the
        // picker. Its first NumberPicker is set to the year, and the positive button confirms the
        // choice.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        AppDriver.first(picker.getWindow().getDecorView(), NumberPicker.class).setValue(year);
        app.tap(picker.getButton(AlertDialog.BUTTON_POSITIVE));
    }
}
