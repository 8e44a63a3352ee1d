/*
 * One alphabetical group of departments from the server. The group's first character is stored in
 * section, and the departments that fall under it are stored in content.
 */
package com.welsatix.technology.pub.mode;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SectionInfo {
    /**
     * Used as the header row text by CommonTypeSearchPresenter.
     */
    @SerializedName("firstCharacter")
    public String section;

    @SerializedName("object")
    public List<SectionContent> content;

    public class SectionContent {
        public String id;
        public String parentId;
        public String departmentName;
        public String departmentPinyin;
        public String type;
        public String createTime;
        public String updateTime;
        public String createUser;
        public String updateUser;
        public int delFlag;

        /**
         * Returns true only for ids "1", "2" and "3", which are shown with an arrow that leads to
         * a sub-level. id must not be null.
         */
        public boolean hasNext() {
            return id.equals("1") || id.equals("2") || id.equals("3");
        }
    }
}
