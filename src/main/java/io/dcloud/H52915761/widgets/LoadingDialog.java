package io.dcloud.H52915761.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * One app-wide loading spinner. show puts a modal progress dialog over the given screen (a second
 * show for the same screen keeps the one already there); dismiss closes it from any thread.
 */
public class LoadingDialog {

    private static Dialog dialog;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private LoadingDialog() {
    }

    public static void show(Context context) {
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (dialog != null) {
            if (dialog.isShowing() && findActivity(dialog.getContext()) == activity) {
                return;
            }
            dismiss();
        }
        Dialog loading = new Dialog(activity);
        loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loading.setContentView(new ProgressBar(activity));
        Window window = loading.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back closes it, a tap beside it does not.
        loading.setCancelable(true);
        loading.setCanceledOnTouchOutside(false);
        dialog = loading;
        loading.show();
    }

    public static void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            });
            return;
        }
        Dialog current = dialog;
        dialog = null;
        if (current == null || !current.isShowing()) {
            return;
        }
        Activity owner = findActivity(current.getContext());
        // A dialog whose screen is already gone has been removed with the window.
        if (owner != null && owner.isDestroyed()) {
            return;
        }
        current.dismiss();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
