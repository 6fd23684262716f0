/*
 * Drives the app through promotion purchases from the home's posters, activity cards and menu and
 * from the user tab, following each screen it starts, waiting for texts, then checking the
 * requests it sent and the toasts it showed. Every test starts through home, with the shared data
 * set or a copy whose answers it rewrites with AppDriver.answer, before or during the run. WeChat
 * payments are checked through payByWeChat, which clears the recorded WeChat requests before the
 * tap and then waits for a pay request. openHelpCampaign and share are step sequences that several
 * tests reuse.
 */
package io.dcloud.H52915761.core.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.util.Locale;

import io.dcloud.H52915761.AppDriver;
import io.dcloud.H52915761.AppTestRunner;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.guide.AgreementActivity;
import io.dcloud.H52915761.core.home.activity.ActivityListActivity;
import io.dcloud.H52915761.core.home.cutting.CuttingDetailActivity;
import io.dcloud.H52915761.core.home.cutting.CuttingListActivity;
import io.dcloud.H52915761.core.home.cutting.OtherCutListActivity;
import io.dcloud.H52915761.core.home.group.GroupDetailActivity;
import io.dcloud.H52915761.core.home.group.GroupListActivity;
import io.dcloud.H52915761.core.home.group.GroupPayActivity;
import io.dcloud.H52915761.core.home.group.OtherGroupListActivity;
import io.dcloud.H52915761.core.home.help.HelpGoodsActivity;
import io.dcloud.H52915761.core.home.help.StartHelpActivity;
import io.dcloud.H52915761.core.home.limit.LimitAreaActivity;
import io.dcloud.H52915761.core.home.limit.LimitGoodsDetailActivity;
import io.dcloud.H52915761.core.home.seckill.SeckillAreaActivitySecond;
import io.dcloud.H52915761.core.home.seckill.SeckillGoodsActivity;
import io.dcloud.H52915761.core.home.setsgoods.SelectSetsActivity;
import io.dcloud.H52915761.core.home.setsgoods.SetsDetailActivity;
import io.dcloud.H52915761.core.home.setsgoods.SetsGoodsPay2Activity;
import io.dcloud.H52915761.core.home.shoppingcar.ShopCarPay2Activity;
import io.dcloud.H52915761.core.user.MyCuttingActivity;

/**
 * Promotion jobs from the home's posters, featured activities and menu and from the user tab:
 * flash sale, limited discounts, group buy, bargain, help campaigns, the activities hub and set
 * packages, each run from the start against the stand-in.
 */
@RunWith(AppTestRunner.class)
public class PromotionJobsTest extends PromoJobsBase {

    /**
     * Fourth poster to the flash-sale area, a date tab, the first item's detail, buy, then WeChat
     * pay of the order the answers name.
     */
    @Test
    public void flashSaleDatesDetailBuyAndPay() throws Exception {
        home(AppDriver.DATA);
        app.tap(R.id.img_four_area_four);
        app.follow(SeckillAreaActivitySecond.class);
        // The date tabs arrive by request, so the test waits for the tab's text before tapping it;
        // tapping earlier would find no view.
        app.waitForText("2026-12-17\n即将开始");
        app.tap("2026-12-17\n即将开始");
        open(R.id.recyclerView, 0, "西湖龙井明前特级 100g");
        app.follow(SeckillGoodsActivity.class);
        app.waitForText("立即购买");
        // Checked only after the buy button shows, so the detail request has been sent by then.
        assertTrue(app.request("seckill/detail").contains("seckillId=6001"));
        app.tap(R.id.seckill_goods_lets_go);
        app.follow(GoodPayActivity.class);
        app.waitForText("实付款：¥268.00");
        payByWeChat(R.id.bt_pay_submit);
        assertTrue(app.request("app/pay/wxpayorder").contains("orderNo=GO202612160001"));
    }

    /**
     * Second poster to limited discounts; narrows the list by category, then by keyword, and
     * checks that the buy button needs an option.
     */
    @Test
    public void limitedDiscountsByCategoryAndSearchNeedAnOptionThenPay() throws Exception {
        home(AppDriver.DATA);
        app.tap(R.id.img_four_area_two);
        app.follow(LimitAreaActivity.class);
        app.waitForText("真皮通勤托特包");
        app.tap(R.id.limit_sort_select);
        // tapInPopup reads the window added last, so the drop-down must have just been opened by
        // the tap above.
        tapInPopup("美妆个护(9)");
        // The list is fetched asynchronously after the pick, so the request is polled instead of
        // read once.
        app.waitFor("the category's goods are asked for", () -> app.request("limitSales/productlist").contains("categoryId=72"));
        app.tap(R.id.search_button);
        app.type(R.id.search_src_text, "托特包");
        app.waitFor("the search is sent", () -> app.request("limitSales/productlist").contains("searchKey=托特包"));
        open(R.id.rv_goods_new, 0, "真皮通勤托特包");
        app.follow(LimitGoodsDetailActivity.class);
        app.waitForText("焦糖棕");
        app.tap(R.id.bt_goods_buy);
        // A buy without a chosen option only toasts and stays on the detail; choosing the option
        // then changes the button to show its price.
        assertEquals("请选择相应的规格", AppDriver.toast());
        app.tap("焦糖棕");
        app.waitForText("¥238.40 立即抢购");
        app.tap(R.id.bt_goods_buy);
        app.follow(ShopCarPay2Activity.class);
        app.tap(R.id.rb_WX);
        payByWeChat(R.id.bt_pay_submit);
        // The place-order body is JSON, so the sku is matched with its quotes.
        assertTrue(app.request("app/order/placeOrder").contains("\"skuId\":\"90011\""));
    }

    /**
     * Opens a group from the third poster and pays, then pages the other groups to their end and
     * joins one from that list.
     */
    @Test
    public void groupBuyOpensAGroupAndJoinsOneOfSeveral() throws Exception {
        // The other groups fill one page of 20 exactly. The second page fails at first, then is empty.
        File data = AppDriver.copyOfData();
        // Seventeen copies of the first record are appended, with ids "G3002" followed by 4 to 20
        // (G30024 to G300220).
        JsonObject groups = data("app/groupon/getGrouponList");
        for (int i = 4; i <= 20; i++) {
            JsonObject group = groups.getAsJsonArray("records").get(0).getAsJsonObject().deepCopy();
            group.addProperty("id", "G3002" + i);
            groups.getAsJsonArray("records").add(group);
        }
        AppDriver.answer(data, "app/groupon/getGrouponList", groups);
        // Creates the directory under the list's path that the page-2 answer's path needs.
        new File(data, "app/groupon/getGrouponList").mkdirs();
        // Page 2 first answers with an error code, so reaching the end shows the retry prompt.
        AppDriver.answer(data, "app/groupon/getGrouponList/2", "{\"code\":\"10001\",\"msg\":\"稍后再试\",\"data\":null}");
        home(data);
        app.tap(R.id.img_four_area_three);
        app.follow(GroupListActivity.class);
        open(R.id.rv_group_list, 0, "三人同行火锅畅吃券");
        app.follow(GroupDetailActivity.class);
        app.waitForText("还差2人即可成团");
        app.tap(R.id.bt_start_group);
        app.follow(GroupPayActivity.class);
        app.waitForText("支付金额：¥128.00");
        payByWeChat(R.id.bt_pay_submit);
        assertTrue(app.request("app/pay/wxpayorder").contains("orderNo=GP202612160001"));
        // Back from the pay result to the group detail, which loads again before the tap below.
        back();
        app.tap(R.id.tv_more_groups);
        app.follow(OtherGroupListActivity.class);
        // Position 20 lies past the 20 records of page one; scrolling to it brings the list's end
        // on screen, which is what makes the list ask for page 2.
        row(R.id.rv_other_group_list, 20);
        app.waitFor("the next page is asked for", () -> app.requested("app/groupon/getGrouponList", "page=2"));
        app.waitForText("加载失败，点击重试");
        // Rewritten while the app runs: the retry gets an empty page, so the list ends with its
        // no-more-data row.
        AppDriver.answer(data, "app/groupon/getGrouponList/2", "{\"records\": []}");
        app.tap("加载失败，点击重试");
        app.waitForText("没有更多数据了");
        app.tap(row(R.id.rv_other_group_list, 1).findViewById(R.id.tv_to_join_group));
        app.follow(GroupPayActivity.class);
        assertTrue(app.request("app/groupon/joinGroupon").contains("grouponId=G300202"));
        payByWeChat(R.id.bt_pay_submit);
        assertTrue(app.request("app/pay/wxpayorder").contains("orderNo=GP202612160002"));
    }

    /**
     * Starts a bargain on the first item of the first poster's list, invites, opens its helpers
     * and buys directly.
     */
    @Test
    public void bargainStartsInvitesShowsItsHelpersAndBuys() throws Exception {
        File data = AppDriver.copyOfData();
        home(data);
        app.tap(R.id.img_four_area_one);
        app.follow(CuttingListActivity.class);
        open(R.id.rv_cutting_list, 0, "悦享双人牛排套餐");
        app.follow(CuttingDetailActivity.class);
        app.waitForText("参与：18");
        // Once the member signs up, the server's detail carries the member's bargain.
        JsonObject started = data("help/detail");
        started.addProperty("helpMemberRefId", "H202612160001");
        AppDriver.answer(data, "help/detail", started);
        app.tap(R.id.bt_start_cutting);
        app.waitForText("邀请砍价");
        assertTrue(app.request("app/personal/help/createHelp").contains("helpId=3001"));
        app.tap("邀请砍价");
        share();
        app.tap(R.id.cutting_member);
        app.follow(OtherCutListActivity.class);
        app.waitForText("老张");
        // Back from the helpers list; the detail loads again before the buy text is awaited.
        back();
        app.waitForText("直接购买");
        app.tap("直接购买");
        app.follow(GoodPayActivity.class);
        assertTrue(app.request("app/personal/help/myHelpOrder").contains("helpId=3001&helpMemberRefId=H202612160001"));
    }

    /**
     * Help campaign reached from the user tab: invite, then open the second listed goods and buy.
     */
    @Test
    public void helpCampaignFromTheUserTabShowsProgressInvitesAndItsGoods() throws Exception {
        openHelpCampaign();
        app.tap(R.id.ll_to_invited_help);
        share();
        open(R.id.rv_help_free, 1, "金桥店精洗美车一次");
        app.follow(HelpGoodsActivity.class);
        app.waitForText("每人限购1单");
        app.tap(R.id.help_goods_lets_go);
        app.follow(GoodPayActivity.class);
        assertTrue(app.request("app/personal/help/myHelpOrder").contains("helpId=3003"));
    }

    /**
     * Activities hub opened through the fifth activity card's more link; each tab switches the
     * list that open searches.
     */
    @Test
    public void activitiesHubListsEachTabAndOpensAnItem() throws Exception {
        home(AppDriver.DATA);
        app.tap(app.item(R.id.rv_activity, 4).findViewById(R.id.to_right_more));
        app.follow(ActivityListActivity.class);
        open(R.id.rv_activity, 0, "悦享双人牛排套餐");
        app.follow(CuttingDetailActivity.class);
        back();
        app.tap("全民拼团");
        open(R.id.rv_activity, 1, "亲子烘焙体验课");
        // The Data extra carries the picked item's id to the detail screen.
        assertEquals("3004", app.follow(GroupDetailActivity.class).getIntent().getStringExtra("Data"));
        back();
        app.tap("疯狂砍价");
        open(R.id.rv_activity, 1, "金桥店精洗美车一次");
        assertEquals("3003", app.follow(CuttingDetailActivity.class).getIntent().getStringExtra("Data"));
    }

    /**
     * A set package can't be paid until the agreement is taken; the agreement's text opens and,
     * once back, the WeChat pay goes through.
     */
    @Test
    public void setPackageNeedsTheAgreementThenPays() throws Exception {
        home(AppDriver.DATA);
        menu(7);
        app.follow(SelectSetsActivity.class);
        open(R.id.rv_sets, 0, "川味双人火锅套餐");
        app.follow(SetsDetailActivity.class);
        app.waitForText("鸳鸯锅底");
        app.tap(R.id.tv_sets_detail_buy);
        app.follow(SetsGoodsPay2Activity.class);
        app.tap(R.id.rb_WX);
        app.tap(R.id.bt_pay_submit);
        // Submitting with WeChat picked but the agreement not taken only toasts.
        assertEquals("请阅读并同意不退换等协议", AppDriver.toast());
        app.tap(R.id.ch_sets_goods_agreement);
        app.follow(AgreementActivity.class);
        app.waitForText("退换货协议");
        back();
        payByWeChat(R.id.bt_pay_submit);
        assertTrue(app.request("app/order/packagePlaceOrder").contains("5101"));
    }

    /**
     * Three refusals in one run: no pay method on a set package, sharing a bargain before signing
     * up, and joining a full group.
     */
    @Test
    public void refusedOnTheWayNoPayMethodNoSignUpAndAFullGroup() throws Exception {
        File data = AppDriver.copyOfData();
        // Answered before the start so that any join is refused with the full-group message.
        AppDriver.answer(data, "app/groupon/joinGroupon", "{\"code\":\"17001\",\"msg\":\"该团已满员，请选择其他团\",\"data\":null}");
        home(data);
        menu(7);
        app.follow(SelectSetsActivity.class);
        open(R.id.rv_sets, 0, "川味双人火锅套餐");
        app.follow(SetsDetailActivity.class);
        app.waitForText("鸳鸯锅底");
        app.tap(R.id.tv_sets_detail_buy);
        app.follow(SetsGoodsPay2Activity.class);
        // No pay method was picked on this screen, so the submit is refused.
        app.tap(R.id.bt_pay_submit);
        assertEquals("请选择支付方式", AppDriver.toast());
        // Three backs leave the pay screen, the set detail and the set list, to reach the home
        // again.
        back();
        back();
        back();

        app.tap(R.id.img_four_area_one);
        app.follow(CuttingListActivity.class);
        open(R.id.rv_cutting_list, 0, "悦享双人牛排套餐");
        app.follow(CuttingDetailActivity.class);
        app.waitForText("参与：18");
        app.tap(R.id.tv_share_good);
        assertEquals("请先报名", AppDriver.toast());
        // No poster is asked for while the member hasn't signed up.
        assertNull(app.request("help/posters"));
        back();
        back();

        app.tap(R.id.img_four_area_three);
        app.follow(GroupListActivity.class);
        open(R.id.rv_group_list, 0, "三人同行火锅畅吃券");
        app.follow(GroupDetailActivity.class);
        app.tap(app.item(R.id.rv_other_groups, 0).findViewById(R.id.tv_to_join_group));
        app.waitForToast("该团已满员，请选择其他团");
        // The refused join starts no screen.
        assertNull(app.nextStarted());
    }

    /**
     * Under a decimal-comma locale the progress bar still draws, and it comes to rest on a target
     * that is not a whole number (0.33) instead of redrawing every frame.
     */
    @Test
    public void helpProgressComesToRestUnderADecimalCommaLocale() throws Exception {
        // The default locale is process-wide, so it is restored in finally even when the test
        // fails.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            openHelpCampaign();
            // Each draw is a frame, as the system would draw it while the bar asks for one.
            View bar = app.view(R.id.help_progress);
            // A bitmap canvas as large as the laid-out bar lets each draw run off screen.
            Canvas canvas = new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888));
            // Each loop draws once and runs the queued work; after 120 such frames a bar that
            // still animates would be marked dirty again.
            for (int frame = 0; frame < 120; frame++) {
                bar.draw(canvas);
                AppDriver.idle();
            }
            assertFalse("the bar asks for another frame", bar.isDirty());
        } finally {
            Locale.setDefault(before);
        }
    }

    /**
     * User tab's sixth menu entry to the member's bargains, then the first one's help screen, once
     * its progress text shows.
     */
    private void openHelpCampaign() throws Exception {
        home(AppDriver.DATA);
        userMenu(5);
        app.follow(MyCuttingActivity.class);
        open(R.id.rv_my_cutting, 0, "美的智能电饭煲 4L");
        app.follow(StartHelpActivity.class);
        app.waitForText("助力12%");
    }

    /** Picks WeChat on the share board; the share stand-in reports it could not share. */
    private void share() {
        // Waits for the share board's entry before tapping it.
        app.waitForText("微信");
        app.tap("微信");
        assertEquals("分享失败", AppDriver.toast());
    }
}
