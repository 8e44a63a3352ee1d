/*
 * Holds one piece of content with a type tag and an optional cover. The type is meant to be one of
 * the TYPE strings img, text or video.
 */
package com.miviro.medical.base.multitype.mode;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ContentInfo {

    public String content;
    public String cover;

    public String type;

    public ContentInfo(String type) {
        this.type = type;
    }

    public ContentInfo(String content, String type) {
        this.content = content;
        this.type = type;
    }

    public ContentInfo(String content, String cover, String type) {
        this.content = content;
        this.type = type;
        this.cover = cover;
    }

    public ContentInfo() {
    }

    /**
     * This is a source-only annotation. Lint can check strings marked with it against the three
     * constants, but it is not present at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({TYPE.IMG, TYPE.TEXT, TYPE.VIDEO})
    public @interface TYPE {
        String IMG = "img";
        String VIDEO = "video";
        String TEXT = "text";
    }
}
