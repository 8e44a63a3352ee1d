/*
 * Holds a list of Expert entries under the data field.
 */
package com.welsatix.technology.course.multitype.model;

import java.util.List;

public class ExpertWrapper {
    public List<Expert> data;
}
