/*
 * Image of an episode section with url, time and sort strings; getBanner wraps the url in a Banner
 * for display.
 */
package com.miviro.medical.course.multitype.model;

import android.widget.ImageView;

import com.miviro.medical.base.multitype.mode.Banner;

public class EpisodeImg {

    public String fileUrl;
    public String fileTime;
    public String fileSort;

    public Banner getBanner() {
        // A new Banner is built on each call, with empty strings beside fileUrl and CENTER_INSIDE
        // scaling.
        return new Banner("", fileUrl, "", ImageView.ScaleType.CENTER_INSIDE);
    }
}
