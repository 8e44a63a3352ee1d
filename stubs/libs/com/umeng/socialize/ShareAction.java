// Stand-in for Umeng share/auth (com.umeng.socialize.ShareAction), written from the program's use.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * A share of a web page or a picture to a platform. No platform's app or share service is on this
 * device, so nothing is shared: the callback hears an error saying so.
 */
public class ShareAction {

    private Object media;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener callback;

    /**
     * @param activity the screen the share would start from
     */
    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    /**
     * The platform that share() shares to.
     */
    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    /**
     * The platforms that open() offers.
     */
    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList = platforms == null ? new SHARE_MEDIA[0] : platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Would offer the platforms of the display list; none of them can be reached here.
     */
    public void open() {
        // Umeng's open() shows a panel of the listed platforms; this stub only reports one error,
        // for the first.
        fail(displayList.length > 0 ? displayList[0] : platform);
    }

    public void share() {
        fail(platform);
    }

    private void fail(SHARE_MEDIA target) {
        if (callback == null) return;
        String what = media == null ? "nothing" : media instanceof UMWeb ? "a web page" : "a picture";
        callback.onError(target, new UnsupportedOperationException("cannot share " + what + " to "
                + (target == null ? "any platform" : target.toString()) + ": no share app is installed on this device"));
    }
}
