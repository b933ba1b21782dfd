/*
 * Event object carrying one integer count, set in the constructor.
 */
package com.xys.works.bean;

public class MessageEvent {

    public int count;

    public MessageEvent(int count) {
        this.count = count;

    }
}
