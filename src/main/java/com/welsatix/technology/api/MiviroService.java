/*
 * Keeps one lazily created service that holds a MainRetrofit, hands out its Api, and builds
 * share-page URLs by concatenating ids as query parameters.
 */
package com.welsatix.technology.api;

import android.text.TextUtils;

/**
 * 描述：对服务的集合提供，可以在内部进行对服务需要进行的特殊处理
 */
public class MiviroService {

    static final String PROJECT = ""; //项目请求名
    private MainRetrofit mainRetrofit = new MainRetrofit(); //网络请求类
    private static MiviroService miviroService;

    private static MiviroService service;

    /**
     * Double-checked creation: the class lock is taken only while service is still null, and the
     * null check is repeated inside it so concurrent first callers create a single instance.
     */
    public static Api api() {
        if (service == null) {
            synchronized (MiviroService.class) {
                if (service == null) {
                    service = new MiviroService();
                }
            }
        }
        return service.mainRetrofit.api;
    }

    /**
     * A null or empty userId yields only cid; otherwise pid is appended. For example, topicId 12
     * and userId 7 give shareTopic.html?cid=12&pid=7.
     */
    public static String getTopicUrl(String topicId, String userId) {
        if (TextUtils.isEmpty(userId))
            return "https://www.course-portal.example/share/shareTopic.html?cid=" + topicId;
        else
            return "https://www.course-portal.example/share/shareTopic.html?cid=" + topicId + "&pid=" + userId;
    }

    public static String getCourseUrl(String courseId, String userId) {
        if (TextUtils.isEmpty(userId))
            return "https://www.course-portal.example/share/shareLesson.html?cid=" + courseId;
        else
            return "https://www.course-portal.example/share/shareLesson.html?cid=" + courseId + "&pid=" + userId;
    }

    public static String getMeetShareUrl(String meetingId) {
        return "https://www.course-portal.example/share/shareConference.html?cid=" + meetingId;
    }

    /**
     * @param showUserInfo 是否显示用户个人信息，true 显示
     */
    public static String getAppShareUrl(String userId, String key, boolean showUserInfo) {
        // When showUserInfo is false, userId is ignored and only code is sent.
        if (showUserInfo) {
            return "https://www.course-portal.example/share/invitation.html?type=1&pid=" + userId + "&code=" + key;
        } else {
            return "https://www.course-portal.example/share/invitation.html?code=" + key;
        }
    }

}
