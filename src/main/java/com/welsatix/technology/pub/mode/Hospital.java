/*
 * A hospital record, shown by name and submitted by id.
 */
package com.welsatix.technology.pub.mode;

public class Hospital {
    public String id;
    public String hospitalName;
    public String province;
    public String city;
    public String district;
}
