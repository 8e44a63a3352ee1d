/*
 * Lists the protocol type keys as string constants; source retention means the annotation marks
 * allowed values without existing at runtime.
 */
package com.miviro.medical.pub.interf;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface IProtocolType {
  String USERAGREEMENT = "USERAGREEMENT";

  String FREQUENTLYQUESTION = "FREQUENTLYQUESTION";

  String ABOUTUS = "ABOUTUS";

  String MORERIGHTS = "MORERIGHTS";

}
