package com.miviro.medical.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.miviro.base.BaseApp;
import com.miviro.medical.utils.config.GlideCatchConfig;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size of Glide's disk cache, shown on the settings page.
 */
public class GlideCatchUtil {

    private static GlideCatchUtil instance;

    public static GlideCatchUtil getInstance() {
        if (instance == null) {
            instance = new GlideCatchUtil();
        }
        return instance;
    }

    /**
     * Both the cache folder named in GlideCatchConfig and Glide's default one are counted, so the
     * size is right whichever of them the app's Glide setup uses.
     *
     * @return e.g. "0B", "512.00KB", "3.20MB"
     */
    public String getCacheSize() {
        Context context = BaseApp.getInstance();
        long size = 0;
        // Without an app context the size is 0B.
        if (context != null) {
            size += getFolderSize(new File(context.getCacheDir(), GlideCatchConfig.GLIDE_CARCH_DIR));
            size += getFolderSize(Glide.getPhotoCacheDir(context));
        }
        return getFormatSize(size);
    }

    /**
     * Sums the lengths of all files under file. A missing path counts 0, and so does a directory
     * whose listFiles returns null.
     */
    private long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Below 1024 plain bytes without decimals; e.g. 1536 gives "1.50KB", 3355443 gives "3.20MB".
     * TB is the largest unit, so larger values stay in TB.
     */
    private static String getFormatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        do {
            value /= 1024;
            unit++;
        } while (value >= 1024 && unit < units.length - 1);
        // Rounded half up to two decimals; toPlainString keeps the number out of exponent form.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
