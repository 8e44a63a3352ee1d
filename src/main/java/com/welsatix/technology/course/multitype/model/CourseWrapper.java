/*
 * Pairs a section title with the list of courses under it.
 */
package com.welsatix.technology.course.multitype.model;

import java.util.List;

public class CourseWrapper {
    public String title;
    public List<Course> data;
}
