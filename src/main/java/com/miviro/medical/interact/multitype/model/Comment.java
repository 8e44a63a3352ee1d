/*
 * Holds one comment on an object, with its author, like count and like state, and can be passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor handle the
 * same twelve fields in the same order, so each read gets the value its matching write stored.
 * Equality is by id string, and the hash comes from the id parsed as an integer.
 */
package com.miviro.medical.interact.multitype.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Comment implements Parcelable {

	public String id;
	public String objectId;
	public String commentContent;
	public int score;
	public String objectType;
	public String createUser;
	public String createTime;
	public String createUserName;
	public String createUserImg;
	public int likeTime;//点赞次数
	public int isOperate;//是否点过赞，0未点赞，1已点赞
	public boolean isBold; //医生评语，高亮显示


	public Comment() {
	}

	@Override
	public int hashCode() {
		try {
			// A decimal id such as "42" hashes to 42; a null, empty, non-numeric or
			// out-of-int-range id falls through to 0. Equal id strings always parse alike, so
			// equal comments share a hash.
			return Integer.parseInt(id);
		} catch (Exception e) {
		}
		return 0;
	}

	/**
	 * Comments with equal id strings are equal; a comment with a null id is equal only to itself.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Comment) {
			if (id != null && id.equals(((Comment) obj).id)) {
				return true;
			}
		}
		// Without a matching non-null id, equality falls back to object identity.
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
		// Parcel has no boolean write, so the flag goes out as a byte, 1 for true; the reader
		// treats any nonzero byte as true.
		dest.writeByte(this.isBold ? (byte) 1 : (byte) 0);
	}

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

	/**
	 * Reads must follow writeToParcel field for field; adding a field means changing both places
	 * at the same position.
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
}
