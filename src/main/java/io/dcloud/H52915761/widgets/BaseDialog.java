package io.dcloud.H52915761.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

/**
 * Dialog showing the given layout on a transparent window, centred or filling the screen. The
 * subclass's views are bound with ButterKnife in the constructor, so they can be used right after
 * super returns. Subclasses tune it by overriding the is* flags.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int layoutRes) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        setCancelable(isCancelable());
        setCanceledOnTouchOutside(isOutsideCancelable());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (isFullScreen()) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            if (!isShadowEnabled()) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
    }

    /**
     * Whether back closes the dialog.
     */
    public boolean isCancelable() {
        return true;
    }

    /**
     * Whether a tap outside the content closes the dialog.
     */
    public boolean isOutsideCancelable() {
        return true;
    }

    public boolean isFullScreen() {
        return false;
    }

    /**
     * Whether the screen behind is dimmed.
     */
    public boolean isShadowEnabled() {
        return true;
    }
}
