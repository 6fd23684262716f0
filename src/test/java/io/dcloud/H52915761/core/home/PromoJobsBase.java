package io.dcloud.H52915761.core.home;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelbase.BaseReq;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.IOException;
import java.util.List;

import io.dcloud.H52915761.AppDriver;
import io.dcloud.H52915761.R;

/**
 * What the promotion, points, card and parking job tests share: the start on the home tab, its
 * ways in, lists whose rows show in a pager, list dialogs and pop-ups, and WeChat pay.
 */
abstract class PromoJobsBase {

    protected AppDriver app;

    @After
    public void stopServer() {
        if (app != null) {
            app.stop();
        }
    }

    /**
     * A member with a chosen circle starts the app; the device lets the pay screens read the phone
     * state and use the camera, which they ask for.
     */
    protected Activity home(File data) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        app = new AppDriver(data).loggedIn().circleChosen();
        Activity main = app.start();
        app.waitFor("the home's menu", () -> ((RecyclerView) main.findViewById(R.id.rv_menu)).getAdapter().getItemCount() == 9);
        return main;
    }

    /** Taps the home menu's entry (圈子, 优惠停车, 优质好货, 品牌悦店, 积分兑换, 积分商城, 超值悦卡, 精选套餐, 商场服务). */
    protected void menu(int index) {
        app.tap(app.item(R.id.rv_menu, index));
    }

    /** Swipes the home's banners to the advert at the position and taps it. */
    protected void banner(int position) {
        ViewPager pager = (ViewPager) app.view(R.id.viewPager);
        pager.setCurrentItem(position, false);
        AppDriver.idle();
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                page = pager.getChildAt(i);
            }
        }
        app.tap(page);
    }

    /** Opens the user tab and taps its menu's entry (in the order of personal/info/menuList). */
    protected void userMenu(int index) {
        app.tap(R.id.main_tab_user);
        app.tap(app.item(R.id.rv_user_menus, index));
    }

    /** The view with the id that shows on the screen now, of those a pager keeps beside it. */
    protected View shown(int id) {
        settlePagers(app.root());
        View[] found = new View[1];
        app.waitFor(RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id) + " shows",
                () -> (found[0] = AppDriver.onScreen(app.root(), id)) != null);
        return found[0];
    }

    /** The screen on top has closed itself: back to the one below, which loads again. */
    protected void closed() {
        app.waitFor("the screen closes", () -> app.top().isFinishing());
        app.back();
        app.loaded();
    }

    /** Presses back once the screen has loaded, and lets the screen below load again. */
    protected void back() {
        app.loaded();
        app.pressBack();
        app.loaded();
    }

    /** Taps the text in the row at the position of the list that shows now, once the row shows it. */
    protected void open(int listId, int position, String text) {
        View[] found = new View[1];
        app.waitFor(text + " shows in row " + position, () -> (found[0] = AppDriver.find(row(listId, position), text)) != null);
        app.tap(found[0]);
    }

    /** Lets the pagers finish the scroll a tap on a tab started, as the screen's frames do. */
    private void settlePagers(View view) {
        if (view instanceof ViewPager) {
            ViewPager pager = (ViewPager) view;
            int[] last = {Integer.MIN_VALUE};
            app.waitFor("the pager settles", () -> {
                pager.computeScroll();
                boolean still = pager.getScrollX() == last[0];
                last[0] = pager.getScrollX();
                return still;
            });
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            settlePagers(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The row at the position of the list that shows now, scrolled to. */
    protected View row(int listId, int position) {
        RecyclerView list = (RecyclerView) shown(listId);
        app.waitFor("the list holds row " + position, () -> {
            if (list.getAdapter().getItemCount() > position && list.findViewHolderForAdapterPosition(position) == null) {
                list.scrollToPosition(position);
            }
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row showing the text in the drop-down list shown last, once it shows it. */
    protected void tapInPopup(String text) {
        View[] row = new View[1];
        app.waitFor(text + " shows in the drop-down", () -> (row[0] = AppDriver.find(popup(), text)) != null);
        app.tap(row[0]);
    }

    private View popup() {
        WindowManager manager = (WindowManager) app.top().getSystemService(Activity.WINDOW_SERVICE);
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(manager)).getViews();
        return windows.get(windows.size() - 1);
    }

    /** Taps the button and waits until the app hands WeChat the stand-in's prepaid order. */
    protected void payByWeChat(int button) {
        List<BaseReq> sent = app.wechat();
        sent.clear();
        app.tap(button);
        app.payReq(sent);
    }

    /** A photo taken with the phone: a light page. */
    protected static Bitmap photo() {
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFF4F1EA);
        return bitmap;
    }

    /** A data file of the stand-in as JSON. */
    protected static JsonObject data(String path) throws IOException {
        return new JsonParser().parse(AppDriver.dataOf(path)).getAsJsonObject();
    }
}
