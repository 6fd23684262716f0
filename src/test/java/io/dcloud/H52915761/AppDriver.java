package io.dcloud.H52915761;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.yanzhenjie.permission.PermissionActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.function.Supplier;

import io.dcloud.H52915761.core.home.entity.BusinessCircle;
import io.dcloud.H52915761.core.user.entity.UserBean;
import io.dcloud.H52915761.network.HttpClientFactory;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.PrefsUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;

import server.StubServer;

/**
 * Drives the app as a user does, from the manifest's launcher, against the backend stand-in: keeps
 * the open screens as a stack (the one on top is resumed), taps only views that show with a size,
 * follows the screens a tap starts and hands results back to the screen that asked for them.
 * Test classes make one in a field and call stop() after each test.
 */
public class AppDriver {

    public static final File DATA = new File("stubs/server/data");

    public final StubServer server;
    private final ProxySelector proxies;
    private final Deque<Screen> screens = new ArrayDeque<>();
    private List<BaseReq> wechat;
    /** How many requests the stand-in had got when the user last acted (see sent). */
    private int sinceTap;

    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    public AppDriver() throws IOException {
        this(DATA);
    }

    /** Serves another data folder, e.g. a copy with one file swapped (see copyOfData). */
    public AppDriver(File data) throws IOException {
        server = StubServer.start(URI.create(BuildConfig.API_HOST).getPort(), data);
        proxies = ProxySelector.getDefault();
        ProxySelector.setDefault(STAND_IN_AS_PROXY);
        // Views animate as they are drawn (see waitFor), and tell themselves when done, as on a device.
        ShadowView.setUseRealViewAnimations(true);
    }

    /**
     * The stand-in is reached as its own HTTP proxy, with "GET http://host/path" request lines: the
     * OSS SDK asks an address endpoint for an object at "//key" (the bucket's host goes in the Host
     * header), a request line the JDK's HTTP server under the stand-in refuses in the short form.
     * Set while the stand-in runs.
     */
    private static final ProxySelector STAND_IN_AS_PROXY = new ProxySelector() {
        @Override
        public List<java.net.Proxy> select(URI uri) {
            URI standIn = URI.create(BuildConfig.API_HOST);
            return Collections.singletonList("http".equals(uri.getScheme()) && standIn.getAuthority().equals(uri.getAuthority())
                    ? new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(standIn.getHost(), standIn.getPort()))
                    : java.net.Proxy.NO_PROXY);
        }

        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
        }
    };

    /**
     * Closes the app's open screens and stops the stand-in. The app's process-wide singletons that
     * outlive a Robolectric test (the event bus, the HTTP client's builder, which keeps the proxy
     * selector of its first build, the circle in use) begin anew, as in a new process.
     */
    public void stop() {
        while (!screens.isEmpty()) {
            ActivityController<? extends Activity> controller = screens.pop().controller;
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        server.stop();
        ProxySelector.setDefault(proxies);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(HttpClientFactory.class, "clientBuilder", null);
        AppLike.merchantDistrictId = null;
        AppLike.merchantDistrictName = null;
    }

    /** A copy of the stand-in's data, for a test that swaps in another answer. */
    public static File copyOfData() throws IOException {
        File copy = Files.createTempDirectory("stub-data").toFile();
        copy(DATA, copy);
        return copy;
    }

    /** The stand-in's own answer for the path (its data file as text), to change for a copy. */
    public static String dataOf(String path) throws IOException {
        return new String(Files.readAllBytes(new File(DATA, path + ".json").toPath()), StandardCharsets.UTF_8);
    }

    /** Puts the answer for the path in the data folder, in place of the one it held. */
    public static void answer(File data, String path, Object json) throws IOException {
        Files.write(new File(data, path + ".json").toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A member who logged in before, kept the way the login screens keep it. */
    public AppDriver loggedIn() throws IOException {
        AppLike.setLoginBean(new Gson().fromJson(dataOf("personal/info/getMember"), UserBean.class));
        PrefsUtil.putString(AppLike.appContext, "APP_TOKEN", "token-10086");
        return this;
    }

    /** A user who chose a business circle on an earlier start, kept as the circle chooser keeps it. */
    public AppDriver circleChosen() {
        AppLike.setUserLastCircle(new Gson().fromJson("{\"id\":\"1\",\"bcName\":\"金桥商圈\"}", BusinessCircle.class));
        return this;
    }

    /**
     * Starts the app and follows the splash into MainActivity. Where no circle is stored, the home
     * then asks for one (see launch).
     */
    public Activity start() {
        launch();
        return follow(MainActivity.class);
    }

    /**
     * Starts the manifest's launcher and accepts the agreement dialog on a first start. The device
     * grants storage, location and the phone state (which the pay screens read), and knows where it
     * is, for the circle chooser.
     */
    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        LocationManager locations = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(31.2515);
        here.setLongitude(121.5902);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).simulateLocation(here);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names a launcher", launch);
        open(launch, -1);
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing() && agreement.findViewById(R.id.ll_agreement) != null) {
            tap(agreement.findViewById(R.id.ll_agreement));
            tap(agreement.findViewById(R.id.dialog_confirm_button));
        }
        return top();
    }

    public Activity top() {
        return screens.peek().controller.get();
    }

    /** The screen on top, as the given class. */
    public <T extends Activity> T top(Class<T> type) {
        assertEquals(type, top().getClass());
        return type.cast(top());
    }

    /** Opens the screen an intent names on top of the others, as the system does. */
    public Activity open(Intent intent, int requestCode) {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!screens.isEmpty()) {
                screens.pop().controller.pause().stop().destroy();
            }
        }
        if (!screens.isEmpty()) {
            screens.peek().controller.pause().stop();
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        screens.push(new Screen(controller, requestCode));
        controller.setup().visible();
        idle();
        return controller.get();
    }

    /** Opens the screen the last tap (or load) started, which must be of the given class. */
    public <T extends Activity> T follow(Class<T> type) {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        waitFor("a screen is started", () -> (next[0] = started()) != null);
        assertEquals(type.getName(), next[0].intent.getComponent().getClassName());
        return type.cast(open(next[0].intent, next[0].requestCode));
    }

    /** The intent the screens started last, or null; clears the record. */
    public Intent nextStarted() {
        ShadowActivity.IntentForResult next = started();
        return next == null ? null : next.intent;
    }

    private ShadowActivity.IntentForResult started() {
        ShadowActivity.IntentForResult found = null;
        for (Screen screen : screens) {
            ShadowActivity.IntentForResult next = shadowOf(screen.controller.get()).getNextStartedActivityForResult();
            if (next != null && found == null) {
                found = next;
            }
        }
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return found;
    }

    /** The device turns: the system makes the screen on top again from its saved state. */
    public void rotate() {
        screens.peek().controller.recreate();
        idle();
    }

    /** The user presses back on the screen on top. */
    public void pressBack() {
        top().onBackPressed();
        idle();
        back();
    }

    /** The screen on top has finished: it is closed, its result goes to the screen below. */
    public Activity back() {
        fromHere();
        Screen closed = screens.pop();
        Activity finished = closed.controller.get();
        assertTrue(finished.getClass().getSimpleName() + " has finished", finished.isFinishing());
        closed.controller.pause().stop().destroy();
        Screen below = screens.peek();
        if (closed.requestCode >= 0) {
            shadowOf(below.controller.get()).receiveResult(finished.getIntent(),
                    shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        }
        below.controller.restart().resume();
        idle();
        return below.controller.get();
    }

    /**
     * The user picks pictures in the system picker (ACTION_GET_CONTENT or ACTION_PICK, or a chooser
     * of one) that the screen on top started. Each picture is saved as a PNG in the app's cache
     * folder and handed back as the system does: a content Uri the app may read, several in the
     * result's ClipData, with RESULT_OK. Where the screen then finishes (a picker stand-in), its
     * result goes on to the screen below, as back() does. Pictures drawn with pixels need
     * Robolectric's native graphics (@GraphicsMode(NATIVE) on the test class).
     */
    public Activity pick(Bitmap... pictures) throws IOException {
        ShadowActivity.IntentForResult started = shadowOf(top()).getNextStartedActivityForResult();
        assertNotNull(top().getClass().getSimpleName() + " started a picker", started);
        Intent picker = Intent.ACTION_CHOOSER.equals(started.intent.getAction())
                ? (Intent) started.intent.getParcelableExtra(Intent.EXTRA_INTENT) : started.intent;
        assertTrue("a picture picker: " + picker, Intent.ACTION_GET_CONTENT.equals(picker.getAction()) || Intent.ACTION_PICK.equals(picker.getAction()));
        assertTrue("the picker lets the user pick " + pictures.length, pictures.length == 1 || picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        File dir = new File(top().getCacheDir(), "gallery");
        dir.mkdirs();
        Intent result = new Intent().addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        for (Bitmap picture : pictures) {
            File file = new File(dir, "IMG_" + System.nanoTime() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Uri uri = Uri.parse("content://media/external/images/media/" + file.getName().replaceAll("\\D", ""));
            shadowOf(top().getContentResolver()).registerInputStreamSupplier(uri, () -> {
                try {
                    return new FileInputStream(file);
                } catch (FileNotFoundException e) {
                    throw new AssertionError(e);
                }
            });
            if (result.getData() == null) {
                result.setData(uri);
            }
            if (pictures.length > 1) {
                ClipData.Item item = new ClipData.Item(uri);
                if (result.getClipData() == null) {
                    result.setClipData(new ClipData("pictures", new String[]{"image/png"}, item));
                } else {
                    result.getClipData().addItem(item);
                }
            }
        }
        shadowOf(top()).receiveResult(started.intent, Activity.RESULT_OK, result);
        idle();
        return top().isFinishing() ? back() : top();
    }

    /**
     * The views a user sees now: a dialog showing over the screen on top, else that screen's. The
     * loading spinner hides nothing: the screen shows beside it.
     */
    public View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Object loading = ReflectionHelpers.getStaticField(LoadingDialog.class, "dialog");
        if (dialog != null && dialog != loading && dialog.isShowing() && screenOf(dialog) == top()) {
            return dialog.getWindow().getDecorView();
        }
        return top().getWindow().getDecorView();
    }

    /** The screen a dialog shows over. */
    private static Activity screenOf(Dialog dialog) {
        android.content.Context context = dialog.getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The view with the id where the user looks; of several (pages of a pager), the one on the screen. */
    public View view(int id) {
        View view = root().findViewById(id);
        assertNotNull("view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id) + " is there", view);
        View shown = onScreen(root(), id);
        return shown != null ? shown : view;
    }

    /** The view with the id in the view and its children that shows on the screen, or null. */
    public static View onScreen(View view, int id) {
        if (view.getId() == id && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = onScreen(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of a list at the position, once the screen has loaded, where the user can scroll to it. */
    public View item(int listId, int position) {
        loaded();
        RecyclerView list = (RecyclerView) view(listId);
        waitFor("the list holds item " + position, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("item " + position + " is laid out", holder);
        return holder.itemView;
    }

    /** The view with the id in the row of a list at the position, once the row holds it. */
    public View row(View list, int position, int id) {
        RecyclerView rows = (RecyclerView) list;
        View[] found = new View[1];
        waitFor("item " + position + " of the list is there", () -> {
            if (rows.getAdapter() == null || rows.getAdapter().getItemCount() <= position) {
                return false;
            }
            rows.scrollToPosition(position);
            idle();
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
            return holder != null && (found[0] = holder.itemView.findViewById(id)) != null;
        });
        return found[0];
    }

    public void tap(int id) {
        tap(view(id));
    }

    /** Taps the view showing the text, as a finger on it does: the first clickable one under it takes it. */
    public void tap(String text) {
        View[] view = new View[1];
        waitFor("\"" + text + "\" shows", () -> (view[0] = find(root(), text)) != null);
        tap(view[0]);
    }

    /**
     * Taps a view that shows with a size (scrolled to, as a user would): it, or the first clickable
     * view it lies in, takes the click once it is enabled; a ListView or GridView takes a tap on its
     * row as an item click. A user waits between taps, longer than the app's fast-click guard.
     */
    public void tap(View view) {
        assertNotNull("the view to tap is there", view);
        loaded();
        String name = view.getId() > 0 ? RuntimeEnvironment.getApplication().getResources().getResourceEntryName(view.getId()) : view.toString();
        // The user scrolls to it and waits for a page or list that is still sliding to settle.
        waitFor(name + " shows with a size on the screen", () -> {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(new Rect());
        });
        View clickable = view;
        while (!clickable.isClickable() && clickable.getParent() instanceof View) {
            if (clickable.getParent() instanceof AdapterView) {
                // A row of a ListView or GridView: the list takes the tap as an item click.
                AdapterView<?> list = (AdapterView<?>) clickable.getParent();
                int position = list.getPositionForView(clickable);
                waited();
                fromHere();
                list.performItemClick(clickable, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
            clickable = (View) clickable.getParent();
        }
        // A user waits for a button the screen has turned off (e.g. while it sends) to come back.
        View target = clickable;
        waitFor(name + " is enabled", target::isEnabled);
        waited();
        fromHere();
        target.performClick();
        idle();
    }

    /**
     * A user's taps are further apart than the app's fast-click guard and ButterKnife's one-frame
     * debounce, whose re-enabling post can be lost with a screen that closed.
     */
    private static void waited() {
        ReflectionHelpers.setStaticField(CommonUtils.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Types into a field that shows, replacing what it held. */
    public void type(int id, String text) {
        EditText field = (EditText) view(id);
        assertTrue("the field shows", field.isShown());
        field.requestFocus();
        field.setText(text);
        idle();
    }

    /** Runs the main looper until the condition holds; the stand-in answers on OkHttp's threads. */
    public void waitFor(String what, Supplier<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.get()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting until " + what + "; " + top().getClass().getSimpleName() + " shows " + texts(root()));
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Robolectric draws no frames: a draw at the frame's time lets scrolling pagers and lists
            // and the views' animations move on.
            View screen = top().getWindow().getDecorView();
            if (screen.getWidth() > 0 && screen.getHeight() > 0) {
                ReflectionHelpers.setField(ReflectionHelpers.getField(screen, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
                screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
        idle();
    }

    /**
     * Waits until the screen on top has its answers: its loading spinner, which takes every tap, is
     * gone, and it has asked the stand-in for nothing more for a moment (answers come in any order).
     */
    public void loaded() {
        int[] requests = {-1, 0};
        waitFor("the screen has loaded", () -> {
            Dialog loading = ReflectionHelpers.getStaticField(LoadingDialog.class, "dialog");
            int count = server.requests().size();
            requests[1] = count == requests[0] ? requests[1] + 1 : 0;
            requests[0] = count;
            return (loading == null || !loading.isShowing() || screenOf(loading) != top()) && requests[1] >= 5;
        });
    }

    /** Waits until the text shows where the user looks now (a dialog, else the screen on top). */
    public void waitForText(String text) {
        waitFor("\"" + text + "\" shows", () -> texts(root()).contains(text));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last toast's text, or null. */
    public static String toast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** What the user does next (a tap, going back, typing a search) is what sent() looks after. */
    public void fromHere() {
        sinceTap = server.requests().size();
    }

    /**
     * Waits until a request to the path holding the part has been sent since the user last acted
     * and the screen has its answer; gives that request.
     */
    public String sent(String path, String part) {
        String[] found = new String[1];
        waitFor(path + " with " + part + " is sent", () -> {
            List<String> requests = server.requests();
            for (String request : requests.subList(sinceTap, requests.size())) {
                if (request.split(" ")[1].contains(path) && request.contains(part)) {
                    found[0] = request;
                }
            }
            return found[0] != null;
        });
        loaded();
        return found[0];
    }

    /** Whether a request to the path holding the part was sent at all. */
    public boolean requested(String path, String part) {
        for (String request : server.requests()) {
            if (request.split(" ")[1].contains(path) && request.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** How many requests to the path the stand-in got. */
    public int count(String path) {
        int count = 0;
        for (String request : server.requests()) {
            count += request.split(" ")[1].contains(path) ? 1 : 0;
        }
        return count;
    }

    /** Waits until a toast shows the text. */
    public void waitForToast(String text) {
        waitFor("the toast \"" + text + "\" shows", () -> text.equals(toast()));
    }

    /** Taps the tab of a paged screen and waits until its page has slid in. */
    public void page(String tab, int pagerId, int index) {
        tap(tab);
        ViewPager pager = (ViewPager) view(pagerId);
        waitFor(tab + " shows", () -> pager.getCurrentItem() == index && pager.getScrollX() == index * pager.getWidth());
    }

    /** The last request the stand-in got whose path holds the given part, or null. */
    public String request(String path) {
        String found = null;
        for (String request : server.requests()) {
            if (request.split(" ")[1].contains(path)) {
                found = request;
            }
        }
        return found;
    }

    /** What the app hands to the WeChat SDK from now on (requests the app sends to WeChat). */
    public List<BaseReq> wechat() {
        if (wechat == null) {
            wechat = new ArrayList<>();
            AppLike.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                    (proxy, method, args) -> {
                        if (method.getName().equals("sendReq")) {
                            wechat.add((BaseReq) args[0]);
                            return true;
                        }
                        Class<?> type = method.getReturnType();
                        return type == boolean.class ? Boolean.TRUE : type == int.class ? 0 : null;
                    });
        }
        return wechat;
    }

    /** The app handed WeChat's SDK a PayReq with the stand-in's prepay id (app/pay/wxpayorder). */
    public void payReq(List<BaseReq> wechat) {
        waitFor("a PayReq reaches WeChat", () -> !wechat.isEmpty());
        assertEquals("wx16094512345678abcdef0123456789", ((PayReq) wechat.get(0)).prepayId);
    }

    /**
     * WeChat answers as the SDK delivers it: WeChat starts the entry screen with the answer in its
     * intent, the SDK's handleIntent hands what the intent holds to the screen's onResp, and the
     * screen closes.
     */
    public void wechatAnswers(BaseResp answer, Class<? extends Activity> entry) {
        IWXAPI sdk = AppLike.api;
        AppLike.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("handleIntent")) {
                        ((IWXAPIEventHandler) args[1]).onResp(answer.getClass().getConstructor(Bundle.class).newInstance(((Intent) args[0]).getExtras()));
                        return true;
                    }
                    return method.invoke(sdk, args);
                });
        Bundle extras = new Bundle();
        answer.toBundle(extras);
        open(new Intent(RuntimeEnvironment.getApplication(), entry).putExtras(extras), -1);
        back();
        AppLike.api = sdk;
    }

    /**
     * AndPermission's screen asks the system, which grants what the manifest declares (the user
     * allows) and refuses the rest without asking. It first asks itself whether to explain: no.
     */
    public void systemAnswersThePermissionRequest() throws Exception {
        follow(PermissionActivity.class);
        back();
        PermissionActivity asking = follow(PermissionActivity.class);
        // The system's own screen, answered here, is not one of the app's.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        List<String> declared = Arrays.asList(asking.getPackageManager()
                .getPackageInfo(asking.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            boolean granted = declared.contains(request.requestedPermissions[i]);
            if (granted) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions[i]);
            }
            results[i] = granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        back();
    }

    /** Prints what the user sees now and saves a screenshot as target/screens/<name>.png. */
    public List<String> show(String name) throws IOException {
        View shot = root();
        List<String> shown = texts(shot);
        System.out.println(name + " (" + top().getClass().getSimpleName() + "): " + shown);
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

    /** The address the web view on the screen on top loaded last. */
    public String loadedUrl() {
        return shadowOf(first(root(), WebView.class)).getLastLoadedUrl();
    }

    /** The first view of the type in the view and its children, or null. */
    public static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The MD5 of the text as the app sends a password: 32 lowercase hex digits. */
    public static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    /** The texts that show in a view and its children, in order. */
    public static List<String> texts(View view) {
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

    /** The first view that shows exactly the text, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
