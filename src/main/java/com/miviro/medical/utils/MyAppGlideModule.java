/*
 * Glide app module that turns off reading Glide modules from the manifest.
 */
package com.miviro.medical.utils;

import com.bumptech.glide.module.AppGlideModule;

public class MyAppGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
