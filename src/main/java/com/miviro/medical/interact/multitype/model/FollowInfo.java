package com.miviro.medical.interact.multitype.model;

/**
 * 类描述：关注状态
 */
public class FollowInfo {
}
