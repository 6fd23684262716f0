// Stand-in for Android-PickerView (com.bigkoo.pickerview): a dialog with one wheel per shown
// field, starting at now; confirming reports the picked date.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Shows its columns as NumberPickers inside a plain AlertDialog, where the library draws its own
 * wheel views.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Context context;
    private final boolean[] type;
    private final OnTimeSelectListener listener;

    public TimePickerView(Context context, boolean[] type, OnTimeSelectListener listener) {
        this.context = context;
        this.type = type;
        this.listener = listener;
    }

    public void show() {
        final Calendar calendar = Calendar.getInstance();
        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= type.length || !type[i]) {
                continue;
            }
            NumberPicker picker = new NumberPicker(context);
            int field = FIELDS[i];
            if (field == Calendar.YEAR) {
                picker.setMinValue(1900);
                picker.setMaxValue(2100);
            } else if (field == Calendar.MONTH) {
                picker.setMinValue(1);
                picker.setMaxValue(12);
            } else if (field == Calendar.DAY_OF_MONTH) {
                picker.setMinValue(1);
                picker.setMaxValue(31);
            } else {
                picker.setMinValue(0);
                picker.setMaxValue(field == Calendar.HOUR_OF_DAY ? 23 : 59);
            }
            picker.setValue(calendar.get(field) + (field == Calendar.MONTH ? 1 : 0));
            layout.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            pickers[i] = picker;
        }
        new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The day is set last, so a shorter month never rolls the date over.
                        int day = pickers[2] != null ? pickers[2].getValue() : calendar.get(Calendar.DAY_OF_MONTH);
                        calendar.set(Calendar.DAY_OF_MONTH, 1);
                        for (int i = 0; i < FIELDS.length; i++) {
                            if (pickers[i] != null && i != 2) {
                                calendar.set(FIELDS[i], pickers[i].getValue() - (i == 1 ? 1 : 0));
                            }
                        }
                        // The day wheel here always offers 1 to 31, unlike the library's, which
                        // shrinks with the chosen month; the day is instead clamped on confirm, so
                        // 31 with a non-leap February picked becomes 28.
                        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                        listener.onTimeSelect(calendar.getTime(), layout);
                    }
                })
                .show();
    }
}
