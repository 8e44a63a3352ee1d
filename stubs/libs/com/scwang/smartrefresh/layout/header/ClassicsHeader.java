// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.header.ClassicsHeader), written from the program's use.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A header of two lines of text: what a pull does now, and when the content was last refreshed.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private final TextView titleView;
    private final TextView lastTimeView;
    private boolean enableLastTime = true;
    private Date lastTime;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    /**
     * Builds only the two text lines; the library's ClassicsHeader also shows an arrow image that
     * turns while pulling and a spinning progress image while refreshing, and this stub has
     * neither.
     */
    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setTextColor(Color.DKGRAY);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        lastTimeView = new TextView(context);
        lastTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        lastTimeView.setTextColor(Color.GRAY);
        addView(lastTimeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        titleView.setText("下拉可以刷新");
        updateLastTime();
    }

    public ClassicsHeader setEnableLastTime(boolean enabled) {
        enableLastTime = enabled;
        updateLastTime();
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPulling(float percent) {
        titleView.setText(percent >= 1f ? "释放立即刷新" : "下拉可以刷新");
    }

    @Override
    public void onRefreshing() {
        titleView.setText("正在刷新...");
    }

    @Override
    public void onFinish(boolean success) {
        titleView.setText(success ? "刷新完成" : "刷新失败");
        if (success) {
            lastTime = new Date();
            updateLastTime();
        }
    }

    private void updateLastTime() {
        // The line shows only once a refresh has finished, and only while it is enabled.
        if (enableLastTime && lastTime != null) {
            lastTimeView.setText("上次更新 " + new SimpleDateFormat("M-d HH:mm", Locale.getDefault()).format(lastTime));
            lastTimeView.setVisibility(VISIBLE);
        } else {
            lastTimeView.setVisibility(GONE);
        }
    }
}
