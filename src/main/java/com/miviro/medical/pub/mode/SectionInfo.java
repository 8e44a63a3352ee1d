/*
 * Groups entries under one leading character, with Gson reading firstCharacter into section and
 * object into content; CommonTypeSearchPresenter flattens each group into a header followed by its
 * entries.
 */
package com.miviro.medical.pub.mode;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SectionInfo {

  @SerializedName("firstCharacter")
  public String section;

  @SerializedName("object")
  public List<SectionContent> content;

  public class SectionContent {
    public String id;

    public String departmentName;

    public String departmentPinyin;

    public String parentId;

    public String type;

    public String createTime;

    public String updateTime;

    public String createUser;

    public String updateUser;

    public int delFlag;

    /**
     * Only ids "1", "2" and "3" report a next level; a null id makes this throw.
     */
    public boolean hasNext() {
      return (id.equals("1") || id.equals("2") || id.equals("3"));
    }
  }
}
