/*
 * Wraps a list of banners. isEmpty treats a null list the same as an empty one.
 */
package com.miviro.medical.base.multitype.mode;

import java.util.List;

public class BannerModule {

    public List<Banner> banners;

    public boolean isEmpty() {
        return (banners == null || banners.isEmpty());
    }

}
