/*
 * Parcelable label with an optional nested list of child labels and UI state such as selection,
 * edit mode, editability and position.
 */
package com.welsatix.technology.api.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Label implements Parcelable {

    public String id;
    public String labelId;
    public String name;

    public int parentId;
    public String type;
    public List<Label> labelTwo;
    public boolean selected;
    public boolean onEdit;
    /**
     * Defaults to true; of the constructors, only the three-argument one and the parcel one change
     * it.
     */
    public boolean editable = true;
    public int position;
    public int delFlag;

    public Label() {
    }

    public Label(String type, String name) {
        this.type = type;
        this.labelId = "";
        this.name = name;
    }

    public Label(boolean editable, String name, int position) {
        this.editable = editable;
        this.name = name;
        this.position = position;
    }

    public Label(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Returns the name directly, so a label with no name prints as null.
        return name;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; changing one order without the
     * other misreads every later field.
     */
    protected Label(Parcel in) {
        id = in.readString();
        labelId = in.readString();
        name = in.readString();
        parentId = in.readInt();
        type = in.readString();
        delFlag = in.readInt();
        // Child labels are rebuilt recursively with the same CREATOR; a null list written by
        // writeTypedList comes back as null.
        labelTwo = in.createTypedArrayList(Label.CREATOR);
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
        // Each boolean is written as one byte, 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (onEdit ? 1 : 0));
        dest.writeInt(position);
        dest.writeByte((byte) (editable ? 1 : 0));
    }
}
