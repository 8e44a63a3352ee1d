/*
 * Draws a horizontal experience bar, with a white rounded label and a small pointer riding above
 * the current position. setProgress stores a 0–100 value and the label text, then invalidates.
 * onDraw maps the value onto a track running between a 66dp left inset and a 30dp right inset.
 * onMeasure sizes the height so the track's lower edge lands on the view's bottom.
 */
package com.miviro.medical.widget;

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

import com.miviro.medical.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class ExpProgressView extends View {

    Paint textPaint;
    Paint textBgPaint;
    Paint currProgressPaint;
    Paint totalProgressPaint;
    RectF rectF;
    Path path;

    float progressWidth;
    /**
     * Half the stroke width. It keeps the track's round caps and top edge inside the drawn area.
     */
    float startPosition;

    int progress = 0; // 0 - 100
    /**
     * Shown until setProgress supplies a label.
     */
    String text = "123/200";
    int leftWidth;
    int rightWidth;

    public ExpProgressView(Context context){
        this(context,null);
    }

    public ExpProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initPaint();
    }

    private void initPaint(){

        //当前进度画笔
        progressWidth = QMUIDisplayHelper.dp2px(getContext(), 5);
        startPosition = progressWidth / 2;
        currProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        currProgressPaint.setStrokeWidth(progressWidth);
        currProgressPaint.setColor(Color.WHITE);
        currProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        currProgressPaint.setStyle(Paint.Style.STROKE);

        //完整进度画笔
        totalProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        totalProgressPaint.setStrokeWidth(progressWidth);
        totalProgressPaint.setColor(Color.parseColor("#FFC6A2"));
        totalProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        totalProgressPaint.setStyle(Paint.Style.STROKE);

        //标签背景画笔
        textBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textBgPaint.setColor(Color.WHITE);

        //文本画笔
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
        float textWidth = textPaint.measureText(text);

        // This is the usable track length. A 1080px view with 198px and 90px insets leaves 792px,
        // so progress 50 puts the marker at 198 + 0.5 × 792 = 594px. The track's stroke spans
        // textHeight + 16 down to textHeight + 16 + progressWidth.
        float width =  getMeasuredWidth() - rightWidth - leftWidth;
        // 绘制完整进度
        canvas.drawLine(startPosition + leftWidth, startPosition + textHeight + 16,
                width - startPosition + leftWidth, startPosition + textHeight + 16, totalProgressPaint);

        // The white progress line starts where the track starts and ends at the marker's x.
        canvas.drawLine(startPosition + leftWidth,  startPosition + textHeight + 16,
                leftWidth +getProgress() * width, startPosition + textHeight + 16, currProgressPaint);

        // The label box is the text width plus 10px on each side, centred on the marker, from the
        // view's top down to textHeight.
        rectF.set( leftWidth + getProgress() * width - textWidth / 2 - 10, 0,
                leftWidth + getProgress() * width + textWidth / 2 + 10, textHeight);
        canvas.drawRoundRect(rectF, 4, 4, textBgPaint);

        // Placing the baseline at three quarters of the text height roughly centres the text
        // vertically in the box.
        canvas.drawText(text, 0 , text.length(),  leftWidth + getProgress() * width - textWidth / 2,
                textHeight * 3 / 4, textPaint);

        path.reset();
        // A triangle with a 12px base on the label's bottom edge and its tip 6px lower, pointing
        // at the track.
        path.moveTo(+leftWidth + getProgress() * width , textHeight + 6);
        path.lineTo( leftWidth + getProgress() * width - 6, textHeight);
        path.lineTo( leftWidth + getProgress() * width + 6, textHeight);
        path.close();
        canvas.drawPath(path, textBgPaint);

    }

    public float getProgress() {
        return (float)progress / 100;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        int widthSize = MeasureSpec.getSize(widthMeasureSpec);


        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float textHeight = fontMetrics.bottom - fontMetrics.top;


        // Height is stroke + text height + 16px, matching where onDraw places the track. The width
        // mode is ignored, so wrap_content still takes the offered size.
        setMeasuredDimension(widthSize, (int) (progressWidth +textHeight) + 16 );
    }


    /**
     * 设置经验进度
     * @param progress 进度
     */
    public void setProgress(int progress,String text){
        // Expects 0–100. Values are not clamped, so anything outside that range moves the marker
        // past the track ends.
        this.progress = progress;
        this.text = text;
        invalidate();
    }

}
