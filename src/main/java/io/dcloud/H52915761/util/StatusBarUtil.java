package io.dcloud.H52915761.util;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * Colours the status bar with a colour resource.
     *
     * @param darkFont true for dark icons and text (Android 6.0 and later)
     */
    public static void setStatusBarColor(Activity activity, boolean darkFont, int colorRes) {
        setColor(activity, darkFont, ContextCompat.getColor(activity, colorRes));
    }

    /**
     * Colours the status bar with a colour value (Android 5.0 and later; earlier versions keep
     * their bar).
     *
     * @param darkFont true for dark icons and text (Android 6.0 and later)
     */
    public static void setColor(Activity activity, boolean darkFont, int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (darkFont) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
