/*
 * Groups the string keys for course conditions, with each constant's value equal to its own name.
 * SOURCE retention drops the annotation from compiled classes.
 */
package com.welsatix.technology.course.multitype.interf;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CourseCondition {
    String LEARNTIME = "LEARNTIME"; /*周学习量*/
    String BUYTIME = "BUYTIME";/*购买次数*/
    String DIFFICULLTY = "DIFFICULLTY";/*难易程度*/
    String DIFFICULLTYDESC = "DIFFICULLTYDESC";/*难易程度描述*/
}
