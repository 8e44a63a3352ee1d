/*
 * Empty model class with no fields or methods.
 */
package com.miviro.medical.meet.multitype.model;

public class Plan {
}
