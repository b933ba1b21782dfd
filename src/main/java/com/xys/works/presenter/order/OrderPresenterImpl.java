/*
 * Drives the order screen's two server calls. generateOrder posts an OrderParam and reports the
 * new order id, and getPayInfo posts a GetOrderSerialNumberParam and reports payment info. Both
 * send through the HttpClient singleton with a ResponseHandler: onStart shows the view's progress,
 * onComplete hides it, and processResponseOkData parses the body into a typed result through
 * getEntity and a Gson TypeToken. A result that fails its check becomes a toast instead of a
 * success call on the view.
 */
package com.xys.works.presenter.order;

import android.text.TextUtils;

import com.xys.works.app.MyApplication;
import com.xys.works.bean.OrderResult;
import com.xys.works.http.HttpClient;
import com.xys.works.http.ResponseHandler;
import com.xys.works.http.entity.PayInfoResult;
import com.xys.works.http.param.GetOrderSerialNumberParam;
import com.xys.works.http.param.OrderParam;
import com.xys.works.ui.view.order.IOrderView;
import com.xys.works.util.DeviceUtil;

import com.google.gson.reflect.TypeToken;

public class OrderPresenterImpl {

    private IOrderView iOrderView;

    public OrderPresenterImpl(IOrderView iOrderView) {
        this.iOrderView = iOrderView;
    }

    public void generateOrder(OrderParam orderParam) {
        // The caller's OrderParam is changed in place: device_info and ip are overwritten before
        // sending, so any values the caller set there are lost.
        orderParam.device_info = DeviceUtil.getUniqueId(MyApplication.getInstance().getApplicationContext());
        orderParam.ip = DeviceUtil.getIPAddress(MyApplication.getInstance().getApplicationContext());
        HttpClient.getInstance().sendPost(orderParam, new ResponseHandler<OrderResult>() {
            @Override
            public void onComplete() {
                super.onComplete();
                iOrderView.hideProgress();
            }

            @Override
            public void onStart() {
                super.onStart();
                iOrderView.showProgress();
            }

            @Override
            public void processResponseOkData() {
                // The anonymous TypeToken subclass keeps the generic type at runtime, so getEntity
                // can build an OrderResult.
                OrderResult orderResult = getEntity(new TypeToken<OrderResult>() {
                });
                // A result with a null or empty orderId counts as a failure, the same as a missing
                // result.
                if (orderResult != null && !TextUtils.isEmpty(orderResult.orderId)) {
                    iOrderView.generateOrderSuccess(orderResult.orderId);
                } else {
                    iOrderView.showToast("获取订单号异常");
                }
            }
        });
    }

    public void getPayInfo(GetOrderSerialNumberParam getOrderSerialNumberParam) {
        HttpClient.getInstance().sendPost(getOrderSerialNumberParam, new ResponseHandler<PayInfoResult>() {
            @Override
            public void onComplete() {
                super.onComplete();
                iOrderView.hideProgress();
            }

            @Override
            public void onStart() {
                super.onStart();
                iOrderView.showProgress();
            }

            @Override
            public void processResponseOkData() {
                PayInfoResult payInfoResult = getEntity(new TypeToken<PayInfoResult>() {
                });
                // Unlike generateOrder, only null is checked here. The PayInfoResult fields are
                // passed to the view as received.
                if (payInfoResult != null) {
                    iOrderView.getPayInfoSuccess(payInfoResult);
                } else {
                    iOrderView.showToast("获取支付信息异常");
                }
            }
        });
    }

}
