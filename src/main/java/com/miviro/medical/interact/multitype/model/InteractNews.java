package com.miviro.medical.interact.multitype.model;

/**
 * 类描述：资讯新闻
 */
public class InteractNews {
}
