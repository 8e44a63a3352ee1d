/*
 * Holds a user's identity-verification record and turns its stored file URLs into Media lists for
 * an image grid. getUserMedias and getOtherMedias each wrap every URL in an AlbumFile and may
 * append a trailing Media(true, editMode) entry. isEditMode decides editability from identStatus.
 * The class is Parcelable, so a record can be written to a Parcel and rebuilt from it.
 */
package com.welsatix.technology.me.mutitype.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.welsatix.technology.base.multitype.mode.Media;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.List;

public class AuthInfo implements Parcelable {

    /*
        "id": 1677,                                  主键
        "userId": 1677,                             用户id
        "identType": "",                            认证类型
        "organization": "",                       单位
        "department": "",                        科室
        "workTitle": "",                              职称
        "workJob": "",                             职务
        "researchField": "",                     研究领域
        "identStatus": "",                          是否认证
        "createUser": 2159,                        创建人
        "updateUser": 2159,                        更新人
        "delFlag": 0,                                  删除标识
        "refuseReason": null,                   拒绝理由
        "otherFile": "https://",                      其他文件
        "userFile": "wwww.jpg"                     审核文件
     */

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
    public List<String> otherFile;
    public List<String> userFile;

    /**
     * Example: a null or empty userFile gives one Media(true, editMode) entry; one URL gives the
     * file plus that trailing entry, two in all; two or more URLs give only the files. The
     * trailing entry is added whatever the edit mode.
     */
    public List<Media> getUserMedias() {
        boolean editMode = isEditMode();
        List<Media> medias = new ArrayList<>();
        if (userFile == null || userFile.isEmpty()) {
            medias.add(new Media(true, editMode));
            return medias;
        }

        for (int i = 0; i < userFile.size(); i++) {
            Media media = new Media();
            media.editMode = editMode;
            AlbumFile albumFile = new AlbumFile();
            // The same URL serves as both the path and the thumbnail path.
            albumFile.setPath(userFile.get(i));
            albumFile.setThumbPath(userFile.get(i));

            media.albumFile = albumFile;

            medias.add(media);
        }

        if (userFile.size() < 2) {
            medias.add(new Media(true, editMode));
        }

        return medias;
    }

    /**
     * Same as getUserMedias but capped at six, and the trailing entry after files appears only in
     * edit mode. For example, three URLs give four entries in edit mode and three when identStatus
     * is AUDITED. A null or empty list still gets the single Media(true, editMode) entry even when
     * the record is not editable.
     */
    public List<Media> getOtherMedias() {
        boolean editMode = isEditMode();
        List<Media> medias = new ArrayList<>();
        if (otherFile == null || otherFile.isEmpty()) {
            medias.add(new Media(true, editMode));
            return medias;
        }

        for (int i = 0; i < otherFile.size(); i++) {
            Media media = new Media();
            media.editMode = editMode;

            AlbumFile albumFile = new AlbumFile();
            albumFile.setThumbPath(otherFile.get(i));
            albumFile.setPath(otherFile.get(i));

            media.albumFile = albumFile;

            medias.add(media);
        }

        if (otherFile.size() < 6 && editMode) {
            medias.add(new Media(true, editMode));
        }

        return medias;
    }

    /**
     * True for every status except those two, including null.
     */
    public boolean isEditMode() {
        return !"AUDITED".equals(identStatus) && !"AUDITING".equals(identStatus);
    }

    /**
     * Matching is exact and case-sensitive, so "student" gives the empty string.
     */
    public String getAuthTypeStr() {
        String authType = "";
        // A null identType gives the empty string, as do unknown types.
        switch (identType == null ? "" : identType) {
            case "MEDICALPERSON":
                authType = "医护人员";
                break;
            case "STUDENT":
                authType = "医学生";
                break;
            case "OTHER":
                authType = "其他";
                break;
        }
        return authType;
    }

    public AuthInfo() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly, because a Parcel is read
        // back by position; a field added to one must be added at the same position in the other.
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
        // writeStringList accepts null and createStringArrayList then returns null, so a missing
        // list is still null after a round trip instead of becoming empty.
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
        this.otherFile = in.createStringArrayList();
        this.userFile = in.createStringArrayList();
    }

    /**
     * Parcelable requires this static CREATOR field; Android uses it to rebuild instances from a
     * Parcel.
     */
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
