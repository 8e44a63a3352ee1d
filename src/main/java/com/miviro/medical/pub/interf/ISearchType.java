/*
 * Lists the section search type keys; CommonTypeSearchPresenter switches to DEPARTMENTTWO whenever
 * a parent id is given.
 */
package com.miviro.medical.pub.interf;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ISearchType {
  String DEPARTMENTONE = "DEPARTMENTONE";

  String DEPARTMENTTWO = "DEPARTMENTTWO";

  String HOSPITALJOB = "HOSPITALJOB";

  String HOSPITALTITLE = "HOSPITALTITLE";

}
