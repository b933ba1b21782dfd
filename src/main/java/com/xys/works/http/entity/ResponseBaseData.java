/*
 * Response envelope with an application status code, a generic data payload and error text;
 * HttpClient logs it through toString for each response.
 */
package com.xys.works.http.entity;

public class ResponseBaseData<T> {

    public int code; //返回状态编码
    public T data; //返回数据对象
    public String errorDec; //错误描述

    @Override
    public String toString() {
        return "ResponseDataBase{" +
                "code=" + code +
                ", data=" + data +
                ", errorDec='" + errorDec + '\'' +
                '}';
    }
}
