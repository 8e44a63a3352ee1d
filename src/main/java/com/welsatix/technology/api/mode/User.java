/*
 * Holds a user's profile, login state and account bindings as Gson-mapped fields. Many getters
 * replace empty values with a display default or an empty string instead of returning them raw,
 * while the stored field keeps its original value. Login state comes only from the token. Some
 * getters derive values from other fields, such as the registration way from the login name and
 * the registration name from the login way.
 */
package com.welsatix.technology.api.mode;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 用户信息bean
 */
public class User {

    private String token; //用户token
    /**
     * Gson reads either userId or id into this field and writes it back as userId.
     */
    @SerializedName(alternate = "id",value = "userId")
    private String id; //用户id
    private int version; //用户版本号
    private int userStatus; //用户信息完整程度(是否已经完善)
    private int isDelete; //用户是否删除

    private String name; //用户名
    private String loginName; //登录名
    private String nickName; //昵称
    private String loginWay; //登录方式
    private String registWay; //注册方式
    private boolean hasPwd; //是否已经设置密码
    /**
     * Gson maps these flags by field name, so their JSON keys are isBindPhone, isBindEmail and so
     * on, not the names the accessors suggest.
     */
    private boolean isBindPhone; //是否已经绑定手机
    private boolean isBindEmail; //是否已经绑定邮箱
    private boolean isBindQQ; //是否已经绑定QQ
    private boolean isBindAli; //是否已经绑定支付宝
    private boolean isBindWX; //是否已经绑定微信
    private boolean isBindWB; //是否已经绑定微博
    private String nickNameQQ; // QQ 昵称
    private String nickNameWX; // 微信 昵称
    private String nickNameWB; // 微博 昵称
    private String alipayAccount; // 支付宝账号
    private boolean registByPhone; //是否是手机注册
    private boolean registByEmail; //是否是邮箱注册
    private boolean registByQQ; //是否是qq注册
    private boolean registByWechat; //是否是微信注册
    private boolean registByWeibo; //是否是微博注册
    private String mobilePhone; //手机号
    private String userType; //用户类型： IDENTUSER：认证用户，VIPUSER：VIP用户，NORMALUSER: 普通用户

    private String realName; //真实姓名
    private String img; //用户头像
    private String gender;//0 保密,1 男,2 女
    private String birthday; //用户出生年月日
    private String age; //根据生日算出来的当前年龄
    private String emailAddr; //邮箱地址
    private String selfDescription; //个人描述
    private String department; //所在单位
    private String city; //所在城市
    /**
     * These status codes are stored as plain ints and are not mapped anywhere in this class; when
     * the key is absent, Gson leaves them at 0.
     */
    private int qqStatus; //qq的验证状态
    private int wbStatus; //微博的验证状态
    private int wxStatus; //微信的验证状态
    private int myFollow;  //关注（用户自己的）
    private int myFans; //粉丝（用户自己的）
    private String identStatus; //用户信息认证状态：UNVERIFIED：未认证，VERIFIED：已认证，INREVIEW：审核中，DENIED：认证被拒绝
    /**
     * There are two separate creation-time fields, a long and a string, and nothing here converts
     * between them or keeps them in step.
     */
    private long ctime; //创建时间
    private String createTime; //创建用户时间

    private String followStatus; //是否关注 HAVEFOLLOW：关注，UN_FOLLOW：未关注。

    private String associateLoginName; //相应的上一层家长的邮箱或手机号
    private String associateUserId; //上一层家长的userId
    private boolean haveAssociate; //是否有家长存在

    public boolean isHaveAssociate() {
        return haveAssociate;
    }

    public void setHaveAssociate(boolean haveAssociate) {
        this.haveAssociate = haveAssociate;
    }

    public String getAssociateLoginName() {
        return associateLoginName;
    }

    public void setAssociateLoginName(String associateLoginName) {
        this.associateLoginName = associateLoginName;
    }

    public String getAssociateUserId() {
        return associateUserId;
    }

    public void setAssociateUserId(String associateUserId) {
        this.associateUserId = associateUserId;
    }

    /**
     * A value is inferred only when registWay is empty and loginName is not: a login name
     * containing @ gives EMAIL, and any other non-empty name gives PHONE. Otherwise the stored
     * value is returned as is, even when both fields are empty, so the result may be null.
     */
    public String getRegistWay() {
        if (TextUtils.isEmpty(registWay) && !TextUtils.isEmpty(loginName)) {
            if (loginName.contains("@")) {
                return "EMAIL";
            } else {
                return "PHONE";
            }
        } else {
            return registWay;
        }
    }

    public void setRegistWay(String registWay) {
        this.registWay = registWay;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public String getNickNameQQ() {
        return nickNameQQ;
    }

    public void setNickNameQQ(String nickNameQQ) {
        this.nickNameQQ = nickNameQQ;
    }

    public String getNickNameWB() {
        return nickNameWB;
    }

    public void setNickNameWB(String nickNameWB) {
        this.nickNameWB = nickNameWB;
    }

    public String getNickNameWX() {
        return nickNameWX;
    }

    public void setNickNameWX(String nickNameWX) {
        this.nickNameWX = nickNameWX;
    }

    public boolean isBindAli() {
        return isBindAli;
    }

    public void setBindAli(boolean bindAli) {
        isBindAli = bindAli;
    }

    public boolean isRegistByPhone() {
        return registByPhone;
    }

    public void setRegistByPhone(boolean registByPhone) {
        this.registByPhone = registByPhone;
    }

    public boolean isRegistByEmail() {
        return registByEmail;
    }

    public void setRegistByEmail(boolean registByEmail) {
        this.registByEmail = registByEmail;
    }

    public boolean isRegistByQQ() {
        return registByQQ;
    }

    public void setRegistByQQ(boolean registByQQ) {
        this.registByQQ = registByQQ;
    }

    public boolean isRegistByWechat() {
        return registByWechat;
    }

    public void setRegistByWechat(boolean registByWechat) {
        this.registByWechat = registByWechat;
    }

    public boolean isRegistByWeibo() {
        return registByWeibo;
    }

    public void setRegistByWeibo(boolean registByWeibo) {
        this.registByWeibo = registByWeibo;
    }

    public boolean isHasPwd() {
        return hasPwd;
    }

    public void setHasPwd(boolean hasPwd) {
        this.hasPwd = hasPwd;
    }

    public String getLoginWay() {
        return loginWay;
    }

    public void setLoginWay(String loginWay) {
        this.loginWay = loginWay;
    }

    public String getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(String followStatus) {
        this.followStatus = followStatus;
    }

    /**
     * Never returns null: a null or empty id becomes an empty string.
     */
    public String getId() {
        if (TextUtils.isEmpty(id)) {
            return "";
        } else {
            return id;
        }
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Falls back to loginName when name is null or empty; that fallback is not checked and may
     * itself be null.
     */
    public String getName() {
        if (TextUtils.isEmpty(name)) {
            return loginName;
        } else {
            return name;
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Only a non-empty token counts as logged in; LoginInterceptor reads this to decide whether
     * /user routes may open.
     */
    public boolean isLogined() {
        return !TextUtils.isEmpty(token);
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    /**
     * A null or empty userType reads as NORMALUSER while the field itself stays empty;
     * getUserTypeName applies the same default when choosing a label.
     */
    public String getUserType() {
        if (TextUtils.isEmpty(userType)) {
            return "NORMALUSER";
        } else {
            return userType;
        }
    }

    public boolean isBindPhone() {
        return isBindPhone;
    }

    /**
     * Setters named setBindX write the isBindX fields, and the getters reuse the field names
     * directly.
     */
    public void setBindPhone(boolean bindPhone) {
        isBindPhone = bindPhone;
    }

    public boolean isBindEmail() {
        return isBindEmail;
    }

    public void setBindEmail(boolean bindEmail) {
        isBindEmail = bindEmail;
    }

    public boolean isBindQQ() {
        return isBindQQ;
    }

    public void setBindQQ(boolean bindQQ) {
        isBindQQ = bindQQ;
    }

    public boolean isBindWX() {
        return isBindWX;
    }

    public void setBindWX(boolean bindWX) {
        isBindWX = bindWX;
    }

    public boolean isBindWB() {
        return isBindWB;
    }

    public void setBindWB(boolean bindWB) {
        isBindWB = bindWB;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * 登录名可能为手机号或者邮箱
     */
    public String getLoginName() {
        return loginName;
    }

    public String getRegisterName() {
        // An empty loginWay, or any value other than QQ, WeChat or WeiBo, falls back to the login
        // name.
        if (TextUtils.isEmpty(loginWay)) {
            // Calls getLoginName rather than reading the field, so any change there also applies
            // here.
            return getLoginName();
        }
        // Matching is exact and case-sensitive, so a value such as wechat falls through to the
        // login name; a matched platform whose nickname was never set returns null.
        switch (loginWay) {
            case "QQ":
                return nickNameQQ;
            case "WeChat":
                return nickNameWX;
            case "WeiBo":
                return nickNameWB;
            default:
                return getLoginName();
        }
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    /**
     * A null or empty nickname is shown as the placeholder 暂无, so the result is never empty and
     * callers cannot tell it apart from a stored nickname with that text.
     */
    public String getNickName() {
        if (TextUtils.isEmpty(nickName)) {
            return "暂无";
        } else {
            return nickName;
        }
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Null or empty becomes an empty string, so callers get a non-null value even when there is no
     * avatar.
     */
    public String getImg() {
        if (TextUtils.isEmpty(img)) {
            return "";
        } else {
            return img;
        }
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * A null or empty gender reads as 0, the code listed for undisclosed, so getGender and
     * getGenderName agree on missing values.
     */
    public String getGender() {
        if (TextUtils.isEmpty(gender)) {
            return "0";
        } else {
            return gender;
        }
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Maps 0, 1 and 2 to their labels; null, empty or any other code, such as 3, gives the
     * undisclosed label 保密.
     */
    public String getGenderName() {
        if (TextUtils.isEmpty(gender)) {
            return "保密";
        }
        switch (gender) {
            case "0":
                return "保密";
            case "1":
                return "男";
            case "2":
                return "女";
            default:
                return "保密";
        }
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getQqStatus() {
        return qqStatus;
    }

    public void setQqStatus(int qqStatus) {
        this.qqStatus = qqStatus;
    }

    public int getWbStatus() {
        return wbStatus;
    }

    public void setWbStatus(int wbStatus) {
        this.wbStatus = wbStatus;
    }

    public int getWxStatus() {
        return wxStatus;
    }

    public void setWxStatus(int wxStatus) {
        this.wxStatus = wxStatus;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    /**
     * A missing address returns placeholder text saying no email is bound, so the result is never
     * empty; whether an email is bound is tracked separately in isBindEmail.
     */
    public String getEmailAddr() {
        if (TextUtils.isEmpty(emailAddr)) {
            return "暂未绑定邮箱";
        } else {
            return emailAddr;
        }
    }

    public void setEmailAddr(String emailAddr) {
        this.emailAddr = emailAddr;
    }

    /**
     * Null or empty becomes an empty string; getCity and getIdentStatus follow the same rule.
     */
    public String getSelfDescription() {
        if (TextUtils.isEmpty(selfDescription)) {
            return "";
        }
        return selfDescription;
    }

    public void setSelfDescription(String selfDescription) {
        this.selfDescription = selfDescription;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCity() {
        if (TextUtils.isEmpty(city)) {
            return "";
        }
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * A missing department shows the same 暂无 placeholder as getNickName.
     */
    public String getDepartment() {
        if (TextUtils.isEmpty(department)) {
            return "暂无";
        }
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public int getMyFollow() {
        return myFollow;
    }

    public void setMyFollow(int myFollow) {
        this.myFollow = myFollow;
    }

    public int getMyFans() {
        return myFans;
    }

    public void setMyFans(int myFans) {
        this.myFans = myFans;
    }

    /**
     * Returns an empty string rather than null when no status is stored, so callers comparing it
     * with values like VERIFIED need no null check.
     */
    public String getIdentStatus() {
        if (TextUtils.isEmpty(identStatus)) {
            return "";
        }
        return identStatus;
    }

    public void setIdentStatus(String identStatus) {
        this.identStatus = identStatus;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    /**
     * Reads the raw field rather than calling getUserType. IDENTUSER and VIPUSER get their own
     * labels, while NORMALUSER, empty and any unknown value all share 普通用户.
     */
    public String getUserTypeName() {
        if (TextUtils.isEmpty(userType)) {
            return "普通用户";
        }
        switch (userType) {
            case "IDENTUSER":
                return "认证会员";
            case "VIPUSER":
                return "VIP";
            case "NORMALUSER":
            default:
                return "普通用户";
        }
    }
}
