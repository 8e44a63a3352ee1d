/*
 * Lazily creates a single MiviroService whose MainRetrofit builds the Api proxy, and returns that
 * proxy to callers. It also assembles share-page URLs for courses, topics, meetings and app
 * invitations. Each URL is built by concatenating ids into query parameters without encoding.
 */
package com.miviro.medical.api;

import android.text.TextUtils;

/**
 * API 服务入口
 */
public class MiviroService {

    static final String PROJECT = "";
    private static MiviroService miviroService;

    // 主要 API  Retrofit 封装类
    private MainRetrofit mainRetrofit = new MainRetrofit();

    private static MiviroService service;

    /**
     * The first call builds the whole Retrofit stack through the field initializer of
     * mainRetrofit. Later calls skip the lock and return the same Api.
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
     * 获取课程分享链接
     * @param cid           课程id
     * @param uid           用户id
     */
    public static String getCourseUrl(String cid, String uid) {
        // With an empty or null uid only cid is sent; otherwise the sharer's id follows as pid.
        // For example, cid 12 and uid 7 give a URL ending in cid=12&pid=7.
        return TextUtils.isEmpty(uid) ? "http://www.share-host.example/share/shareLesson.html?cid=" + cid :
                "http://www.share-host.example/share/shareLesson.html?cid=" + cid + "&pid=" + uid;
    }

    /**
     * 获取话题分享链接
     * @param tid           话题id
     * @param uid           用户id
     */
    public static String getTopicUrl(String tid, String uid) {
        // The topic id travels under the same cid key that course links use.
        return TextUtils.isEmpty(uid) ? "http://www.share-host.example/share/shareTopic.html?cid=" + tid :
                "http://www.share-host.example/share/shareTopic.html?cid=" + tid + "&pid=" + uid;
    }

    /**
     * 获取会议分享链接
     * @param mId           会议id
     */
    public static String getMeetShareUrl(String mId) {
        // Meeting links never carry a sharer id.
        return "http://www.share-host.example/share/shareConference.html?cid=" + mId;
    }

    /**
     * 分享app
     * @param uid        用户id
     * @param inviteCode 邀请码
     * @param shareIntegral    是否分享赚取积分页面，只有此页面才传user_id
     * @return return URL
     */
    public static String getAppShareUrl(String uid, String inviteCode, boolean shareIntegral) {
        // Only the share-to-earn page gets type=1 and pid. For example, uid 7 and code AB give
        // type=1&pid=7&code=AB, while false gives only code=AB.
        return shareIntegral ? "http://www.share-host.example/share/invitation.html?type=1&pid=" +
                uid + "&code=" + inviteCode : "http://www.share-host.example/share/invitation.html?code=" + inviteCode;
    }
}
