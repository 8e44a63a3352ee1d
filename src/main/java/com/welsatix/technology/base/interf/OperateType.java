/*
 * A compile-time string annotation listing the eleven operation names an annotated String may
 * hold. Each value equals its constant name. RetentionPolicy.SOURCE means lint flags other
 * literals, but nothing is checked at run time. COMMENT has the same value as ObjectType.COMMENT,
 * so the two annotations cannot tell those values apart.
 */
package com.welsatix.technology.base.interf;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 操作类型
 */
@StringDef(
        {OperateType.READ, OperateType.FOLLOW, OperateType.LIKE, OperateType.COLLECT,
                OperateType
                        .COMMENT, OperateType.CANCEL, OperateType.APPOINTMENT, OperateType.PUBLISH,
                OperateType.DELETE, OperateType.ANONYMOUSPUB, OperateType.PREVIEW})
@Retention(RetentionPolicy.SOURCE)
public @interface OperateType {
    //公共
    String READ = "READ";
    //用户
    String FOLLOW = "FOLLOW";
    //评论
    String LIKE = "LIKE";
    String COLLECT = "COLLECT";
    String COMMENT = "COMMENT";
    String CANCEL = "CANCEL";
    String APPOINTMENT = "APPOINTMENT";
    String PUBLISH = "PUBLISH";
    String DELETE = "DELETE";
    String ANONYMOUSPUB = "ANONYMOUSPUB";
    //章节预览
    String PREVIEW = "PREVIEW";
}
