/*
 * Groups the payment method and client payment state enums, each value with its integer code.
 */
package com.xys.works.util.pay;

/**
 * 订单相关枚举
 */
public class OrderEnum {

    /**
     * 支付方式
     */
    public enum PayWayType {
        WeiXin(1),
        AliPay(2);

        private int value;

        PayWayType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * 未知的值返回 null
         */
        public static PayWayType getPayWayType(int value) {
            // Linear scan over values(). For example, 2 gives AliPay and 3 gives null, so callers
            // must handle null.
            for (PayWayType type : PayWayType.values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * 客户端支付状态
     */
    public enum PayState {
        /**
         * Codes run 0, 1, 2 in declaration order.
         */
        NotStart(0),
        Paying(1),
        ClientSuccess(2);

        public int value;

        PayState(int value) {
            this.value = value;
        }
    }
}
