/*
 * A row of a consumption-record table. The boolean constructor builds the header row by filling
 * the text columns with their labels; the no-argument constructor builds a data row.
 */
package com.welsatix.technology.me.mutitype.mode;

import com.welsatix.technology.utils.TimeUtils;

public class RecordInfo {

    public boolean isHead;
    public String productType;
    public String actualPrice;
    public String credits;
    public String orderType;
    public String consumerSource;
    public long createTime;
    public String nickName;
    public String id;
    public String orderStatus;
    public String userId;
    public String consumerAccount;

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
     * The header row returns its column label instead of formatting createTime, which stays 0 for
     * that row.
     */
    public String getTime() {
        if (isHead) {
            return "时间";
        }
        return TimeUtils.millis2String(createTime, "yyyy-MM-dd HH:mm");
    }
}
