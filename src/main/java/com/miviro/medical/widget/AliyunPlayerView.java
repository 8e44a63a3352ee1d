/*
 * Empty class: it declares no fields, constructors or methods.
 */
package com.miviro.medical.widget;

public class AliyunPlayerView {
}
