/*
 * Holds a list of Expert entries under a data field.
 */
package com.miviro.medical.course.multitype.model;

import java.util.List;

public class ExpertWrapper {

    public List<Expert> data;
}
