/*
 * Draws its text with a gradient highlight that sweeps left and right across the characters.
 * onSizeChanged builds the gradient shader once, at the first non-zero width, and installs it on
 * the view's own text paint; onDraw then shifts that shader with a translation matrix and
 * schedules the next frame 100 ms later, so the sweep keeps running while the view is drawn.
 */
package io.dcloud.H52915761.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class ProgressTextView extends AppCompatTextView {

    private Matrix matrix;
    private Paint paint;
    private int measuredWidth = 0;
    private int offset = 0;
    private LinearGradient shader;
    private boolean animating = true;
    private int step = 15;

    public ProgressTextView(Context context) {
        this(context, null);
    }

    public ProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // This guard makes the shader setup run once; later size or text changes keep the first
        // gradient.
        if (measuredWidth == 0) {
            measuredWidth = getMeasuredWidth();
            if (measuredWidth > 0) {
                paint = getPaint();
                int gw = measuredWidth;
                String s = getText().toString();
                if (s.length() > 0) {
                    // Band width is twice the view width per character, e.g. a 300 px view with 6
                    // characters gives a 100 px band; empty text uses the full width.
                    gw = measuredWidth * 2 / s.length();
                }
                // The band spans -gw to 0, so at zero offset it sits just left of the text; CLAMP
                // paints the edge color everywhere outside it.
                shader = new LinearGradient(-gw, 0, 0, 0,
                        new int[]{0x33ffffff, 0xffffffff, 0x33ffffff},
                        new float[]{0, 0.5f, 1},
                        Shader.TileMode.CLAMP);
                paint.setShader(shader);
                matrix = new Matrix();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // sweeps the highlight back and forth across the text
        if (animating && matrix != null) {
            float textWidth = getPaint().measureText(getText().toString());
            offset += step;
            // Offset moves before the test, so it overshoots by one step before reversing; e.g.
            // text 100 px wide, step 15: offsets run 15, 30 up to 105, which exceeds 101, step
            // becomes -15 and it heads back until it drops below 1.
            if (offset > textWidth + 1 || offset < 1) {
                step = -step;
            }
            matrix.setTranslate(offset, 0);
            shader.setLocalMatrix(matrix);

            // Each draw schedules the next one, about ten frames per second.
            postInvalidateDelayed(100);
        }

    }

}
