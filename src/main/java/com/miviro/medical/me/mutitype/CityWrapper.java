/*
 * Groups the cities sharing one index character under that character, with the cities kept in
 * object.
 */
package com.miviro.medical.me.mutitype;

import java.util.List;

public class CityWrapper {
    public String firstCharacter;
    public List<City> object;
}
