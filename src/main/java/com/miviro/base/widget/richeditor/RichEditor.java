package com.miviro.base.widget.richeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView holding one editable document; {@link #exec(String)} runs an editing command
 * (bold, italic, insertUnorderedList, ...) on its selection.
 */
public class RichEditor extends WebView {

    private static final String PAGE = "<html><body><div id=\"editor\" contenteditable=\"true\"></div></body></html>";

    public RichEditor(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        loadDataWithBaseURL(null, PAGE, "text/html", "utf-8", null);
    }

    public void exec(String cmd) {
        evaluateJavascript("document.execCommand('" + cmd + "', false, null);", null);
    }
}
