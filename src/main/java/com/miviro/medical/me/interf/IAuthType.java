/*
 * String codes for the kind of person being authenticated: medical staff, student or other.
 */
package com.miviro.medical.me.interf;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface IAuthType {
    /** 医务人员*/
    String MEDICAL_PERSON="MEDICALPERSON";
    /** 学生*/
    String STUDENT="STUDENT";
    /** 其他*/
    String OTHER="OTHER";
}
