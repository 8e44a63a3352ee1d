/*
 * Pairs a firstCharacter key with a list of City entries, which are held in the field named
 * object.
 */
package com.welsatix.technology.me.mutitype;

import java.util.List;

public class CityWrapper {
    public String firstCharacter;
    public List<City> object;
}
