package com.miviro.medical.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A one-line form field without the system background, underlined like LineEditText.
 */
public class InputEditText extends LineEditText {

    public InputEditText(Context context) {
        this(context, null);
    }

    public InputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super, so they override whatever background and line count the style gave.
        setBackground(null);
        setSingleLine(true);
    }
}
