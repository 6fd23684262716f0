/*
 * Runs the parking flows from the second home menu entry, menu(1), using helpers inherited from
 * PromoJobsBase such as home, menu, row, open, closed, back, photo and payByWeChat. The first test
 * works on a copy of the data so it can change the bindCar answer partway through. After a plain
 * bind, bindCar answers code 17000, which leads through the certification dialog to either the
 * manual form or a licence photo upload; both paths end back on ParkActivity. The test then pays a
 * fee with a picked coupon through WeChat. The second test uses the shared data and checks
 * refusals: a two-key plate sends no bindCar, and paying with no method chosen shows a toast and
 * sends no orderpaid. Plates are entered by synthetic touches on the XKeyboardView keys.
 */
package io.dcloud.H52915761.core.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.kw.lib.ui.keyboardview.XKeyboardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import io.dcloud.H52915761.AppDriver;
import io.dcloud.H52915761.AppTestRunner;
import io.dcloud.H52915761.BuildConfig;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.home.park.BindCarActivity;
import io.dcloud.H52915761.core.home.park.CarCertificationActivity;
import io.dcloud.H52915761.core.home.park.ManualCertCarActivity;
import io.dcloud.H52915761.core.home.park.ParkActivity;
import io.dcloud.H52915761.core.home.park.ParkPayActivity;
import io.dcloud.H52915761.core.home.park.PickParketActivity;

/**
 * Parking from the home menu's 优惠停车: the member's cars, unbinding, binding a plate on the plate
 * keyboard, certifying a plate bound elsewhere (by hand and by a licence photo), and paying the fee with a coupon.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ParkingJobsTest extends PromoJobsBase {

    @Test
    public void carsUnbindBindOnTheKeyboardCertifyByHandAndByPhotoPayWithACoupon() throws Exception {
        // A copy is needed because AppDriver.answer below rewrites the bindCar answer, and that
        // change stays in this data for the rest of the test.
        File data = AppDriver.copyOfData();
        home(data);
        menu(1);
        app.follow(ParkActivity.class);
        // Row 1 holds the car 沪B5T367; the check below expects that plate in the unBindCar
        // request.
        app.tap(row(R.id.rv_park_car, 1).findViewById(R.id.tv_car_unbind));
        app.waitForToast("解绑成功");
        assertTrue(app.request("park/unBindCar").contains("plateNumber=沪B5T367"));

        // The first bind gets the data's normal answer, so closed() can wait for the bind screen
        // to go away.
        bindPlate("沪A12345");
        closed();
        assertTrue(app.request("park/bindCar").contains("plateNumber=沪A12345"));

        // A plate bound by someone else: the server asks for it to be certified.
        AppDriver.answer(data, "park/bindCar", "{\"code\":\"17000\",\"msg\":\"该车牌已被绑定\",\"data\":null}");
        // The same plate is sent again, now answered with code 17000, which brings up the
        // certification dialog instead of closing the screen.
        bindPlate("沪A12345");
        app.waitForText("系统检测到您输入的车牌已被绑定，请认证车牌后继续使用！");
        app.tap(R.id.dialog_confirm_button);
        app.follow(CarCertificationActivity.class);
        app.tap(R.id.bt_up_driving_manual);
        app.follow(ManualCertCarActivity.class);
        app.type(R.id.edt_car_no, "沪A12345");
        app.type(R.id.edt_car_owner, "王小明");
        app.type(R.id.edt_car_vin, "LSVAU2180N2183294");
        app.type(R.id.edt_car_engine, "CSS182935");
        // Only four of the five fields are filled at this point, so the form must send no
        // retrieveCar request.
        app.tap(R.id.bt_up_certification);
        assertNull("all five fields are needed", app.request("park/retrieveCar"));
        app.type(R.id.edt_car_model, "大众朗逸");
        app.tap(R.id.bt_up_certification);
        app.follow(ParkActivity.class);
        // The expected substring fixes the order of the three parameters, so it holds only while
        // the app encodes engineNumber, plateNumber and vin in that order.
        assertTrue(app.request("park/retrieveCar").contains("engineNumber=CSS182935&plateNumber=沪A12345&vin=LSVAU2180N2183294"));

        // Or by a photo of the driving licence, uploaded.
        bindPlate("沪A12345");
        app.waitForText("系统检测到您输入的车牌已被绑定，请认证车牌后继续使用！");
        app.tap(R.id.dialog_confirm_button);
        app.follow(CarCertificationActivity.class);
        ImageView licence = (ImageView) app.view(R.id.img_car_demo);
        // The drawable from before the pick is kept so the wait can detect, by identity, that a
        // new image was set.
        Drawable none = licence.getDrawable();
        app.tap(R.id.img_car_demo);
        app.tap("从相册选择图片");
        app.follow(MultiImageSelectorActivity.class);
        app.pick(photo());
        app.waitFor("the licence shows", () -> licence.getDrawable() != none);
        app.tap(R.id.bt_up_driving_license);
        app.follow(ParkActivity.class);
        // The upload line has the form "PUT /path"; split(" ")[1] is "/path", and substring(1)
        // drops the slash. For example, "PUT /app/images/a.jpg" gives "app/images/a.jpg", which is
        // appended to API_HOST to form the expected imgUrl.
        String upload = app.request("app/images/");
        assertTrue(upload, upload.startsWith("PUT "));
        assertTrue(app.request("park/retrieveCarByImg").contains("imgUrl=" + BuildConfig.API_HOST + upload.split(" ")[1].substring(1)));

        // Row 0 is the car 沪A88K21, which has a fee to pay.
        open(R.id.rv_park_car, 0, "沪A88K21");
        app.follow(ParkPayActivity.class);
        app.waitForText("停车满20减5元券");
        app.tap(R.id.tv_park_ticket);
        app.follow(PickParketActivity.class);
        // The coupon at position 1 is chosen and confirmed; closed() waits for the picker to
        // finish before the total is checked.
        open(R.id.rv_pick_parket, 1, "停车2小时抵扣券");
        app.tap("确定");
        closed();
        app.waitForText("实付款：¥10.0");
        app.tap(R.id.rb_WX);
        payByWeChat(R.id.bt_pay_submit);
        // orderpaid must carry both the parking record and the id of the coupon picked above.
        assertTrue(app.request("park/orderpaid").contains("recordId=PK202612160001&couponId=PC202612050002"));
    }

    @Test
    public void refusedOnTheWayAShortPlateAndNoPayMethod() throws Exception {
        home(AppDriver.DATA);
        menu(1);
        app.follow(ParkActivity.class);
        app.tap(R.id.bt_add_car);
        app.follow(BindCarActivity.class);
        app.tap(R.id.gpvPlateNumber);
        // Only two keys are pressed, so the plate is too short and submitting must not send
        // bindCar.
        press("沪");
        press("A");
        app.tap(R.id.bt_submitCar);
        assertNull(app.request("park/bindCar"));
        app.top().onBackPressed();
        back();

        open(R.id.rv_park_car, 0, "沪A88K21");
        app.follow(ParkPayActivity.class);
        app.waitForText("停车满20减5元券");
        // No payment method is chosen before submitting.
        app.tap(R.id.bt_pay_submit);
        assertEquals("请选择支付方式", AppDriver.toast());
        assertNull(app.request("park/orderpaid"));
    }

    /** Adds a car, typing the plate on the plate keyboard, and sends it. */
    private void bindPlate(String plate) {
        // Each character of the plate is pressed as one key label, so "沪A12345" takes eight
        // presses.
        app.tap(R.id.bt_add_car);
        app.follow(BindCarActivity.class);
        app.tap(R.id.gpvPlateNumber);
        for (int i = 0; i < plate.length(); i++) {
            press(plate.substring(i, i + 1));
        }
        app.tap(R.id.bt_submitCar);
    }

    /** Presses the key with the label on the plate keyboard that shows. */
    private void press(String label) {
        XKeyboardView keyboard = (XKeyboardView) app.view(R.id.view_keyboard);
        // Asks the keyboard's parents to bring the whole keyboard on screen; idle() then lets that
        // layout pass run before the keys are read.
        keyboard.requestRectangleOnScreen(new Rect(0, 0, keyboard.getWidth(), keyboard.getHeight()), true);
        AppDriver.idle();
        // Touches on a keyboard that is hidden or has zero height would hit nothing, so this is
        // checked first.
        assertTrue("the plate keyboard shows", keyboard.isShown() && keyboard.getHeight() > 0);
        for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
            // String.valueOf turns a null label into "null", so keys without a label never match.
            if (label.equals(String.valueOf(key.label))) {
                // Key coordinates are relative to the keyboard's content, so padding is added and
                // the touch aims at the key's centre. For example, paddingLeft 0, key.x 100 and
                // width 60 give x = 130.
                float x = keyboard.getPaddingLeft() + key.x + key.width / 2f;
                float y = keyboard.getPaddingTop() + key.y + key.height / 2f;
                long now = SystemClock.uptimeMillis();
                // DOWN and UP 60 ms apart at the same point make a tap; idle() afterwards lets the
                // view handle it before the next key.
                keyboard.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                keyboard.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y, 0));
                AppDriver.idle();
                return;
            }
        }
        // Reached only when no key carries the label.
        fail(label + " is on the plate keyboard");
    }
}
