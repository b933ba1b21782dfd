// Stand-in for ShareSDK (cn.sharesdk, MobTech): the signed-in user's data a platform keeps. The sign-in
// stand-in refuses every sign-in, so no user is ever stored and each field reads as null.
package cn.sharesdk.framework;

public class PlatformDb {

    PlatformDb() {
    }

    public String getUserIcon() {
        return null;
    }

    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserGender() {
        return null;
    }
}
