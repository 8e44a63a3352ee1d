/*
 * User profile that Gson fills from server JSON, which the app reads through getters and edits
 * through setters. Gson writes the fields directly without calling setters. A key missing from the
 * JSON leaves its field at the Java default (null, 0 or false). Several getters swap a null or
 * empty string for a fallback only when read, so the stored value is unchanged and the getter's
 * result cannot tell a missing value from a real one.
 */
package com.miviro.base.api.mode;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class BaseUser {

    /**
     * Apart from id, each field maps to the JSON key spelled exactly like the field, so renaming a
     * field changes the key Gson expects.
     */
    private String userType;
    private String loginName;
    /**
     * Gson accepts either "userId" or "id" on input and writes "userId" on output.
     */
    @SerializedName(value = "userId", alternate = {"id"})
    private String id;
    private String name;
    private String token;
    private String nickName;
    private String img;
    private String gender;
    private String birthday;
    private String age;
    private String mobilePhone;
    private String emailAddr;
    private String createTime;
    private int version;
    /**
     * Boolean and numeric fields read false and 0 when the key is missing, so a false isBind flag
     * can also mean the server never sent it.
     */
    private boolean isBindPhone;
    private boolean isBindEmail;
    private boolean isBindQQ;
    private boolean isBindWX;
    private boolean isBindWB;
    private int qqStatus;
    private int wxStatus;
    private int wbStatus;
    private int userStatus;//用户状态
    private int isDelete;

    private boolean registByWechat;//微信注册
    private boolean registByWeibo;//微博注册
    private boolean registByQQ;//qq注册
    private boolean registByEmail;//邮箱注册
    private boolean registByPhone;//手机号码注册
    private boolean hasPwd;//是否设置了密码
    private String loginWay;//最后登录方式
    private boolean isBindAli;//支付宝是否绑定
    private String alipayAccount;//支付宝
    private String nickNameQQ;//qq昵称
    private String nickNameWB;//微博昵称
    private String nickNameWX;//微信昵称

    private String followStatus;//是否已关注
    private String registWay;

    /**
     * 是否绑定教管关系
     */
    private boolean haveAssociate;
    /**
     * 谁邀请了当前用户
     */
    private String associateLoginName;
    /**
     * 谁邀请了当前用户
     */
    private String associateUserId;


    private String selfDescription;//个人描述
    private String realName;//真实姓名
    private String city;//城市
    private String department;//单位
    private int myFollow;//我的关注数
    private int myFans;//我的粉丝数
    private String identStatus;//官方号认证状态

    private long ctime;//关注时间（时间戳）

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

    /**
     * Setters for the isBind flags drop the "is" prefix (setBindAli for isBindAli); Gson does not
     * use these method names either way.
     */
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
     * Returns "" instead of null, so callers can compare or call string methods without a null
     * check; an unset id and an empty id look the same.
     */
    public String getId() {
        if (TextUtils.isEmpty(id))
            return "";
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Falls back to loginName when name is null or empty, and loginName is returned as is, so it
     * may be null. Example: name "" and loginName "u01" give "u01".
     */
    public String getName() {
        if (TextUtils.isEmpty(name))
            return loginName;
        return name;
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
     * @return 是否登录
     */
    public boolean isLogined() {
        // Logged-in means only that a non-empty token is stored; the token's validity or expiry is
        // not checked here.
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
     * A missing or empty type reads as "NORMALUSER"; setUserType stores the raw value, so after it
     * is set to "" this getter still returns the default.
     */
    public String getUserType() {
        if (TextUtils.isEmpty(userType)) {
            return "NORMALUSER";
        }
        return userType;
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

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    /**
     * An empty nickname reads as the placeholder "暂无", so this never returns null or "" and
     * callers cannot detect an unset nickname from it.
     */
    public String getNickName() {
        if (TextUtils.isEmpty(nickName))
            return "暂无";
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Returns "" for a missing image, so callers get an empty string rather than null.
     */
    public String getImg() {
        if (TextUtils.isEmpty(img))
            return "";
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Returns the raw gender code, or "保密" when it is empty; a stored "1" comes back as "1", and
     * getGenderName gives the display text.
     */
    public String getGender() {
        if (TextUtils.isEmpty(gender))
            return "保密";
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Maps the stored code to display text and sends anything unknown to "保密": "1" gives "男" and
     * "2" gives "女", while "0", "" and "7" all give "保密".
     */
    public String getGenderName() {
        //gender 参数值 0.保密  1.男  2.女
        if (TextUtils.isEmpty(gender))
            return "保密";
        // A switch on a String compares with equals, so " 1" with a space does not match and falls
        // to the default.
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

    /**
     * isDelete is an int flag, not a boolean, so callers compare it against numeric values
     * themselves.
     */
    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    /**
     * An empty address reads as a fixed notice text, so a non-empty result does not prove an
     * address exists; isBindEmail holds the binding state separately.
     */
    public String getEmailAddr() {
        if (TextUtils.isEmpty(emailAddr))
            return "暂未绑定邮箱";
        return emailAddr;
    }

    public void setEmailAddr(String emailAddr) {
        this.emailAddr = emailAddr;
    }


    /**
     * A null or empty description both read as "".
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

    /**
     * A null or empty city both read as "".
     */
    public String getCity() {
        if (TextUtils.isEmpty(city))
            return "";
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * A missing department reads as the placeholder "暂无", the same text getNickName uses.
     */
    public String getDepartment() {
        if (TextUtils.isEmpty(department))
            return "暂无";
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
     * Kept as the raw string the server sends; no mapping to a status is done here.
     */
    public String getIdentStatus() {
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

}
