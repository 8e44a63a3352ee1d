/*
 * Lazily creates one MiviroService, whose MainRetrofit builds the Api used for the first host. It
 * also offers static builders for share-page URLs, which take their ids by string concatenation.
 */
package com.miviro.base.api;

import android.text.TextUtils;

public class MiviroService {

    /**
     * 重要说明：此方法用于开发自己项目生成Service 仅作为调用框架封装使用 ，请根据不同的项目配置不同的名称{@link #PROJECT}但请勿使用了{@link Api#PROJECT_NAME}中的值。
     */

    static final String PROJECT = "";
    private static MiviroService miviroService;
    private static MiviroService service;

    /**
     * A field initializer, so the OkHttp client and Retrofit are built when the singleton is
     * constructed.
     */
    private MainRetrofit mainRetrofit = new MainRetrofit();

    /**
     * Double-checked locking. The first caller creates the instance inside the class lock, and
     * later calls return the same Api without locking.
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
     * A null or empty userId gives a URL with only cid, and otherwise pid=userId is appended.
     */
    public static String getTopicUrl(String classId, String userId) {
        if (TextUtils.isEmpty(userId)) {
            return "http://www.share.example/share/shareTopic.html?cid=" + classId;
        } else {
            return "http://www.share.example/share/shareTopic.html?cid=" + classId + "&pid=" + userId;
        }
    }

    /**
     * Same cid/pid rule as getTopicUrl, for the lesson page.
     */
    public static String getCourseUrl(String classId, String userId) {
        if (TextUtils.isEmpty(userId)) {
            return "http://www.share.example/share/shareLesson.html?cid=" + classId;
        } else {
            return "http://www.share.example/share/shareLesson.html?cid=" + classId + "&pid=" + userId;
        }
    }

    public static String getMeetShareUrl(String id) {
        return "http://www.share.example/share/shareConference.html?cid=" + id;
    }

    /**
     * When self is true the URL carries type=1, pid and code, and otherwise only code.
     */
    public static String getAppShareUrl(String userId, String recommendCode, boolean self) {
        if (self)
            return "http://www.share.example/share/invitation.html?type=1&pid=" + userId + "&code=" + recommendCode;
        else
            return "http://www.share.example/share/invitation.html?code=" + recommendCode;
    }
}
