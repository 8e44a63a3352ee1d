/*
 * Describes a label that can hold a list of child labels and can be passed between Android
 * components as a Parcelable. Besides the fields it receives, it keeps UI state for selection,
 * editing, editability and position. Reading and writing the Parcel must handle the fields in
 * exactly the same order, so a new field has to go at the same spot in both.
 */
package com.miviro.medical.api.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Label implements Parcelable {

    /**
     * Sets only the UI fields; id, labelId, type and the other server fields stay null or zero.
     */
    public Label(boolean editable, String name, int position) {
        this.editable = editable;
        this.name = name;
        this.position = position;
    }

    public String id;
    public String labelId;
    public String name;
    public int parentId;
    public String type;
    public int delFlag;
    public List<Label> labelTwo;
    public boolean selected;
    public boolean onEdit;
    public int position;

    /**
     * This defaults to true for every constructor except the Parcel one, which overwrites it with
     * the stored flag.
     */
    public boolean editable = true;

    public Label() {
    }

    /**
     * labelId becomes an empty string rather than null, while id, parentId and delFlag keep their
     * defaults.
     */
    public Label(String type, String name) {
        this.type = type;
        this.labelId = "";
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public Label(String name) {
        this.name = name;
    }

    protected Label(Parcel in) {
        id = in.readString();
        labelId = in.readString();
        name = in.readString();
        parentId = in.readInt();
        type = in.readString();
        delFlag = in.readInt();
        // Child labels are rebuilt through this same CREATOR, so nested lists of any depth
        // round-trip, and a list written as null reads back as null.
        labelTwo = in.createTypedArrayList(Label.CREATOR);
        // Each boolean travels as one byte, and any non-zero byte reads as true.
        selected = in.readByte() != 0;
        onEdit = in.readByte() != 0;
        position = in.readInt();
        editable = in.readByte() != 0;
    }

    public static final Creator<Label> CREATOR = new Creator<Label>() {
        @Override
        public Label createFromParcel(Parcel in) {
            return new Label(in);
        }

        @Override
        public Label[] newArray(int size) {
            return new Label[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(labelId);
        dest.writeString(name);
        dest.writeInt(parentId);
        dest.writeString(type);
        dest.writeInt(delFlag);
        dest.writeTypedList(labelTwo);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (onEdit ? 1 : 0));
        dest.writeInt(position);
        dest.writeByte((byte) (editable ? 1 : 0));
    }
}
