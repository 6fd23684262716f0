package io.dcloud.H52915761.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;

import io.dcloud.H52915761.R;

/**
 * A dialog centred on the screen showing the given layout; the subclass's views are bound from
 * it with ButterKnife, so they can be used right after the constructor.
 */
public class BaseCenterDialog extends Dialog {

    protected Context mContext;

    public BaseCenterDialog(int layoutRes, Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.base_centdg_bg);
            window.setGravity(Gravity.CENTER);
        }
    }
}
