/*
 * Drives the home tab of the running app through an AppDriver and checks which screens open and
 * which requests are sent. Every test calls home() first, which builds a logged-in driver with a
 * circle chosen, starts it, and waits for a goods title from the home data. The first test taps
 * every home entry in turn: banners, menu icons, the notice link, the four area posters, one
 * recommended goods and search. After each tap, opens() asserts the started activity, presses back
 * and waits for the home to load again before the next tap. The other tests follow search, notices
 * and the shop lists to their detail screens and check the request strings against expected
 * parameters. The app field holds the state the tests share; stop() shuts it down after each test.
 */
package io.dcloud.H52915761.core.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

import io.dcloud.H52915761.AppDriver;
import io.dcloud.H52915761.AppTestRunner;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.SearchGoodsActivity;
import io.dcloud.H52915761.core.circle.CircleActivity;
import io.dcloud.H52915761.core.circle.NoticeDetailActivity;
import io.dcloud.H52915761.core.coupon.ui.CouponDetailActivity;
import io.dcloud.H52915761.core.home.creditmall.CreditsMallActivity;
import io.dcloud.H52915761.core.home.cutting.CuttingListActivity;
import io.dcloud.H52915761.core.home.exchange.ExchangeActivity;
import io.dcloud.H52915761.core.home.goodgoods.GoodGoodsDetailActivity;
import io.dcloud.H52915761.core.home.goodgoods.GoodGoodsListActivity;
import io.dcloud.H52915761.core.home.group.GroupListActivity;
import io.dcloud.H52915761.core.home.hicard.HiCardDetailActivity;
import io.dcloud.H52915761.core.home.hicard.HiCardListActivity;
import io.dcloud.H52915761.core.home.hishop.HiShopDetailActivity;
import io.dcloud.H52915761.core.home.hishop.HiShopListActivity;
import io.dcloud.H52915761.core.home.limit.LimitAreaActivity;
import io.dcloud.H52915761.core.home.limit.LimitGoodsDetailActivity;
import io.dcloud.H52915761.core.home.park.ParkActivity;
import io.dcloud.H52915761.core.home.seckill.SeckillAreaActivitySecond;
import io.dcloud.H52915761.core.home.seckill.SeckillGoodsActivity;
import io.dcloud.H52915761.core.home.setsgoods.SelectSetsActivity;
import io.dcloud.H52915761.core.service.CircleMerchantActivity;
import io.dcloud.H52915761.core.web.CommonWebActivity;

/**
 * The home tab's jobs, each from the app's start against the stand-in (home loaded for circle 1).
 */
@RunWith(AppTestRunner.class)
public class HomeJobsTest {

    /**
     * Set only by home(), so it stays null if a test fails before that; stop() allows for this.
     */
    private AppDriver app;

    @After
    public void stop() {
        // Without this check, a test that failed before home() would also throw a
        // NullPointerException in the teardown.
        if (app != null) {
            app.stop();
        }
    }

    /**
     * Later taps need populated lists, so home() does not return until text from the home's
     * answered requests is on screen.
     */
    private void home() throws Exception {
        app = new AppDriver().loggedIn().circleChosen();
        app.start();
        app.waitForText("阳澄湖大闸蟹礼盒 4对装");
    }

    @Test
    public void eachHomeEntryOpensItsScreen() throws Exception {
        home();
        // The banners, one of each type, in the stand-in's order.
        Class<?>[] banners = {CommonWebActivity.class, GoodGoodsDetailActivity.class, SeckillGoodsActivity.class,
                LimitGoodsDetailActivity.class, HiCardDetailActivity.class, GoodGoodsListActivity.class, HiCardListActivity.class,
                ParkActivity.class, HiShopListActivity.class, CreditsMallActivity.class, SeckillAreaActivitySecond.class,
                LimitAreaActivity.class, CouponDetailActivity.class};
        // Page i must open banners[i], so this array has to follow the order in which the banner
        // pager lays out its pages.
        for (int i = 0; i < banners.length; i++) {
            app.tap(banner(i));
            opens(banners[i]);
        }
        // The menu shows icons only: 圈子 first, then the circle's entries less 扫码支付.
        Class<?>[] menu = {CircleActivity.class, ParkActivity.class, GoodGoodsListActivity.class, HiShopListActivity.class,
                ExchangeActivity.class, CreditsMallActivity.class, HiCardListActivity.class, SelectSetsActivity.class,
                CircleMerchantActivity.class};
        // Menu entries are picked by adapter position in rv_menu, so menu[0] is the entry at
        // position 0 and so on.
        for (int i = 0; i < menu.length; i++) {
            app.tap(app.item(R.id.rv_menu, i));
            opens(menu[i]);
        }
        app.tap(R.id.to_notice_list);
        opens(NoticeListActivity.class);
        // posters and areas are parallel arrays; the loop runs posters.length times, so areas must
        // be at least as long.
        int[] posters = {R.id.img_four_area_one, R.id.img_four_area_two, R.id.img_four_area_three, R.id.img_four_area_four};
        Class<?>[] areas = {CuttingListActivity.class, LimitAreaActivity.class, GroupListActivity.class, SeckillAreaActivitySecond.class};
        for (int i = 0; i < posters.length; i++) {
            app.tap(posters[i]);
            opens(areas[i]);
        }
        // opens() is not used here because the started activity's intent is needed: its "Data"
        // extra must carry the goods id 2002.
        app.tap(app.item(R.id.rv_recommend_goods, 1));
        assertEquals("2002", app.follow(GoodGoodsDetailActivity.class).getIntent().getStringExtra("Data"));
        // These are the same two steps opens() performs, done by hand after the intent has been
        // checked.
        app.pressBack();
        app.loaded();
        app.tap(R.id.search);
        opens(SearchGoodsActivity.class);
    }

    @Test
    public void searchTwoKeywordsAndOpenAResult() throws Exception {
        home();
        app.tap(R.id.search);
        app.follow(SearchGoodsActivity.class);
        // Each keyword, including the one that begins with "[", must produce a productSearch
        // request whose body contains title= followed by that exact keyword.
        for (String keyword : new String[]{"蟹", "咖啡", "[蟹"}) {
            app.type(R.id.et_search, keyword);
            // The search screen reads the focused field; Robolectric keeps the screen's focus in its shadow.
            shadowOf(app.top()).setCurrentFocus(app.view(R.id.et_search));
            app.tap("搜索");
            app.waitFor("the goods named so are asked for", () -> app.requested("product/productSearch", "title=" + keyword));
            app.waitForText("蟹八件 不锈钢食蟹工具套装");
        }
        // The search request must also carry the circle id, busdId=1.
        assertTrue(app.request("product/productSearch").contains("busdId=1"));
        // The result at position 2 opens the detail, which fetches spuId=2002 and shows its price
        // 298.00.
        app.tap(app.item(R.id.recyclerView, 2));
        app.follow(GoodGoodsDetailActivity.class);
        app.waitForText("298.00");
        assertTrue(app.request("product/productDetail").contains("spuId=2002"));
    }

    @Test
    public void noticesListAndDetail() throws Exception {
        home();
        app.tap(R.id.to_notice_list);
        app.follow(NoticeListActivity.class);
        app.waitForText("B1停车场本周六夜间进行设备维护");
        // The notice at position 1 is fetched by announcementId=1102; its body text is then found
        // by scanning every text in the root's view tree.
        app.tap(app.item(R.id.notice_recycler, 1));
        app.follow(NoticeDetailActivity.class);
        app.waitForText("1268 人");
        assertTrue(app.request("app/friend/announcementDetail").contains("announcementId=1102"));
        assertTrue(AppDriver.texts(app.root()).toString().contains("除夕当天营业至18:00"));
    }

    @Test
    public void districtServicesAndBrandShopsByTypeAndNameWithAShopsDetail() throws Exception {
        home();
        // Position 8 is the last entry in the menu array above, the one that opens
        // CircleMerchantActivity.
        app.tap(app.item(R.id.rv_menu, 8));
        app.follow(CircleMerchantActivity.class);
        app.waitForText("服务热线：021-50305678");
        app.pressBack();
        app.loaded();

        app.tap(app.item(R.id.rv_menu, 3));
        app.follow(HiShopListActivity.class);
        app.waitForText("悦享咖啡(金桥店)");
        app.tap("休闲娱乐");
        // The trailing "&" keeps a longer type id that only starts with 2, such as btypeId=20,
        // from matching.
        app.waitFor("the type's shops are asked for", () -> app.requested("merchant/merchantList", "btypeId=2&"));
        // search_button and search_src_text are the SearchView's own ids: the first tap expands
        // the view, then the query is typed into its text field.
        app.tap(R.id.search_button);
        app.type(R.id.search_src_text, "蟹");
        app.waitFor("the shops named so are asked for", () -> app.requested("merchant/merchantList", "merchantName=蟹"));
        app.loaded();
        app.tap(app.item(R.id.rv_super_shop, 0));
        app.follow(HiShopDetailActivity.class);
        app.waitForText("营业时间：10:00-22:00");
        assertTrue(app.request("merchant/merchantDetail").contains("merchantId=301"));
        app.waitForText("仅剩84份");
        // Back on the list, the reload keeps the name searched for.
        int asked = app.count("merchant/merchantList");
        app.pressBack();
        app.waitFor("the shops are asked for again", () -> app.count("merchant/merchantList") > asked);
        app.loaded();
        assertTrue(app.request("merchant/merchantList").contains("merchantName=蟹"));
    }

    /** The banner page at the position, swiped to as the user does. */
    private View banner(int position) {
        // Jumping with smoothScroll false and then idling lets the pager lay out the target page
        // before the search below.
        ViewPager pager = (ViewPager) app.view(R.id.viewPager);
        pager.setCurrentItem(position, false);
        AppDriver.idle();
        // The pager keeps only pages near the current one as children, and their order need not
        // match their positions, so each child is matched by position.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // ViewPager.LayoutParams keeps the page position in a package-private field, so it is
            // read by reflection.
            if ((int) ReflectionHelpers.getField(page.getLayoutParams(), "position") == position) {
                return page;
            }
        }
        throw new AssertionError("banner " + position + " is laid out");
    }

    /**
     * asSubclass throws ClassCastException if the class is not an Activity; follow then asserts
     * the next started activity. Waiting for loaded() after back keeps the next tap from hitting a
     * screen that is still loading.
     */
    private void opens(Class<?> screen) {
        app.follow(screen.asSubclass(Activity.class));
        app.pressBack();
        app.loaded();
    }
}
