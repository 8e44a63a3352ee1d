// Stand-in for QuickSideBar (com.bigkoo.quicksidebar.QuickSideBarTipsView), written from the program's use.
package com.bigkoo.quicksidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Shows the letter touched on a {@link QuickSideBarView} as a large bubble at the letter's height.
 */
public class QuickSideBarTipsView extends View {

    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private String letter;
    private float letterY;

    public QuickSideBarTipsView(Context context) {
        this(context, null);
    }

    public QuickSideBarTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics());
        bubblePaint.setColor(Color.argb(0xcc, 0x33, 0x33, 0x33));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(radius);
    }

    /**
     * @param y the letter's height on the side bar, taken as a height on this view
     */
    public void setText(String letter, int position, float y) {
        this.letter = letter;
        this.letterY = y;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letter == null) return;
        float centreX = getWidth() - getPaddingRight() - radius;
        float centreY = Math.max(radius, Math.min(getHeight() - radius, letterY));
        canvas.drawCircle(centreX, centreY, radius, bubblePaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        canvas.drawText(letter, centreX, centreY - (metrics.ascent + metrics.descent) / 2f, textPaint);
    }
}
