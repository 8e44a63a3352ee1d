// Stand-in for Umeng share/auth (com.umeng.socialize.bean.SHARE_MEDIA), written from the program's use.
package com.umeng.socialize.bean;

/**
 * The platforms to share to or log in with.
 */
public enum SHARE_MEDIA {
    /**
     * Umeng's enum has many more platforms than these four.
     */
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    SINA
}
