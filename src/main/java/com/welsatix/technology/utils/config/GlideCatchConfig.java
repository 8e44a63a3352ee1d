/*
 * Constants for Glide's image cache: a size limit of 150,000,000 and the name of its folder.
 */
package com.welsatix.technology.utils.config;

public class GlideCatchConfig {
    /**
     * Glide缓存大小
     */
    public static final int GLIDE_CATCH_SIZE = 150000000;

    /**
     * 文件夹
     */
    public static final String GLIDE_CARCH_DIR = "image_catch";
}
