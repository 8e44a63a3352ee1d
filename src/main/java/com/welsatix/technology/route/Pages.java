/*
 * Route path constants for pages, grouped by module in nested interfaces; each group builds its
 * paths by appending a suffix to its own PREFIX. Top-level entries spell out full "/pub/..." paths
 * directly, and Protocol holds a URL scheme. Interface fields are implicitly public static final
 * and every value here is a constant expression, so each one can be used where compile-time
 * constants are required, such as annotation arguments.
 */
package com.welsatix.technology.route;

public interface Pages {

    /**
     * These top-level paths start with "/pub" like FragmentPub but do not use its PREFIX, so
     * changing that PREFIX leaves them unchanged.
     */
    String MAIN = "/pub/main";
    String WELCOME = "/pub/welcome";
    String COMMON_WEB = "/pub/web";
    String COMMON_CHOOSE = "/pub/common/choose";
    String SCANNER = "/pub/scanner";
    String RICH_EDITOR = "/pub/richEditor";


    interface Protocol {
        /**
         * A scheme string kept apart from the path constants; none of the paths in this interface
         * include it.
         */
        String SCHEME = "miviro://";
    }


    /* pub模块 */
    interface FragmentPub {
        /**
         * Changing PREFIX moves every path in this group at once; with "/pub", Verify resolves to
         * "/pub/verify".
         */
        String PREFIX = "/pub";
        String Verify = PREFIX + "/verify";
        /**
         * The constant name and its path differ: Login resolves to "/pub/getUserInfo".
         */
        String Login = PREFIX + "/getUserInfo";
        String SetPwd = PREFIX + "/set_pwd";
        String SETTING = PREFIX + "/setting";
        String UserProtocol = PREFIX + "/user_protocol";
        String COMMON_TYPE_SEARCH = PREFIX + "/common_type_search";
        String IMAGE_PREVIEW = PREFIX + "/image/preview";
        String HOSPITAL_SEARCH = PREFIX + "/hospital/search";
        String INVITE_CONTENT = PREFIX + "/invite_content";
        String INTEGRAL_RULE = PREFIX + "/integral_rule";
        String QUESTION = PREFIX + "/question";
        String QR_IMAGE = PREFIX + "/qr_image";

    }

    interface FragmentCourse {
        /**
         * Course below uses the same "/course" PREFIX, so suffixes in the two groups must stay
         * distinct to keep paths unique; COURSE_SEARCH is "/course/search" and
         * COURSE_SEARCH_RESULT nests under it as "/course/search/result".
         */
        String PREFIX = "/course";
        String LIGHT_COURSE = PREFIX + "/light_course";
        String COURSE_SEARCH = PREFIX + "/search";
        String COURSE_SEARCH_RESULT = PREFIX + "/search/result";
        String COURSE_DETAIL = PREFIX + "/detail";
        String COURSE_PLAY_PUBLISH_COMMENT = PREFIX + "/publish/comment";
        String COURSE_BUY = PREFIX + "/buy";
        String RECOMMEND_EXPERT=PREFIX+"/recommend/expert";
    }

    interface FragmentMeet {
        String PREFIX = "/meet";
        /**
         * Resolves to "/meet/main", while ON_LIVE resolves to "/meet/on_live".
         */
        String MEETING=PREFIX+"/main";
        String LIVE_APPLY = PREFIX + "/live/apply";
        String LIVE_UN_START = PREFIX + "/live/un_start";
        String ON_LIVE=PREFIX+"/on_live";
    }

    interface Course {
        String PREFIX = "/course";
        /**
         * Resolves to "/course/player", in the same path space as FragmentCourse.
         */
        String COURSE_PLAY=PREFIX+"/player";
    }



    interface FragmentInteract {
        String PREFIX = "/interact";
        String PUBLISH_DISCUSS = PREFIX + "/publish_discuss";
        String USER_DETAIL = PREFIX + "/user_detail";
        String TOPIC_DETAIL = PREFIX + "/topic/detail";
        String FOLLOW_INFO = PREFIX + "/follow_info";
        String OTHERS_FOLLOW_INFO = PREFIX + "/others_follow_info";
        String CHANNEL_MANAGER = PREFIX + "/channel_manager";
        String TOPIC_SEARCH = PREFIX + "/topic/search";
        /**
         * Resolves to "/interact/topic/result", a sibling of TOPIC_SEARCH rather than nested under
         * it as the course search pair is.
         */
        String TOPIC_SEARCH_RESULT = PREFIX + "/topic/result";
    }

    interface FragmentUser {
        /**
         * Every value in this group starts with "/user", e.g. MEMBERSHIP_APPLY is
         * "/user/membership/apply" while MEMBERSHIP_APPLY_DOCTOR is
         * "/user/membership_apply/doctor", so similar names do not share a path prefix.
         */
        String PREFIX = "/user";
        String MY_COLLECTION = PREFIX + "/my_collection";
        String MEMBERSHIP_RIGHTS = PREFIX + "/membership/rights";
        String MINE = PREFIX + "/mine";
        String INPUT_SAVE = PREFIX + "/input/save";
        String SELECT_SEX = PREFIX + "/select/sex";
        String SELECT_CITY = PREFIX + "/select/city";
        String SUCCESS = PREFIX + "/success";
        String FEEDBACK = PREFIX + "/feedback";
        String DEAL_RECORD = PREFIX + "/deal/record";
        String SELECT_BANK_CARD = PREFIX + "/select/bank_card";
        String ADD_BANK_CARD = PREFIX + "/add/back_card";
        String CHANGE_PWD = PREFIX + "/change/pwd";
        String MESSAGE = PREFIX + "/message";
        String CHAT = PREFIX + "/chat";
        String PERSONAL_LETTER_LIST = PREFIX + "/personal_letter";
        String ROOM_SEARCH = PREFIX + "/room/search";
        String Interest = PREFIX + "/interest";
        String MY_COURSE = PREFIX + "/my_course";
        String PERSON_INFO = PREFIX + "/person/info";
        String IM_CHAT = PREFIX + "/im/chat";
        String CHANNEL_TAG = PREFIX + "/channel_tag";
        String PUBLISH_TOPIC = PREFIX + "/publish/topic";
        String MEMBERSHIP_APPLY = PREFIX + "/membership/apply";
        String SELECT_ROLE = PREFIX + "/role/select";
        String ASSISTANT_REGISTER = PREFIX + "/assistant_register";
        String MY_TOPIC = PREFIX + "/my_topic";
        String INVITE_FRIENDS = PREFIX + "/invite/friends";
        String MESSAGE_CENTER = PREFIX + "/message_center";
        String MESSAGE_DETAIL = PREFIX + "/message/detail";
        String BIND_ACCOUNT = PREFIX + "/account/bind";
        String BIND_ACCOUNT_LIST = PREFIX + "/bind_account/list";
        String BIND_BANK_CARD = PREFIX + "/bank_card";
        String MEMBERSHIP_APPLY_STUDENT = PREFIX + "/membership_apply/student";
        String MEMBERSHIP_APPLY_DOCTOR = PREFIX + "/membership_apply/doctor";
        String MEMBERSHIP_APPLY_OTHERS = PREFIX + "/membership_apply/others";
        String MY_INTEGRAL = PREFIX + "/my_integral";
        String WITHDRAW_RECORD = PREFIX + "/withdraw_record";
        String INTEGRAL_WITHDRAW = PREFIX + "/integral_withdraw";
        String INTEGRAL_RECHARGE = PREFIX + "/integral_recharge";
        String INTEGRAL_DETAIL = PREFIX + "/integral_detail";
        String MATERIAL_SELECT = PREFIX + "/material/select";
    }
}
