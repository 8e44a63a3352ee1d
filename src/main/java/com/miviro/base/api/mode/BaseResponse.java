/*
 * Generic reply envelope that Gson fills: the JSON keys returnCode and returnMsg go into code and
 * msg, and a reply counts as successful only when code equals "0000".
 */
package com.miviro.base.api.mode;

import com.google.gson.annotations.SerializedName;

public class BaseResponse<E> {
    @SerializedName("returnCode")
    public String code;
    @SerializedName("returnMsg")
    public String msg;
    public E data;
    public String sysdate;
    public boolean isEnd;
    public static final String SUCCESS = "0000";

    public BaseResponse() {
    }

    /**
     * Wraps data as a success reply; msg stays null.
     */
    public BaseResponse(E data) {
        this.data = data;
        this.code = SUCCESS;
    }

    public BaseResponse(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return SUCCESS.equals(code);
    }

}
