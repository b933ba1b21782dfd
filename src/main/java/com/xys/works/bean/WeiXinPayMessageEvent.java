/*
 * Event object carrying one integer code, set in the constructor.
 */
package com.xys.works.bean;

public class WeiXinPayMessageEvent {

    public int code;

    public WeiXinPayMessageEvent(int code) {
        this.code = code;

    }
}
