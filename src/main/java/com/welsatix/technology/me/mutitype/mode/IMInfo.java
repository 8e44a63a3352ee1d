package com.welsatix.technology.me.mutitype.mode;

/**
 * 云信返回信息
 */
public class IMInfo {

    /*
            "id": 1677,
            "userId": 1677,
            "accid": "xx",
            "token": "xxx",
            "isMine": 1,
            "createTime": 15539402001,
            "isFollow": 0
            */
    public String id;
    public String userId;
    public String accid;
    public String token;
    /**
     * isMine and isFollow hold 0 or 1 flags as ints, per the sample payload.
     */
    public int isMine;
    /**
     * Holds epoch milliseconds as a long.
     */
    public long createTime;
    public int isFollow;
}
