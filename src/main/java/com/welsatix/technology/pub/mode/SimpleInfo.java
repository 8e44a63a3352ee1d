/*
 * A minimal record holding an id and the id of its parent.
 */
package com.welsatix.technology.pub.mode;

public class SimpleInfo {
    public String id;
    public String parentid;
}
