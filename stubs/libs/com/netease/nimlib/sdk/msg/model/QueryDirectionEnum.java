// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.model.QueryDirectionEnum), written from the program's use.
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    /** Messages sent before the anchor. */
    QUERY_OLD
}
