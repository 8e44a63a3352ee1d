/*
 * Source-retained string constants for follow state. Lint can check that a String parameter or
 * field marked with this annotation holds one of these four codes. Nothing is checked at runtime.
 */
package com.welsatix.technology.me.interf;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({FollowStatus.UN_FOLLOW, FollowStatus.FOLLOWING, FollowStatus.FOLLOW_BOTH, FollowStatus.ERROR})
public @interface FollowStatus {
    /**
     * 关注状态 0-未关注,1-我已关注对方,2-我们互相关注,3-获取关注状态出错
     */
    String UN_FOLLOW = "0";
    String FOLLOWING = "1";
    String FOLLOW_BOTH = "2";
    String ERROR = "3";
}
