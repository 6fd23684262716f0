/*
 * Exercises the 到家 delivery flows: goods and search, a shop, the cart screen, checkout with
 * payment, and addresses. openDeliveryTab and userMenu build and start a logged-in driver over a
 * data folder, either AppDriver.DATA or a copy whose answers AppDriver.answer overrode, and then
 * navigate. Steps check outgoing requests with app.sent(path, fragment), which returns the
 * matching request's text, and with app.request, which gives null when none was made. The helpers
 * cart, orders and openInStoreCart read fragments from the top activity by field name through
 * ReflectionHelpers, so they depend on those names. shows and back poll for views and screens that
 * change after an answer arrives.
 */
package io.dcloud.H52915761.core.gethome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseReq;

import java.io.File;
import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

import io.dcloud.H52915761.AppDriver;
import io.dcloud.H52915761.AppTestRunner;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.user.order.MyOrderActivity;
import io.dcloud.H52915761.core.home.goodgoods.GoodGoodsDetailActivity;
import io.dcloud.H52915761.core.user.ShopCarActivity;
import io.dcloud.H52915761.core.user.fragment.GoShopFragment;
import io.dcloud.H52915761.core.user.fragment.GoHomeFragment;

/**
 * The 到家 (home delivery) jobs, each from the app's start against the stand-in: goods, shop,
 * cart, checkout and pay, addresses.
 */
@RunWith(AppTestRunner.class)
public class DeliveryJobsTest {

    /**
     * Assigned by the openers, so stop can end it after any failure.
     */
    private AppDriver app;

    @After
    public void stop() {
        if (app != null) {
            app.stop();
        }
    }

    /** The 到家 tab with its goods shown. */
    private void openDeliveryTab() throws Exception {
        // The shared folder, used when no answer needs changing.
        openDeliveryTab(AppDriver.DATA);
    }

    /** The 到家 tab, the stand-in serving the data folder. */
    private void openDeliveryTab(File data) throws Exception {
        app = new AppDriver(data).loggedIn().circleChosen();
        app.start();
        // The home's circle name, then the first delivery goods, show that each screen loaded
        // before the next tap.
        app.waitForText("金桥商圈");
        app.tap(R.id.main_tab_get_home);
        app.waitForText("丹东红颜草莓 500g");
    }

    /** Waits until the view's text is the expected one (its answer may still be on the way). */
    private void shows(String expected, Supplier<String> actual) {
        // Polls the supplier until it yields the expected text; the message names that text when
        // the wait fails.
        app.waitFor("\"" + expected + "\" shows", () -> expected.equals(actual.get()));
    }


    /** The screen on top has finished: back to the one below; app.sent() looks at the requests from here on. */
    private void back() {
        // Screens that take a choice close themselves, so this waits for the top one to be
        // finishing rather than pressing back.
        app.waitFor("the screen closes", () -> app.top().isFinishing());
        app.back();
    }

    @Test
    public void goodsByCategorySortAndSearchPlusMinusOnARowDetailWithASpecAddsTwoGoods() throws Exception {
        openDeliveryTab();
        app.tap("休闲零食");
        // The category tab sends its btypeId, 12, in a JSON body.
        app.sent("searchHostInfo", "\"btypeId\":\"12\"");
        app.tap("销量");
        app.sent("searchHostInfo", "\"orderByType\":\"SALES\"");
        // The search must be checked against later requests only, since the category and sort taps
        // above also hit searchHostInfo.
        app.fromHere();
        ((SearchView) app.view(R.id.searching)).setQuery("草莓", true);
        app.sent("searchHostInfo", "\"searchKey\":\"草莓\"");
        app.waitForText("丹东红颜草莓 500g");

        // + on the strawberries' row puts one in the cart, - takes it out again.
        app.tap(app.item(R.id.rv_list, 0).findViewById(R.id.tv_goods_add));
        app.sent("goHome/cart/add", "\"skuId\":\"40011\"");
        shows("1", () -> number(0));
        app.tap(app.item(R.id.rv_list, 0).findViewById(R.id.tv_goods_del));
        // Taking the last one out sends skuEdit with quantity 0 rather than a delete.
        app.sent("goHome/cart/skuEdit", "\"quantity\":0");
        shows("0", () -> number(0));
        app.tap(app.item(R.id.rv_list, 0).findViewById(R.id.tv_goods_add));
        app.sent("goHome/cart/add", "\"skuId\":\"40011\"");
        shows("1", () -> number(0));

        // The orange juice's detail: 2L chosen, then added to the cart.
        app.tap(app.item(R.id.rv_list, 3));
        app.follow(HotGoodsInfoActivity.class);
        app.waitForText("鲜果时光");
        // The 2L spec shows 32.00, and the cart add below carries its sku, 40042, not 40041, which
        // buy-now sends by default.
        app.tap("2L");
        app.waitForText("32.00");
        app.tap("加入购物车");
        app.sent("goHome/cart/add", "\"skuId\":\"40042\"");
        app.waitForToast("加入购物车成功");
        app.show("goods-detail");
    }

    @Test
    public void shopPlusMinusSpecDialogAndCheckoutToTheDeliveryCart() throws Exception {
        openDeliveryTab();
        app.tap(app.item(R.id.rv_list, 3));
        app.follow(HotGoodsInfoActivity.class);
        app.waitForText("鲜果时光");
        app.tap(R.id.ll_shop);
        app.follow(HotShopInfoActivity.class);
        app.waitForText("地址：上海市浦东新区金桥路1398号金桥国际商业广场B1层");
        app.waitForText("¥138.8");

        // Two strawberries are in the cart: + makes three, - two again; the total follows.
        app.tap(app.item(R.id.rv_list, 0).findViewById(R.id.tv_goods_add));
        // The cart holds two strawberries, so + sends quantity 3 and the total rises from 138.8 to
        // 178.7, that is by 39.9 a box.
        app.sent("goHome/cart/skuEdit", "\"quantity\":3");
        app.waitForText("¥178.7");
        app.tap(app.item(R.id.rv_list, 0).findViewById(R.id.tv_goods_del));
        app.sent("goHome/cart/skuEdit", "\"quantity\":2");
        app.waitForText("¥138.8");

        // The orange juice has two specs: its chooser adds the 2L one.
        app.tap(app.item(R.id.rv_list, 1).findViewById(R.id.tv_item_goods_unit));
        app.waitForText("¥18.80");
        app.tap("2L");
        app.waitForText("¥32.00");
        app.tap("加入购物车");
        app.sent("goHome/cart/add", "\"skuId\":\"40042\"");
        app.waitForToast("已加入购物车");

        app.tap("结算");
        ShopCarActivity cart = app.follow(ShopCarActivity.class);
        // Coming from a shop, the cart screen opens on page 1, the delivery page.
        assertEquals("the delivery page", 1, ((ViewPager) cart.findViewById(R.id.viewPager)).getCurrentItem());
        app.waitForText("米面粮油坊");
    }

    @Test
    public void deliveryCartSelectChangeClearDeleteSettle() throws Exception {
        openDeliveryTab();
        app.tap(R.id.rl_shop_car);
        app.follow(ShopCarActivity.class);
        app.waitForText("米面粮油坊");
        // Nothing is selected yet, so the total is 0.00.
        shows("共计：¥0.00", () -> text(cart(R.id.tv_pay_total)));

        // A merchant's title selects its goods for checkout; + raises the strawberries to three.
        app.tap(app.row(cart(R.id.rv_shopping_car), 0, R.id.ll_title));
        // The merchant's two strawberries at 39.90 make 79.80; raising them to three below makes
        // 119.70.
        shows("共计：¥79.80", () -> text(cart(R.id.tv_pay_total)));
        app.tap(cartGoods(0, 0, R.id.tv_goods_add));
        // The cart screen updates by cartId in a query string, unlike the shop's JSON skuEdit.
        app.sent("app/cart/updateCart", "cartId=9201&quantity=3");
        shows("3", () -> text(cartGoods(0, 0, R.id.tv_goods_number)));
        shows("共计：¥119.70", () -> text(cart(R.id.tv_pay_total)));

        app.tap(cart(R.id.tv_clear));
        // Clearing invalid goods is scoped to the circle, busdId=1.
        app.sent("goHome/cart/emptyFailureProduct", "busdId=1");
        app.waitForToast("购物车失效商品已清空");
        // Deletes the first goods of the second merchant, cartId 9202.
        app.tap(cartGoods(1, 0, R.id.right_delete));
        app.sent("app/cart/deleteCart", "cartId=9202");
        app.waitForToast("删除成功！");

        app.tap(app.row(cart(R.id.rv_shopping_car), 0, R.id.ll_title));
        app.tap(cart(R.id.bt_settlement));
        // Only the selected strawberries' cartId, 9201, goes into the pre-order.
        app.sent("app/order/goHomeCartPreOrder", "\"cartIds\":\"9201\"");
        app.follow(GetHomePay2Activity.class);
        app.waitForText("金桥路1398号金桥国际公寓3号楼1202室");
        app.show("cart-checkout");
    }

    @Test
    public void buyNowFromTheDetailAddressRemarkPayWithWeChatThenAlipay() throws Exception {
        openDeliveryTab();
        app.tap(app.item(R.id.rv_list, 3));
        app.follow(HotGoodsInfoActivity.class);
        app.waitForText("鲜果时光");
        // Buy-now sends the default spec's sku, 40041.
        app.tap("立即购买");
        app.sent("app/order/goHomePreOrder", "\"skuId\":\"40041\"");
        app.follow(GetHomePay2Activity.class);
        app.waitForText("金桥路1398号金桥国际公寓3号楼1202室");
        app.waitForText("实付款：¥23.80");
        app.type(R.id.et_order_remark, "请放在门口鞋柜上");

        // Collected before paying; payReq then checks what the app handed to WeChat after the
        // order and the wxpay request were sent.
        List<BaseReq> wechat = app.wechat();
        app.tap("确认支付");
        // The order must carry the default address 9101, the typed remark and the sku.
        String order = app.sent("app/order/goHomePlaceOrder", "\"addressId\":\"9101\"");
        assertTrue(order, order.contains("\"remark\":\"请放在门口鞋柜上\"") && order.contains("\"skuId\":\"40041\""));
        app.sent("app/pay/wxpayorder", "orderNo=GH202612160002");
        app.payReq(wechat);

        // Alipay for the same order: the served PayTask answers that it failed, and the orders open.
        app.tap("支付宝支付");
        app.tap("确认支付");
        app.sent("app/pay/alipay", "orderNo=GH202612160002");
        app.waitForToast("支付失败");
        app.follow(MyOrderActivity.class);
    }

    @Test
    public void changeTheAddressAtCheckoutAndOfAnUnpaidOrder() throws Exception {
        openDeliveryTab();
        app.tap(R.id.rl_shop_car);
        app.follow(ShopCarActivity.class);
        app.tap(app.row(cart(R.id.rv_shopping_car), 0, R.id.ll_title));
        app.tap(cart(R.id.bt_settlement));
        app.follow(GetHomePay2Activity.class);
        app.waitForText("金桥路1398号金桥国际公寓3号楼1202室");
        app.tap(R.id.ll_tohome_address);
        app.follow(ChangeAddressActivity.class);
        app.waitForText("上海市上海市浦东新区张江镇碧波路690号张江微电子港5号楼3层");
        // Row 1 is address 9102, which the pre-order is moved to.
        app.tap(app.item(R.id.rv_list, 1));
        app.sent("app/order/updateAddress", "\"addressId\":\"9102\"");
        back();
        app.waitForText("碧波路690号张江微电子港5号楼3层");
        app.tap("确认支付");
        // The cart order now carries 9102 instead of the default 9101 that
        // theCartCheckoutSendsTheAddressThePreOrderShows expects.
        app.sent("app/cart/cartOrder", "addressId=9102");

        // An unpaid order's address: the order is moved, then shown again.
        app.pressBack();
        app.pressBack();
        openUnpaidOrder();
        app.tap(R.id.ll_tohome_address);
        app.follow(ChangeAddressActivity.class);
        app.waitForText("上海市上海市浦东新区张江镇碧波路690号张江微电子港5号楼3层");
        app.tap(app.item(R.id.rv_list, 1));
        // For an existing order the address change carries its order number as well as the new
        // addressId.
        String change = app.sent("app/order/updateAddress", "\"orderNo\":\"GH202612150007\"");
        assertTrue(change, change.contains("\"addressId\":\"9102\""));
        back();
        // On return the pay screen loads the order's detail again.
        app.sent("goHome/order/orderDetail", "GH202612150007");
    }

    @Test
    public void addressesListAddRefusesAnEmptyFieldEditSetDefaultDelete() throws Exception {
        // A copy, because the list answer is overwritten before the delete.
        File data = AppDriver.copyOfData();
        userMenu(data, 15);
        app.follow(DeliveryAddressActivity.class);
        app.waitForText("上海市上海市浦东新区张江镇碧波路690号张江微电子港5号楼3层");

        app.tap("新增收货地址");
        app.follow(AddNewAddressActivity.class);
        app.type(R.id.et_address_name, "李华");
        app.tap("保存");
        // Only the name is filled, so saving is refused with this toast.
        app.waitForToast("请填写收货人、手机号和详细地址");
        app.type(R.id.et_address_mobile, "13900001111");
        app.type(R.id.et_address_detail, "金海路2588号");
        app.tap("保存");
        String added = app.sent("address/addAddress", "\"name\":\"李华\"");
        assertTrue(added, added.contains("\"address\":\"金海路2588号\"") && added.contains("\"mobile\":\"13900001111\""));
        app.waitForToast("添加成功");
        back();
        // An empty fragment matches any list request, showing that the list reloads on return.
        app.sent("address/list", "");

        app.tap(app.item(R.id.rv_list, 1).findViewById(R.id.iv_edit));
        app.follow(AddressEditActivity.class);
        app.sent("address/getAddressById", "id=9102");
        // The edit form is filled from the getAddressById answer, so this is polled.
        shows("碧波路690号张江微电子港5号楼3层", () -> text(app.view(R.id.et_address_detail)));
        app.type(R.id.et_address_detail, "碧波路690号张江微电子港6号楼2层");
        app.tap("保存");
        app.sent("address/updateAddress", "\"address\":\"碧波路690号张江微电子港6号楼2层\"");
        app.waitForToast("修改成功");
        back();
        app.sent("address/list", "");

        app.tap(app.item(R.id.rv_list, 1).findViewById(R.id.iv_default));
        app.sent("address/setDefaultAddress", "id=9102");
        app.waitForToast("设置成功");
        app.sent("address/list", "");
        // The stand-in holds no address after this one is deleted: the list shows none.
        AppDriver.answer(data, "address/list", "[]");
        app.tap(app.item(R.id.rv_list, 1).findViewById(R.id.iv_delete));
        app.sent("address/deleteAddress", "id=9102");
        app.waitForToast("删除成功");
        app.waitForText("暂无内容");
    }

    @Test
    public void shopCartScreenBothPages() throws Exception {
        userMenu(AppDriver.DATA, 1);
        ShopCarActivity cart = app.follow(ShopCarActivity.class);
        assertEquals("the in-store page", 0, ((ViewPager) cart.findViewById(R.id.viewPager)).getCurrentItem());
        app.waitForText("云南高山小粒咖啡豆 500g");
        app.tap("编辑");
        app.waitForText("删除");
        app.tap("完成");
        // Switches the pager to page 1, the delivery goods.
        app.page("到家商品", R.id.viewPager, 1);
        app.waitForText("米面粮油坊");
        app.tap("编辑");
        // In edit mode the settle button turns into the delete button.
        shows("删除", () -> text(cart(R.id.bt_settlement)));
        app.show("shop-cart-delivery");
    }

    @Test
    public void theCartCheckoutSendsTheAddressThePreOrderShows() throws Exception {
        openDeliveryTab();
        app.tap(R.id.rl_shop_car);
        app.follow(ShopCarActivity.class);
        app.tap(app.row(cart(R.id.rv_shopping_car), 0, R.id.ll_title));
        app.tap(cart(R.id.bt_settlement));
        app.follow(GetHomePay2Activity.class);
        app.waitForText("金桥路1398号金桥国际公寓3号楼1202室");
        List<BaseReq> wechat = app.wechat();
        app.tap("确认支付");
        // Without a change, the cart order carries the pre-order's default address 9101.
        app.sent("app/cart/cartOrder", "addressId=9101");
        app.payReq(wechat);
    }

    @Test
    public void theInStoreCartLoadsItsFirstPageAgainOnReturn() throws Exception {
        GoShopFragment page = openInStoreCart(AppDriver.DATA);
        app.waitForText("云南高山小粒咖啡豆 500g");
        app.tap(app.row(page.getView().findViewById(R.id.rv_shopping_car), 0, R.id.pay_goods_picture));
        app.follow(GoodGoodsDetailActivity.class);
        // Only requests after this point count, so the check below sees a reload made on return,
        // not the first load.
        app.fromHere();
        app.pressBack();
        // The trailing & keeps page=10 or similar from matching page 1.
        app.sent("app/cart/findCartList", "page=1&");
    }

    @Test
    public void theInStoreCartShowsAndSelectsGoodsOfItsNextPage() throws Exception {
        // Ten goods fill the first page; the eleventh comes on page 2.
        File data = AppDriver.copyOfData();
        StringBuilder goods = new StringBuilder();
        // Ten goods with ids 7210 to 7219, for example i = 0 gives "72" + 10 = "7210", each priced
        // 1.00.
        for (int i = 0; i < 10; i++) {
            goods.append(i == 0 ? "" : ",").append("{\"id\": \"72").append(10 + i).append("\", \"skuTitle\": \"好物")
                    .append(i).append("\", \"discountPrice\": \"1.00\", \"publishStatus\": \"1\"}");
        }
        AppDriver.answer(data, "app/cart/findCartList", "[" + goods + "]");
        // Page 2's answer sits under a findCartList folder, which is made before it is written.
        new File(data, "app/cart/findCartList").mkdirs();
        AppDriver.answer(data, "app/cart/findCartList/2",
                "[{\"id\": \"7299\", \"skuTitle\": \"第十一件好物\", \"discountPrice\": \"9.90\", \"publishStatus\": \"1\"}]");
        GoShopFragment page = openInStoreCart(data);
        View list = page.getView().findViewById(R.id.rv_shopping_car);
        CheckBox all = page.getView().findViewById(R.id.cb_all_check);
        app.tap(app.row(list, 0, R.id.item_shop_car));
        app.tap(all);
        // Row 0 and then the all box select the ten goods: 10 × 1.00 = 10.00.
        shows("共计：¥10.00", () -> text(page.getView().findViewById(R.id.tv_pay_total)));
        // The eleventh goods shows once page 2 has loaded.
        shows("第十一件好物", () -> text(app.row(list, 10, R.id.pay_goods_name)));
        // The row loaded later is not selected, so the all box clears.
        assertFalse("the eleventh is not chosen", all.isChecked());
        app.tap(app.row(list, 10, R.id.item_shop_car));
        // Selecting it adds 9.90 to make 19.90, and with every row chosen the all box is checked
        // again.
        shows("共计：¥19.90", () -> text(page.getView().findViewById(R.id.tv_pay_total)));
        assertTrue(all.isChecked());
    }

    /** The in-store page of the cart screen, the stand-in serving the data folder. */
    private GoShopFragment openInStoreCart(File data) throws Exception {
        userMenu(data, 1);
        app.follow(ShopCarActivity.class);
        // The in-store page is the cart screen's goShopFragment field.
        return ReflectionHelpers.getField(app.top(), "goShopFragment");
    }

    /** Taps the user centre's menu entry at the position, the stand-in serving the data folder. */
    private void userMenu(File data, int position) throws Exception {
        app = new AppDriver(data).loggedIn().circleChosen();
        app.start();
        app.waitForText("金桥商圈");
        app.tap(R.id.main_tab_user);
        app.waitForText("悦生活小王");
        app.tap(app.item(R.id.rv_user_menus, position));
    }

    @Test
    public void checkoutRefusesWithoutAnAddressAndWithoutCards() throws Exception {
        File data = AppDriver.copyOfData();
        // Drops the first orderShippingModel object and its trailing comma, so the pre-order has
        // no address; the pattern stops at the first }, so that object must hold no nested braces.
        AppDriver.answer(data, "app/order/goHomePreOrder", AppDriver.dataOf("app/order/goHomePreOrder").replaceFirst("\"orderShippingModel\": \\{[^}]*\\},", ""));
        openDeliveryTab(data);
        app.tap(app.item(R.id.rv_list, 3));
        app.follow(HotGoodsInfoActivity.class);
        app.waitForText("鲜果时光");
        app.tap("立即购买");
        app.follow(GetHomePay2Activity.class);
        app.waitForText("实付款：¥23.80");
        app.tap("确认支付");
        app.waitForToast("请添加配送地址");
        app.tap("悦卡支付");
        app.waitForToast("无可用悦卡");
        // With no card the pay button is disabled, and no order was placed.
        assertFalse(app.view(R.id.bt_pay_submit).isEnabled());
        assertNull(app.request("goHomePlaceOrder"));
    }

    @Test
    public void rowAndCartRefusals() throws Exception {
        File data = AppDriver.copyOfData();
        AppDriver.answer(data, "goHome/cart/add", "{\"code\": \"10001\", \"msg\": \"库存不足\", \"data\": null}");
        openDeliveryTab(data);
        // - with none in the cart sends nothing; + is refused by the server, whose message shows.
        app.tap(app.item(R.id.rv_list, 0).findViewById(R.id.tv_goods_del));
        app.tap(app.item(R.id.rv_list, 0).findViewById(R.id.tv_goods_add));
        app.sent("goHome/cart/add", "40011");
        app.waitForToast("库存不足");
        // The refused add leaves the row's count at 0.
        assertEquals("0", number(0));
        assertNull(app.request("goHome/cart/skuEdit"));
        // The cart's settle button with nothing chosen sends nothing.
        app.tap(R.id.rl_shop_car);
        app.follow(ShopCarActivity.class);
        app.waitForText("米面粮油坊");
        // Nothing is selected, so settling sends no pre-order.
        app.tap(cart(R.id.bt_settlement));
        assertNull(app.request("goHomeCartPreOrder"));
    }

    /** The unpaid delivery order's pay screen, from the user tab's orders. */
    private void openUnpaidOrder() {
        app.tap(R.id.main_tab_user);
        app.waitForText("悦生活小王");
        app.tap(app.item(R.id.rv_user_menus, 2));
        app.follow(MyOrderActivity.class);
        // Page 1 of the orders screen holds the delivery orders; rd_item2 then filters the list
        // whose first row is paid.
        app.page("配送订单", R.id.my_order_pager, 1);
        app.tap(orders(1, R.id.rd_item2));
        app.tap(app.row(orders(1, R.id.rv_pay_list), 0, R.id.order_pay));
        app.follow(GetHomePayActivity.class);
        app.waitForText("放门口即可");
    }

    /** A view of a page of the orders screen (both pages hold the same ids). */
    private View orders(int page, int id) {
        // The orders screen keeps its pages in a fragments field, indexed as shown.
        List<Fragment> pages = ReflectionHelpers.getField(app.top(), "fragments");
        return pages.get(page).getView().findViewById(id);
    }

    /** A view of the delivery page of the cart screen (the in-store page holds the same ids). */
    private View cart(int id) {
        GoHomeFragment page = ReflectionHelpers.getField(app.top(), "goHomeFragment");
        return page.getView().findViewById(id);
    }

    /** The view with the id in a cart goods row of the merchant at the position. */
    private View cartGoods(int merchant, int position, int id) {
        // Two levels: the merchant's row holds its own goods list, in which the goods row is
        // found.
        return app.row(app.row(cart(R.id.rv_shopping_car), merchant, R.id.rv_cart_goods_item), position, id);
    }

    private static String text(View view) {
        // Throws ClassCastException when the view is no TextView.
        return ((TextView) view).getText().toString();
    }

    private String number(int row) {
        // The count shown on a goods row of the delivery tab's list, as text.
        return ((TextView) app.item(R.id.rv_list, row).findViewById(R.id.tv_goods_number)).getText().toString();
    }
}
