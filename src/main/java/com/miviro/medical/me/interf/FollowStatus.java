/*
 * String codes for the follow relation between two users: none, one-way, mutual, or a value
 * marking misuse.
 */
package com.miviro.medical.me.interf;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FollowStatus {
    //未关注
    String UN_FOLLOW = "0";
    //单向关注
    String FOLLOWING = "1";
    //双向关注
    String FOLLOW_BOTH = "2";
    //使用错误
    String ERROR = "3";
}
