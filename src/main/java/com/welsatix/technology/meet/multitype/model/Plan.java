/*
 * Declares an empty model type that carries no fields or behavior.
 */
package com.welsatix.technology.meet.multitype.model;

public class Plan {
}
