// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.ResponseCode), written from the program's use.
package com.netease.nimlib.sdk;

/**
 * Codes a request ends with.
 */
public class ResponseCode {

    public static final int RES_SUCCESS = 200;
    /** No account is logged in. */
    public static final int RES_FORBIDDEN = 403;
    /** The request's values are missing or wrong. */
    public static final int RES_EPARAM = 414;
    /** The request threw; the exception goes with it. */
    public static final int RES_EXCEPTION = 1000;
}
