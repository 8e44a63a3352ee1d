/*
 * Class-retained string annotation that limits marked String values to the three authentication
 * category codes, so tools can flag any other literal.
 */
package com.welsatix.technology.me.interf;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
@StringDef({IAuthType.STUDENT, IAuthType.MEDICAL_PERSON, IAuthType.OTHER})
public @interface IAuthType {
    /**
     * 认证种类,STUDENT-学生,MEDICALPERSON-医务工作者,OTHER-其他
     */
    String STUDENT = "STUDENT";
    String MEDICAL_PERSON = "MEDICALPERSON";
    String OTHER = "OTHER";
}
