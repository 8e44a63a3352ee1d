/*
 * Static helpers that show a short toast through Utils.getContext(), so no activity is needed. A
 * null text shows an empty toast, and a string resource is resolved to text first.
 */
package com.miviro.base.utils;

import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * Short toasts on the application's context.
 */
public final class ToastUtils {

    private ToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void showShort(CharSequence text) {
        Toast.makeText(Utils.getContext(), text == null ? "" : text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(@StringRes int res) {
        showShort(Utils.getContext().getString(res));
    }
}
