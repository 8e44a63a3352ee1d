/*
 * Empty model type, passed to UserHeaderViewBinder without any data.
 */
package com.welsatix.technology.interact.multitype.model;

public class UserHeader {
}
