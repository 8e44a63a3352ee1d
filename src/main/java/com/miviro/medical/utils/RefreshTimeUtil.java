/*
 * Declares a class with no fields or methods.
 */
package com.miviro.medical.utils;

public class RefreshTimeUtil {
}
