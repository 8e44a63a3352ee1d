/*
 * Holds route path strings for the app's pages and fragments. Top-level constants name whole
 * pages; each nested interface groups the paths of one area, built by joining its PREFIX with a
 * suffix. Every field is an implicit public static final compile-time constant, so paths can
 * appear in annotations and switch labels.
 */
package com.miviro.medical.route;

public interface Pages {
    interface Protocol {
        /**
         * Scheme string ending in "://", kept apart from the route paths.
         */
        String SCHEME = "miviro://"; /*协议*/
    }

    /**
     * These page paths are written out whole, without a PREFIX, all under "/pub".
     */
    String RICH_EDITOR = "/pub/richEditor"; /*富文本编辑编辑器*/
    String COMMON_WEB = "/pub/web"; /*常用*/
    String COMMON_CHOOSE = "/pub/common/choose"; /*常用规则选择*/
    String MAIN = "/pub/main"; /*home*/
    String WELCOME = "/pub/welcome"; /*广告*/
    String SCANNER = "/pub/scanner"; /*扫一扫*/

    interface FragmentPub {
        String PREFIX = "/pub";

        /**
         * Login resolves to "/pub/getUserInfo".
         */
        String Login = PREFIX + "/getUserInfo";
        String SetPwd = PREFIX + "/set_pwd";
        String Verify = PREFIX + "/verify";
        String UserProtocol = PREFIX + "/user_protocol";
        String QUESTION = PREFIX + "/question";
        String COMMON_TYPE_SEARCH = PREFIX + "/common_type_search";
        String SETTING = PREFIX + "/setting";
        String IMAGE_PREVIEW = PREFIX + "/image/preview";
        String HOSPITAL_SEARCH = PREFIX + "/hospital/search";
        String INTEGRAL_RULE = PREFIX + "/integral_rule";

        String INVITE_CONTENT = PREFIX + "/invite_content";//邀请内容
        String QR_IMAGE = PREFIX + "/qr_image";//二维码图片
    }

    /**
     * Course and FragmentCourse both use "/course", so a new suffix in either must differ from
     * every suffix in the other; COURSE_PLAY is "/course/player".
     */
    interface Course {
        String PREFIX = "/course";

        String COURSE_PLAY = PREFIX + "/player";
    }

    interface FragmentCourse {
        String PREFIX = "/course";

        String COURSE_DETAIL = PREFIX + "/detail";
        String COURSE_PLAY_PUBLISH_COMMENT = PREFIX + "/publish/comment";
        String COURSE_BUY = PREFIX + "/buy";
        String LIGHT_COURSE = PREFIX + "/light_course";
        String COURSE_SEARCH = PREFIX + "/search";
        String COURSE_SEARCH_RESULT = PREFIX + "/search/result";
        String RECOMMEND_EXPERT = PREFIX + "/recommend/expert";
    }


    /**
     * Meeting and live paths, e.g. LIVE_APPLY is "/meet/live/apply".
     */
    interface FragmentMeet {
        String PREFIX = "/meet";

        String MEETING = PREFIX + "/main";
        String ON_LIVE = PREFIX + "/on_live";
        String LIVE_UN_START = PREFIX + "/live/un_start";

        String LIVE_APPLY = PREFIX + "/live/apply";
    }


    /**
     * Interaction paths under "/interact", such as TOPIC_DETAIL at "/interact/topic/detail".
     */
    interface FragmentInteract {
        String PREFIX = "/interact";

        String CHANNEL_MANAGER = PREFIX + "/channel_manager";  //频道管理
        String FOLLOW_INFO = PREFIX + "/follow_info";  //心愿

        String PUBLISH_DISCUSS = PREFIX + "/publish_discuss";  //参与讨论

        String TOPIC_SEARCH = PREFIX + "/topic/search"; //主题搜索
        String TOPIC_SEARCH_RESULT = PREFIX + "/topic/result"; //主题搜索结果

        String TOPIC_DETAIL = PREFIX + "/topic/detail"; //心事主题详情

        String USER_DETAIL = PREFIX + "/user_detail";  //用户资料

        String OTHERS_FOLLOW_INFO = PREFIX + "/others_follow_info";  //心愿
    }


    interface FragmentUser {
        String PREFIX = "/user";

        /**
         * The numbers in the comments from INPUT_SAVE to SUCCESS give the order of the
         * customization steps, 1 through 5.
         */
        String INPUT_SAVE = PREFIX + "/input/save";   //定制内容输入 1
        String SELECT_SEX = PREFIX + "/select/sex";  //定制选择性别  2
        String SELECT_CITY = PREFIX + "/select/city";  //定制选择省市 3
        /**
         * SELECT_ROLE has no step number and puts "role" before "select", giving
         * "/user/role/select".
         */
        String SELECT_ROLE = PREFIX + "/role/select" ; //选择角色
        String Interest = PREFIX + "/interest";  //兴趣点定制 4
        String SUCCESS = PREFIX + "/success";  //兴趣点定制 5


        String CHANNEL_TAG = PREFIX + "/channel_tag";  //频道标签
        String MINE = PREFIX + "/mine";    //我的


        String MESSAGE = PREFIX + "/message";   //消息

        String MY_COURSE = PREFIX + "/my_course";  //我的课程

        String MATERIAL_SELECT = PREFIX + "/material/select"; //素材选择

        String ASSISTANT_REGISTER = PREFIX + "/assistant_register";  //助理注册

        /**
         * Wallet paths for points, withdrawal, recharge and bank cards.
         */
        String WITHDRAW_RECORD = PREFIX + "/withdraw_record";  //提现记录
        String MY_INTEGRAL = PREFIX + "/my_integral";  //我的积分
        String INTEGRAL_WITHDRAW = PREFIX + "/integral_withdraw";  //积分提现
        String INTEGRAL_RECHARGE = PREFIX + "/integral_recharge";  //积分充值
        String SELECT_BANK_CARD = PREFIX + "/select/bank_card";  //选择银行卡
        /**
         * ADD_BANK_CARD resolves to "/user/add/back_card", so code matching it must use this exact
         * string.
         */
        String ADD_BANK_CARD = PREFIX + "/add/back_card";  //添加银行卡

        String CHANGE_PWD = PREFIX + "/change/pwd";  //修改密码
        String PERSON_INFO = PREFIX + "/person/info";  //个人资料
        String FEEDBACK = PREFIX + "/feedback";  //意见反馈

        String MY_COLLECTION = PREFIX + "/my_collection";  //我的收藏
        String DEAL_RECORD = PREFIX + "/deal/record";  //交易记录

        String INVITE_FRIENDS = PREFIX + "/invite/friends";  //邀请好友

        String INTEGRAL_DETAIL = PREFIX + "/integral_detail";  //积分明细

        String MY_TOPIC = PREFIX + "/my_topic";  //我的主题回帖
        String PUBLISH_TOPIC = PREFIX + "/publish/topic";  //发布主题
        String MESSAGE_CENTER = PREFIX + "/message_center";   //消息中心

        String MESSAGE_DETAIL = PREFIX + "/message/detail";   //消息详情
        String ROOM_SEARCH = PREFIX + "/room/search";  //搜索直播间


        /**
         * Membership paths; the apply page for each member type sits under
         * "/user/membership_apply/", separate from MEMBERSHIP_APPLY at "/user/membership/apply".
         */
        String MEMBERSHIP_APPLY = PREFIX + "/membership/apply";  //会员申请
        String MEMBERSHIP_APPLY_DOCTOR = PREFIX + "/membership_apply/doctor";  //成为会员(医生)
        String MEMBERSHIP_APPLY_STUDENT = PREFIX + "/membership_apply/student";  //成为会员(学生)
        String MEMBERSHIP_APPLY_OTHERS = PREFIX + "/membership_apply/others";  //成为会员(其他)

        String MEMBERSHIP_RIGHTS = PREFIX + "/membership/rights";  //会员权益


        /**
         * Private letter list and chat paths.
         */
        String PERSONAL_LETTER_LIST = PREFIX + "/personal_letter";  //私信列表
        String IM_CHAT = PREFIX + "/im/chat";  //私信详情


        /**
         * Binding paths; BIND_BANK_CARD is "/user/bank_card", distinct from SELECT_BANK_CARD and
         * ADD_BANK_CARD above.
         */
        String BIND_BANK_CARD = PREFIX + "/bank_card";  //绑定银行卡
        String BIND_ACCOUNT = PREFIX + "/account/bind";  //绑定账号
        String BIND_ACCOUNT_LIST = PREFIX + "/bind_account/list";  //绑定账号列表

    }
}
