/*
 * Empty model type; it defines no fields or methods.
 */
package com.welsatix.technology.interact.multitype.model;

public class UserBody {
}
