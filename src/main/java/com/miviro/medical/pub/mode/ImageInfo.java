/*
 * Carries an image url and a last flag between components as a Parcelable. writeToParcel and the
 * Parcel constructor must keep the same field order, and CREATOR is what Android uses to rebuild
 * instances from a parcel.
 */
package com.miviro.medical.pub.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A start-up image from the app setup list; last marks the final image of the run.
 */
public class ImageInfo implements Parcelable {

    public String fileUrl;
    public boolean last;

    public ImageInfo() {
    }

    protected ImageInfo(Parcel in) {
        fileUrl = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        last = in.readByte() != 0;
    }

    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            return new ImageInfo(in);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileUrl);
        // Written in the same order the Parcel constructor reads: url first, then the flag byte.
        dest.writeByte(last ? (byte) 1 : (byte) 0);
    }
}
