/*
 * Payload holding a user id and an order id, sent under a fixed transaction code.
 */
package com.xys.works.http.param;

public class QueryPayedOrderStateParam implements IAPIParams {
    public Integer userId;
    public String orderId;

    @Override
    public String getTranCode() {
        return "CODE0038";
    }
}
