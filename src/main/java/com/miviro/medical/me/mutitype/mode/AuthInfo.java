/*
 * Holds a user's identity-verification record, sent between components as a Parcelable, and turns
 * its two lists of file paths into Media lists for display. isEditMode derives editability from
 * identStatus, and both media builders stamp that flag on every entry. The user list appends a
 * Media(true, editMode) entry while it has fewer than 2 files. The other list appends one while it
 * has fewer than 6 files, but only in edit mode. When a list is null or empty, either builder
 * returns just that one entry.
 */
package com.miviro.medical.me.mutitype.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.miviro.medical.base.multitype.mode.Media;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.List;

public class AuthInfo implements Parcelable {

    public String id;
    public String userId;
    public String identType;
    public String organization;
    public String department;
    public String workTitle;
    public String workJob;
    public String researchField;
    public String identStatus;
    public String createUser;
    public String updateUser;
    public String createTime;
    public String updateTime;
    public int delFlag;
    public String refuseReason;
    public String nickName;
    public String loginName;
    /**
     * Each string serves as both the path and the thumbnail path of an AlbumFile.
     */
    public List<String> otherFile;
    public List<String> userFile;

    public AuthInfo() {
    }

    public List<Media> getUserMedias() {
        // Evaluated once, so all entries in the returned list share the same flag.
        boolean editMode = isEditMode();
        List<Media> userMedias = new ArrayList<>();
        // A null or empty list yields a single Media(true, editMode) entry.
        if (userFile == null || userFile.isEmpty()) {
            userMedias.add(new Media(true, editMode));
        } else {
            for (int i = 0; i < userFile.size(); i++) {
                Media m = new Media();
                m.editMode = editMode;
                AlbumFile albumFile = new AlbumFile();
                albumFile.setPath(userFile.get(i));
                albumFile.setThumbPath(userFile.get(i));
                m.albumFile = albumFile;
                userMedias.add(m);
            }
            // For example, 1 file gives 2 entries. 2 files give 2 entries with nothing appended,
            // and 3 files give 3.
            int max = 2;
            if (userFile.size() < max) {
                userMedias.add(new Media(true, editMode));
            }
        }
        return userMedias;
    }


    public List<Media> getOtherMedias() {
        boolean editMode = isEditMode();
        List<Media> otherMedias = new ArrayList<>();
        // When the list is empty, the entry is added whatever the edit mode, unlike the appended
        // slot below.
        if (otherFile == null || otherFile.isEmpty()) {
            otherMedias.add(new Media(true, editMode));
        } else {
            for (int i = 0; i < otherFile.size(); i++) {
                Media m = new Media();
                m.editMode = editMode;
                AlbumFile albumFile = new AlbumFile();
                albumFile.setThumbPath(otherFile.get(i));
                albumFile.setPath(otherFile.get(i));
                m.albumFile = albumFile;
                otherMedias.add(m);
            }

            int max = 6;
            if (otherFile.size() < max) {
                // For example, 3 files with status AUDITED give exactly 3 entries, while with any
                // other status they give 4.
                if (editMode) {
                    otherMedias.add(new Media(true, editMode));
                }
            }
        }

        return otherMedias;
    }


    public boolean isEditMode() {
        // Only "AUDITED" and "AUDITING" disable editing. A null or any other status returns true.
        return !("AUDITED".equals(identStatus)||"AUDITING".equals(identStatus));
    }


    public String getAuthTypeStr() {
        String txt = "";
        // A null identType and unknown types give "".
        switch (identType == null ? "" : identType) {
            case "MEDICALPERSON":
                txt = "医护人员";
                break;
            case "STUDENT":
                txt = "医学生";
                break;
            case "OTHER":
                txt = "其他";
                break;
        }

        return txt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.identType);
        dest.writeString(this.organization);
        dest.writeString(this.department);
        dest.writeString(this.workTitle);
        dest.writeString(this.workJob);
        dest.writeString(this.researchField);
        dest.writeString(this.identStatus);
        dest.writeString(this.createUser);
        dest.writeString(this.updateUser);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        dest.writeInt(this.delFlag);
        dest.writeString(this.refuseReason);
        dest.writeString(this.nickName);
        dest.writeString(this.loginName);
        dest.writeStringList(this.otherFile);
        dest.writeStringList(this.userFile);
    }

    protected AuthInfo(Parcel in) {
        this.id = in.readString();
        this.userId = in.readString();
        this.identType = in.readString();
        this.organization = in.readString();
        this.department = in.readString();
        this.workTitle = in.readString();
        this.workJob = in.readString();
        this.researchField = in.readString();
        this.identStatus = in.readString();
        this.createUser = in.readString();
        this.updateUser = in.readString();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.delFlag = in.readInt();
        this.refuseReason = in.readString();
        this.nickName = in.readString();
        this.loginName = in.readString();
        // A null list written with writeStringList comes back as null, so the null checks in the
        // media builders still matter after parcelling.
        this.otherFile = in.createStringArrayList();
        this.userFile = in.createStringArrayList();
    }

    public static final Parcelable.Creator<AuthInfo> CREATOR = new Parcelable.Creator<AuthInfo>() {
        @Override
        public AuthInfo createFromParcel(Parcel source) {
            return new AuthInfo(source);
        }

        @Override
        public AuthInfo[] newArray(int size) {
            return new AuthInfo[size];
        }
    };
}
