/*
 * Shows a full-width, content-height popup whose layout opens the system Settings screen when
 * tapped.
 */
package io.dcloud.H52915761.network;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import io.dcloud.H52915761.R;

public class NetworkSettingsPopup extends PopupWindow {
    public NetworkSettingsPopup(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.networkpopupwindow, null);

        // The listener sits on the root of the inflated layout, so a tap anywhere in the popup
        // opens settings.
        layout.setOnClickListener(view -> openNetworkSettings(context,view));

        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup does not take focus, so the window beneath it keeps receiving key events.
        setFocusable(false);

        setBackgroundDrawable(new ColorDrawable(9000));
    }

    private static void openNetworkSettings(Context context,View view) {

        // The intent has no FLAG_ACTIVITY_NEW_TASK, so context needs to be an Activity for
        // startActivity to succeed.
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        context.startActivity(intent);
    }
}
