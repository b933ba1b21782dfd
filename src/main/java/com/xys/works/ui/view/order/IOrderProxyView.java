/*
 * Callbacks that tell a view whether an order's payment succeeded or failed.
 */
package com.xys.works.ui.view.order;

import com.xys.works.common.IBaseVIew;

/**
 * 订单代生成
 */
public interface IOrderProxyView extends IBaseVIew {
    void onPaySuccess();
    void onPayFail();
}
