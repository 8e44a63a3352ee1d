/*
 * Source-retained annotation holding the string keys that choose which course list to load:
 * popular, label search, free, collected, keyword search and four my-course filters.
 */
package com.miviro.medical.course.multitype.interf;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CourseType {

    String POPULARCOURSE = "POPULARCOURSE";
    String LABELSEARCH = "LABELSEARCH";
    String FREECOURSE = "FREECOURSE";
    String COLLECTCOURSE = "COLLECTCOURSE";
    String KEYSEARCH = "KEYSEARCH";
    String MYCOURSEALL = "MYCOURSEALL";
    String MYCOURSEFINISH = "MYCOURSEFINISH";
    String MYCOURSESTARTED = "MYCOURSESTARTED";
    String MYCOURSENOSTART = "MYCOURSENOSTART";
}
