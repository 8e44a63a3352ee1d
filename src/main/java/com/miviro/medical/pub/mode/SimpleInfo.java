/*
 * Holds an id together with its parent id.
 */
package com.miviro.medical.pub.mode;

public class SimpleInfo {
  public String id;

  public String parentid;
}
