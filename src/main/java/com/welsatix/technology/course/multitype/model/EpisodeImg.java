/*
 * Image file of an episode. getBanner wraps fileUrl in a Banner scaled with CENTER_INSIDE and
 * passes empty strings for its other two text arguments.
 */
package com.welsatix.technology.course.multitype.model;

import android.widget.ImageView;

import com.welsatix.technology.base.multitype.mode.Banner;

public class EpisodeImg {
    public String fileTime;
    public String fileSort;
    public String fileUrl;

    public Banner getBanner(){
        return new Banner("",fileUrl,"", ImageView.ScaleType.CENTER_INSIDE);
    }
}
