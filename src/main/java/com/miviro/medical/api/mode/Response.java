/*
 * Wraps a server reply. Gson maps returnCode and returnMsg onto code and msg, data carries the
 * payload, and success means the code equals "0000".
 */
package com.miviro.medical.api.mode;

import com.google.gson.annotations.SerializedName;

public class Response<E> {
    public static final String SUCCESS = "0000";

    @SerializedName(value = "returnCode")
    public String code;
    @SerializedName(value = "returnMsg")
    public String msg;
    public E data;
    public String sysdate;
    public boolean isEnd;

    public Response() {
    }

    public Response(E data) {
        this.data = data;
        code = SUCCESS;
    }

    public Response(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public boolean isSuccess(){
        // Calling equals on the constant means a null code reads as failure instead of throwing.
        return SUCCESS.equals(code);
    }
}
