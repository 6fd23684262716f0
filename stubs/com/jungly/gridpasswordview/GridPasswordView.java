// Stand-in for GridPasswordView (com.jungly.gridpasswordview): a row of cells filled by the
// caller's own keyboard (appendPassword/deletePassword). Before each input, and on a tap, the
// listener's beforeInput is asked with the position to fill next. The cell count comes from the
// layout attribute gpvPasswordLength (default 6); text shows as dots until
// togglePasswordVisibility.
package com.jungly.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GridPasswordView extends LinearLayout {

    public interface OnPasswordChangedListener {
        /** Returns whether input at this position is taken. */
        boolean beforeInput(int position);

        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }

    private final StringBuilder password = new StringBuilder();
    private TextView[] cells;
    private boolean visible;
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int length = 6;
        // Only gpvPasswordLength is read. Text colour and size, grid and line colours and the dot
        // character are fixed below, where the library takes them from its other gpv attributes.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("gpvPasswordLength".equals(attrs.getAttributeName(i))) {
                length = attrs.getAttributeIntValue(i, length);
            }
        }
        setOrientation(HORIZONTAL);
        cells = new TextView[length];
        for (int i = 0; i < length; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            cell.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(Util.dp2px(context, 1), Color.LTGRAY);
            cell.setBackground(border);
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            cells[i] = cell;
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                askBeforeInput();
            }
        });
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    public String getPassWord() {
        return password.toString();
    }

    public void togglePasswordVisibility() {
        visible = !visible;
        refresh();
    }

    public void appendPassword(String text) {
        if (text == null || password.length() >= cells.length) {
            return;
        }
        password.append(text, 0, Math.min(text.length(), cells.length - password.length()));
        changed();
    }

    public void deletePassword() {
        if (password.length() == 0) {
            return;
        }
        password.setLength(password.length() - 1);
        changed();
    }

    private void changed() {
        refresh();
        if (listener != null) {
            String psw = password.toString();
            listener.onTextChanged(psw);
            if (psw.length() == cells.length) {
                listener.onInputFinish(psw);
            }
        }
        askBeforeInput();
    }

    private void askBeforeInput() {
        if (listener != null) {
            listener.beforeInput(password.length());
        }
    }

    private void refresh() {
        for (int i = 0; i < cells.length; i++) {
            String c = i < password.length() ? String.valueOf(password.charAt(i)) : "";
            cells[i].setText(visible || c.isEmpty() ? c : "\u25CF");
        }
    }
}
