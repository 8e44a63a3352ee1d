/*
 * Retrofit interface for two form-encoded POST calls that send a text message or an image URL from
 * one user to another. Each path starts with PROJECT_NAME and resolves against the base URL of the
 * Retrofit that creates it.
 */
package com.miviro.base.api;

import com.miviro.base.api.mode.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Api {

    String PROJECT_NAME = "api/app";


    @FormUrlEncoded
    @POST(PROJECT_NAME+"/user/im/sendMsg.do")
    Observable<BaseResponse> sendMessage(@Field("fromUser") String fromUser, @Field("toUser") String toUser, @Field("content") String content);
    @FormUrlEncoded
    @POST(PROJECT_NAME+"/user/im/sendImg.do")
    Observable<BaseResponse> sendImage(@Field("fromUser") String fromUser, @Field("toUser") String toUser, @Field("imgUrl") String imgUrl);
}
