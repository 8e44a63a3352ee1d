/*
 * Holds one protocol or question entry whose content is HTML; getPureText returns that content
 * converted to plain text by XmlUtils.
 */
package com.miviro.medical.pub.mode;

import com.miviro.medical.utils.XmlUtils;

public class UserProtocol {
  public String id;

  public String question;

  public String content;

  public String type;

  public String createTime;

  public String updateTime;

  public String createUser;

  public String updateUser;

  public int delFlag;

  public String getPureText() {
    return XmlUtils.getPureTextFromHtml(content);
  }
}
