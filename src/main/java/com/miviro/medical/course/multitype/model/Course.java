/*
 * Course model mapped from JSON by Gson and passed between Android components as a Parcelable,
 * with helpers that turn raw fields into display text. Price, buy and promotion checks read the
 * int flags goodFlag, isBuy and promotionFlag. Learn and buy counts are added to the private base
 * count learnBaseTimes and shortened once they reach 10000. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, and CREATOR rebuilds an instance from
 * that stream.
 */
package com.miviro.medical.course.multitype.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.miviro.medical.utils.TimeUtils;
import com.miviro.medical.utils.XmlUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class Course implements Parcelable {

    /**
     * Parcelable unmarshalling needs this static CREATOR; it hands the Parcel to the protected
     * constructor, which reads fields in write order.
     */
    public static final Creator<Course> CREATOR = new Creator<Course>() {
        @Override
        public Course createFromParcel(Parcel source) {
            return new Course(source);
        }

        @Override
        public Course[] newArray(int size) {
            return new Course[size];
        }
    };

    public String id;
    public String courseTitle;
    public String coursePicture;
    public String courseDesc;
    public String lecturerName;
    /**
     * Both counts are private and are read only through getLearnTimes, getBuyTimes and the Parcel
     * methods, so callers always see the summed, formatted value.
     */
    private float learnTimes;
    private float learnBaseTimes;
    public int courseDifficulty;
    public int goodFlag;
    public String goodDesc;
    public int courseStatus;
    public int promotionFlag;
    public String promotionLabel;
    public String promotionStart;
    public String promotionEnd;
    public String courseScore;
    public String buyTimes;
    public String labelName;
    public String highPrice;
    public String price;
    /**
     * Gson fills this field from the JSON key isCollect rather than from the field name.
     */
    @SerializedName("isCollect")
    public int isCollected;
    public int isBuy;
    public String lecturerPicture;
    public int learnRate;
    public boolean showDesc;
    public String learnStatus;
    public String vipPrice;
    public boolean myCollect;
    public int haveVipPrice;  //是否有会员折扣价，1 为有

    public boolean hasVipPrice() {
        return haveVipPrice == 1;
    }

    /**
     * True only when isBuy is 0 and goodFlag is 0; a bought course (isBuy 1) or a course with
     * goodFlag 1 gives false.
     */
    public boolean needBuy() {
        return isBuy== 0 &&goodFlag==0;
    }

    public boolean isBuy() {
        return isBuy == 1;
    }

    /**
     * With goodFlag 1 a fixed free label is returned and price is ignored; otherwise the yuan sign
     * is prefixed, so price "29.9" gives "￥29.9".
     */
    public String getPrice() {
        // 1：免费
        if (goodFlag == 1) {
            return "免费";
        }
        return "￥" + price;
    }

    public Course() {
    }

    /**
     * Levels 1 and 2 share the first name, and any value outside 1 to 5, including the default 0,
     * leaves the empty string.
     */
    public String getCourseDifficultyName() {
        String name = "";
        switch (courseDifficulty) {
            case 1:
            case 2:
                name = "初级";
                break;
            case 3:
                name = "中级";
                break;
            case 4:
                name="中高级";
                break;
            case 5:
                name="高级";
                break;
        }
        return name;
    }

    /**
     * Returns false at once when promotionFlag is 0; otherwise both times are parsed in one fixed
     * pattern and the check includes both ends. Any exception from parsing also gives false.
     */
    public boolean isInPromotionTime() {
        if (promotionFlag == 0) {
            return false;
        }
        try {
            long start = TimeUtils.string2Millis(promotionStart, "yyyy-MM-dd HH:mm:ss");
            long end = TimeUtils.string2Millis(promotionEnd, "yyyy-MM-dd HH:mm:ss");
            long now = new Date().getTime();
            return now >= start && now <= end;
        } catch (Exception e) {
            return false;
        }
    }

    public String getPureDesc() {
        return XmlUtils.getPureTextFromHtml(courseDesc);
    }

    public String getPureGoodDesc() {
        return XmlUtils.getPureTextFromHtml(goodDesc);
    }

    /**
     * Null or empty labelName gives an empty ArrayList; otherwise the list is the fixed-size view
     * from Arrays.asList, so callers cannot add to it. For example, "A,B" gives [A, B], and split
     * drops trailing empty pieces.
     */
    public List<String> getLabels() {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(labelName)) {
            String[] array = labelName.split(",");
            list = Arrays.asList(array);
        }
        return list;
    }

    /**
     * Sums learnTimes and learnBaseTimes, then shortens from 10000 up: 12000 plus 3456 is 15456,
     * divided by 10000 is 1.5456, which ".0" formats as "1.5" before the ten-thousand suffix is
     * added.
     */
    public String getLearnTimes() {
        String result = "";
        if (learnBaseTimes + learnTimes >= 10000) {
            float newTime = (learnTimes + learnBaseTimes) / 10000f;
            DecimalFormat df = new DecimalFormat(".0");
            result = df.format(newTime) + "万";
        } else {
            // Below the threshold the sum is cut toward zero by intValue, so 9999.7 gives "9999".
            result = String.valueOf(new Float(learnBaseTimes + learnTimes).intValue());
        }
        return result;
    }

    /**
     * Parses buyTimes as an int and adds learnBaseTimes, not learnTimes. For example, "20" with
     * base 100 gives "120". A null or non-numeric buyTimes throws inside the try, and the method
     * then returns the empty string.
     */
    public String getBuyTimes() {
        String result = "";
        try {
            int time = Integer.parseInt(buyTimes);
            if (learnBaseTimes + time >= 10000) {
                float newTime = (time + learnBaseTimes) / 10000f;
                DecimalFormat df = new DecimalFormat(".0");
                result = df.format(newTime) + "万";
            } else {
                result = String.valueOf(new Float(learnBaseTimes + time).intValue());
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // myCollect is written first here and read first in the constructor; any new field must go
        // at the same position in both methods, or every later read shifts.
        dest.writeByte(this.myCollect ? (byte) 1 : (byte) 0);
        dest.writeString(this.id);
        dest.writeString(this.courseTitle);
        dest.writeString(this.coursePicture);
        dest.writeString(this.courseDesc);
        dest.writeString(this.lecturerName);
        dest.writeFloat(this.learnTimes);
        dest.writeFloat(this.learnBaseTimes);
        dest.writeInt(this.courseDifficulty);
        dest.writeInt(this.goodFlag);
        dest.writeString(this.goodDesc);
        dest.writeInt(this.courseStatus);
        dest.writeInt(this.promotionFlag);
        dest.writeString(this.promotionLabel);
        dest.writeString(this.promotionStart);
        dest.writeString(this.promotionEnd);
        dest.writeString(this.courseScore);
        dest.writeString(this.buyTimes);
        dest.writeString(this.labelName);
        dest.writeString(this.highPrice);
        dest.writeString(this.price);
        dest.writeInt(this.isCollected);
        dest.writeInt(this.isBuy);
        dest.writeString(this.lecturerPicture);
        dest.writeInt(this.learnRate);
        // Booleans travel as single bytes 1 or 0, and the constructor treats any nonzero byte as
        // true.
        dest.writeByte(this.showDesc ? (byte) 1 : (byte) 0);
        dest.writeString(this.learnStatus);
        dest.writeString(this.vipPrice);
        dest.writeInt(this.haveVipPrice);
    }

    protected Course(Parcel in) {
        this.myCollect = in.readByte() != 0;
        this.id = in.readString();
        this.courseTitle = in.readString();
        this.coursePicture = in.readString();
        this.courseDesc = in.readString();
        this.lecturerName = in.readString();
        this.learnTimes = in.readFloat();
        this.learnBaseTimes = in.readFloat();
        this.courseDifficulty = in.readInt();
        this.goodFlag = in.readInt();
        this.goodDesc = in.readString();
        this.courseStatus = in.readInt();
        this.promotionFlag = in.readInt();
        this.promotionLabel = in.readString();
        this.promotionStart = in.readString();
        this.promotionEnd = in.readString();
        this.courseScore = in.readString();
        this.buyTimes = in.readString();
        this.labelName = in.readString();
        this.highPrice = in.readString();
        this.price = in.readString();
        this.isCollected = in.readInt();
        this.isBuy = in.readInt();
        this.lecturerPicture = in.readString();
        this.learnRate = in.readInt();
        this.showDesc = in.readByte() != 0;
        this.learnStatus = in.readString();
        this.vipPrice = in.readString();
        this.haveVipPrice = in.readInt();
    }
}
