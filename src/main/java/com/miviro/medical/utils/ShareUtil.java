package com.miviro.medical.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.miviro.medical.R;
import com.miviro.medical.api.mode.ShareParam;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Builds the share actions; callers open() the share board or share() to a single platform.
 */
public final class ShareUtil {

    /**
     * The board offers these four platforms in this order. The single-platform overload does not
     * use this list.
     */
    private static final SHARE_MEDIA[] PLATFORMS = {
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA};

    private ShareUtil() {
    }

    /**
     * A link share on the board of all platforms.
     */
    public static ShareAction createShareWindow(Activity activity, ShareParam param) {
        return new ShareAction(activity)
                .withMedia(createWeb(activity, param))
                .setDisplayList(PLATFORMS);
    }

    /**
     * A link share on the board of all platforms; listener hears how it ended.
     */
    public static ShareAction createShareWindow(Activity activity, ShareParam param, UMShareListener listener) {
        // Same share as the two-argument form with only the callback added, so the board and media
        // stay identical.
        return createShareWindow(activity, param).setCallback(listener);
    }

    /**
     * A link share straight to one platform.
     */
    public static ShareAction createShareWindow(Activity activity, ShareParam param, SHARE_MEDIA platform) {
        // No display list: setPlatform sends to that one platform without opening a board.
        return new ShareAction(activity)
                .withMedia(createWeb(activity, param))
                .setPlatform(platform);
    }

    /**
     * An image share on the board of all platforms.
     */
    public static ShareAction shareImage(Activity activity, Bitmap bitmap) {
        return new ShareAction(activity)
                .withMedia(new UMImage(activity, bitmap))
                .setDisplayList(PLATFORMS);
    }

    /**
     * url, title and desc are passed on as given; only imageUrl has a fallback.
     */
    private static UMWeb createWeb(Activity activity, ShareParam param) {
        UMWeb web = new UMWeb(param.url);
        web.setTitle(param.title);
        web.setDescription(param.desc);
        // Without an image URL the app logo is the thumbnail.
        if (TextUtils.isEmpty(param.imageUrl)) {
            // The logo is decoded again on every share that has no image URL.
            web.setThumb(new UMImage(activity,
                    BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_logo4)));
        } else {
            web.setThumb(new UMImage(activity, param.imageUrl));
        }
        return web;
    }
}
