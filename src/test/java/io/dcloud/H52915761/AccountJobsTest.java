/*
 * Each test drives the app through AppDriver. It starts the app against a backend data directory
 * and walks the screens with tap, type and follow. It then reads back what the backend recorded,
 * through request(path), which gives null for a request that was never sent, and what AppLike
 * holds as the login member. The app field carries one run through a test and is stopped after it;
 * wechatLogin stops and restarts the app when one test needs several fresh logins.
 * privacyPageOpens and agreementPageOpens each check a page and press Back, so the flow resumes on
 * the screen that opened it.
 */
package io.dcloud.H52915761;

import static io.dcloud.H52915761.AppDriver.md5;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.dcloud.H52915761.core.BindPhone2Activity;
import io.dcloud.H52915761.core.BindPhoneActivity;
import io.dcloud.H52915761.core.ForgetPsdActivity;
import io.dcloud.H52915761.core.RegisterPhoneActivity;
import io.dcloud.H52915761.core.ResetPsdActivity;
import io.dcloud.H52915761.core.SelectLoginActivity;
import io.dcloud.H52915761.core.SetPsdActivity;
import io.dcloud.H52915761.core.guide.AgreementActivity;
import io.dcloud.H52915761.core.guide.FirstUserDataActivity;
import io.dcloud.H52915761.core.guide.PhoneActivity;
import io.dcloud.H52915761.core.guide.SetUserHeadActivity;
import io.dcloud.H52915761.core.guide.UserWantActivity;
import io.dcloud.H52915761.core.user.SettingActivity;
import io.dcloud.H52915761.core.web.CommonWebActivity;
import io.dcloud.H52915761.util.PrefsUtil;
import io.dcloud.H52915761.util.StorageUtils;
import io.dcloud.H52915761.wxapi.WXEntryActivity;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * The account jobs, each from the app's start against the backend stand-in: WeChat,
 * SMS-code and password login, register, forgotten password, binding after WeChat login, the
 * agreement pages and logging out; then the refusals the login screens check on the way.
 */
@RunWith(AppTestRunner.class)
public class AccountJobsTest {

    /**
     * The refusal tests vary this number: 7 digits, a leading 2 and 10 digits are each turned
     * away.
     */
    private static final String PHONE = "13812345678";

    /**
     * Null until a test starts a run; stopServer stops the run after each test.
     */
    private AppDriver app;

    @After
    public void stopServer() {
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void wechatLoginNeedsTheAgreementThenWechatsAnswerLogsIn() throws Exception {
        loginChoice(AppDriver.DATA);
        // Collects the requests the app sends to WeChat; the list is still empty after the first
        // tap, which shows that the tap without the agreement sent nothing.
        List<BaseReq> sent = app.wechat();
        app.tap(R.id.ll_wx_login);
        assertEquals("请先同意用户隐私协议", AppDriver.toast());
        assertTrue(sent.isEmpty());

        // Ticking the agreement here also opens the privacy page, which the helper checks and then
        // leaves.
        app.tap(R.id.ll_service);
        privacyPageOpens();
        app.tap(R.id.ll_wx_login);
        // The first request sent is an auth request for the user-info scope.
        assertEquals("snsapi_userinfo", ((SendAuth.Req) sent.get(0)).scope);
        wechatAnswers(BaseResp.ErrCode.ERR_OK);

        // The member WeChat logs in has no gender: the profile wizard asks for it.
        app.follow(FirstUserDataActivity.class);
        // The code from wechatAnswers goes into the token request; the openid and unionid come
        // from the backend's earlier answers and go on into the login requests.
        assertTrue(app.request("sns/oauth2/access_token").contains("code=wx-auth-code"));
        assertTrue(app.request("sns/userinfo").contains("openid=oWx10086hishang"));
        assertTrue(app.request("app/auth/loginByWeixin").contains("wxUnionId=uWx10086hishang"));
        assertTrue(app.request("app/login/checkWxByUnionId").contains("wxUnionId=uWx10086hishang"));
        assertEquals("10086", AppLike.getLoginBean().getId());
    }

    @Test
    public void smsCodeLoginRefusesAShortPhoneSendsTheCodeAndStoresTheMember() throws Exception {
        loginChoice(AppDriver.DATA);
        app.tap(R.id.chcode_login);
        app.follow(PhoneActivity.class);
        app.type(R.id.edt_phone, "1381234");
        // The number is too short, so the screen refuses it before any code is requested, as the
        // null request confirms.
        app.tap(R.id.tv_getCode);
        assertEquals("请输入手机号码", AppDriver.toast());
        assertNull(app.request("app/auth/vcode"));

        app.type(R.id.edt_phone, PHONE);
        app.tap(R.id.tv_getCode);
        // The toast has to be waited for because the code request is asynchronous.
        app.waitForToast("验证码发送成功，请注意查收");
        assertTrue(app.request("app/auth/vcode").contains("mobile=" + PHONE));
        app.type(R.id.edt_code, "246810");
        app.tap(R.id.ch_agreement);
        privacyPageOpens();
        app.tap(R.id.bt_login);

        // A new member without a head picture: the profile wizard starts with it.
        app.follow(SetUserHeadActivity.class);
        // The recorded request keeps the order in which the app builds its fields, so mobile,
        // source and code are matched as one run.
        assertTrue(app.request("app/auth/loginByMobile").contains("mobile=" + PHONE + "&source=ANDROID&vcode=246810"));
        assertEquals("10086", AppLike.getLoginBean().getId());
    }

    @Test
    public void passwordLoginOnBothScreensSendsTheMd5OfThePassword() throws Exception {
        loginChoice(AppDriver.DATA);
        app.tap(R.id.account_login);
        app.follow(io.dcloud.H52915761.core.PassWordLoginActivity.class);
        app.type(R.id.edt_phone, PHONE);
        app.type(R.id.edt_code, "hs123456");
        app.tap(R.id.ch_agreement);
        privacyPageOpens();
        app.tap(R.id.bt_login);
        app.follow(UserWantActivity.class);
        // Only the MD5 of the typed password is sent, at the end of the request.
        assertTrue(app.request("app/auth/loginByPwd").endsWith("password=" + md5("hs123456")));
        assertEquals("10086", AppLike.getLoginBean().getId());

        // The SMS screen's way to password login, once the wanted goods have shown.
        app.item(R.id.rv_want_goods, 0);
        app.pressBack();
        app.back();
        app.top(SelectLoginActivity.class);
        app.tap(R.id.chcode_login);
        app.follow(PhoneActivity.class);
        app.tap(R.id.bt_toPasswordLogin);
        app.follow(io.dcloud.H52915761.core.guide.PassWordLoginActivity.class);
        app.type(R.id.edt_phone, PHONE);
        app.type(R.id.edt_code, "hs654321");
        app.tap(R.id.ch_agreement);
        agreementPageOpens();
        app.tap(R.id.bt_login);
        app.follow(UserWantActivity.class);
        assertTrue(app.request("app/auth/loginByPwd").endsWith("password=" + md5("hs654321")));
    }

    @Test
    public void registerSendsTheCodeAndThePasswordTwiceThenLogsIn() throws Exception {
        loginChoice(AppDriver.DATA);
        app.tap(R.id.account_login);
        app.follow(io.dcloud.H52915761.core.PassWordLoginActivity.class);
        app.tap(R.id.tv_register);
        app.follow(RegisterPhoneActivity.class);
        app.type(R.id.edt_phone, PHONE);
        // Turned while the code is on its way: the answer comes back to a screen that is gone.
        List<Throwable> errors = new ArrayList<>();
        // Errors RxJava cannot deliver are added to this list instead of going to the thread's
        // uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(errors::add);
        app.tap(R.id.tv_getCode);
        app.rotate();
        app.waitFor("the code is asked for", () -> app.request("app/auth/vcode") != null);
        // One second of wall time after the request is recorded gives the answer time to reach the
        // destroyed screen before the check.
        long answered = System.currentTimeMillis() + 1000;
        app.waitFor("the answer is in", () -> System.currentTimeMillis() > answered);
        // Reset before the assertion, so a failure here leaves no handler behind for later tests.
        RxJavaPlugins.reset();
        // An empty list means the late answer was dropped without raising an error.
        assertEquals(new ArrayList<Throwable>(), errors);
        app.type(R.id.edt_code, "135790");
        app.tap(R.id.ch_agreement);
        agreementPageOpens();
        app.tap(R.id.bt_login);

        app.follow(ResetPsdActivity.class);
        app.type(R.id.et_pwd, "hs888888");
        app.type(R.id.bt_get_confirm, "hs888888");
        eyesShowThenHideThePasswords("hs888888");
        app.tap(R.id.bt_login);
        app.follow(UserWantActivity.class);
        // The recorded text holds the query, then " body ", then the form body; both password
        // fields carry the MD5 of the same password.
        assertTrue(app.request("app/login/register").contains("mobile=" + PHONE + "&source=2&vcode=135790 body  password="
                + md5("hs888888") + "&confirmPassword=" + md5("hs888888")));
        assertTrue(app.request("app/auth/loginByPwd").endsWith("password=" + md5("hs888888")));
        assertEquals("10086", AppLike.getLoginBean().getId());
    }

    @Test
    public void forgottenPasswordChecksThePhoneResetsItThenLogsIn() throws Exception {
        loginChoice(AppDriver.DATA);
        app.tap(R.id.account_login);
        app.follow(io.dcloud.H52915761.core.PassWordLoginActivity.class);
        app.tap(R.id.tv_forget);
        app.follow(ForgetPsdActivity.class);
        app.type(R.id.edt_phone, PHONE);
        app.tap(R.id.tv_getCode);
        // On this screen the code button sends the phone to registerCheckMobile; the wait ends
        // once that request has been recorded.
        app.waitFor("the phone is checked", () -> app.request("app/login/registerCheckMobile") != null);
        assertTrue(app.request("app/login/registerCheckMobile").contains("mobile=" + PHONE));
        app.type(R.id.edt_code, "97531");
        app.tap(R.id.ch_agreement);
        agreementPageOpens();
        app.tap(R.id.bt_login);

        app.follow(SetPsdActivity.class);
        app.type(R.id.et_pwd, "hs777777");
        app.type(R.id.bt_get_confirm, "hs777777");
        eyesShowThenHideThePasswords("hs777777");
        app.tap(R.id.bt_login);
        app.follow(UserWantActivity.class);
        assertTrue(app.request("app/login/resetPassword").contains("mobile=" + PHONE + "&vcode=97531 body  password="
                + md5("hs777777") + "&confirmPassword=" + md5("hs777777")));
        assertTrue(app.request("app/auth/loginByPwd").endsWith("password=" + md5("hs777777")));
        assertEquals("10086", AppLike.getLoginBean().getId());
    }

    @Test
    public void afterWechatLoginTheMemberBindsAPhoneOrLinksWechatToAnExistingMember() throws Exception {
        // memberAttribute 0: WeChat has no phone yet.
        wechatLogin(data("app/login/checkWxByUnionId", "{\"memberAttribute\": 0}"));
        app.follow(BindPhoneActivity.class);
        app.type(R.id.edt_phone, PHONE);
        app.tap(R.id.tv_getCode);
        app.waitFor("the code is asked for", () -> app.request("app/auth/vcode") != null);
        app.type(R.id.edt_code, "112233");
        app.tap(R.id.ch_agreement);
        agreementPageOpens();
        app.tap(R.id.bt_login);
        // The bind screen closes after the bind succeeds; its finishing is the signal to go on.
        app.waitFor("the phone is bound", () -> app.top().isFinishing());
        // The phone, the code and both WeChat ids from the earlier answers all go in one bind
        // request.
        assertTrue(app.request("app/login/loginByMobile").contains("mobile=" + PHONE
                + "&wxUnionId=uWx10086hishang&openid=oWx10086hishang&source=2&vcode=112233"));
        loggedInBackHome();

        // memberAttribute 2 and no phone in the member: the SMS screen binds one.
        File data = data("app/auth/loginByWeixin", AppDriver.dataOf("app/auth/loginByWeixin").replace(PHONE, ""));
        wechatLogin(data);
        app.follow(PhoneActivity.class);
        app.type(R.id.edt_phone, PHONE);
        app.type(R.id.edt_code, "445566");
        app.tap(R.id.ch_agreement);
        privacyPageOpens();
        app.tap(R.id.bt_login);
        app.follow(SetUserHeadActivity.class);
        // The login request carries a headImg field right after the code, together with the WeChat
        // nickname and ids.
        assertTrue(app.request("app/auth/loginByMobile").contains("vcode=445566&headImg="));
        assertTrue(app.request("app/auth/loginByMobile").contains("&nickName=悦生活小王&wxOpenId=oWx10086hishang&wxUnionId=uWx10086hishang"));
        // 拍照: the camera writes its picture to the file behind the content Uri it is handed (the
        // provider's YSQ/ on external storage); that photo is uploaded. The storage is the one the
        // app's folder was made on, once per process as on a device.
        ShadowEnvironment.setExternalStorageDirectory(new File(StorageUtils.rootDir).getParentFile().toPath());
        app.tap(R.id.bt_take_photo);
        app.systemAnswersThePermissionRequest();
        // Once the permission is answered, the screen starts the camera for a result; the intent
        // is read from the shadow's record of started activities.
        Intent camera = shadowOf(app.top()).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("io.dcloud.H52915761.provider", photo.getAuthority());
        // Maps the content Uri onto the app folder: a Uri path of /ysq/a.jpg becomes the file
        // a.jpg under StorageUtils.rootDir, where the camera would write it.
        try (OutputStream out = new FileOutputStream(new File(StorageUtils.rootDir, photo.getPath().substring("/ysq/".length())))) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returns the result the way the camera would, with no data intent, because the picture is
        // already in the file.
        shadowOf(app.top()).receiveResult(camera, Activity.RESULT_OK, null);
        app.tap(R.id.bt_next);
        app.waitForToast("头像上传成功");
        // The uploaded file name ends with the photo's Uri name, after an underscore.
        assertTrue(app.request("personal/info/uploadSave").contains("_" + photo.getLastPathSegment()));
        app.follow(FirstUserDataActivity.class);
        app.tap(R.id.user_data_first_save);
        app.follow(UserWantActivity.class);
        app.tap(app.item(R.id.rv_want_goods, 0).findViewById(R.id.item_want_goodsName));
        app.tap(R.id.user_want_submit);
        app.waitFor("the wanted goods are saved", () -> app.top().isFinishing());
        loggedInBackHome();

        // memberAttribute 1: the member's phone is known, WeChat is linked to that member.
        wechatLogin(data("app/login/checkWxByUnionId", "{\"memberAttribute\": 1}"));
        app.follow(BindPhone2Activity.class);
        app.waitForText(PHONE);
        app.tap(R.id.bt_login);
        app.waitFor("WeChat is linked", () -> app.top().isFinishing());
        // Linking needs no code: member id 10086 is sent together with both WeChat ids.
        assertTrue(app.request("app/login/addWxOpenIdRef").contains("memberId=10086&wxOpenId=oWx10086hishang&wxUnionId=uWx10086hishang&source=2"));
        loggedInBackHome();
    }

    @Test
    public void profileWizardUploadsTheHeadPictureSavesTheDataAndTwoWantedGoods() throws Exception {
        loginChoice(AppDriver.DATA);
        app.tap(R.id.chcode_login);
        app.follow(PhoneActivity.class);
        app.type(R.id.edt_phone, PHONE);
        app.type(R.id.edt_code, "246810");
        app.tap(R.id.ch_agreement);
        privacyPageOpens();
        app.tap(R.id.bt_login);
        // Kept so that the wait below can see when the drawable is replaced.
        ImageView head = app.follow(SetUserHeadActivity.class).findViewById(R.id.img_user_header);
        Drawable before = head.getDrawable();

        app.tap(R.id.bt_pick_img);
        app.systemAnswersThePermissionRequest();
        app.follow(MultiImageSelectorActivity.class);
        Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF2F80ED);
        app.pick(picture);
        // Compared by reference, so any new drawable ends the wait.
        app.waitFor("the picked picture shows", () -> head.getDrawable() != before);
        app.tap(R.id.bt_next);
        app.waitForToast("头像上传成功");
        // The stand-in keeps the uploaded picture and serves it back.
        String upload = app.request("personal/info/uploadSave");
        // "file stored at /" is 16 characters long, so a record ending in "file stored at
        // /up/1.jpg" yields up/1.jpg, which is appended to API_HOST.
        String kept = upload.substring(upload.indexOf("file stored at /") + 16);
        try (InputStream in = new URL(BuildConfig.API_HOST + kept).openStream()) {
            byte[] bytes = in.readAllBytes();
            // Decoding the bytes to a bitmap proves the server returned a picture; the path serves
            // as the failure message.
            assertTrue(kept, BitmapFactory.decodeByteArray(bytes, 0, bytes.length) != null);
        }

        app.follow(FirstUserDataActivity.class);
        app.type(R.id.user_nickname, "小王");
        app.tap(R.id.user_sex_female);
        // The fourth age entry, which the saved data shows as the age group asserted below.
        app.tap(app.item(R.id.rv_age_sort, 3).findViewById(R.id.item_ages));
        app.type(R.id.user_address, "上海市浦东新区");
        app.type(R.id.user_detail_address, "金桥路1588号");
        app.tap(R.id.user_data_first_save);
        app.follow(UserWantActivity.class);
        String saved = app.request("personal/info/updateMember");
        // The female button is saved as gender 2, and the two address fields are joined with no
        // separator.
        assertTrue(saved, saved.contains("\"nickName\":\"小王\"") && saved.contains("\"gender\":2")
                && saved.contains("\"ageGroup\":\"80后\"") && saved.contains("\"address\":\"上海市浦东新区金桥路1588号\""));

        app.tap(app.item(R.id.rv_want_goods, 0).findViewById(R.id.item_want_goodsName));
        app.tap(app.item(R.id.rv_want_goods, 1).findViewById(R.id.item_want_goodsName));
        app.tap(R.id.user_want_submit);
        app.waitFor("the wanted goods are saved", () -> app.top().isFinishing());
        // The names of the first two goods are joined by a comma, in the order they were tapped.
        assertTrue(app.request("personal/info/saveInterest").contains("interest=生鲜果蔬,休闲零食&memberId=10086"));
        loggedInBackHome();
    }

    @Test
    public void theAgreementAndPrivacyPagesOpenWithTheirContent() throws Exception {
        app = new AppDriver().circleChosen();
        app.open(launcher(), -1);
        app.waitForText("温馨提示");
        // The start-up notice carries both links; each page is checked and left, and the notice is
        // still showing afterwards.
        app.tap(R.id.tv_agreement_private);
        privacyPageOpens();
        app.tap(R.id.tv_agreement_user);
        agreementPageOpens();
        app.waitForText("温馨提示");
    }

    @Test
    public void logOutFromTheUserMenuAndFromSettingsClearsTheMemberAndOpensTheLoginChoice() throws Exception {
        app = new AppDriver().loggedIn().circleChosen();
        userTab("悦生活小王");
        // The fifteenth menu row raises the confirmation dialog; here the button with the cancel
        // id is the one that goes on to log out.
        app.tap(app.item(R.id.rv_user_menus, 14));
        app.waitForText("您确定是否退出示例应用？");
        app.tap(R.id.dialog_cancel_button);
        app.follow(SelectLoginActivity.class);
        loggedOut();

        // Stores a member again so that the second logout path starts logged in.
        app.loggedIn();
        app.pressBack();
        app.waitForText("悦生活小王");
        app.tap(R.id.iv_setting);
        app.follow(SettingActivity.class);
        app.tap(R.id.tv_exit_login);
        app.waitForText("您确定是否退出悦商圈？");
        app.tap(R.id.dialog_cancel_button);
        app.follow(SelectLoginActivity.class);
        loggedOut();
    }

    @Test
    public void loginScreensRefuseAnUntickedAgreementABadPhoneAndAMissingCode() throws Exception {
        // A guarded entry of the user tab (我的订单) asks a visitor to log in first.
        app = new AppDriver().circleChosen();
        userTab("登录后即可查看积分");
        // The third menu row is guarded, so a visitor lands on the login choice.
        app.tap(app.item(R.id.rv_user_menus, 2));
        app.follow(SelectLoginActivity.class);
        app.tap(R.id.chcode_login);
        app.follow(PhoneActivity.class);
        app.type(R.id.edt_phone, PHONE);
        app.type(R.id.edt_code, "246810");
        // The phone and code are valid here, so the refusal comes from the unticked agreement
        // alone.
        app.tap(R.id.bt_login);
        assertEquals("请阅读并同意用户注册协议", AppDriver.toast());
        app.tap(R.id.ch_agreement);
        privacyPageOpens();
        app.type(R.id.edt_code, "");
        app.tap(R.id.bt_login);
        assertEquals("请输入验证码", AppDriver.toast());
        app.type(R.id.edt_phone, "23812345678");
        app.type(R.id.edt_code, "246810");
        app.tap(R.id.bt_login);
        assertEquals("请输入手机号码", AppDriver.toast());
        app.pressBack();

        app.tap(R.id.account_login);
        app.follow(io.dcloud.H52915761.core.PassWordLoginActivity.class);
        app.type(R.id.edt_phone, "1381234567");
        app.type(R.id.edt_code, "hs123456");
        app.tap(R.id.bt_login);
        assertEquals("请阅读并同意用户注册协议", AppDriver.toast());
        app.tap(R.id.ch_agreement);
        privacyPageOpens();
        app.tap(R.id.bt_login);
        assertEquals("请输入正确的手机号", AppDriver.toast());
        // None of the refused attempts reached the backend, and no member was stored.
        assertNull(app.request("app/auth/loginByMobile"));
        assertNull(app.request("app/auth/loginByPwd"));
        assertNull(AppLike.getLoginBean());
    }

    @Test
    public void wechatRefusedOrCancelledShowsWhyAndLogsNobodyIn() throws Exception {
        loginChoice(AppDriver.DATA);
        app.wechat();
        app.tap(R.id.ll_service);
        privacyPageOpens();
        app.tap(R.id.ll_wx_login);
        wechatAnswers(BaseResp.ErrCode.ERR_AUTH_DENIED);
        // Each error code gives its own toast, and the login choice stays on top.
        assertEquals("登录被拒绝", AppDriver.toast());
        app.tap(R.id.ll_wx_login);
        wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("登录取消", AppDriver.toast());
        app.top(SelectLoginActivity.class);
        // A refused or cancelled answer carries no code, so no token is ever requested.
        assertNull(app.request("sns/oauth2/access_token"));
        assertNull(AppLike.getLoginBean());
    }

    @Test
    public void editingTheProfileFromSettingsKeepsTheStoredGender() throws Exception {
        app = new AppDriver().loggedIn().circleChosen();
        userTab("悦生活小王");
        app.tap(R.id.iv_setting);
        app.follow(SettingActivity.class);
        app.tap(R.id.rl_update_profile);
        app.follow(FirstUserDataActivity.class);
        assertTrue(app.view(R.id.user_sex_male).isSelected());
        app.tap(R.id.user_data_first_save);
        app.follow(UserWantActivity.class);
        // The stored male gender shows as selected and is sent back unchanged as 1.
        assertTrue(app.request("personal/info/updateMember").contains("\"gender\":1"));
    }

    /** From the start with no member stored: the user tab's 登录/注册 opens the login choice. */
    private void loginChoice(File data) throws IOException {
        // A fresh driver over the given data with the circle already chosen, then started and
        // taken to the user tab.
        app = new AppDriver(data).circleChosen();
        userTab("登录后即可查看积分");
        app.tap(R.id.tv_to_login);
        app.follow(SelectLoginActivity.class);
    }

    /** From the start to the user tab, once it shows the text. */
    private void userTab(String text) {
        app.start();
        app.waitForText("金桥商圈");
        app.tap(R.id.main_tab_user);
        app.waitForText(text);
    }

    /** A new start against the data, without a member, up to WeChat's answer to the auth request. */
    private void wechatLogin(File data) throws IOException {
        if (app != null) {
            // The screens' answers come in before the app is closed.
            app.loaded();
            app.stop();
            // Both the setter and the field are cleared, so the next start finds no member.
            AppLike.setLoginBean(null);
            AppLike.loginBean = null;
        }
        loginChoice(data);
        app.wechat();
        app.tap(R.id.ll_service);
        privacyPageOpens();
        app.tap(R.id.ll_wx_login);
        wechatAnswers(BaseResp.ErrCode.ERR_OK);
    }

    /**
     * WeChat answers the auth request as the SDK delivers it: WeChat starts WXEntryActivity with
     * the answer in its intent, and the SDK's handleIntent hands it to the activity's onResp.
     */
    private void wechatAnswers(int errCode) {
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.errCode = errCode;
        // Only a successful answer carries a code, and it is the code the token request is checked
        // for.
        answer.code = errCode == BaseResp.ErrCode.ERR_OK ? "wx-auth-code" : null;
        answer.state = "wechat_sdk_demo_test";
        app.wechatAnswers(answer, WXEntryActivity.class);
    }

    private static Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** The privacy page a tick or link opens is the stand-in's page, loaded in the web view. */
    private void privacyPageOpens() throws IOException {
        CommonWebActivity page = app.follow(CommonWebActivity.class);
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The URL the web view was told to load; it is fetched again here to check the page's
        // heading.
        String url = app.loadedUrl();
        assertEquals(BuildConfig.API_HOST + "serviceagreement/", url);
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>隐私政策</h1>"));
        }
        app.pressBack();
    }

    private void agreementPageOpens() {
        List<String> shown = AppDriver.texts(app.follow(AgreementActivity.class).getWindow().getDecorView());
        assertTrue(shown.contains("用户注册协议"));
        // The last text shown is the start of the agreement's body.
        assertTrue(shown.get(shown.size() - 1).startsWith("欢迎注册示例应用"));
        app.pressBack();
    }

    /**
     * The login and wizard screens have all closed on the login result: MainActivity's 我的 tab
     * shows the member.
     */
    private void loggedInBackHome() {
        while (!(app.top() instanceof MainActivity)) {
            // Each back closes one of the screens stacked above the main screen.
            app.back();
        }
        assertTrue(((RadioButton) app.view(R.id.main_tab_user)).isChecked());
        app.waitForText("悦生活小王");
        assertEquals("10086", AppLike.getLoginBean().getId());
    }

    /** Each eye beside a password field shows its password, then hides it again, and swaps its icon. */
    private void eyesShowThenHideThePasswords(String password) {
        // Each pair holds the eye icon's id first, then its field's id.
        for (int[] eye : new int[][]{{R.id.iv1, R.id.et_pwd}, {R.id.iv2, R.id.bt_get_confirm}}) {
            TextView field = (TextView) app.view(eye[1]);
            ImageView icon = (ImageView) app.view(eye[0]);
            assertFalse(shown(field).contains(password));
            app.tap(icon);
            assertEquals(password, shown(field));
            // The resource the shadow drawable was created from tells the two icons apart.
            assertEquals(R.drawable.psd_show, shadowOf(icon.getDrawable()).getCreatedFromResId());
            app.tap(icon);
            assertFalse(shown(field).contains(password));
            assertEquals(R.drawable.psd_hide, shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    /** The text a field shows: its text as its transformation (a password's dots) turns it. */
    private static String shown(TextView field) {
        // Under a password transformation the text comes back as dots, so contains(password) is
        // false; with no transformation the raw text is returned.
        return field.getTransformationMethod() == null ? field.getText().toString()
                : field.getTransformationMethod().getTransformation(field.getText(), field).toString();
    }

    private void loggedOut() {
        // Logging out keeps a login bean, but one with no id.
        assertNull(AppLike.getLoginBean().getId());
        // An empty stored token, rather than the null default, shows that the logout wrote the
        // key.
        assertEquals("", PrefsUtil.getString(AppLike.appContext, "APP_TOKEN", null));
    }

    /** A copy of the stand-in's data with one file swapped. */
    private static File data(String path, String json) throws IOException {
        // A copy, so the swapped answer affects only the run that uses it.
        File copy = AppDriver.copyOfData();
        AppDriver.answer(copy, path, json);
        return copy;
    }
}
