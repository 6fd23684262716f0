/*
 * Drives the coupon flows through AppDriver, each test from a fresh start. Each test builds a
 * logged-in driver with a circle chosen, starts the app and taps through screens. It waits for
 * texts and toasts, then checks the query strings the app sent through app.request. The third test
 * copies the data folder and overrides two answers before the driver is built, so the app meets
 * refusals. The @After hook stops whichever driver the test assigned to the shared field.
 */
package io.dcloud.H52915761.core.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;

import io.dcloud.H52915761.AppDriver;
import io.dcloud.H52915761.AppTestRunner;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.coupon.ui.CouponDetailActivity;
import io.dcloud.H52915761.core.coupon.ui.CouponGoodsActivity;
import io.dcloud.H52915761.core.coupon.ui.CouponListActivity;
import io.dcloud.H52915761.core.coupon.ui.MemberBenefitActivity;
import io.dcloud.H52915761.core.home.goodgoods.GoodGoodsDetailActivity;

/**
 * Coupon jobs from the user tab's 红包卡券 (menu item 17) and 会员福利 (item 16), and the home's
 * coupon advert (type 24, coupon 5001), against the stand-in.
 */
@RunWith(AppTestRunner.class)
public class CouponJobsTest {

    /**
     * Assigned by each test before start, so stopServer can stop it even when a later step fails.
     */
    private AppDriver app;

    @After
    public void stopServer() {
        // Null when a test failed before it built its driver.
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void myCouponsByStateTheDetailClaimsTheCouponAndShowsItsGoods() throws Exception {
        app = new AppDriver().loggedIn().circleChosen();
        app.start();
        userTab();
        app.tap(app.item(R.id.rv_user_menus, 17));
        app.follow(CouponListActivity.class);
        app.waitForText("抵扣券 满100元可用");
        assertTrue(app.show("my-coupons").contains("￥50"));
        // The list request must carry busdId=1, and the detail and goods requests below must carry
        // the tapped coupon's template id 5001.
        assertTrue(app.request("cashCoupon/myCashCoupon").contains("busdId=1"));

        app.tap(app.item(R.id.recyclerView, 0));
        app.follow(CouponDetailActivity.class);
        app.waitForText("金桥商圈好货专区满200元可用，每人限领一张，不与其他优惠同享。");
        app.waitForText("云南高山小粒咖啡豆 500g");
        assertTrue(app.request("cashCoupon/cashCouponDetail").contains("couponTemplateId=5001"));
        // The coupon's goods are fetched from page 1, ten per page.
        assertTrue(app.request("cashCoupon/cashCouponSpuList").contains("couponTemplateId=5001&page=1&size=10"));
        app.tap("领取");
        app.waitForText("现金优惠券");
        assertTrue(app.show("coupon-claimed").contains("￥50.0"));
        assertTrue(app.request("cashCoupon/receive").contains("couponTemplateId=5001"));
        // The claim dialog is closed first so that the goods row beneath it can be tapped.
        app.tap(R.id.iv_close);
        app.tap(app.item(R.id.recyclerView, 0));
        // The goods row hands its goods id, 2001, to the detail screen as the "Data" string extra.
        assertEquals("2001", app.follow(GoodGoodsDetailActivity.class).getIntent().getStringExtra("Data"));
        // Two backs leave the goods detail and the coupon detail, returning to the coupon list.
        app.pressBack();
        app.pressBack();
        app.tap("已过期");
        // The expired tab reloads the list with status=2, so this is polled until that request
        // appears.
        app.waitFor("the expired coupons load", () -> app.request("cashCoupon/myCashCoupon").contains("status=2"));
        // Joins every recorded request to show that the first tab's load, with status=1, was also
        // sent.
        assertTrue(app.server.requests().toString().contains("status=1"));
    }

    @Test
    public void memberBenefitsClaimTwoAndUseOneOpensTheCouponsGoods() throws Exception {
        app = new AppDriver().loggedIn().circleChosen();
        app.start();
        userTab();
        app.tap(app.item(R.id.rv_user_menus, 16));
        app.follow(MemberBenefitActivity.class);
        app.waitForText("会员日专享 满100减20");
        // Claims the first two benefits: row 0 must send welfareId=9001 and row 1 welfareId=9002,
        // built as "900" + (i + 1).
        for (int i = 0; i < 2; i++) {
            app.tap(app.item(R.id.recyclerView, i).findViewById(R.id.tv_ling_qu));
            app.waitForText("抵扣券");
            assertTrue(app.request("welfare/getWelfare").contains("welfareId=900" + (i + 1)));
            // Only the first dialog is closed; the second stays open so that its 去使用 button can be
            // tapped.
            if (i == 0) {
                app.tap(R.id.iv_close);
            }
        }
        app.show("benefit-claimed");
        app.tap("去使用");
        app.follow(CouponGoodsActivity.class);
        app.waitForText("阳澄湖大闸蟹礼盒 4对装");
        assertTrue(app.request("cashCoupon/cashCouponSpuList").contains("couponTemplateId=5001"));
    }

    @Test
    public void claimsTheServerRefusesShowWhy() throws Exception {
        File data = AppDriver.copyOfData();
        // Both overrides are written into the copied folder before the driver is built over it;
        // the app must answer them with the toasts checked below.
        AppDriver.answer(data, "cashCoupon/receive", "{\"couponTemplateId\": \"5001\", \"type\": \"抵扣券\", \"cashFee\": 0, \"status\": 1}");
        AppDriver.answer(data, "welfare/getWelfare", "{\"couponTemplateId\": \"5002\", \"type\": \"1\", \"cashFee\": \"0\", \"status\": \"2\"}");
        app = new AppDriver(data).loggedIn().circleChosen();
        app.start();
        ViewPager adverts = (ViewPager) app.view(R.id.viewPager);
        // One-slot holder, since the lambda can only capture an effectively final local.
        View[] page = new View[1];
        // waitFor keeps retrying because swipeTo returns null until the pager has laid out the
        // page at position 12.
        app.waitFor("the user has swiped to the coupon advert", () -> (page[0] = swipeTo(adverts, 12)) != null);
        app.tap(page[0]);
        app.follow(CouponDetailActivity.class);
        // The validity dates show that the detail has loaded before 领取 is tapped.
        app.waitForText("2026.12.01-2027.01.31");
        app.tap("领取");
        app.waitForToast("领取失败，您已领过优惠");
        assertTrue(app.request("cashCoupon/receive").contains("couponTemplateId=5001"));
        app.pressBack();
        userTab();
        app.tap(app.item(R.id.rv_user_menus, 16));
        app.follow(MemberBenefitActivity.class);
        // The second benefit's claim sends the overridden welfare request.
        app.tap(app.item(R.id.recyclerView, 1).findViewById(R.id.tv_ling_qu));
        app.waitForToast("抱歉来晚了");
    }

    /** Swipes the pager to the page at the position; the page once it shows there, else null. */
    private static View swipeTo(ViewPager pager, int position) {
        // Null rather than failure while the pager is unmeasured or has no page at the position,
        // for example 12 pages and position 12, so the caller's poll retries.
        if (pager.getWidth() == 0 || pager.getAdapter() == null || pager.getAdapter().getCount() <= position) {
            return null;
        }
        // Jumps without smooth scrolling, so the scroll offset settles in one layout pass.
        pager.setCurrentItem(position, false);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The page is on screen when its left edge is at position × width (12 × 1080 = 12960
            // for a 1080-wide pager) and equals the pager's scroll offset.
            if (page.getLeft() == position * pager.getWidth() && page.getLeft() == pager.getScrollX()) {
                return page;
            }
        }
        return null;
    }

    /** The user tab, once the member's data have been answered. */
    private void userTab() {
        app.tap(R.id.main_tab_user);
        // The member's name shows once the tab's data have arrived, so the menu list below is
        // filled before it is tapped.
        app.waitForText("悦生活小王");
    }
}
