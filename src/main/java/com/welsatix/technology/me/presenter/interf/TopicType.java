/*
 * Source-only string constants that name which kind of topic list is requested. The annotation
 * itself is dropped after compilation, but the constants can still be used as values.
 */
package com.welsatix.technology.me.presenter.interf;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TopicType {

    String MYPUBLISHED = "MYPUBLISHED";// 我发布的话题
    String LABELSEARCH = "LABELSEARCH";//标签搜索话题
    String MYDRAFTBOX = "MYDRAFTBOX";//我的草稿箱话题
    String MYCOMMENT = "MYCOMMENT";//我加入的话题
    String KEYSEARCH = "KEYSEARCH";//关键字搜索话题
    String OTHERPUBLISHED = "OTHERPUBLISHED";//他人发布的话题
    String COLLECTTOPIC = "COLLECTTOPIC";//我收藏的话题
    String FOLLOWTOPIC = "FOLLOWTOPIC";//关注的话题
    String FOUNDTOPIC = "FOUNDTOPIC";//发现话题
    String POPULARTOPIC = "POPULARTOPIC";//广场话题

}
