/*
 * String keys naming which course list to query, with each value equal to its constant name.
 * CourseLabelPresenter tags its built-in recommended label with POPULARCOURSE and every server
 * label with LABELSEARCH.
 */
package com.welsatix.technology.course.multitype.interf;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CourseType {
    String POPULARCOURSE = "POPULARCOURSE";/*推荐列表*/
    String MYCOURSEALL = "MYCOURSEALL";/*我购买的课程*/
    String MYCOURSESTARTED = "MYCOURSESTARTED";/*我学习中的课程*/
    String MYCOURSENOSTART = "MYCOURSENOSTART";/*我未学习的课程*/
    String MYCOURSEFINISH = "MYCOURSEFINISH";/*我完成的课程*/
    String COLLECTCOURSE = "COLLECTCOURSE";/*我收藏的课程*/
    String LABELSEARCH = "LABELSEARCH";/*按课程标签查询课程*/
    String KEYSEARCH = "KEYSEARCH";/*按关键字搜索课程*/
    String FREECOURSE = "FREECOURSE";/*免费课程*/
}
