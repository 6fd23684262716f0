package io.dcloud.H52915761;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.client.android.CaptureActivity2;
import com.google.zxing.client.android.encode.CodeCreator;

import io.dcloud.H52915761.core.circle.CircleActivity;
import io.dcloud.H52915761.core.circle.SignInActivity;
import io.dcloud.H52915761.core.home.ScanPayActivity;
import io.dcloud.H52915761.core.home.hishop.HiShopListActivity;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Jobs that rest on the stand-in's photo uploads and the camera-scan stand-in: posting a check-in
 * with two photos, and scan-to-pay from a picture of a merchant's QR code.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UploadAndScanJobsTest {

    /** A goods name on the home: it shows once the home has loaded. */
    private static final String HOME_GOODS = "阳澄湖大闸蟹礼盒 4对装";

    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) {
            app.stop();
        }
    }

    /**
     * Home -> 圈子 -> post: a shop from the shop list, two photos picked, text. The photos go
     * through the OSS SDK to the stand-in, which keeps them; the check-in is posted with their URLs
     * and, once the circle is opened again, shows in the list with its photos fetched from there.
     */
    @Test
    public void postCheckInWithTwoPhotos() throws IOException {
        File data = AppDriver.copyOfData();
        app = new AppDriver(data).loggedIn().circleChosen();
        app.start();
        app.waitForText(HOME_GOODS);
        SignInActivity signIn = openSignIn();
        chooseShop();
        Bitmap wide = picture(64, 48, Color.rgb(200, 120, 40));
        Bitmap tall = picture(48, 64, Color.rgb(40, 120, 200));
        pickPhotos(wide, tall);
        app.type(R.id.sign_content, "金桥的咖啡店打卡，拿铁不错");
        app.tap(R.id.tv_sign_in);
        app.waitFor("the check-in is posted", signIn::isFinishing);
        assertEquals("打卡成功！", AppDriver.toast());
        app.back();

        String posted = app.request("app/friend/createWebLog");
        JsonObject post = new JsonParser().parse(posted.substring(posted.indexOf(" body ") + 6)).getAsJsonObject();
        assertEquals("悦享咖啡(金桥店)", post.get("merchantName").getAsString());
        String[] urls = post.get("imgs").getAsString().split(",");
        assertEquals(2, urls.length);

        keepPost(data, post);
        app.pressBack();
        app.waitForText(HOME_GOODS);
        app.tap(app.item(R.id.rv_menu, 0));
        app.follow(CircleActivity.class);
        app.waitForText("金桥的咖啡店打卡，拿铁不错");
        ViewGroup pictures = app.item(R.id.rv_sign_in, 0).findViewById(R.id.l_pictures);
        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < urls.length; i++) {
            ImageView photo = (ImageView) pictures.getChildAt(i);
            app.waitFor("photo " + i + " shows", () -> photo.getDrawable() instanceof TransitionDrawable);
            shown.add(colourOf(((TransitionDrawable) photo.getDrawable()).getDrawable(1)));
        }
        app.show("circle-after-post");
        assertTrue("the list shows the photos picked: " + shown, shown.containsAll(Arrays.asList(wide.getPixel(0, 0), tall.getPixel(0, 0))));
        List<String> served = Arrays.asList(Arrays.toString(fetch(urls[0])), Arrays.toString(fetch(urls[1])));
        assertTrue("the stand-in serves the photos picked", served.containsAll(Arrays.asList(Arrays.toString(png(wide)), Arrays.toString(png(tall)))));
    }

    /** Posting needs a shop, then a photo: each missing one is named and nothing is sent. */
    @Test
    public void checkInNeedsShopAndPhoto() throws IOException {
        app = new AppDriver().loggedIn().circleChosen();
        app.start();
        app.waitForText(HOME_GOODS);
        openSignIn();
        app.tap(R.id.tv_sign_in);
        assertEquals("请选择打卡位置", AppDriver.toast());
        chooseShop();
        app.tap(R.id.tv_sign_in);
        assertEquals("请配张美图", AppDriver.toast());
        assertNull(app.request("app/friend/createWebLog"));
    }

    /**
     * Home scan icon -> the scanner stand-in -> a picture of a merchant's pay code (new form,
     * ".../<code>") made by CodeCreator: ScanPayActivity opens for that merchant.
     */
    @Test
    public void scanPayCodePictureOpensScanPay() throws Exception {
        scanFromHome("pay/code/HS301A7F3");
        assertTrue(app.request("app/pay/parsingNew").contains("encode=HS301A7F3"));
    }

    /** An old code may give encode before scheme: the home scan reads both. */
    @Test
    public void scanOldPayCodeWithEncodeFirstOpensScanPay() throws Exception {
        scanFromHome("pay/scan?encode=M4001T8F2K&scheme=YSQ4001");
        assertTrue(app.request("app/pay/parsing").contains("encode=M4001T8F2K&scheme=YSQ4001"));
    }

    /** The scan icon asks for the camera, then scans the code's picture: ScanPayActivity opens. */
    private void scanFromHome(String code) throws Exception {
        app = new AppDriver().loggedIn().circleChosen();
        app.start();
        app.waitForText(HOME_GOODS);
        app.tap(R.id.iv_scan);
        app.systemAnswersThePermissionRequest();
        app.tap(R.id.iv_scan);
        app.follow(CaptureActivity2.class);
        app.pick(CodeCreator.createQRCode(BuildConfig.API_HOST + code));
        app.follow(ScanPayActivity.class);
        app.waitForText("悦享咖啡(金桥店)");
    }

    private SignInActivity openSignIn() {
        app.tap(app.item(R.id.rv_menu, 0));
        app.follow(CircleActivity.class);
        app.waitForText("李小悦");
        app.tap(R.id.to_sign_in);
        return app.follow(SignInActivity.class);
    }

    /** The shop row opens the shop list; its first shop is chosen and shows on the post screen. */
    private void chooseShop() {
        app.tap(R.id.to_sign_shop);
        app.follow(HiShopListActivity.class);
        app.waitForText("悦享咖啡(金桥店)");
        app.tap(app.item(R.id.rv_super_shop, 0));
        app.back();
        app.waitForText("悦享咖啡(金桥店)");
    }

    /** The add tile, 从相册选择图片, the pictures picked in the system picker; waits until they show. */
    private void pickPhotos(Bitmap... pictures) throws IOException {
        ViewGroup grid = (ViewGroup) app.view(R.id.sign_photo);
        app.tap(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.upload_icon));
        app.tap("从相册选择图片");
        app.follow(MultiImageSelectorActivity.class);
        app.pick(pictures);
        app.waitForText(pictures.length + "/6");
    }

    /**
     * The stand-in keeps uploads but no posts: the backend's part, keeping the post in the circle's
     * list, is done here in this test's copy of the data, from the request the app sent.
     */
    private static void keepPost(File data, JsonObject post) throws IOException {
        File records = new File(data, "app/friend/weblog/records.json");
        JsonObject page = new JsonParser().parse(new String(Files.readAllBytes(records.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject member = new JsonParser().parse(new String(Files.readAllBytes(new File(data, "personal/info/getMember.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject kept = new JsonObject();
        kept.addProperty("id", "4100");
        kept.addProperty("memberId", member.get("id").getAsString());
        kept.addProperty("nickName", member.get("nickName").getAsString());
        kept.addProperty("mobile", member.get("mobile").getAsString());
        kept.addProperty("headImg", member.get("headImg").getAsString());
        for (String field : new String[]{"merchantName", "content", "imgs"}) {
            kept.add(field, post.get(field));
        }
        kept.addProperty("createdTime", "2026-12-16 09:30");
        JsonArray list = new JsonArray();
        list.add(kept);
        list.addAll(page.getAsJsonArray("records"));
        page.add("records", list);
        Files.write(records.toPath(), page.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The colour in the middle of a loaded picture. */
    private static int colourOf(Drawable picture) {
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        picture.setBounds(0, 0, 16, 16);
        picture.draw(new Canvas(bitmap));
        return bitmap.getPixel(8, 8);
    }

    private static Bitmap picture(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static byte[] png(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
