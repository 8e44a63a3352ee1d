/*
 * Carries one comment record as public fields and lets it travel between Android components as a
 * Parcelable. Identity rests on id: equals matches comments with the same id, and hashCode parses
 * id as an integer. writeToParcel and the Parcel constructor must handle fields in the same order.
 * That order differs from the declaration order, so both methods must be edited together.
 */
package com.welsatix.technology.interact.multitype.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Comment implements Parcelable {

    /**
     * Written to the parcel last, as a single byte that is 1 for true.
     */
    public boolean isBold;
    /**
     * 当前点赞数量
     */
    public int likeTime;
    // ID
    public String id;
    // 评论对象ID
    public String objectId;
    /**
     * 评论内容
     */
    public String commentContent;
    // 评论分数
    public int score;
    /**
     * 评论对象类型
     */
    public String objectType;
    /**
     * 发表者id
     */
    public String createUser;
    /**
     * 发表时间
     */
    public String createTime;
    /**
     * 发表者用户名
     */
    public String createUserName;
    /**
     * 发表者头像
     */
    public String createUserImg;
    /**
     * 操作记录状态
     */
    public int isOperate;

    public Comment() {
    }

    @Override
    public int hashCode() {
        // An id of "42" hashes to 42; a null or non-numeric id makes parseInt throw, and the
        // fallback of 0 puts all such comments in one bucket.
        try {
            return Integer.parseInt(id);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Two comments with equal ids are equal whatever their other fields hold; otherwise the
        // Object identity check decides.
        if (obj instanceof Comment && ((Comment) obj).id.equals(this.id)) {
            return true;
        }
        return super.equals(obj);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.objectId);
        dest.writeString(this.commentContent);
        dest.writeInt(this.score);
        dest.writeString(this.objectType);
        dest.writeString(this.createUser);
        dest.writeString(this.createTime);
        dest.writeString(this.createUserName);
        dest.writeString(this.createUserImg);
        dest.writeInt(this.likeTime);
        dest.writeInt(this.isOperate);
        // The reading constructor treats any nonzero byte as true.
        dest.writeByte(this.isBold ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in exactly the order writeToParcel wrote, so a new field must be added at the same
     * position in both.
     */
    protected Comment(Parcel in) {
        this.id = in.readString();
        this.objectId = in.readString();
        this.commentContent = in.readString();
        this.score = in.readInt();
        this.objectType = in.readString();
        this.createUser = in.readString();
        this.createTime = in.readString();
        this.createUserName = in.readString();
        this.createUserImg = in.readString();
        this.likeTime = in.readInt();
        this.isOperate = in.readInt();
        this.isBold = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to rebuild Comment objects and arrays from a
     * parcel.
     */
    public static final Parcelable.Creator<Comment> CREATOR = new Parcelable.Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel source) {
            return new Comment(source);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };
}
