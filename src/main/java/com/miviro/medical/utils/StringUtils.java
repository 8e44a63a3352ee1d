package com.miviro.medical.utils;

import android.support.annotation.ColorInt;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Formats a string resource whose %s arguments are drawn in their own colour (and size).
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Fills the single argument of format (e.g. "(2/6)") in the given colour and text size in
     * pixels; the rest of the text keeps the view's style.
     */
    public static CharSequence formatTextStyle(@ColorInt int color, String format, int textSizePx, String arg) {
        return format(format, new String[]{arg}, color, textSizePx);
    }

    /**
     * Fills every argument of format in the given colour.
     */
    public static CharSequence formatTextStyle1(@ColorInt int color, String format, String... args) {
        return format(format, args, color, 0);
    }

    /**
     * Understands %s, %n$s and %%; a size of 0 keeps the text size.
     */
    private static CharSequence format(String format, String[] args, int color, int textSizePx) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int next = 0;
        int i = 0;
        while (i < format.length()) {
            char c = format.charAt(i);
            // A '%' that is the last character has no specifier after it and is copied as is.
            if (c != '%' || i + 1 >= format.length()) {
                builder.append(c);
                i++;
                continue;
            }
            if (format.charAt(i + 1) == '%') {
                builder.append('%');
                i += 2;
                continue;
            }
            // Skips digits. They count as a position only when "$s" follows; otherwise only a bare
            // "%s" is an argument.
            int j = i + 1;
            while (j < format.length() && Character.isDigit(format.charAt(j))) {
                j++;
            }
            int index;
            if (j < format.length() && format.charAt(j) == '$' && j > i + 1
                    && j + 1 < format.length() && format.charAt(j + 1) == 's') {
                // Positions count from 1, so "%2$s" takes args[1]. "%0$s" gives -1 and is filled
                // with "".
                index = Integer.parseInt(format.substring(i + 1, j)) - 1;
                j += 2;
            } else if (j == i + 1 && format.charAt(j) == 's') {
                // A bare %s takes arguments in order. %n$s does not advance next, so "%2$s %s"
                // fills args[1] then args[0].
                index = next++;
                j++;
            } else {
                // Not an argument this class fills; kept as written.
                builder.append(c);
                i++;
                continue;
            }
            // A missing or null argument is filled with "", so too few args never throw here.
            String arg = index >= 0 && index < args.length && args[index] != null ? args[index] : "";
            int start = builder.length();
            builder.append(arg);
            builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 0 or less leaves the view's text size, as formatTextStyle1 passes.
            if (textSizePx > 0) {
                builder.setSpan(new AbsoluteSizeSpan(textSizePx), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i = j;
        }
        return builder;
    }
}
