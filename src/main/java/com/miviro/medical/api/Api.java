package com.miviro.medical.api;

import com.google.gson.JsonObject;
import com.miviro.medical.api.mode.Label;
import com.miviro.medical.api.mode.PageInfo;
import com.miviro.medical.api.mode.Response;
import com.miviro.medical.api.mode.User;
import com.miviro.medical.course.multitype.model.Course;
import com.miviro.medical.course.multitype.model.CourseEpisode;
import com.miviro.medical.course.multitype.model.Expert;
import com.miviro.medical.course.multitype.model.PayInfo;
import com.miviro.medical.course.multitype.model.WechatPay;
import com.miviro.medical.interact.multitype.model.Comment;
import com.miviro.medical.interact.multitype.model.Topic;
import com.miviro.medical.me.mutitype.CityWrapper;
import com.miviro.medical.me.mutitype.mode.AuthInfo;
import com.miviro.medical.me.mutitype.mode.ExtraService;
import com.miviro.medical.me.mutitype.mode.IMInfo;
import com.miviro.medical.me.mutitype.mode.Integral;
import com.miviro.medical.me.mutitype.mode.Message;
import com.miviro.medical.me.mutitype.mode.RecordInfo;
import com.miviro.medical.meet.multitype.model.MeetingInfo;
import com.miviro.medical.pub.mode.Hospital;
import com.miviro.medical.pub.mode.ImageInfo;
import com.miviro.medical.pub.mode.IntegralRule;
import com.miviro.medical.pub.mode.SectionInfo;
import com.miviro.medical.pub.mode.UserProtocol;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 主要 api 接口
 */

public interface Api {

    String PROJECT_NAME = "api/app";

    /**
     * 注册 (密码)
     *
     * @param phone      手机号
     * @param verifyCode 验证码
     * @param password   密码
     * @return 用户id
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/regist/registWithPword.do")
    Observable<Response<Map<String, String>>> register(@Field("loginName") String phone,
                                                       @Field("code") String verifyCode,
                                                       @Field("newPwd") String password,
                                                       @Field("inviteCode") String inviteCode);

    /**
     * 忘记密码——校验验证码
     *
     * @param phone      手机号
     * @param verifyCode 验证码
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/user/forgetVerify.do")
    Observable<Response<Map<String, String>>> forgetVerify(@Field("loginName") String phone,
                                                           @Field("code") String verifyCode);

    /**
     * 忘记密码——更新密码
     *
     * @param params 请求参数
     * @return response
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/user/alterPwd.do")
    Observable<Response> forgetUpdatePwd(@FieldMap Map<String, String> params);

    /**
     * 账号密码登录
     *
     * @param phone    手机号
     * @param password 密码
     * @return 用户id
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/login/loginByPwd.do")
    Observable<Response<Map<String, String>>> pwdLogin(@Field("loginName") String phone,
                                                       @Field("password") String password, @Field("loginClient") String loginClient);

    /**
     * 验证码登录
     *
     * @param phone      手机号
     * @param verifyCode 验证码
     * @return 用户id
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/login/loginByCode.do")
    Observable<Response<Map<String, String>>> verifyCodeLogin(@Field("loginName") String phone,
                                                              @Field("code") String verifyCode);

    /**
     * 获取验证码
     *
     * @param phone 手机号
     * @param flag  获取用途(1——注册，2——登录，3——忘记密码)
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/sms/send.do")
    Observable<Response> getVerifyCode(@Field("loginName") String phone, @Field("flag") String flag);

    /**
     * 退出登录
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/login/logout.do")
    Observable<Response> logout(@Field("userId") String userId);

    /**
     * 第三方登陆
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/login/thirdPartLogin.do")
    Observable<Response<Map<String, String>>> thirdLogin(@FieldMap Map<String, String> params);

    /**
     * 初始化密码
     *
     * @param pwd    密码
     * @param repwd  确认密码
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/user/resetPwdForThirdPartLogin.do")
    Observable<Response> initPwd(@Field("newPwd") String pwd, @Field("secondPwd") String repwd);

    /**
     * 获取第三方登录授权
     * @param userId         用户id
     * @param code           授权码
     * @param type           类型 1:微信 2:微博
     * @param serviceType    业务类型 3:登录 4:支付
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/user/thirdPartBinding.do")
    Observable<Response> thirdPartBind(@Field("userId") String userId,
                                       @Field("code") String code,
                                       @Field("type") String type,
                                       @Field("serviceType") String serviceType);

    /*******************************************************************************************/
    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/user/getUserInfo/v2.do")
    Observable<Response<User>> getUserInfo(@Field("userId") String userId);

    /**
     * 更新用户信息
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/user/updateUserInfo.do")
    Observable<Response> updateUser(@FieldMap Map<String, String> params);

    /**
     * 修改密码
     *
     * @param userId      用户id
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     * @param rePassword  确认密码
     * @return 修改结果
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/user/updatePassword.do")
    Observable<Response> updatePwd(@Field("userId") String userId, @Field("oldPasswd") String oldPassword,
                                   @Field("newPasswd") String newPassword, @Field("secondPasswd") String rePassword);

    /**
     * 设置密码
     *
     * @param lognName    登录名
     * @param newPassword 新密码
     * @param rePassword  确认密码
     * @return 修改结果
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/user/resetPwd.do")
    Observable<Response> setPwd(@Field("loginName") String lognName, @Field("newPwd") String newPassword, @Field("againPwd") String rePassword);

    /**
     * 获取关注列表
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/user/getUserFollow.do")
    Observable<Response<List<User>>> getUserFollowList(@Field("userId") String userId);

    /**
     * 获取粉丝列表
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/user/getUserFans.do")
    Observable<Response<List<User>>> getUserFanList(@Field("userId") String userId);

    /**
     * 查看其它用户的关注列表
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/user/getOtherFollow.do")
    Observable<Response<List<User>>> getOtherUserFollowList(@Field("userId") String userId, @Field("otherId") String otherId);

    /**
     * 查看其它用户的粉丝列表
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/user/getOtherFans.do")
    Observable<Response<List<User>>> getOtherUserFanList(@Field("userId") String userId, @Field("otherId") String otherId);

    /**
     * 是否关注
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/objectOperate/getFollowStatus.do")
    Observable<Response<String>> getFollowStatus(@Field("objectId") String objectId, @Field("userId") String userId);

    /**
     * 添加操作
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/objectOperate/addObjectOperate.do")
    Observable<Response<Void>> objectOperate(@Field("objectId") String objectId, @Field("userId") String userId,
                                       @Field("objectType") String objectType, @Field("operateType") String operateType);

    /**
     * 删除操作
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/objectOperate/delteObjectOperate.do")
    Observable<Response<Void>> deleteObjectOperate(@Field("objectId") String objectId, @Field("userId") String userId,
                                             @Field("objectType") String objectType, @Field("operateType") String operateType);

    /**
     * 医院列表
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/hospitalArea/getHospitalAreaList.do")
    Observable<Response<PageInfo<Hospital>>> getHospitals(@Field("searchWord") String searchWord,
                                                          @Field("pageNum") String pageNum,
                                                          @Field("pageSize") String pageSize);

    /**
     * 科室列表
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/hospitalDepartment/getHospitalDepartmentList.do")
    Observable<Response<List<SectionInfo>>> getSectionList(@Field("parentId") String parentId,
                                                          @Field("searchWord") String searchWord,
                                                          @Field("type") String type);

    /**
     * 展示最近一次认证信息
     * @param userId            用户id
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/userIdent/getLeastUserIdent.do")
    Observable<Response<AuthInfo>> getRecentAuth(@Field("userId") String userId);

    /**
     * 反馈意见
     * @param userId               用户id
     * @param content              反馈内容
     * @param images               反馈图片
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/feedback/addFeedback.do")
    Observable<Response> feedback(@Field("userId") String userId, @Field("feedbackContent") String content,
                                  @Field("feedbackImg") String images);

    /**
     * 申请会员
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/userIdent/addUserIdent.do")
    Observable<Response> membershipApply(@FieldMap Map<String, String> params);

    /**
     * 更新支付宝账号
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/user/updateAli.do")
    Observable<Response> updateAliPay(@Field("userId") String userId, @Field("alipayAccount") String account);

    /**
     * 申请辅助账号
     * @param userId        用户id
     * @param pwd           辅助账号密码
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/user/assistant/apply.do")
    Observable<Response> registerAssistantAccount(@Field("loginName") String userId, @Field("password") String pwd);

    /**
     * 重置辅助账号密码
     * @param userId        用户id
     * @param assistId      辅助账号id
     * @param pwd           密码
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/user/assistant/resetPwd.do")
    Observable<Response> resetAssistAccountPwd(@Field("userId") String userId,
                                               @Field("assId") String assistId,
                                               @Field("newPassword") String pwd);

    /**
     * 修改登录名
     * @param userId        用户id
     * @param newName       新登录名
     * @param vCode         验证码
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/user/changeLoginName.do")
    Observable<Response> changeLoginName(@Field("userId") String userId, @Field("loginName") String newName, @Field("code") String vCode);

    /**
     * 解绑
     * @param bindType      解绑类型， 3：微信,1:微博 （必填）
     * @param userId        用户id
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/user/unbind.do")
    Observable<Response> accountUnbind(@Field("unbindFeild") String bindType,
                                       @Field("userId") String userId);

    /*******************************************************************************************/
    /**
     * 首页banner
     *
     * @param appType 应用类型 1:会员 2:助理
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/objectSetup/getObjectSetupList.do")
    Observable<Response<List<Expert>>> getBanners(@Field("type") String appType);

    /**
     * 首页图片信息 (弹窗、启动页等)
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/appSetup/v2/getAppSetup.do")
    Observable<Response<List<ImageInfo>>> getImageInfoList(@Field("fileType") String type,
                                                           @Field("weight") int weight,
                                                           @Field("height") int height);

    /*******************************************************************************************/
    /**
     * 选取标签 （添加标签）
     *
     * @param userId     用户id
     * @param objectType 标签类型(1:需求标签2:擅长标签)
     * @param labelIds   标签id(多个以';'分隔)
     * @return 更新结果
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/relationLabel/addRelationLabel.do")
    Observable<Response> saveLabels(@Field("userId") String userId, @Field("objectType") String objectType,
                                    @Field("labelIds") String labelIds);

    /**
     * 修改标签
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/relationLabel/updateRelationLabel.do")
    Observable<Response> updateLabels(@Field("userId") String userId, @Field("objectType") String objectType,
                                      @Field("labelIds") String labelIds);

    /**
     * 获取标签
     *
     * @param objectType 标签类型 （1:需求标签2:擅长标签）
     * @return Labels
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/keyword/getKeyword.do")
    Observable<Response<List<Label>>> getLabels(@Field("type") String objectType);

    /**
     * 获取关联标签，用于显示最近一次选择的标签
     *
     * @param userId     用户id
     * @param objectType 类型 1:需求标签2:擅长标签
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/relationLabel/getRelationLabel.do")
    Observable<Response<List<Label>>> getLabelsByUser(@Field("userId") String userId, @Field("objectType") String objectType);

    /*******************************************************************************************/
    /**
     * 课程列表
     *  @param userId    用户id
     * @param pageNum
     * @param pageSize
     * @param keyword   搜索词
     * @param keyType   5：推荐，6：非推荐
     * @param status    （8：下线，7：上线） 共用
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/course/getCoursePageList.do")
    Observable<Response<PageInfo<Course>>> getCourseList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(PROJECT_NAME + "/course/learnCourse.do")
    Observable<Response> learnCourse(@Field("userId") String userId, @Field("courseId") String courseId,
                                     @Field("sectionId") String episodeId, @Field("type") String fileType);

    /**
     * 课程详情
     *
     * @param userId   用户id
     * @param courseId 课程id
     * @return Course
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/course/getCourseDetail.do")
    Observable<Response<Course>> getCourseDetail(@Field("userId") String userId, @Field("courseId") String courseId);

    /**
     * 课程目录
     *
     * @param userId   用户id
     * @param courseId 课程id
     * @return CourseEpisode
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/course/getCourseSection.do")
    Observable<Response<List<CourseEpisode>>> getCourseEpisodes(@Field("userId") String userId,
                                                                @Field("courseId") String courseId);

    /**
     * 发表评论
     * @param cid           课程id
     * @param uid           用户
     * @param desc          评价
     * @param type          类型 1：课程/会议，2：话题
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/comment/addComment.do")
    Observable<Response<Void>> publishComment(@Field("objectId") String cid, @Field("userId") String uid, @Field("content") String desc,
                                               @Field("score") String score, @Field("type") String type);

    /**
     * 评论列表
     * @param id               评论id
     * @param pageNum          页数
     * @param pageSize         每页数量
     * @param type             类型 1：课程/会议，2：话题
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/comment/getCommentPageList.do")
    Observable<Response<PageInfo<Comment>>> getCommentList(@FieldMap Map<String, String> params);

    /**
     * 积分兑换课程
     * @param uid       用户id
     * @param cid       课程id
     * @param point     积分数
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/pay/byIntegral.do")
    Observable<Response> chargeByIntegral(@Field("userId") String uid,
                                                   @Field("courseId") String cid,
                                                   @Field("integrals") String point);

    /**
     * 积分充值（支付宝）
     * @param uid       用户id
     * @param cid       课程id
     * @param point     积分数
     * @param price     费用
     * @param payType   支付方式 1：支付宝 2：微信
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/pay/accountChargeByAlipay.do")
    Observable<Response<PayInfo>> chargeByAlipay(@Field("userId") String uid,
                                                 @Field("courseId") String cid,
                                                 @Field("integrals") String point,
                                                 @Field("money") String price,
                                                 @Field("payType") String payType);

    /**
     * 积分充值
     * @param userId    用户id
     * @param cid       课程id
     * @param point     积分数
     * @param price     费用
     * @param payType   支付方式 1：支付宝 2：微信
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/pay/accountChargeByWxpay.do")
    Observable<Response<WechatPay>> chargeByWechat(@Field("userId") String userId,
                                                   @Field("courseId") String cid,
                                                   @Field("integrals") String point,
                                                   @Field("money") String price,
                                                   @Field("payType") String payType);


    /*******************************************************************************************/
    /* 其他      */
    /**
     * 文件上传
     */
    @Multipart
    @POST(PROJECT_NAME + "/file/imgUpload.do")
    Observable<Response<String>> fileUpload(@Part MultipartBody.Part part);

    /**
     * 首页用户协议、积分规则、会员协议、活动规则
     * @param protocolNo     协议号 1：用户协议 2：积分规则 3：会员协议 4：活动规则
     */
    @GET(PROJECT_NAME + "/generalSetup/getGeneralSetupList.do")
    Observable<Response<List<UserProtocol>>> getUserProtocol(@Query("type") String protocolNo);

    /**
     * 获取积分商城免登录链接
     * @param userId    用户id
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/credit/autoLogin.do")
    Observable<Response<String>> getIntegralMallUrl(@Field("userId") String userId);

    /**
     * 获取积分规则
     * @param ruleType  规则类型 1：分享应用  3：本地兑换积分
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/integral/rules/getList.do")
    Observable<Response<IntegralRule>> getIntegralRule(@Field("rulesType") String ruleType);

    /**
     * 视频回放
     * @param courseId  课程id
     */
    @GET(PROJECT_NAME + "/live/getPlayUrl.do")
    Observable<Response<String>> getLiveUrl(@Query("id") String courseId);

    /**
     * 通过分享获取积分
     * @param uid           用户id
     * @param pid           分享者id
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/integral/share.do")
    Observable<Response> getShareIntegral(@Field("userId") String uid, @Field("shareLink") String pid);

    /**
     * 获取邀请码 / 积分
     * @param uid           用户id
     *                      result ：
     *                      items : {integralNum：总积分，
     *                      inviteCode：邀请码，
     *                      invited_num：已邀请人数，
     *                      able_invite_num：可邀请人数}
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/integral/getInviteCode.do")
    Observable<Response<JsonObject>> getInviteCode(@Field("userId") String uid);

    /**
     * 获取用户积分
     *        userId: 用户id (共用)
     */
    @POST(PROJECT_NAME + "/integral/get.do")
    Observable<Response<JsonObject>> getUserIntegral();

    /**
     * 积分流水
     * @param type      变动类型 1：赚取积分，2：消耗积分
     * @param userId    用户id
     * @param pageSize  页尺寸 暂时只做下拉加载更多pageIndex固定传1,pageSize的数量随着滑动增加
     * @param pageNum   页数
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/integral/order/getList.do")
    Observable<Response<PageInfo<Integral>>> getIntegralFlow(@FieldMap Map<String, String> headers);

    /**
     * 交易记录
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/integral/operation/getList.do")
    Observable<Response<PageInfo<RecordInfo>>> getDealRecord(@FieldMap Map<String, String> params);

    /**
     * 剩余兑换的权益
     *
     * @param userId 用户id
     * @param token  用户 token
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/valueAddedService/getList.do")
    Observable<Response<List<ExtraService>>> getExtraServices(@Field("userId") String userId, @Field("token") String token);

    /**
     * 积分兑换会议
     * @param userId        用户id
     * @param mid           会议id
     * @param points        积分
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/conference/userIntegrals.do")
    Observable<Response<Void>> buyLive(@Field("userId") String userId, @Field("conferenceId") String mid,
                                 @Field("integrals") String points);

    /**
     * 积分充值
     * @param userId    用户id
     * @param point     积分数
     * @param price     费用
     * @param payType   支付方式 1：支付宝 2：微信
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/pay/wxPayWeb.do")
    Observable<Response<JsonObject>> integralRecharge(@Field("userId") String userId,
                                                           @Field("integrals") String point,
                                                           @Field("money") String price,
                                                           @Field("payType") String payType);


    /*******************************************************************************************/
    /** 话题 */

    /**
     * 发布话题
     * @param id
     * @param uid
     * @param content
     * @param imgs
     * @param videos
     * @param eid
     * @param vFee
     * @param showBase : 1 或空认证信息展示基础认证信息，其它展示高级认证信息
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/topic/addTopic.do")
    Observable<Response<String>> publishTopic(@FieldMap Map<String, String> params);

    /**
     * 更新话题
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/topic/updateTopic.do")
    Observable<Response<String>> updateTopic(@FieldMap Map<String, String> params);


    /**
     * 话题列表
     * @param uid        用户
     * @param pageNum    页码
     * @param pageSize   每页数量
     * @param keyword    关键词
     * @param labels     标签id串，多个以逗号分隔
     * @param isFollower 是否查看关注的人发的话题，1是，其它否
     * @return TopicList
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/topic/getTopicPageList.do")
    Observable<Response<PageInfo<Topic>>> getTopicList(@FieldMap Map<String, String> params);


    /**
     * 话题详情
     *
     * @param uid 用户id
     * @param tid 话题id
     * @return 话题详情
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/topic/getTopicDetail.do")
    Observable<Response<Topic>> getTopicDetail(@Field("userId") String uid, @Field("topicId") String tid);

    /**
     * 删除话题
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/topic/deleteTopic.do")
    Observable<Response> deleteTopic(@Field("id") String id);

    /**
     * 城市列表
     *
     * @param wd  查询关键词
     * @return CityWrapper
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/area/getAreaList.do")
    Observable<Response<List<CityWrapper>>> getCityList(@Field("searchWord") String wd);

    /*******************************************************************************************/
    /**
     * 获取消息未读数量
     *
     * @param userId     用户id
     * @param userType   用户类型 (app:空；第三方：1)
     * @param clientType 客户端类型
     * @return 未读数量
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/notice/getNotReadNoticeNum.do")
    Observable<Response<Integer>> getNotReadMsgNum(@Field("userId") String userId,
                                                   @Field("userType") String userType,
                                                   @Field("clientType") String clientType);

    /**
     * 消息列表
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/notice/getNoticePageList.do")
    Observable<Response<PageInfo<Message>>> getMessageList(@FieldMap Map<String, String> params);

    /**
     * 删除消息
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/notice/removeNotice.do")
    Observable<Response> deleteMessage(@Field("userId") String userId, @Field("noticeId") String messageId);

    /**
     * 消息详情
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/notice/getNoticeDetail.do")
    Observable<Response<Message>> getMessageDetail(@Field("userId") String userId, @Field("noticeId") String messageId,
                                                   @Field("userType") String userType, @Field("clientType") String clientType);

    /**
     * 消息标记为已读
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/notice/readAll.do")
    Observable<Response> readAllMessage(@Field("userId") String userId, @Field("userType") String userType, @Field("clientType") String clientType);

    /*******************************************************************************************/
    /**
     * 会议列表
     * @param userId    用户id
     * @param type      1.全部 2.直播 3.录播 4.预约
     * @param pageNum   页
     * @param pageSize  页尺寸
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/conference/getConferenceList.do")
    Observable<Response<PageInfo<MeetingInfo>>> getMeetingList(@Field("userId") String userId, @Field("type") String type,
                                                               @Field("pageNum") String pageNum, @Field("pageSize") String pageSize);

    /**
     * 会议详情
     * @param userId            用户id
     * @param conferenceId      会议id
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/conference/getConferenceDetail.do")
    Observable<Response<MeetingInfo>> getMeetingDetail(@Field("userId") String userId, @Field("conferenceId") String conferenceId);

    /**
     * 发布会议
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/conference/addConference.do")
    Observable<Response<Void>> addMeeting(@FieldMap Map<String, String> params);

    /*******************************************************************************************/
    /**
     * 获取云信 Accid 和 Token
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/user/im/get.do")
    Observable<Response<IMInfo>> getIMInfo(@Field("userId") String userId, @Field("accid") String accid, @Header("userId") String header);

    /**
     * 发送文字消息
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/user/im/sendMsg.do")
    Observable<Response> sendMessage(@Field("fromUser") String userId, @Field("toUser") String friendId, @Field("content") String content);

    /**
     * 发送图片消息
     */
    @FormUrlEncoded
    @POST(PROJECT_NAME + "/user/im/sendImg.do")
    Observable<Response> sendImage(@Field("fromUser") String userId, @Field("toUser") String friendId, @Field("imgUrl") String content);

}
