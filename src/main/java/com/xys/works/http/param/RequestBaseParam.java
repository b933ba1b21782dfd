/*
 * Generic request envelope that wraps a payload in requestData with a request number, timestamp,
 * user id, token, device info, sign, channel and app store. toString prints every field except
 * appStore, and labels userId as userID.
 */
package com.xys.works.http.param;

public class RequestBaseParam<T> {
    public String requestNo;
    public long requestTimestamp;
    public long userId;
    public String token;
    public String deviceInfo;
    public String sign;
    public String channel;//渠道
    public String appStore;
    public T requestData;

    @Override
    public String toString() {
        return "RequestBaseParam{" +
                "requestNo='" + requestNo + '\'' +
                ", requestTimestamp=" + requestTimestamp +
                ", userID='" + userId + '\'' +
                ", token='" + token + '\'' +
                ", deviceInfo='" + deviceInfo + '\'' +
                ", sign='" + sign + '\'' +
                ", channel='" + channel + '\'' +
                ", requestData=" + requestData +
                '}';
    }
}
