/*
 * Mutable user record in which every field is private with a plain getter and setter. Every number
 * is boxed, so any field can be null when it was never set. Every String setter except setToken
 * trims surrounding whitespace and passes null through unchanged. All other setters store the
 * value as given, and no method checks ranges or keeps related fields consistent.
 */
package com.xys.works.bean;

import java.util.Date;

public class User {

    /**
     * Reading getId() into an int while it is still null throws NullPointerException; the same
     * holds for every Integer, Long and Double field here.
     */
    private Integer id;
    private String phone;
    private String password;
    private String token;
    /**
     * Registration time is kept twice, as a Date and as a Long timestamp. The two setters are
     * independent, so the fields can disagree, or one can be null while the other is set.
     */
    private Date registerDatetime;
    private Long registerTimestamp;
    private String deviceId;
    private String deviceUniqueId;
    private String deviceBrand;
    private String ip;
    private String weixinId;
    private String weixinNickname;
    private String alipayId;
    private String alipayNickname;
    private Integer channel;
    private Integer type;
    private Integer state;
    private String nickName;
    private Integer sex;
    private String birthday;
    private String idCard;
    private String realName;
    private String city;
    private Long lastLoginTimestamp;
    private String iconSmallUrl;
    private String iconUrl;
    private String sign;
    /**
     * A nullable Double; setDeposit accepts any value, including negative ones.
     */
    private Double deposit;
    private Long vipEndTimestamp;
    private String introduce;
    private String inviteCode;
    private String imId;
    private String appversion;
    private String appStore;
    private String alipayAccount;
    private Integer grade;
    private Integer certificationState;
    private Integer isSignAgreement;
    private Integer frozenState;

    /**
     * Getters return the stored value directly with no default, so a missing string reads as null
     * rather than as an empty string.
     */
    public String getAlipayAccount() {
        return alipayAccount;
    }

    public String getAlipayId() {
        return alipayId;
    }

    public String getAlipayNickname() {
        return alipayNickname;
    }

    public String getAppStore() {
        return appStore;
    }

    public String getAppversion() {
        return appversion;
    }

    public String getBirthday() {
        return birthday;
    }

    public Integer getCertificationState() {
        return certificationState;
    }

    public Integer getChannel() {
        return channel;
    }

    public String getCity() {
        return city;
    }

    public Double getDeposit() {
        return deposit;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceUniqueId() {
        return deviceUniqueId;
    }

    public Integer getFrozenState() {
        return frozenState;
    }

    public Integer getGrade() {
        return grade;
    }

    public String getIconSmallUrl() {
        return iconSmallUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Integer getId() {
        return id;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getImId() {
        return imId;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getIp() {
        return ip;
    }


    public Integer getIsSignAgreement() {
        return isSignAgreement;
    }

    public Long getLastLoginTimestamp() {
        return lastLoginTimestamp;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealName() {
        return realName;
    }

    /**
     * Returns the stored Date object itself, so a caller that changes it also changes this user's
     * registration time.
     */
    public Date getRegisterDatetime() {
        return registerDatetime;
    }

    public Long getRegisterTimestamp() {
        return registerTimestamp;
    }

    public Integer getSex() {
        return sex;
    }

    public String getSign() {
        return sign;
    }

    public Integer getState() {
        return state;
    }

    public String getToken() {
        return token;
    }

    public Integer getType() {
        return type;
    }

    public Long getVipEndTimestamp() {
        return vipEndTimestamp;
    }

    public String getWeixinId() {
        return weixinId;
    }

    public String getWeixinNickname() {
        return weixinNickname;
    }

    public void setAlipayAccount(String alipayAccount) {
        // trim removes only leading and trailing whitespace: " a b " becomes "a b", and "   "
        // becomes an empty string, not null.
        this.alipayAccount = alipayAccount == null ? null : alipayAccount.trim();
    }

    public void setAlipayId(String alipayId) {
        this.alipayId = alipayId == null ? null : alipayId.trim();
    }

    public void setAlipayNickname(String alipayNickname) {
        this.alipayNickname = alipayNickname == null ? null : alipayNickname.trim();
    }

    public void setAppStore(String appStore) {
        this.appStore = appStore == null ? null : appStore.trim();
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion == null ? null : appversion.trim();
    }

    public void setBirthday(String birthday) {
        // The same trim rule applies; the birthday's format is not checked.
        this.birthday = birthday == null ? null : birthday.trim();
    }

    public void setCertificationState(Integer certificationState) {
        // Integer setters store the value unchanged, null included, with no range check.
        this.certificationState = certificationState;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public void setCity(String city) {
        this.city = city == null ? null : city.trim();
    }

    public void setDeposit(Double deposit) {
        // Any Double is stored, including null and negative values.
        this.deposit = deposit;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand == null ? null : deviceBrand.trim();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId == null ? null : deviceId.trim();
    }

    public void setDeviceUniqueId(String deviceUniqueId) {
        this.deviceUniqueId = deviceUniqueId == null ? null : deviceUniqueId.trim();
    }

    public void setFrozenState(Integer frozenState) {
        this.frozenState = frozenState;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public void setIconSmallUrl(String iconSmallUrl) {
        this.iconSmallUrl = iconSmallUrl == null ? null : iconSmallUrl.trim();
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl == null ? null : iconUrl.trim();
    }

    /**
     * Accepts null, so an id can be cleared back to unset.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public void setIdCard(String idCard) {
        // Only surrounding whitespace is removed; inner spaces and the length are left as they
        // are.
        this.idCard = idCard == null ? null : idCard.trim();
    }

    public void setImId(String imId) {
        this.imId = imId == null ? null : imId.trim();
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce == null ? null : introduce.trim();
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode == null ? null : inviteCode.trim();
    }

    public void setIp(String ip) {
        this.ip = ip == null ? null : ip.trim();
    }



    public void setIsSignAgreement(Integer isSignAgreement) {
        this.isSignAgreement = isSignAgreement;
    }

    public void setLastLoginTimestamp(Long lastLoginTimestamp) {
        // The Long is stored as given, with no unit conversion and no comparison with
        // registerTimestamp.
        this.lastLoginTimestamp = lastLoginTimestamp;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName == null ? null : nickName.trim();
    }

    public void setPassword(String password) {
        // Trimming applies here too, so " pw " is stored as "pw", and a later getPassword returns
        // the trimmed form.
        this.password = password == null ? null : password.trim();
    }

    public void setPhone(String phone) {
        this.phone = phone == null ? null : phone.trim();
    }

    public void setRealName(String realName) {
        this.realName = realName == null ? null : realName.trim();
    }

    public void setRegisterDatetime(Date registerDatetime) {
        // Keeps the caller's Date reference rather than a copy, so later changes to that Date show
        // through getRegisterDatetime.
        this.registerDatetime = registerDatetime;
    }

    public void setRegisterTimestamp(Long registerTimestamp) {
        this.registerTimestamp = registerTimestamp;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setSign(String sign) {
        // Trimmed like the other strings, so leading or trailing spaces in the sign are dropped.
        this.sign = sign == null ? null : sign.trim();
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setToken(String token) {
        // The one String setter without trim: " t " is stored as " t " with its whitespace, and
        // null stays null.
        this.token = token;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setVipEndTimestamp(Long vipEndTimestamp) {
        // Stored as given; nothing here compares it with the current time.
        this.vipEndTimestamp = vipEndTimestamp;
    }

    public void setWeixinId(String weixinId) {
        // Trimmed like the others, so an all-whitespace id becomes an empty string, which
        // getWeixinId then returns instead of null.
        this.weixinId = weixinId == null ? null : weixinId.trim();
    }

    public void setWeixinNickname(String weixinNickname) {
        // Trimmed like weixinId; null passes through unchanged.
        this.weixinNickname = weixinNickname == null ? null : weixinNickname.trim();
    }
}
