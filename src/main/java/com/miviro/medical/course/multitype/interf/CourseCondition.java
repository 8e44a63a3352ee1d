/*
 * Source-retained annotation whose string constants name course sort conditions: learn time, buy
 * time, and ascending or descending difficulty.
 */
package com.miviro.medical.course.multitype.interf;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CourseCondition {

    String LEARNTIME = "LEARNTIME";
    String BUYTIME = "BUYTIME";
    /**
     * 难度升序排序
     */
    String DIFFICULLTY = "DIFFICULLTY";
    /**
     * 难度降序排序
     */
    String DIFFICULLTYDESC = "DIFFICULLTYDESC";
}
