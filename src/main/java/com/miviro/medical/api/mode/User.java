/*
 * Models a user as Gson maps it from JSON, keeping profile, binding, registration and
 * social-account fields behind getters and setters. Several getters turn empty values into display
 * defaults or derived values. The registration way is guessed from the login name, the name falls
 * back to the login name, and the user type and gender codes become labels. A user counts as
 * logged in only while its token is non-empty.
 */
package com.miviro.medical.api.mode;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class User {

    /**
     * Gson reads this field from "userId" or from the alternate key "id", and it writes it back as
     * "userId".
     */
    @SerializedName(alternate = {"id"}, value = "userId")
    private String id;
    private String name;
    private String token;
    private int version;
    private String createTime;

    private String mobilePhone;

    /**
     * VIPUSER:vip用户；NORMALUSER:普通用户
     */
    private String userType;
    private String loginName;

    /**
     * Gson matches these binding flags by field name, so the JSON keys are "isBindPhone" and so
     * on, even though the accessors are named isBindPhone and setBindPhone.
     */
    private boolean isBindPhone;

    private boolean isBindEmail;

    private boolean isBindQQ;

    private boolean isBindWX;

    private boolean isBindWB;
    private String nickName;
    private String age;
    private String birthday;
    private String img;
    private String gender;
    private String nickNameQQ;
    private String nickNameWB;
    private String nickNameWX;
    private int qqStatus;
    private int wbStatus;
    private int wxStatus;
    private int userStatus;
    private int isDelete;

    private String emailAddr;
    //    个人描述
    private String selfDescription;

    //    真实姓名
    private String realName;
    //    城市
    private String city;
    //    科室
    private String department;
    //    关注数
    private int myFollow;
    //    粉丝数
    private int myFans;
    private String identStatus;

    private long ctime;

    private boolean hasPwd;
    private String registWay;
    private String loginWay;
    private String followStatus;
    private boolean registByPhone;
    private boolean registByEmail;
    private boolean registByQQ;
    private boolean registByWechat;
    private boolean registByWeibo;



    private String alipayAccount;

    private String associateUserId;
    private String associateLoginName;

    private boolean haveAssociate;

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

    public String getRegistWay() {
        if (TextUtils.isEmpty(registWay) && !TextUtils.isEmpty(loginName)) {
            if (loginName.contains("@"))
                return "EMAIL";
            return "PHONE";
        }
        return registWay;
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

    /**
     * The field is declared among the methods, but that placement changes nothing for Java or for
     * Gson.
     */
    private boolean isBindAli;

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

    public String getId() {
        // Both null and empty give "", so this getter never returns null.
        if (TextUtils.isEmpty(id)) {
            return "";
        } else {
            return id;
        }
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        // An empty name falls back to loginName, which may itself be null.
        return TextUtils.isEmpty(name) ? loginName : name;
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

    public boolean isLogined() {
        // Login state rests only on a non-empty token, and nothing here checks whether the token
        // is still valid; LoginInterceptor relies on this test.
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

    public String getUserType() {
        // An empty type reads as "NORMALUSER". getUserTypeName below tests the raw field instead,
        // and it gives the same label for empty, unknown and "NORMALUSER" values.
        return TextUtils.isEmpty(userType) ? "NORMALUSER" : userType;
    }

    public boolean isBindPhone() {
        return isBindPhone;
    }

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

    public String getLoginName() {
        return loginName;
    }

    public String getRegisterName() {
        // A null loginWay is switched on as an empty string, which shows the login name. The three
        // social logins show the nickname, and every other value shows the login name.
        switch (loginWay == null ? "" : loginWay) {
            case "QQ":
            case "WeChat":
            case "WeiBo":
                // getNickName never returns empty, because an empty nickname shows as "暂无".
                return getNickName();
            default:
                return getLoginName();
        }
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getNickName() {
        // Both null and empty nicknames give the display text "暂无".
        return TextUtils.isEmpty(nickName) ? "暂无" : nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Like getSelfDescription, getCity and getIdentStatus, this turns null or empty into "", so
     * callers always get a non-null string.
     */
    public String getImg() {
        return TextUtils.isEmpty(img) ? "" : img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getGender() {
        // An empty gender reads as "保密", which getGenderName then sends to its default case.
        return TextUtils.isEmpty(gender) ? "保密" : gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGenderName() {
        // This switches on the getter rather than the raw field, so a null gender becomes "保密" and
        // reaches the default case instead of throwing. For example, "1" gives "男", "2" gives "女",
        // and anything else gives "保密".
        switch (getGender()) {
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

    public String getEmailAddr() {
        // An empty address returns the display text "暂未绑定邮箱" instead of null, so the result is not
        // always a usable address.
        return TextUtils.isEmpty(emailAddr) ? "暂未绑定邮箱" : emailAddr;
    }

    public void setEmailAddr(String emailAddr) {
        this.emailAddr = emailAddr;
    }

    public String getSelfDescription() {
        return TextUtils.isEmpty(selfDescription) ? "" : selfDescription;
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
        return TextUtils.isEmpty(city) ? "" : city;

    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDepartment() {
        // An empty department shows as "暂无", the same fallback the nickname uses.
        return TextUtils.isEmpty(department) ? "暂无" : department;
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

    public String getIdentStatus() {
        return TextUtils.isEmpty(identStatus) ? "" : identStatus;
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

    public String getUserTypeName() {
        // An empty type is handled first because a switch on a null string would throw.
        if (TextUtils.isEmpty(userType)) {
            return "普通用户";
        }
        switch (userType) {
            // "IDENTUSER" is handled here even though the field's own note lists only VIPUSER and
            // NORMALUSER.
            case "IDENTUSER":
                return "认证会员";

            case "VIPUSER":
                return "VIP";

            default:
                return "普通用户";
        }
    }
}
