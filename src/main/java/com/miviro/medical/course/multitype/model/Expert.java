package com.miviro.medical.course.multitype.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An entry of the course banners and of the recommended experts: des1 is the picture URL, des2 the
 * name, des3 the short description and des4 the HTML introduction.
 */
public class Expert implements Parcelable {

    public String des1;
    public String des2;
    public String des3;
    public String des4;

    public Expert() {
    }

    /**
     * Reads des1 to des4 in the order writeToParcel writes them, so changing one means changing
     * both. A null written comes back as null.
     */
    protected Expert(Parcel in) {
        des1 = in.readString();
        des2 = in.readString();
        des3 = in.readString();
        des4 = in.readString();
    }

    public static final Creator<Expert> CREATOR = new Creator<Expert>() {
        @Override
        public Expert createFromParcel(Parcel in) {
            return new Expert(in);
        }

        @Override
        public Expert[] newArray(int size) {
            return new Expert[size];
        }
    };

    @Override
    public int describeContents() {
        // Holds no file descriptors, so 0.
        return 0;
    }

    /**
     * Written in the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(des1);
        dest.writeString(des2);
        dest.writeString(des3);
        dest.writeString(des4);
    }
}
