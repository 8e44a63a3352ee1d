package com.miviro.medical.api.mode;

/**
 * What a web share carries: title, description, thumbnail URL (null or empty for the app logo) and
 * the link.
 */
public class ShareParam {

    public String title;
    public String desc;
    public String imageUrl;
    public String url;

    /**
     * The values are stored as given; any of them may be null.
     */
    public ShareParam(String title, String desc, String imageUrl, String url) {
        this.title = title;
        this.desc = desc;
        this.imageUrl = imageUrl;
        this.url = url;
    }
}
