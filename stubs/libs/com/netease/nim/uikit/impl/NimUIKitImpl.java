// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.impl.NimUIKitImpl), written from the program's use.
package com.netease.nim.uikit.impl;

import com.netease.nim.uikit.api.model.recent.RecentCustomization;

public class NimUIKitImpl {

    private static final RecentCustomization RECENT_CUSTOMIZATION = new RecentCustomization();

    public static RecentCustomization getRecentCustomization() {
        return RECENT_CUSTOMIZATION;
    }
}
