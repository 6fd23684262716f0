// Stand-in for FlikerProgressBar (com.beiing.flikerprogressbar): a rounded bar that fills with the
// progress (0 to 100) and shows the percentage, or a finished text after finishLoad().
package com.beiing.flikerprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Fills statically with no moving flicker, where the library animates a flicker over the filled
 * part while it is loading.
 */
public class FlikerProgressBar extends View {
    private static final int COLOR = Color.parseColor("#1890FF");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;
    private boolean finished;

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        postInvalidate();
    }

    public void finishLoad() {
        finished = true;
        progress = 100;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(COLOR);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        rect.right = getWidth() * progress / 100f;
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(progress > 50 ? Color.WHITE : COLOR);
        String text = finished ? "下载完成" : (int) progress + "%";
        float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(text, getWidth() / 2f, y, paint);
    }
}
