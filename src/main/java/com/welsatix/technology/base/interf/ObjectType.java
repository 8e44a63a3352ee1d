/*
 * A compile-time string annotation that limits annotated String values to five object kinds. Each
 * constant's value equals its own name, and lint checks it only in source, since nothing is kept
 * at run time.
 */
package com.welsatix.technology.base.interf;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * obj类型
 */
@StringDef(
        {ObjectType.USER, ObjectType.COMMENT, ObjectType.TOPIC, ObjectType.CONFERENCE, ObjectType
                .COURSE})
@Retention(RetentionPolicy.SOURCE)
public @interface ObjectType {

    String USER = "USER";
    String COMMENT = "COMMENT";
    String TOPIC = "TOPIC";
    String CONFERENCE = "CONFERENCE";
    String COURSE = "COURSE";
}
