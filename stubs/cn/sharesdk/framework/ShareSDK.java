// Stand-in for ShareSDK (cn.sharesdk, MobTech): finds a platform by name. Only WeChat is known here.
package cn.sharesdk.framework;

import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {

    /** A new platform for name, or null for a name that is not known. */
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        }
        return null;
    }
}
