/*
 * Serializable order payload sent under a fixed transaction code. state starts at 0, and the other
 * boxed fields stay null until set. OrderPresenterImpl.generateOrder fills device_info and ip.
 */
package com.xys.works.http.param;

import java.io.Serializable;

public class OrderParam implements IAPIParams, Serializable {
    public Integer userId;
    public Integer type;
    public String goodsId;
    public String name;
    public Float money;
    public Integer count;
    public String remark;
    public Integer state = 0;
    public Integer payWay;
    public String device_info;
    public String ip;
    public String orderDesc;
    public String stateDesc;

    @Override
    public String getTranCode() {
        return "CODE0036";
    }
}
