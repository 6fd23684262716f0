/*
 * Draws a pill-shaped sale progress bar: an outlined rounded border, a track image clipped to the
 * rounded shape, and a foreground image clipped to the filled fraction. setProgress stores max and
 * target; each onDraw moves the shown value current one unit toward target, recomputes the fill
 * ratio and draws the three layers in order, requesting another frame until current reaches
 * target. Both images are cut to shape with an SRC_IN transfer mode: a rounded rectangle is drawn
 * into an offscreen bitmap first, and the image then keeps only the pixels where that shape was
 * drawn. Sizes come from onSizeChanged, so drawing relies on the view having been laid out.
 */
package io.dcloud.H52915761.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import io.dcloud.H52915761.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class SaleProgressView extends View {

    private float strokeWidth;
    private int fillColor;
    private Paint strokePaint, maskPaint;
    private float radius;
    private int viewWidth, viewHeight;
    private PorterDuffXfermode xfermode;
    private double max;
    private double current;
    private float ratio;
    private Bitmap backgroundBitmap, foregroundBitmap, bufferBitmap;
    private String leftText, rightText;
    private float leftTextWidth, rightTextWidth;
    private Paint textPaint;
    private float textBaseline;
    private float textSize;
    private int ringColor;
    private RectF rect;
    private boolean animated;
    private double target;

    public SaleProgressView(Context context) {
        this(context, null);
    }

    public SaleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs);
        initPaints();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SaleProgressView);
        // Colors, stroke width (2dp by default), label texts, text size (10sp by default) and the
        // animated flag come from XML attributes; the labels may be null.
        fillColor = a.getColor(R.styleable.SaleProgressView_sale_solid_color, 0xffff3c32);
        ringColor = a.getColor(R.styleable.SaleProgressView_sale_surround_color, 0xffff3c32);
        strokeWidth = a.getDimension(R.styleable.SaleProgressView_sale_stroke_width, dpToPx(2));
        rightText = a.getString(R.styleable.SaleProgressView_sale_right_text);
        leftText = a.getString(R.styleable.SaleProgressView_sale_left_text);
        textSize = a.getDimension(R.styleable.SaleProgressView_sale_text_size, spToPx(10));
        animated = a.getBoolean(R.styleable.SaleProgressView_sale_animated, true);
        a.recycle();
    }

    private void initPaints() {
        // The border is stroked with fillColor; maskPaint stays plain and only gets its transfer
        // mode while drawing.
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(fillColor);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSize);

        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        // Label widths are measured once here with the attribute text size; a null label counts as
        // 0 wide.
        leftTextWidth = leftText == null ? 0 : textPaint.measureText(leftText);
        rightTextWidth = rightText == null ? 0 : textPaint.measureText(rightText);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // Half the height as corner radius makes both ends full semicircles.
        radius = (float) viewHeight / 2;
        // rect is built only at the first size change and inset by the stroke width on each side;
        // later resizes keep it.
        if (rect == null) {
            rect = new RectF(strokeWidth, strokeWidth, viewWidth - strokeWidth, viewHeight - strokeWidth);
        }
        // Centers text vertically: ascent is negative, so subtracting the mean of ascent and
        // descent puts the baseline below the middle, e.g. height 40, ascent -12, descent 4 gives
        // 20 - (2 - 6) = 24.
        if (textBaseline == 0) {
            Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
            textBaseline = viewHeight / 2 - (fm.descent / 2 + fm.ascent / 2);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With animation off the value jumps straight to target.
        if (!animated)
            current = target;
        if (max == 0) ratio = 0;
        else
            ratio = Float.parseFloat(new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.ROOT)).format((float) current / (float) max));
        drawBackground(canvas);
        drawTrack(canvas);
        drawProgress(canvas);
        // steps the shown value one unit per frame towards the target
        if (current != target) {
            if (current < target) {
                // E.g. from 0 to 50 takes 50 redraws; a fractional target is reached exactly
                // because min and max clamp the last step.
                current = Math.min(current + 1, target);
            } else {
                current = Math.max(current - 1, target);
            }
            postInvalidate();
        }

    }

    private void drawBackground(Canvas canvas) {
        canvas.drawRoundRect(rect, radius, radius, strokePaint);
    }

    private void drawTrack(Canvas canvas) {

        // The offscreen buffer is created once at the current size and reused on each frame.
        if (bufferBitmap == null) {
            bufferBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        }

        Canvas cloud = new Canvas(bufferBitmap);

        if (backgroundBitmap == null) {
            backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.gray_bg);
        }


        // The rounded shape is drawn first as destination; with SRC_IN the bitmap drawn next keeps
        // only the pixels inside it, trimming the image to rounded ends.
        cloud.drawRoundRect(rect, radius, radius, maskPaint);

        maskPaint.setXfermode(xfermode);
        cloud.drawBitmap(backgroundBitmap, null, rect, maskPaint);

        canvas.drawBitmap(bufferBitmap, 0, 0, null);
        // The mode is reset so the next shape drawn with maskPaint is a normal draw.
        maskPaint.setXfermode(null);
    }

    private void drawProgress(Canvas canvas) {
        // A zero ratio, including the max 0 case, draws no fill.
        if (ratio == 0) {
            return;
        }
        // Being new each frame, this bitmap starts transparent, so no fill from an earlier, larger
        // ratio remains.
        Bitmap back = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas cloud = new Canvas(back);

        if (foregroundBitmap == null) {
            foregroundBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.fg);
        }

        // The right edge scales the inner width by ratio, e.g. width 200, stroke 2, ratio 0.5
        // gives 99; the left edge stays at the stroke inset.
        RectF progressRect = new RectF(strokeWidth, strokeWidth, ((viewWidth - strokeWidth) * ratio), (float) viewHeight - strokeWidth);

        cloud.drawRoundRect(progressRect, radius, radius, maskPaint);
        maskPaint.setXfermode(xfermode);
        // The image is stretched over the full rect, not progressRect, and SRC_IN cuts it to the
        // filled part, so the image does not squeeze as progress changes.
        cloud.drawBitmap(foregroundBitmap, null, rect, maskPaint);

        canvas.drawBitmap(back, 0, 0, null);   // 前景色

        maskPaint.setXfermode(null);
    }

    private int dpToPx(float dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest, e.g. 2dp at density 2.75 gives 5.5 +
        // 0.5 = 6.
        return (int) (dp * scale + 0.5f);
    }

    private int spToPx(float sp) {
        final float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    public void setProgress(double max, double target) {
        this.max = max;

        // A target above max is clamped; current is not reset, so the bar animates from the value
        // shown before.
        if (target > max) {
            target = max;
        }
        this.target = target;
        postInvalidate();
    }
}
