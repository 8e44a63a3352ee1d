package com.miviro.medical.me.mutitype.mode;

import com.miviro.medical.utils.TimeUtils;

/**
 * 消费记录Item.
 */
public class RecordInfo {
    public String nickName;
    public String consumerAccount;
    public String orderStatus;
    public String credits;
    public String orderType;
    public String consumerSource;
    public String id;
    public String userId;
    public long createTime;
    public String productType;
    public String actualPrice;

    public boolean isHead;

    public RecordInfo() {

    }

    public RecordInfo(boolean isHead) {
        this.isHead = isHead;
        this.actualPrice = "金额";
        this.credits = "积分";
        this.orderType = "类型";
        this.consumerSource = "来源";
        this.consumerAccount = "消费账户";
    }

    /**
     * For the header row this returns the time column title instead of formatting createTime.
     */
    public String getTime() {
        if (isHead) {
            return "时间";
        }
        return TimeUtils.millis2String(createTime,"yyyy-MM-dd HH:mm");
    }
}
