package com.welsatix.technology.me.mutitype.mode;

public class ExtraService {
    /*
         "id": 1677,
            "appCover": "",  app封面
            "appUrl": "",       app跳转地址
            "rights": 0,           是否完全免费显示 0否 1是
    * */

    public String id;
    /**
     * appCover and appUrl are what the app uses; pcCover and pcUrl are kept alongside.
     */
    public String appCover;
    public String appUrl;
    public String pcCover;
    public String pcUrl;
    public int rights;
    public String title;
}
