/*
 * Draws a fixed string from resources centred on a horizontal divider line, with a white block
 * behind the text that hides the line there.
 */
package com.welsatix.technology.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.welsatix.technology.R;

/**
 * 水平分割线文本
 */
public class LineTextView extends View {
    TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    String text;
    Paint linePaint;
    int padding;
    Rect bgRect;
    Paint bgPaint;

    public LineTextView(Context context) {
        this(context, null);
    }


    public LineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.body));
        textPaint.setColor(getResources().getColor(R.color.hint));

        text = getResources().getString(R.string.text_other_way_login);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(1);
        linePaint.setColor(getResources().getColor(R.color.divider));

        bgRect = new Rect();
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(Color.WHITE);
        padding = getResources().getDimensionPixelSize(R.dimen.common_10);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float textWidth = textPaint.measureText(text);
        // The line runs across at half the height, and the white rectangle drawn next covers it
        // from one padding before the text to one padding after; e.g. width 1000, text width 200
        // and padding 30 give a gap from 370 to 630 with the text starting at 400.
        canvas.drawLine(0, getMeasuredHeight() / 2, getMeasuredWidth(), getMeasuredHeight() / 2, linePaint);
        canvas.drawRect((getMeasuredWidth() - textWidth) / 2 - padding, 0, (getMeasuredWidth() + textWidth) / 2 + padding, getMeasuredHeight(), bgPaint);
        // Using -top as the baseline puts the top of the font's extent at y = 0.
        canvas.drawText(text, (getMeasuredWidth() - textWidth) / 2, -fontMetrics.top, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int height = 0;
        // An exact height is kept; otherwise the view is as tall as the font's top-to-bottom
        // extent. The width is whatever super.onMeasure chose.
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            height = (int) (fontMetrics.bottom - fontMetrics.top);
        }
        setMeasuredDimension(getMeasuredWidth(), height);
    }
}
