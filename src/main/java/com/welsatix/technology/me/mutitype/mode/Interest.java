/*
 * A named interest tag with a selection flag that starts false.
 */
package com.welsatix.technology.me.mutitype.mode;

public class Interest {

    public Interest(String name) {
        this.name = name;
    }

    public String name;
    public boolean selected;
}
