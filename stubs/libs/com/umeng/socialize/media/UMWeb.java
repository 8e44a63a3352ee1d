// Stand-in for Umeng share/auth (com.umeng.socialize.media.UMWeb), written from the program's use.
package com.umeng.socialize.media;

/**
 * A web page to share: its address, title, description and a small picture.
 */
public class UMWeb {

    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
