/*
 * One protocol or FAQ entry. Its type says which kind of text it is, and content holds that text.
 */
package com.welsatix.technology.pub.mode;

import com.welsatix.technology.utils.XmlUtils;

public class UserProtocol {
    public String id;
    public String question;
    public String createTime;
    public String updateTime;
    public String createUser;
    public String updateUser;
    public int delFlag;
    public String type;//说明：USERAGREEMENT 服务条款-HTML、ABOUTUS 关于我们-HTML、MORERIGHTS 更多权益-HTML、FREQUENTLYQUESTION 常见问题-问
    public String content;//答案

    /**
     * Returns content after it has passed through XmlUtils.getPureTextFromHtml, which suits the
     * HTML text types listed beside the type field.
     */
    public String getPureText() {
        return XmlUtils.getPureTextFromHtml(content);
    }
}
