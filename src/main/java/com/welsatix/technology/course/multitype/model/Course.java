/*
 * Course entity that Gson fills from JSON and Android passes between components as a Parcelable.
 * Besides the raw fields, it derives display values: price text, difficulty name, a label list,
 * HTML-free descriptions, whether a promotion is running now, and learn or buy counts shortened
 * into units of ten thousand (万). writeToParcel and the Parcel constructor must handle the same
 * fields in the same order, because a Parcel stores values by position with no field names.
 */
package com.welsatix.technology.course.multitype.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.welsatix.technology.utils.TimeUtils;
import com.welsatix.technology.utils.XmlUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 课程实体
 */
public class Course implements Parcelable {
    public boolean myCollect; /*我是否收藏了该课程*/
    public String id; /*课程id*/
    public String courseTitle; /*课程标题*/
    public String coursePicture; /*封面图片*/
    public String courseDesc; /*课程简介*/
    public String lecturerName; /*讲师姓名*/
    private float learnTimes; /*学习人次*/
    /**
     * Besides the learn count, getBuyTimes also adds this base to the parsed buy count.
     */
    private float learnBaseTimes; /*基础学习人次，在总的学习人次上再加上它*/
    public int courseDifficulty;  /*课程难度 1.初级 2.入门 3中级 4.中高级 5.高级*/
    public int goodFlag;  /*是否免费*/
    public String goodDesc;
    public int courseStatus;  /*课程状态：0.编辑 1.待审核 2.审核不通过 3.上架 4.下架*/
    public int promotionFlag;  /*是否参与限时活动*/
    public String promotionLabel;  /*打折标签*/
    public String promotionStart; /*开始时间*/
    public String promotionEnd; /*结束时间*/
    public String courseScore; /*课程评分*/
    public String buyTimes; /*课程购买人次*/
    public String labelName; /*标签列表*/
    public String highPrice; /*高价*/
    public String price; /*原价*/
    /**
     * Maps the JSON key "isCollect" onto this field.
     */
    @SerializedName(value = "isCollect")
    public int isCollected; /*是否收藏该课程*/
    public int isBuy;  /*是否购买该课程*/
    public String lecturerPicture; /*讲师头像*/
    public int learnRate; /*课程学习进度,1-100*/
    public boolean showDesc; /*展示课程介绍*/
    public String learnStatus; /*课程学习状态 1 学习中 0 未学习  3 已完成*/
    public String vipPrice; /*会员价*/
    public int haveVipPrice; /*是否有会员价*/

    public boolean hasVipPrice() {
        return haveVipPrice == 1;
    }

    /**
     * True only when the course is neither bought (isBuy 0) nor free (goodFlag 0).
     */
    public boolean needBuy() {
        return isBuy == 0 && goodFlag == 0;
    }

    public boolean isBuy() {
        return isBuy == 1;
    }

    /**
     * goodFlag 1 yields the free label; any other value prefixes the raw price string with the
     * yuan sign, so price "99" becomes "￥99".
     */
    public String getPrice() {
        if (goodFlag == 1) {
            return "免费";
        }
        return "￥" + price;
    }

    public Course() {
    }

    /**
     * Levels 1 and 2 share the same beginner name; any value outside 1 to 5, including the default
     * 0, returns an empty string.
     */
    public String getCourseDifficultyName(){
        String difficultyName = "";
        switch (courseDifficulty) {
            case 1:
            case 2:
                difficultyName = "初级";
                break;
            case 3:
                difficultyName = "中级";
                break;
            case 4:
                difficultyName = "中高级";
                break;
            case 5:
                difficultyName = "高级";
                break;
        }
        return difficultyName;
    }

    /**
     * Both bounds are inclusive and parsed with the yyyy-MM-dd HH:mm:ss pattern. Any exception
     * while parsing counts as no active promotion.
     */
    public boolean isInPromotionTime() {
        if (promotionFlag == 0) return false;
        try {
            long start = TimeUtils.string2Millis(promotionStart, "yyyy-MM-dd HH:mm:ss");
            long end = TimeUtils.string2Millis(promotionEnd, "yyyy-MM-dd HH:mm:ss");
            long curr = new Date().getTime();
            return curr >= start && curr <= end;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Strips markup from the HTML course description for plain-text display; getPureGoodDesc does
     * the same for goodDesc.
     */
    public String getPureDesc() {
        return XmlUtils.getPureTextFromHtml(courseDesc);
    }

    public String getPureGoodDesc() {
        return XmlUtils.getPureTextFromHtml(goodDesc);
    }

    /**
     * A null or empty labelName yields an empty ArrayList. Otherwise it splits on commas, so "a,b"
     * gives ["a","b"]. That list comes from Arrays.asList, so it is fixed-size and add or remove
     * throws UnsupportedOperationException.
     */
    public List<String> getLabels() {
        List<String> result = new ArrayList<>();
        if (!TextUtils.isEmpty(labelName)) {
            String[] array = labelName.split(",");
            result = Arrays.asList(array);
        }
        return result;
    }

    /**
     * Sums learnTimes and learnBaseTimes. At 10000 or more, it divides by 10000 and keeps one
     * decimal: 12000 + 3456 = 15456 becomes 1.5456 and prints as "1.5万". Below that, intValue
     * truncates the sum, so 9999.7 prints as "9999".
     */
    public String getLearnTimes() {
        if (learnBaseTimes + learnTimes >= 10000f) {
            float times = (learnTimes + learnBaseTimes) / 10000f;
            DecimalFormat decimalFormat = new DecimalFormat(".0");
            return decimalFormat.format(times) + "万";
        }
        return String.valueOf(new Float(learnBaseTimes + learnTimes).intValue());
    }

    /**
     * Adds learnBaseTimes, not learnTimes, to the parsed buyTimes. For example, "8000" plus a base
     * of 4000 gives 12000, which prints as "1.2万". If buyTimes is null or not an integer, parseInt
     * throws and the method returns "".
     */
    public String getBuyTimes() {
        try {
            int buy = Integer.parseInt(buyTimes);
            if (learnBaseTimes + buy >= 10000f) {
                float times = (buy + learnBaseTimes) / 10000f;
                DecimalFormat decimalFormat = new DecimalFormat(".0");
                return decimalFormat.format(times) + "万";
            }
            return String.valueOf(new Float(learnBaseTimes + buy).intValue());
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        dest.writeByte(this.showDesc ? (byte) 1 : (byte) 0);
        dest.writeString(this.learnStatus);
        dest.writeString(this.vipPrice);
        dest.writeInt(this.haveVipPrice);
    }

    /**
     * Must mirror writeToParcel exactly. Adding a field on one side only shifts every later read
     * onto the wrong value.
     */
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

    /**
     * Android uses this to rebuild Course objects and arrays when unparcelling.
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
}
