package com.xys.works.http.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * 该类是支付返回结果 ( 支付宝支付返回数据 / 微信支付返回数据 )
 */
public class PayInfoResult implements Serializable {

    public String name; //支付项目名称
    public float money; //支付金额
    public int payWay; //支付方式

    //支付宝支付返回数据
    public String aLiPayResult;
    //微信支付返回数据
    public Map<String, String> weiXinPayResult;

}
