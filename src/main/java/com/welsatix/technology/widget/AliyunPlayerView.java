/*
 * Declares an empty class with no fields or methods.
 */
package com.welsatix.technology.widget;

public class AliyunPlayerView {
}
