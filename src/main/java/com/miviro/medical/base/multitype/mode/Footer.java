/*
 * Holds a single string value for a footer row.
 */
package com.miviro.medical.base.multitype.mode;

public class Footer {

    public String value;

    public Footer(String value) {
        this.value = value;
    }

}
