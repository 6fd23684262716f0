/*
 * Drives the user-centre jobs of the 我的 tab and checks both the screens each entry opens and the
 * requests they send. Each test starts logged in, with a circle chosen, on the user tab, and waits
 * for the nickname to show before going on. Several tests open screens by menu position, so MENU
 * and those positions must follow the order of the menu the tab is given. After each screen is
 * left, backToTheTab waits for the menu's adapter to report a new change, counted in menuLoads by
 * the observer the first test registers. The server-refusal test stops the app and starts it again
 * on a copy of the data with one answer replaced.
 */
package io.dcloud.H52915761.core.user;

import static io.dcloud.H52915761.AppDriver.md5;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import io.dcloud.H52915761.AppDriver;
import io.dcloud.H52915761.AppTestRunner;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.code.MySignInActivity;
import io.dcloud.H52915761.core.code.wallet.activity.MyWalletActivity;
import io.dcloud.H52915761.core.coupon.ui.CouponListActivity;
import io.dcloud.H52915761.core.coupon.ui.MemberBenefitActivity;
import io.dcloud.H52915761.core.gethome.DeliveryAddressActivity;
import io.dcloud.H52915761.core.guide.FirstUserDataActivity;
import io.dcloud.H52915761.core.guide.UserWantActivity;
import io.dcloud.H52915761.core.home.creditmall.CreditsMallActivity;
import io.dcloud.H52915761.core.home.help.StartHelpActivity;
import io.dcloud.H52915761.core.home.hishop.HiShopDetailActivity;
import io.dcloud.H52915761.core.user.fanscare.CareFansActivity;
import io.dcloud.H52915761.core.user.order.MyOrderActivity;
import io.dcloud.H52915761.core.user.parkticket.MyParkTicketActivity;
import io.dcloud.H52915761.core.user.safecenter.ChangePasswordActivity;
import io.dcloud.H52915761.core.user.safecenter.ResetPasswordActivity;
import io.dcloud.H52915761.core.user.safecenter.SecurityActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * The user-centre jobs of the 我的 tab, from the app's start against the stand-in: the header, the
 * points links, the advert and the menu's entries, daily sign-in, parking tickets, settings and
 * message toggles, the profile, favourites, the bargain record, passwords, and the member level.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserCentreJobsTest {

    /** The screens the menu's entries open, in menuList.json's order; null: 退出登录 asks first. */
    private static final List<Class<? extends Activity>> MENU = Arrays.asList(MyWalletActivity.class,
            ShopCarActivity.class, MyOrderActivity.class, MyParkTicketActivity.class, TradingListActivity.class,
            MyCuttingActivity.class, MyGroupActivity.class, MsgListActivity.class, MySignInActivity.class,
            FirstUserDataActivity.class, CareFansActivity.class, UserSettingActivity.class, MyFavoriteActivity.class,
            SecurityActivity.class, null, DeliveryAddressActivity.class, MemberBenefitActivity.class,
            CouponListActivity.class);

    private AppDriver app;
    /** How often the tab's menu has been answered and laid out anew. */
    private int menuLoads;

    /**
     * The state is set on the driver before start, so the app launches logged in with a circle
     * chosen.
     */
    @Before
    public void startTheApp() throws Exception {
        app = new AppDriver().loggedIn().circleChosen();
        startOnTheUserTab();
    }

    /**
     * Kept apart from the setup so a test can restart the app on other data and still land on the
     * user tab the same way.
     */
    private void startOnTheUserTab() {
        app.start();
        app.loaded();
        app.tap(R.id.main_tab_user);
        // The nickname shows only once the member has been answered, so checks of the header and
        // menu come after it.
        app.waitForText("悦生活小王");
        app.loaded();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void userTabShowsTheMemberAndEachEntryOpensItsScreen() {
        List<String> shown = AppDriver.texts(app.root());
        // The masked phone, the member level and the points link text all come from the member
        // answer.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("138****5678", "黄金会员", "2680，去兑换好礼")));
        assertTrue(app.request("personal/info/getMember").contains("busdId=1&memberId=10086"));
        ((RecyclerView) app.view(R.id.rv_user_menus)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Each data change of the menu's adapter counts as one fresh load; backToTheTab
                // waits for this count to grow.
                menuLoads++;
            }
        });

        // The observer must be registered before the first backToTheTab, or its wait could never
        // end.
        app.tap(R.id.img_to_credit_mall);
        app.follow(CreditsMallActivity.class);
        backToTheTab();
        app.tap(R.id.user_dahan_hot);
        app.follow(CreditsMallActivity.class);
        backToTheTab();

        // The loop's index is the adapter position, so MENU must keep the menu's order and length.
        for (int i = 0; i < MENU.size(); i++) {
            app.tap(app.item(R.id.rv_user_menus, i));
            // The null entry asks for confirmation in a dialog; once confirmed, there is no screen
            // to leave, and the loop moves straight to the next entry.
            if (MENU.get(i) == null) {
                app.waitForText("您确定是否退出示例应用？");
                app.tap(R.id.dialog_confirm_button);
            } else {
                app.follow(MENU.get(i));
                backToTheTab();
            }
        }
    }

    @Test
    public void theTabsTurnedBeforeTheirAnswersComeShowThemOnTheNewScreen() {
        // The two tabs are turned so that each asks again on return; the rotation then comes
        // before those answers arrive.
        app.tap(R.id.main_tab_service);
        app.loaded();
        app.tap(R.id.main_tab_user);
        app.tap(R.id.img_to_credit_mall);
        app.follow(CreditsMallActivity.class);
        // Back on the tabs, 服务 and 我的 ask again, and the phone turns before the answers come.
        app.pressBack();
        app.rotate();
        // After rotating, the recreated tab must still show the member once the answers come.
        app.waitForText("悦生活小王");
        app.loaded();
    }

    @Test
    public void dailySignInShowsTheDaysAndReloadsAfterSigningIn() {
        app.tap(R.id.img_get_credits);
        app.follow(SignCreditsActivity.class);
        app.waitForText("第1天");
        assertTrue(app.request("mini/sign/getSignInfo").contains("busdId=1"));
        // The days count is drawn as three digit views, for hundreds, tens and ones, which read 1
        // 2 8.
        assertEquals("1 2 8", text(R.id.tv_bai_wei) + " " + text(R.id.tv_shi_wei) + " " + text(R.id.tv_ge_wei));
        // The third day is signed and the fourth is not; the seventh shows its reward as +30.
        assertTrue(signDay(2).isChecked());
        assertFalse(signDay(3).isChecked());
        assertEquals("+30", signDay(6).getText().toString());

        // Counted before signing, so the wait only ends when signing has loaded the sign info
        // again.
        int loads = app.count("mini/sign/getSignInfo");
        app.loaded();
        app.tap(R.id.tv_to_sign_credits);
        app.waitFor("the info is loaded again", () -> app.count("mini/sign/getSignInfo") > loads);
        assertTrue(app.request("mini/sign/createSign").contains("busdId=1"));
    }

    @Test
    public void parkingTicketsAreListedByStateForTheCircle() {
        // Position 3 of the menu is MyParkTicketActivity, as in MENU.
        app.tap(app.item(R.id.rv_user_menus, 3));
        app.follow(MyParkTicketActivity.class);
        app.waitForText("2小时免费停车券");
        app.waitForText("本券仅限金桥商圈使用");
        app.waitForText("有效期至2027-01-31 23:59:59");
        // The first page asks for NORMAL tickets, page 1, ten at a time, for the chosen circle.
        assertTrue(app.requested("personal/parkCoupon/myParkCoupon", "busdId=1&status=NORMAL&page=1&size=10"));
        // Unused tickets carry no state stamp.
        assertFalse(ticketStamp(0).isShown());
        app.loaded();
        app.tap("已使用");
        // ticketStamp gives null until the page has its rows and is the current page, so the null
        // check keeps the wait from failing early.
        app.waitFor("the used tickets show", () -> ticketStamp(1) != null && ticketStamp(1).isShown());
        assertTrue(app.requested("personal/parkCoupon/myParkCoupon", "busdId=1&status=ISUSED"));
        app.loaded();
        app.tap("已过期");
        app.waitFor("the expired tickets show", () -> ticketStamp(2) != null && ticketStamp(2).isShown());
        assertTrue(app.requested("personal/parkCoupon/myParkCoupon", "busdId=1&status=ISEXPIRED"));
    }

    @Test
    public void settingsRowsOpenTheirScreensAndMessageTogglesAreSaved() {
        app.tap(R.id.iv_setting);
        app.follow(SettingActivity.class);
        app.tap(R.id.rl_update_profile);
        app.follow(FirstUserDataActivity.class);
        app.pressBack();
        app.tap(R.id.rl_security_center);
        app.follow(SecurityActivity.class);
        app.pressBack();
        app.tap(R.id.rl_privacy);
        app.follow(UserSettingActivity.class);
        // The care toggle comes back selected from the server, and that marks the settings as
        // loaded.
        app.waitFor("the toggles are loaded", () -> app.view(R.id.user_setting_care).isSelected());
        assertFalse(app.view(R.id.user_setting_all).isSelected());
        // Turning on the all-messages toggle turns the follow toggle off, and both values go out
        // in one modifyMemSet request.
        app.tap(R.id.user_setting_all);
        app.waitFor("the toggles are saved", () -> app.request("personal/secrecy/modifyMemSet") != null);
        app.loaded();
        assertTrue(app.view(R.id.user_setting_all).isSelected());
        assertFalse(app.view(R.id.user_setting_care).isSelected());
        String saved = app.request("personal/secrecy/modifyMemSet");
        assertTrue(saved, saved.contains("\"id\":\"MS10086\"") && saved.contains("\"isReceiveAllMsg\":true")
                && saved.contains("\"isReceiveFollowMsg\":false"));
    }

    @Test
    public void profileNicknameAndGenderAreSaved() {
        // Position 9 is FirstUserDataActivity, the profile screen.
        app.tap(app.item(R.id.rv_user_menus, 9));
        app.follow(FirstUserDataActivity.class);
        assertEquals("悦生活小王", text(R.id.user_nickname));
        // The male gender is preselected from the member answer.
        assertTrue(app.view(R.id.user_sex_male).isSelected());
        app.type(R.id.user_nickname, "金桥小王");
        app.tap(R.id.user_sex_female);
        app.tap(R.id.user_data_first_save);
        app.follow(UserWantActivity.class);
        String saved = app.request("personal/info/updateMember");
        // The female choice is sent as gender 2; the age group the member already had is sent
        // unchanged with the new nickname.
        assertTrue(saved, saved.contains("\"nickName\":\"金桥小王\"") && saved.contains("\"gender\":2")
                && saved.contains("\"id\":\"10086\"") && saved.contains("\"ageGroup\":\"80后\""));
    }

    @Test
    public void favouriteShopsOpenAndOneIsRemoved() {
        // Position 12 is MyFavoriteActivity.
        app.tap(app.item(R.id.rv_user_menus, 12));
        app.follow(MyFavoriteActivity.class);
        app.waitForText("优衣库（金桥国际商业广场）");
        // Favourites are asked for fifteen at a time.
        assertTrue(app.request("personal/favorite/getFavorite").contains("busdId=1&page=1&size=15"));
        app.tap("星巴克（金桥国际店）");
        app.follow(HiShopDetailActivity.class);
        app.waitForText("营业时间：10:00-22:00");
        assertTrue(app.request("merchant/merchantDetail").contains("merchantId=302"));
        app.pressBack();

        app.loaded();
        // The row at position 1 is removed, and its merchant id 303 goes in the delete request.
        app.tap(app.item(R.id.rv_favorite, 1).findViewById(R.id.tv_favorite_delete));
        app.waitFor("the shop is removed", () -> app.request("personal/favorite/deleteFavorite") != null);
        assertTrue(app.request("personal/favorite/deleteFavorite").contains("merchantId=303"));
        app.loaded();
        // The removed shop's row disappears without leaving the screen, while the other shops
        // stay.
        app.waitFor("the row is gone", () -> !AppDriver.texts(app.root()).contains("优衣库（金桥国际商业广场）"));
        assertTrue(AppDriver.texts(app.root()).contains("海底捞火锅（金桥店）"));
    }

    @Test
    public void bargainRecordRowsOpenTheirCampaign() {
        // Position 5 is MyCuttingActivity.
        app.tap(app.item(R.id.rv_user_menus, 5));
        app.follow(MyCuttingActivity.class);
        app.waitForText("景德镇青花茶具套装");
        assertTrue(app.request("app/personal/help/myHelpList").contains("busdId=1&page=1&size=10"));
        app.tap("景德镇青花茶具套装");
        app.follow(StartHelpActivity.class);
        // The campaign request is matched in the server's full request log as a POST to
        // help/getDetail with the row's id.
        app.waitFor("the campaign is asked for", () -> app.server.requests().contains("POST /help/getDetail id=H4002"));
    }

    @Test
    public void passwordsAreChangedAndResetBySms() throws Exception {
        // Position 13 is SecurityActivity.
        app.tap(app.item(R.id.rv_user_menus, 13));
        app.follow(SecurityActivity.class);
        app.tap(R.id.security_reset_password);
        app.follow(ChangePasswordActivity.class);
        fillPasswords(R.id.input_old_password, "abc123", R.id.set_new_password, "abc456", R.id.confirm_password, "abc456");
        app.tap(R.id.bt_save_password);
        app.waitForToast("登录密码修改成功");
        // Passwords are sent as MD5 hashes, never as typed.
        assertTrue(app.request("personal/coupon/modifyLoginPassword").contains("newPassword=" + md5("abc456")));
        // Saving finishes the change screen and starts SecurityActivity again, which backTo
        // checks.
        backTo(SecurityActivity.class);

        app.tap(R.id.security_reset_pay);
        app.follow(ChangePasswordActivity.class);
        fillPasswords(R.id.input_old_password, "123456", R.id.set_new_password, "135790", R.id.confirm_password, "135790");
        app.tap(R.id.bt_save_password);
        app.waitForToast("支付密码修改成功");
        // Here the old pay password is checked, also sent hashed.
        assertTrue(app.request("personal/coupon/modifypayPassword").contains("oldPassword=" + md5("123456")));
        backTo(SecurityActivity.class);

        app.tap(R.id.security_reset_password);
        app.follow(ChangePasswordActivity.class);
        app.tap(R.id.forgot_password);
        app.follow(ResetPasswordActivity.class);
        app.type(R.id.reset_phone, "13812345678");
        app.tap(R.id.reset_getCode);
        app.waitForToast("验证码发送成功，请注意查收");
        assertTrue(app.request("personal/coupon/vcode").contains("mobile=13812345678"));
        fillPasswords(R.id.reset_code, "628417", R.id.reset_new_password, "new2026x", R.id.reset_confirm_password, "new2026x");
        app.tap(R.id.bt_reset);
        app.waitForToast("新登录密码设置成功");
        // A successful reset also starts SecurityActivity again.
        assertEquals(SecurityActivity.class.getName(), app.nextStarted().getComponent().getClassName());
        String reset = app.request("personal/coupon/forgetLoginPassword");
        // The reset request carries the SMS code as typed and the new password hashed.
        assertTrue(reset, reset.contains("\"verifiCode\":\"628417\"") && reset.contains(md5("new2026x")));
    }

    @Test
    public void memberLevelOpensItsRightsAndRules() {
        app.tap(R.id.user_member);
        app.follow(UserRightActivity.class);
        // The rights text is waited for because it is filled in after the level is answered.
        app.waitFor("the rights show", () -> text(R.id.user_right_content).startsWith("黄金会员权益"));
        assertTrue(app.request("personal/info/getMemberLevel").contains("busdId=1"));
        app.loaded();
        app.tap(R.id.tv_more_user_right);
        app.follow(MoreUserRightActivity.class);
        app.waitForText("会员等级升降说明");
        assertTrue(app.request("personal/info/getMemberLift").contains("busdId=1"));
    }

    @Test
    public void untouchedGenderIsKeptWhenTheProfileIsSaved() {
        app.tap(app.item(R.id.rv_user_menus, 9));
        app.follow(FirstUserDataActivity.class);
        app.type(R.id.user_nickname, "金桥小王");
        app.tap(R.id.user_data_first_save);
        app.follow(UserWantActivity.class);
        // An untouched gender is saved as 1, the value the member already had.
        assertTrue(app.request("personal/info/updateMember").contains("\"gender\":1"));
    }

    @Test
    public void passwordMistakesAreRefusedBeforeAnyRequest() {
        app.tap(app.item(R.id.rv_user_menus, 13));
        app.follow(SecurityActivity.class);
        app.tap(R.id.security_reset_password);
        app.follow(ChangePasswordActivity.class);
        app.tap(R.id.bt_save_password);
        // The checks run in this order: old password present, new password at least six long, both
        // copies equal, then the mix of character kinds.
        assertEquals("请输入旧密码", AppDriver.toast());
        // abc45 has five characters, so the length rule refuses it.
        fillPasswords(R.id.input_old_password, "abc123", R.id.set_new_password, "abc45", R.id.confirm_password, "abc45");
        app.tap(R.id.bt_save_password);
        assertEquals("密码长度不能小于6位", AppDriver.toast());
        fillPasswords(R.id.input_old_password, "abc123", R.id.set_new_password, "abc456", R.id.confirm_password, "abc654");
        app.tap(R.id.bt_save_password);
        assertEquals("两次密码输入不一致！", AppDriver.toast());
        // 456789 has the right length and matches, but holds only digits, so the mix rule refuses
        // it.
        fillPasswords(R.id.input_old_password, "abc123", R.id.set_new_password, "456789", R.id.confirm_password, "456789");
        app.tap(R.id.bt_save_password);
        assertEquals("登录密码必须包含6~20位英文字母、数字或字符两种(含)以上", AppDriver.toast());
        // Every mistake is caught on the device: no change request was sent.
        assertNull(app.request("personal/coupon/modifyLoginPassword"));

        app.tap(R.id.forgot_password);
        app.follow(ResetPasswordActivity.class);
        app.tap(R.id.reset_getCode);
        // On the reset screen, an empty phone stops the code request, and an empty code stops the
        // reset before the two passwords are compared.
        assertEquals("请输入手机号码！", AppDriver.toast());
        app.tap(R.id.bt_reset);
        assertEquals("请输入验证码", AppDriver.toast());
        fillPasswords(R.id.reset_code, "628417", R.id.reset_new_password, "new2026x", R.id.reset_confirm_password, "new2026y");
        app.tap(R.id.bt_reset);
        assertEquals("两次密码输入不一致！", AppDriver.toast());
        assertNull(app.request("personal/coupon/vcode"));
        assertNull(app.request("personal/coupon/forgetLoginPassword"));
    }

    @Test
    public void signInRefusedByTheServerShowsItsMessage() throws Exception {
        // The app is stopped first, so a new driver can start on changed data.
        app.stop();
        File data = AppDriver.copyOfData();
        // On the copy, createSign is answered with a refusal code and a message instead of
        // success.
        AppDriver.answer(data, "mini/sign/createSign", "{\"code\":\"10011\",\"msg\":\"今天已经签到过了\",\"data\":null}");
        app = new AppDriver(data).loggedIn().circleChosen();
        startOnTheUserTab();
        app.tap(R.id.img_get_credits);
        app.follow(SignCreditsActivity.class);
        app.waitForText("第1天");
        int loads = app.count("mini/sign/getSignInfo");
        app.loaded();
        app.tap(R.id.tv_to_sign_credits);
        app.waitForToast("今天已经签到过了");
        // A refused sign-in shows the server's message and does not load the sign info again.
        assertEquals(loads, app.count("mini/sign/getSignInfo"));
    }

    /** The screen on top finished and asked for the screen below it again (a cleared top). */
    private void backTo(Class<? extends Activity> below) {
        // Checks that the screen below was started again, steps back, and then expects that screen
        // on top.
        assertEquals(below.getName(), app.nextStarted().getComponent().getClassName());
        app.back();
        assertEquals(below, app.top().getClass());
    }

    private void fillPasswords(int first, String a, int second, String b, int third, String c) {
        // Types the three fields in the order given, so each call fully replaces what the previous
        // one left.
        app.type(first, a);
        app.type(second, b);
        app.type(third, c);
    }

    private CompoundButton signDay(int position) {
        // Each day row's state view is a CompoundButton whose checked state marks a signed day.
        return (CompoundButton) app.item(R.id.rv_sign_days, position).findViewById(R.id.tv_day_sign_state);
    }

    private String text(int id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    /** Back from a screen to the tab, which loads its member, menu and advert again. */
    private void backToTheTab() {
        // The count is taken before pressing back, so only a menu load that follows it ends the
        // wait.
        int loads = menuLoads;
        app.pressBack();
        app.waitFor("the menu is loaded again", () -> menuLoads > loads);
        app.loaded();
    }

    /** The state stamp of the first ticket on the page, when that page has its rows. */
    private View ticketStamp(int page) {
        // Looks on the ticket pager of the screen on top.
        ViewPager pager = (ViewPager) app.top().findViewById(R.id.vp_park_ticket_pager);
        // The adapter's fragment for the page gives a view only once that fragment has been laid
        // out.
        View fragment = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(page).getView();
        // Null when the fragment has no view yet; otherwise this is the holder of the first row of
        // its list, if laid out.
        RecyclerView.ViewHolder row = fragment == null ? null
                : ((RecyclerView) fragment.findViewById(R.id.rv_parket)).findViewHolderForAdapterPosition(0);
        // Gives null unless the page is the current one, so a stamp is never read from a page that
        // is not showing.
        return row == null || pager.getCurrentItem() != page ? null : row.itemView.findViewById(R.id.img_parket_state);
    }
}
