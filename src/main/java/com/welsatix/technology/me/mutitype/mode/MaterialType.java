/*
 * A named material category with a selection flag; the no-argument constructor leaves name null.
 */
package com.welsatix.technology.me.mutitype.mode;

public class MaterialType {
    public String name;
    public boolean selected;

    public MaterialType() {
    }

    public MaterialType(String name) {
        this.name = name;
    }

}
