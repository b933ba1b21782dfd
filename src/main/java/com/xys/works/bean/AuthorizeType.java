/*
 * Authorization channels, each pairing a numeric code with a display label.
 */
package com.xys.works.bean;

public enum AuthorizeType {

    WeiXin(1, "微信"),
    ALiPay(2, "支付宝");

    public int value;
    public String desc;

    AuthorizeType(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public static AuthorizeType getAuthorizeType(int value) {
        for (AuthorizeType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        // Any unmatched code, for example 5, yields WeiXin; the method never returns null.
        return AuthorizeType.WeiXin;
    }
}
