// Stand-in for com.allen.library SuperTextView: a bar with a left, a centre and a right text and
// optional left/right icons, built from views it creates. Texts and icons come from the setters or
// from the layout attributes sLeftTextString, sCenterTextString, sRightTextString, sLeftIconRes,
// sRightIconRes, sLeftTvDrawableLeft and sRightTvDrawableRight (app namespace).
package com.allen.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SuperTextView extends RelativeLayout {

    private final ImageView leftImageView;
    private final ImageView rightImageView;
    private final TextView leftTextView;
    private final TextView centerTextView;
    private final TextView rightTextView;

    public interface OnLeftTvClickListener {
        void onClickListener();
    }

    public interface OnRightTvClickListener {
        void onClickListener();
    }

    public interface OnRightImageViewClickListener {
        void onClickListener(ImageView imageView);
    }

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int margin = dp(15);

        leftImageView = new ImageView(context);
        leftImageView.setId(View.generateViewId());
        leftImageView.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        lp.leftMargin = margin;
        addView(leftImageView, lp);

        leftTextView = newText(context, 15, Color.parseColor("#666666"));
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RIGHT_OF, leftImageView.getId());
        lp.addRule(CENTER_VERTICAL);
        lp.leftMargin = margin;
        addView(leftTextView, lp);

        centerTextView = newText(context, 17, Color.parseColor("#333333"));
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(centerTextView, lp);

        rightImageView = new ImageView(context);
        rightImageView.setId(View.generateViewId());
        rightImageView.setVisibility(GONE);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        lp.rightMargin = margin;
        addView(rightImageView, lp);

        rightTextView = newText(context, 15, Color.parseColor("#666666"));
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(LEFT_OF, rightImageView.getId());
        lp.addRule(CENTER_VERTICAL);
        lp.rightMargin = margin;
        addView(rightTextView, lp);

        if (attrs != null) {
            readAttributes(attrs);
        }
    }

    public SuperTextView setLeftString(CharSequence text) {
        leftTextView.setText(text);
        return this;
    }

    public SuperTextView setCenterString(CharSequence text) {
        centerTextView.setText(text);
        return this;
    }

    public SuperTextView setRightString(CharSequence text) {
        rightTextView.setText(text);
        return this;
    }

    /** Called when the left text (or the left icon) is tapped. */
    public SuperTextView setLeftTvClickListener(final OnLeftTvClickListener listener) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickListener();
            }
        };
        leftTextView.setOnClickListener(click);
        leftImageView.setOnClickListener(click);
        return this;
    }

    public SuperTextView setRightTvClickListener(final OnRightTvClickListener listener) {
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickListener();
            }
        });
        return this;
    }

    public SuperTextView setRightImageViewClickListener(final OnRightImageViewClickListener listener) {
        rightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickListener(rightImageView);
            }
        });
        return this;
    }

    private TextView newText(Context context, int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setSingleLine(true);
        view.setCompoundDrawablePadding(dp(5));
        return view;
    }

    private void readAttributes(AttributeSet attrs) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("sLeftTextString".equals(name)) {
                leftTextView.setText(text(attrs, i));
            } else if ("sCenterTextString".equals(name)) {
                centerTextView.setText(text(attrs, i));
            } else if ("sRightTextString".equals(name)) {
                rightTextView.setText(text(attrs, i));
            } else if ("sLeftIconRes".equals(name)) {
                setIcon(leftImageView, drawable(attrs, i));
            } else if ("sRightIconRes".equals(name)) {
                setIcon(rightImageView, drawable(attrs, i));
            } else if ("sLeftTvDrawableLeft".equals(name)) {
                leftTextView.setCompoundDrawablesWithIntrinsicBounds(drawable(attrs, i), null, null, null);
            } else if ("sRightTvDrawableRight".equals(name)) {
                rightTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable(attrs, i), null);
            }
        }
    }

    private CharSequence text(AttributeSet attrs, int index) {
        int resId = attrs.getAttributeResourceValue(index, 0);
        return resId != 0 ? getResources().getText(resId) : attrs.getAttributeValue(index);
    }

    private Drawable drawable(AttributeSet attrs, int index) {
        int resId = attrs.getAttributeResourceValue(index, 0);
        return resId != 0 ? getResources().getDrawable(resId, getContext().getTheme()) : null;
    }

    private static void setIcon(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
        view.setVisibility(drawable != null ? VISIBLE : GONE);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
