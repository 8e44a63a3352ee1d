package com.miviro.medical.me.mutitype.mode;

/**
 * Extra service entry with a title, app and PC covers and links, and a rights value.
 */
public class ExtraService{

    public String id;
    public String title;
    public String appCover;
    public String pcCover;
    public String pcUrl;
    public String appUrl;
    public int rights;

}
