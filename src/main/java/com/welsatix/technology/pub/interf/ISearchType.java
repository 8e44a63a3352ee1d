/*
 * String constants that name the dictionaries that can be searched, which are two department
 * levels, job titles and job positions.
 */
package com.welsatix.technology.pub.interf;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * CommonTypeSearchPresenter switches its type to DEPARTMENTTWO whenever a parent id is given, so
 * second-level lookups always use that value.
 */
@StringDef({ISearchType.DEPARTMENTONE, ISearchType.DEPARTMENTTWO, ISearchType.HOSPITALTITLE, ISearchType.HOSPITALJOB})
@Retention(RetentionPolicy.SOURCE)
public @interface ISearchType {
    /**
     * 医院科室 1级
     */
    String DEPARTMENTONE = "DEPARTMENTONE";
    /**
     * 医院科室 2级
     */
    String DEPARTMENTTWO = "DEPARTMENTTWO";
    /**
     * 医院职称
     */
    String HOSPITALTITLE = "HOSPITALTITLE";
    /**
     * 医院职务
     */
    String HOSPITALJOB = "HOSPITALJOB";
}
