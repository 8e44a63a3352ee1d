/*
 * Groups a list of courses under a title string.
 */
package com.miviro.medical.course.multitype.model;

import java.util.List;

public class  CourseWrapper {
    public String title;
    public List<Course> data;
}
