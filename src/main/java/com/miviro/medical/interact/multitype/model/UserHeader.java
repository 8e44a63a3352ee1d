package com.miviro.medical.interact.multitype.model;

/**
 * 类描述：用户信息Header
 */
public class UserHeader {
}
