/*
 * Callbacks for a view after an order is created, which receive its order number, and after its
 * payment details arrive.
 */
package com.xys.works.ui.view.order;

import com.xys.works.common.IBaseVIew;
import com.xys.works.http.entity.PayInfoResult;

/**
 * 生成订单
 */
public interface IOrderView extends IBaseVIew {
    void generateOrderSuccess(String orderNo);
    void getPayInfoSuccess(PayInfoResult result);
}
