/*
 * String constants naming user operations, grouped in a source-retained StringDef so that lint
 * accepts only these values where the annotation is used. Each value equals its constant's name.
 */
package com.miviro.medical.base.interf;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With SOURCE retention the annotation is gone after compilation, so nothing is checked at
 * runtime. A new constant must appear in this list as well as below.
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({OperateType.COMMENT, OperateType.COLLECT, OperateType.LIKE, OperateType.READ, OperateType.FOLLOW, OperateType.CANCEL,
        OperateType.APPOINTMENT, OperateType.PUBLISH, OperateType.PREVIEW, OperateType.DELETE,
        OperateType.ANONYMOUSPUB})
public @interface OperateType {
    //操作类型定义，可扩展

    //评论
    String COMMENT = "COMMENT";
    //收藏
    String COLLECT = "COLLECT";
    //点赞
    String LIKE = "LIKE";
    //阅读
    String READ = "READ";
    //关注
    String FOLLOW = "FOLLOW";
    //取消关注
    String CANCEL = "CANCEL";
    //预约
    String APPOINTMENT = "APPOINTMENT";
    //发布
    String PUBLISH = "PUBLISH";
    //预览
    String PREVIEW = "PREVIEW";
    //删除
    String DELETE = "DELETE";
    //匿名发布
    String ANONYMOUSPUB="ANONYMOUSPUB";
}
