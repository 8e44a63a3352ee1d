/*
 * Draws a horizontal progress bar with a white label bubble above the current position.
 * setProgress stores a 0–100 value and the label text, then redraws. onDraw maps the value to a
 * fraction of the track between fixed left and right margins and places the bubble and its pointer
 * at that x. onMeasure sets the height so the label sits at the top and the bar ends at the bottom
 * edge.
 */
package com.welsatix.technology.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.welsatix.technology.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class ExpProgressView extends View {
    String text = "123/200";
    int progress = 0;
    float progressWidth;

    /**
     * Half the stroke width; round caps extend the line this far past each end point, so the track
     * is inset by this amount to stay inside the margins.
     */
    float startPosition;

    Paint currProgressPaint;
    Paint totalProgressPaint;
    Paint textBgPaint;
    Paint textPaint;
    RectF rectF;
    Path path;
    int leftWidth;
    int rightWidth;

    public ExpProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ExpProgressView(Context context) {
        this(context, null);
    }

    private void initPaint() {
        progressWidth = QMUIDisplayHelper.dp2px(getContext(), 5);
        startPosition = progressWidth / 2f;

        currProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        currProgressPaint.setStrokeWidth(progressWidth);
        currProgressPaint.setColor(Color.WHITE);
        currProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        currProgressPaint.setStyle(Paint.Style.STROKE);

        totalProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        totalProgressPaint.setStrokeWidth(progressWidth);
        totalProgressPaint.setColor(Color.parseColor("#FFC6A2"));
        totalProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        totalProgressPaint.setStyle(Paint.Style.STROKE);

        textBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textBgPaint.setColor(Color.WHITE);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.small));
        textPaint.setColor(getContext().getResources().getColor(R.color.caption));

        rectF = new RectF();
        path = new Path();
        leftWidth = QMUIDisplayHelper.dp2px(getContext(), 66);
        rightWidth = QMUIDisplayHelper.dp2px(getContext(), 30);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float textHeight = fontMetrics.bottom - fontMetrics.top;
        // The track spans the width minus the 66dp left and 30dp right margins, inset by half the
        // stroke at each end; e.g. a 1000px width on a 3x screen gives 1000 - 198 - 90 = 712, and
        // progress 50 puts the bar end, the bubble centre and the pointer at x = 198 + 0.5 × 712 =
        // 554. Both lines sit at half the stroke plus the text height plus 16px.
        float textWidth = textPaint.measureText(text);
        //总进度条的宽度
        float totalWidth = getMeasuredWidth() - rightWidth - leftWidth;
        //绘制总进度条
        canvas.drawLine(leftWidth + startPosition, startPosition + textHeight + 16, totalWidth - startPosition + leftWidth, startPosition + textHeight + 16, totalProgressPaint);
        //绘制当前进度条
        canvas.drawLine(leftWidth + startPosition, startPosition + textHeight + 16, totalWidth * getProgress() + leftWidth, startPosition + textHeight + 16, currProgressPaint);
        //绘制文本背景
        rectF.set(leftWidth + getProgress() * totalWidth - textWidth / 2 - 10, 0, leftWidth + getProgress() * totalWidth + textWidth / 2 + 10, textHeight);
        // The bubble is the text width plus 10px on each side and runs from the top of the view
        // down to the text height; the text is drawn over it with its baseline at three quarters
        // of that height.
        canvas.drawRoundRect(rectF, 4, 4, textBgPaint);
        //绘制文本
        canvas.drawText(text, 0, text.length(), leftWidth + getProgress() * totalWidth - textWidth / 2, 3 * textHeight / 4, textPaint);

        //绘制三角形
        path.reset();
        // A 12px-wide triangle pointing down from the bubble's lower edge to 6px below it, filled
        // with the bubble's paint.
        path.moveTo(leftWidth + getProgress() * totalWidth, textHeight + 6);//中间顶点
        path.lineTo(leftWidth + getProgress() * totalWidth - 6, textHeight);//左边顶点
        path.lineTo(leftWidth + getProgress() * totalWidth + 6, textHeight);//右边顶点
        path.close();

        canvas.drawPath(path, textBgPaint);
    }

    public float getProgress() {
        // 0–100 maps to 0–1; the value is not clamped.
        return progress / 100f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        //文本高度
        float textHeight = fontMetrics.bottom - fontMetrics.top;
        // The bar's centre is at textHeight + 16 + half the stroke, so this height puts the bar's
        // lower edge exactly at the bottom; the width is taken from the spec whatever its mode.
        setMeasuredDimension(widthSize, (int) (progressWidth + textHeight) + 16);
    }

    /**
     * @param progress 进度值  0-100
     * @param text     进度值文本展示
     */
    public void setProgress(int progress, String text) {
        this.progress = progress;
        this.text = text;
        invalidate();
    }
}
