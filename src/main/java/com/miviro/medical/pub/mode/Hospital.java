/*
 * Holds one hospital's id, name and location fields.
 */
package com.miviro.medical.pub.mode;

public class Hospital {
  public String id;

  public String hospitalName;

  public String province;

  public String city;

  public String district;
}
