/*
 * String constants naming object kinds, grouped in a source-retained StringDef so that lint
 * accepts only these values where the annotation is applied.
 */
package com.miviro.medical.base.interf;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A new constant must be listed in this StringDef as well as declared, or lint rejects it.
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({ObjectType.TOPIC, ObjectType.COMMENT, ObjectType.USER,  ObjectType.COURSE, ObjectType.CONFERENCE})
public @interface ObjectType {
    //对象类型定义，可扩展
    //文章
    String TOPIC = "TOPIC";
    //评论
    String COMMENT = "COMMENT";
    //用户
    String USER = "USER";
    //课程
    String COURSE = "COURSE";
    //会议
    String CONFERENCE = "CONFERENCE";
}
