/*
 * Payload carrying an order id, device info and IP, sent under a fixed transaction code.
 */
package com.xys.works.http.param;

public class GetOrderSerialNumberParam implements IAPIParams {

    public String orderId;
    public String device_info;
    public String ip;

    @Override
    public String getTranCode() {
        return "CODE0037";
    }
}
