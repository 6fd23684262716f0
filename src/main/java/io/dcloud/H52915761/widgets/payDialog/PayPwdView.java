/*
 * A plain view that acts as a text editor. onCheckIsTextEditor and onCreateInputConnection let the
 * soft keyboard attach to it. Digit and delete keys arrive in onKeyDown, which edits the buffer
 * and redraws. onDraw paints six boxes and puts a dot in one box for each digit held. A tap, or a
 * call to showKeyboard, focuses the view and asks for the keyboard.
 */
package io.dcloud.H52915761.widgets.payDialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

/**
 * Six-box pay password field. Digits come from the number keyboard, each shown as a dot; the
 * sixth digit reports the whole password to the listener.
 */
public class PayPwdView extends View {

    public interface PayPasswordListener {
        void onPasswordEntered(String password);
    }

    /**
     * Sets the number of boxes, the measured height and the length that completes the password.
     */
    private static final int LENGTH = 6;

    /**
     * The digits typed so far; its length, from 0 to LENGTH, decides how many dots are drawn.
     */
    private final StringBuilder password = new StringBuilder();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private PayPasswordListener listener;

    public PayPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor("#333333"));
        // Focusable in touch mode so that requestFocus in showKeyboard succeeds after a tap.
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setPasswordListener(PayPasswordListener listener) {
        this.listener = listener;
    }

    public void showKeyboard() {
        requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored: a view 600 px wide is measured at 600 by 100.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Square boxes: the height is one sixth of the width.
        setMeasuredDimension(width, width / LENGTH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each box is inset by half the stroke so its border stays inside the view. With a width
        // of 600, each cell is 100 wide and the dot radius is 12.5.
        float half = borderPaint.getStrokeWidth() / 2;
        float cell = (float) getWidth() / LENGTH;
        float radius = cell / 8;
        for (int i = 0; i < LENGTH; i++) {
            box.set(i * cell + half, half, (i + 1) * cell - half, getHeight() - half);
            canvas.drawRect(box, borderPaint);
            if (i < password.length()) {
                canvas.drawCircle(box.centerX(), box.centerY(), radius, dotPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            showKeyboard();
        }
        // Every touch is consumed so that the gesture's ACTION_UP reaches this view.
        return true;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Asks for a numeric password keyboard. BaseInputConnection in non-full-editor mode turns
        // committed text into key events, and onKeyDown handles those.
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        return new BaseInputConnection(this, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            if (password.length() < LENGTH) {
                // Example: KEYCODE_7 minus KEYCODE_0 is 7, which is appended as '7'.
                password.append((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
                invalidate();
                // Fires once, on the digit that brings the length to exactly LENGTH; while the
                // buffer is full, further digits are consumed and ignored.
                if (password.length() == LENGTH && listener != null) {
                    listener.onPasswordEntered(password.toString());
                }
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
                invalidate();
            }
            return true;
        }
        // Other keys, such as Back, keep their default handling.
        return super.onKeyDown(keyCode, event);
    }
}
