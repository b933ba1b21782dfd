/*
 * Public-field holder for profile data from a third-party authorization; every field is a string.
 */
package com.xys.works.bean;

public class ThirdAuthResult {

    public String openId;
    public String nickName;
    public String state;
    public String avatar;
    public String gender;
    public String birthday;
    public String province;
    public String city;
}
