/*
 * Limits marked String values to the four verification-status codes below, so lint flags any other
 * literal. Class retention keeps the annotation in compiled class files but not at runtime.
 */
package com.welsatix.technology.me.interf;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("unused")
@Retention(RetentionPolicy.CLASS)
@StringDef({IdentStatus.NOT_IDENT, IdentStatus.AUDITING, IdentStatus.AUDITED, IdentStatus.AUDITERROR})
public @interface IdentStatus {
    /**
     * 校验状态,NOTIDENT-没校验,AUDITING-校验中,AUDITED-已校验,AUDITERROR-校验出错
     */
    String NOT_IDENT = "NOTIDENT";
    String AUDITING = "AUDITING";
    String AUDITED = "AUDITED";
    String AUDITERROR = "AUDITERROR";
}
