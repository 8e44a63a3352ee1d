/*
 * Lists ten topic list kinds as String constants; annotating a String with TopicType lets lint
 * flag values outside this set, and the annotation is kept only in source.
 */
package com.miviro.medical.me.presenter.interf;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A constant left out of this list is treated by lint as an invalid value wherever the annotation
 * is used.
 */
@StringDef({TopicType.POPULARTOPIC,TopicType.OTHERPUBLISHED,TopicType.MYPUBLISHED,TopicType.MYDRAFTBOX,TopicType.COLLECTTOPIC,TopicType.FOLLOWTOPIC,
        TopicType.KEYSEARCH,TopicType.LABELSEARCH,TopicType.MYCOMMENT, TopicType.FOUNDTOPIC})
@Retention(RetentionPolicy.SOURCE)
public @interface TopicType{
    String POPULARTOPIC="POPULARTOPIC";
    String OTHERPUBLISHED="OTHERPUBLISHED";
    String MYPUBLISHED="MYPUBLISHED";
    String MYDRAFTBOX="MYDRAFTBOX";
    String COLLECTTOPIC="COLLECTTOPIC";
    String FOLLOWTOPIC="FOLLOWTOPIC";
    String KEYSEARCH="KEYSEARCH";
    String LABELSEARCH="LABELSEARCH";
    String MYCOMMENT = "MYCOMMENT";
    String FOUNDTOPIC = "FOUNDTOPIC";
}
