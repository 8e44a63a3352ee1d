/*
 * Lists five topic status strings; @StringDef lets lint reject any other literal in Strings
 * annotated with TopicStatus, and source retention drops the annotation from compiled classes.
 */
package com.miviro.medical.me.presenter.interf;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({TopicStatus.POPULAR,TopicStatus.PUBLISHED,TopicStatus.ANONYMOUSPUB,TopicStatus.DRAFTBOX,TopicStatus.NOPUBLISHE})
@Retention(RetentionPolicy.SOURCE)
public @interface TopicStatus{
    String POPULAR="POPULAR";
    String PUBLISHED="PUBLISHED";
    String ANONYMOUSPUB="ANONYMOUSPUB";
    String DRAFTBOX="DRAFTBOX";
    String NOPUBLISHE="NOPUBLISHE";
}
