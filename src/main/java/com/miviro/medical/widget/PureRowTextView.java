package com.miviro.medical.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.miviro.medical.R;

/**
 * A settings row: the TextView's own text is the label on the left, and the "pure text" is the
 * value drawn on the right, before the end drawable (usually the arrow).
 */
public class PureRowTextView extends AppCompatTextView {

    private final TextPaint purePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String pureText;
    /**
     * Space kept between the label and the value.
     */
    private final int gap;

    public PureRowTextView(Context context) {
        this(context, null);
    }

    public PureRowTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public PureRowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Read once here: a later setTextSize on the label does not resize the value.
        purePaint.setTextSize(getTextSize());
        purePaint.setColor(getResources().getColor(R.color.subTitle));
        gap = getResources().getDimensionPixelSize(R.dimen.common_10);
    }

    public void setPureText(String text) {
        pureText = text;
        invalidate();
    }

    /**
     * @return the value, "" when none is set
     */
    public String getPureText() {
        return pureText == null ? "" : pureText;
    }

    public void setPureTextColor(@ColorRes int color) {
        purePaint.setColor(getResources().getColor(color));
        invalidate();
    }

    /**
     * Removes the compound drawables, e.g. the arrow of a row that can no longer be changed.
     */
    public void clearDrawable() {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getBaseline() is -1 before the first layout, when there is nothing to align to.
        if (TextUtils.isEmpty(pureText) || getBaseline() < 0) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        // The value is right-aligned against the end drawable and its padding.
        int right = getWidth() - getPaddingRight();
        if (drawables[2] != null) {
            right -= drawables[2].getBounds().width() + getCompoundDrawablePadding();
        }
        int left = getPaddingLeft() + gap;
        if (drawables[0] != null) {
            left += drawables[0].getBounds().width() + getCompoundDrawablePadding();
        }
        if (!TextUtils.isEmpty(getText())) {
            // The label is measured as one line with its own paint. The value only gets the space
            // after it plus gap.
            left += (int) getPaint().measureText(getText().toString());
        }
        int available = right - left;
        // With no room left the value is not drawn at all, so it never overlaps the label.
        if (available <= 0) {
            return;
        }
        // A value too long for the space left is cut with an ellipsis.
        CharSequence shown = TextUtils.ellipsize(pureText, purePaint, available, TextUtils.TruncateAt.END);
        float width = purePaint.measureText(shown, 0, shown.length());
        // getScrollX keeps the value in place if the TextView scrolls; the baseline matches the
        // label's first line.
        canvas.drawText(shown, 0, shown.length(), getScrollX() + right - width, getBaseline(), purePaint);
    }
}
