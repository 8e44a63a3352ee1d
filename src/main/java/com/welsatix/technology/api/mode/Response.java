/*
 * Generic response envelope whose returnCode and returnMsg JSON keys map to code and msg; a
 * response counts as successful only when code equals 0000.
 */
package com.welsatix.technology.api.mode;

import com.google.gson.annotations.SerializedName;

/**
 * 描述：所有网络请求的返回基类
 */
public class Response<E> {

    public static final String SUCCESS = "0000";

    @SerializedName(value = "returnCode")
    public String code; //返回代码
    @SerializedName(value = "returnMsg")
    public String msg; //返回说明

    public E data; //数据对象

    public String sysdate; //返回数据 系统时间

    public boolean isEnd;//分页数据是否是最后一页

    public Response() {
    }

    public Response(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * Wrapping data alone marks the response successful.
     */
    public Response(E data) {
        this.data = data;
        this.code = SUCCESS;
    }

    public boolean isSuccess() {
        return SUCCESS.equals(code);
    }

}
