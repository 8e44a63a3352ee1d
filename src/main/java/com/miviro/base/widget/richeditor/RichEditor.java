package com.miviro.base.widget.richeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * A WebView holding one editable document; {@link #exec(String)} runs an editing command
 * (bold, italic, insertUnorderedList, ...) on its selection. The document tells each change of
 * its HTML to {@link #onInput(String)}.
 */
public class RichEditor extends WebView {

    /**
     * oninput calls the object registered as "RichEditor" in the constructor; the two names must
     * stay equal.
     */
    private static final String PAGE = "<html><body><div id=\"editor\" contenteditable=\"true\""
            + " oninput=\"RichEditor.onInput(this.innerHTML)\"></div></body></html>";

    /**
     * volatile because onInput runs on the WebView's JavaScript thread, while getHtml runs on the
     * caller's thread.
     */
    private volatile String html = "";

    public RichEditor(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "RichEditor");
        loadDataWithBaseURL(null, PAGE, "text/html", "utf-8", null);
    }

    public void setHtml(String html) {
        // null is kept as "".
        this.html = html == null ? "" : html;
        // Reloads the whole page with the HTML inside the editor div. PAGE holds a single
        // "</div>", so replace puts it only there.
        loadDataWithBaseURL(null, PAGE.replace("</div>", this.html + "</div>"), "text/html", "utf-8", null);
    }

    public String getHtml() {
        return html;
    }

    @JavascriptInterface
    public void onInput(String html) {
        this.html = html;
    }

    public void exec(String cmd) {
        // evaluateJavascript needs API 19 and must be called on the UI thread.
        evaluateJavascript("document.execCommand('" + cmd + "', false, null);", null);
    }
}
