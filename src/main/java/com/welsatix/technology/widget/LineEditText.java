/*
 * EditText that draws a one-pixel line in the divider colour beneath its content as an underline.
 */
package com.welsatix.technology.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.welsatix.technology.R;

/**
 * 线条输入框
 */
public class LineEditText extends AppCompatEditText {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineEditText(Context context) {
        this(context, null);
    }


    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.divider));
        paint.setStrokeWidth(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after the text, from the left padding to the right edge at the measured height, so
        // the line starts where the text starts rather than at the view's left edge.
        canvas.drawLine(getPaddingLeft(), getMeasuredHeight(), getMeasuredWidth(), getMeasuredHeight(), paint);
    }
}
