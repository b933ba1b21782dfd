/*
 * Holds a single order id string.
 */
package com.xys.works.bean;

public class OrderResult {

    public String orderId;//订单号
}
