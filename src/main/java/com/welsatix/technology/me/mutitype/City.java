/*
 * Gson-mapped city entry: the JSON key shortName fills cityName, and firstCharacter maps by its
 * own name.
 */
package com.welsatix.technology.me.mutitype;

import com.google.gson.annotations.SerializedName;

public class City {
    @SerializedName("shortName")
    public String cityName;
    public String firstCharacter;
}
