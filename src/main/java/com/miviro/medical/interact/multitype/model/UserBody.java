package com.miviro.medical.interact.multitype.model;

/**
 * 类描述：用户信息header，用户发布的帖子
 */
public class UserBody {
}
