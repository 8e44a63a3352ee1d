/*
 * Empty class with no fields or methods, so it holds no state.
 */
package com.welsatix.technology.utils;

public class RefreshTimeUtil {
}
