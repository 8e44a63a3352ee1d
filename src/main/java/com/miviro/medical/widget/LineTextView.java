/*
 * Draws a fixed string resource centred over a horizontal divider line, with a white box behind
 * the text that hides the line there. onMeasure keeps the width super decides. It uses an exact
 * height when one is given, otherwise the text's full height.
 */
package com.miviro.medical.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.miviro.medical.R;

public class LineTextView extends View {

    TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    String text ;

    Paint linePaint;
    Paint bgPaint;
    Rect bgRect;

    int padding;

    public LineTextView(Context context){
        this(context,null);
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
        float strWidth = textPaint.measureText(text);
        // The line crosses the vertical middle, and the white box then covers it from padding left
        // of the text to padding right. With width 1000, text 200 and padding 30, the box spans
        // 370 to 630 and the text starts at 400.
        canvas.drawLine(0,getMeasuredHeight()/2,getMeasuredWidth(),getMeasuredHeight()/2,linePaint);
        canvas.drawRect((getMeasuredWidth() - strWidth)/2 - padding,0,(getMeasuredWidth() + strWidth)/2+ padding,getMeasuredHeight(),bgPaint);
        // Putting the baseline at -top places the text's top at y = 0, so in the unconstrained
        // case the text exactly fills the measured height.
        canvas.drawText(text,(getMeasuredWidth() - strWidth)/2,-fontMetrics.top,textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int realHeight;

        if (heightMode == MeasureSpec.EXACTLY){
            realHeight = heightSize;
        }else {
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            realHeight = (int) (fontMetrics.bottom - fontMetrics.top);
        }

        // getMeasuredWidth here returns the width super.onMeasure just settled.
        setMeasuredDimension(getMeasuredWidth(),realHeight );
    }
}
