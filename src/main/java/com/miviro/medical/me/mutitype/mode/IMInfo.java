package com.miviro.medical.me.mutitype.mode;

/**
 * Instant-messaging account record for a user, holding accid, token, follow flag and mine flag.
 */
public class IMInfo{

    public String id;
    public String userId;
    public String accid;
    public String token;
    public int isFollow;
    public long createTime;
    public int isMine;
}
