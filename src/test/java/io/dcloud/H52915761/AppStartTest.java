package io.dcloud.H52915761;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import io.dcloud.H52915761.core.home.SwitchBusinessCircleActivity;

/**
 * The app's start, run from the manifest's launcher against the backend stand-in (stubs/server):
 * splash, agreement, version check, MainActivity, the business circle chooser on a first start,
 * and the four tabs. Prints what each screen shows and saves a screenshot of each under
 * target/screens/.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    private static final int[] TABS = {R.id.main_tab_home, R.id.main_tab_get_home, R.id.main_tab_service, R.id.main_tab_user};

    private AppDriver app;

    @After
    public void stopServer() {
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void firstStartAsksForTheCircleEachTabShowsTheServersDataAndTheNextStartKeepsTheCircle() throws Exception {
        app = new AppDriver().loggedIn();
        Activity main = app.start();

        app.follow(SwitchBusinessCircleActivity.class);
        app.waitForText("张江商圈");
        app.show("circle-chooser");
        app.tap("张江商圈");
        assertEquals(main, app.back());
        // The home loads getHome for the chosen circle: banners, menu, notices and goods.
        app.waitForText("阳澄湖大闸蟹礼盒 4对装");
        assertTrue(app.request("app/home/getHome").contains("busdId=1134383335056830630"));
        // The notices take turns in their row, from the second.
        app.waitForText("会员日全场满200减30，悦卡支付再享9.5折");

        String[] markers = {"张江商圈", "丹东红颜草莓 500g", null, "悦生活小王"};
        for (int i = 0; i < TABS.length; i++) {
            app.tap(TABS[i]);
            String marker = markers[i];
            if (marker == null) {
                // 服务 shows the stand-in's first advert as a picture only.
                app.waitFor("the advert picture shows", () -> advertShown(main));
                app.show("tab" + (i + 1));
            } else {
                app.waitForText(marker);
                app.show("tab" + (i + 1));
            }
        }
        // The menu: the stand-in's nine entries less 扫码支付, with 圈子 first.
        assertEquals(9, ((RecyclerView) main.findViewById(R.id.rv_menu)).getAdapter().getItemCount());
        assertEquals(13, ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter().getCount());

        // A second start goes straight to the home of the stored circle.
        Activity again = app.start();
        app.waitForText("张江商圈");
        assertNull(app.nextStarted());
        assertEquals(again, app.top());
    }

    @Test
    public void newerVersionOnTheServerShowsTheUpdateDialogInstead() throws Exception {
        File data = AppDriver.copyOfData();
        AppDriver.answer(data, "version/latestVersion", AppDriver.dataOf("version/latestVersion").replaceFirst("\"version\"\\s*:\\s*\"[^\"]*\"", "\"version\":\"99.0\""));
        app = new AppDriver(data);
        app.launch();
        app.waitForText("版本更新");
        assertTrue(app.show("update-dialog").contains("版本更新"));
        assertNull(app.nextStarted());
    }

    private static boolean advertShown(Activity main) {
        ImageView advert = main.findViewById(R.id.service_hot);
        Drawable shown = advert == null ? null : advert.getDrawable();
        // Glide cross-fades from the placeholder into the loaded picture.
        return shown instanceof TransitionDrawable && ((TransitionDrawable) shown).getDrawable(1) instanceof GlideDrawable;
    }
}
