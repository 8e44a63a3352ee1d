/*
 * Adds its own TextView centered in the toolbar for the title instead of using the toolbar's
 * start-aligned title. Callers can pin clickable text or image views to the end.
 * setBackNavigationListener installs the support library's back-arrow drawable together with its
 * click handler. Each menu helper returns the view it added, so callers can hide or change it
 * later.
 */
package com.miviro.base.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miviro.base.R;

/**
 * A toolbar with its title in the middle, a back arrow, and menu entries on the right.
 */
public class CenterToolbar extends Toolbar {

    private final TextView titleView;

    public CenterToolbar(Context context) {
        this(context, null);
    }

    public CenterToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        // setTextSize reads 18 as sp; single line keeps a long title from growing the bar's
        // height.
        titleView.setTextSize(18);
        titleView.setSingleLine();
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setCenterTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setCenterTitle(@StringRes int title) {
        titleView.setText(title);
    }

    public void setBackNavigationListener(View.OnClickListener listener) {
        setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setNavigationOnClickListener(listener);
    }

    public View addTextMenu(@StringRes int text, View.OnClickListener listener) {
        TextView menu = new TextView(getContext());
        menu.setText(text);
        // setPadding takes raw pixels, so these 24 are not scaled by density; only the sides are
        // padded, widening the touch area.
        menu.setPadding(24, 0, 24, 0);
        return addMenu(menu, listener);
    }

    public View addImageMenu(@DrawableRes int icon, View.OnClickListener listener) {
        ImageView menu = new ImageView(getContext());
        menu.setImageResource(icon);
        menu.setPadding(24, 0, 24, 0);
        return addMenu(menu, listener);
    }

    private View addMenu(View menu, View.OnClickListener listener) {
        menu.setOnClickListener(listener);
        // Full toolbar height with vertical centering, so the text or icon sits in line with the
        // centered title.
        addView(menu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        return menu;
    }
}
