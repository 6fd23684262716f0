package io.dcloud.H52915761;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import io.dcloud.H52915761.core.user.entity.UserBean;

import server.StubServer;

/**
 * The app's start, run from the manifest's launcher against the backend stand-in (stubs/server):
 * splash, agreement, version check, MainActivity and its four tabs. Prints what each screen shows
 * and saves a screenshot of each under target/screens/.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    private static final File DATA = new File("stubs/server/data");
    private static final int[] TABS = {R.id.main_tab_home, R.id.main_tab_get_home, R.id.main_tab_service, R.id.main_tab_user};

    private StubServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void launcherGoesFromSplashToMainActivityAndEachTabShowsTheServersData() throws Exception {
        server = StubServer.start(URI.create(BuildConfig.API_HOST).getPort(), DATA);
        // A user who logged in before, kept the way the login screens keep it.
        AppLike.setLoginBean(new Gson().fromJson("{\"id\":\"10086\"}", UserBean.class));
        Activity splash = startLauncher();
        show("splash", splash);

        Intent next = waitForNextActivity(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        String[] markers = {"悦享双人牛排套餐", "丹东红颜草莓 500g", null, "悦生活小王"};
        for (int i = 0; i < TABS.length; i++) {
            main.findViewById(TABS[i]).performClick();
            String marker = markers[i];
            if (marker == null) {
                // 服务 shows the stand-in's first advert as a picture only.
                waitFor(() -> advertShown(main));
                show("tab" + (i + 1), main);
                assertTrue("tab 3 shows the advert picture", advertShown(main));
            } else {
                waitFor(() -> texts(main.getWindow().getDecorView()).contains(marker));
                assertTrue("tab " + (i + 1) + " shows " + marker, show("tab" + (i + 1), main).contains(marker));
            }
        }
    }

    @Test
    public void newerVersionOnTheServerShowsTheUpdateDialogInstead() throws Exception {
        File data = Files.createTempDirectory("stub-data").toFile();
        copy(DATA, data);
        File version = new File(data, "version/latestVersion.json");
        String json = new String(Files.readAllBytes(version.toPath()), "UTF-8");
        Files.write(version.toPath(), json.replaceFirst("\"version\"\\s*:\\s*\"[^\"]*\"", "\"version\":\"99.0\"").getBytes("UTF-8"));
        server = StubServer.start(URI.create(BuildConfig.API_HOST).getPort(), data);

        Activity splash = startLauncher();
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("版本更新"));
        assertTrue(show("update-dialog", splash).contains("版本更新"));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    private static boolean advertShown(Activity main) {
        ImageView advert = main.findViewById(R.id.service_hot);
        Drawable shown = advert == null ? null : advert.getDrawable();
        // Glide cross-fades from the placeholder into the loaded picture.
        return shown instanceof TransitionDrawable && ((TransitionDrawable) shown).getDrawable(1) instanceof GlideDrawable;
    }

    /** Starts the manifest's launcher activity and accepts the agreement dialog. */
    private Activity startLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names a launcher", launch);
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().visible().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNotNull("the agreement dialog shows on first start", agreement);
        System.out.println("agreement dialog: " + texts(agreement.getWindow().getDecorView()));
        agreement.findViewById(R.id.ll_agreement).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        agreement.findViewById(R.id.dialog_confirm_button).performClick();
        return splash;
    }

    private Intent waitForNextActivity(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper until the condition holds: the stand-in answers on OkHttp's threads. */
    private static void waitFor(Supplier<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.get() || System.currentTimeMillis() > end) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Prints the texts a screen shows, with those of a dialog over it, and saves its screenshot. */
    private static List<String> show(String name, Activity activity) throws IOException {
        View shot = activity.getWindow().getDecorView();
        List<String> shown = texts(shot);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            shot = dialog.getWindow().getDecorView();
            shown.addAll(texts(shot));
        }
        System.out.println(name + " (" + activity.getClass().getSimpleName() + "): " + shown);
        File dir = new File("target/screens");
        dir.mkdirs();
        if (shot.getWidth() > 0 && shot.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(shot.getWidth(), shot.getHeight(), Bitmap.Config.ARGB_8888);
            shot.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return shown;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static void copy(File from, File to) throws IOException {
        for (File file : from.listFiles()) {
            File target = new File(to, file.getName());
            if (file.isDirectory()) {
                target.mkdirs();
                copy(file, target);
            } else {
                Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
