/*
 * Drives one payment from order creation to result and reports back through IOrderProxyView.
 * generateOrder asks the presenter for an order. Its success callback stores the order id and
 * requests pay info built from the device id and IP, and that success callback starts the payment
 * through PayProxy. mPayState becomes Paying when payment starts and ClientSuccess on a success
 * result. While the state is Paying, each onActivityResume queries the server and shows a dialog
 * offering a confirmed query.
 */
package com.xys.works.ui.activity.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.xys.works.app.MyApplication;
import com.xys.works.http.entity.PayInfoResult;
import com.xys.works.http.param.GetOrderSerialNumberParam;
import com.xys.works.http.param.OrderParam;
import com.xys.works.presenter.order.OrderPresenterImpl;
import com.xys.works.presenter.order.QueryPayedOrderStatePresenter;
import com.xys.works.ui.view.order.IOrderProxyView;
import com.xys.works.ui.view.order.IOrderView;
import com.xys.works.ui.view.order.IQueryPayedOrderStateView;
import com.xys.works.util.ChooseAlertDialogUtil;
import com.xys.works.util.DeviceUtil;
import com.xys.works.util.DialogUtil;
import com.xys.works.util.GsonUtil;
import com.xys.works.util.LogUtil;
import com.xys.works.util.ToastUtil;
import com.xys.works.util.pay.OrderEnum;

public class OrderProxy implements IOrderView, IQueryPayedOrderStateView {
    private static final Class<OrderProxy> TAG = OrderProxy.class;
    private OrderPresenterImpl mOrderPresenter;
    private QueryPayedOrderStatePresenter mQueryPayedOrderStatePresenter;
    private IOrderProxyView iOrderProxyView;
    private Activity mActivity;
    /**
     * Only the Paying value makes onActivityResume query the server.
     */
    private int mPayState = OrderEnum.PayState.NotStart.value;//支付结果
    private String mOrderId;
    private AlertDialog mAlertDialog;

    public OrderProxy(IOrderProxyView iOrderProxyView, Activity activity) {
        this.iOrderProxyView = iOrderProxyView;
        mActivity = activity;
        mOrderPresenter = new OrderPresenterImpl(this);
        mQueryPayedOrderStatePresenter = new QueryPayedOrderStatePresenter(this);
    }

    /**
     * 生成订单
     * @param orderParam
     */
    public void generateOrder(OrderParam orderParam) {
        mOrderPresenter.generateOrder(orderParam);
    }

    @Override
    public void generateOrderSuccess(String orderId) {
        // Kept for the status queries made in onActivityResume.
        mOrderId = orderId;
        GetOrderSerialNumberParam getOrderSerialNumberParam = new GetOrderSerialNumberParam();
        getOrderSerialNumberParam.orderId = orderId;
        getOrderSerialNumberParam.device_info = DeviceUtil.getUniqueId(MyApplication.getInstance().getApplicationContext());
        getOrderSerialNumberParam.ip = DeviceUtil.getIPAddress(MyApplication.getInstance().getApplicationContext());
        mOrderPresenter.getPayInfo(getOrderSerialNumberParam);
    }

    @Override
    public void getPayInfoSuccess(PayInfoResult result) {
        LogUtil.e(TAG, "gotoPay：" + GsonUtil.toJson(result));
        mPayState = OrderEnum.PayState.Paying.value;
        // PayProxy is a shared singleton, so this listener replaces any listener set by an earlier
        // payment.
        PayProxy.getInstance().pay(result, result.name, mActivity, new PayProxy.ResultListener() {
            @Override
            public void onSuccess() {
                notifyResultUI(true);
            }

            @Override
            public void onFail(int code) {
                notifyResultUI(false);
                ToastUtil.showToast("支付失败:" + code);
            }
        });
    }

    /**
     * Success sets ClientSuccess, so later resumes stop querying, and notifies the view. Failure
     * leaves mPayState as it is and only closes the status dialog if it is showing.
     */
    private void notifyResultUI(boolean isSuccess) {
        if (isSuccess) {
            mPayState = OrderEnum.PayState.ClientSuccess.value;
            iOrderProxyView.onPaySuccess();
        } else {
            ToastUtil.showToast("支付失败，如有疑问请联系客服");
            if (mAlertDialog != null && mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
            }
        }
    }

    public void onActivityResume() {
        if (mPayState == OrderEnum.PayState.Paying.value) {
            // The false flag here and the true flag from the dialog's positive button are passed
            // through to the presenter. Each resume while Paying queries again and stores a new
            // dialog in mAlertDialog.
            mQueryPayedOrderStatePresenter.queryOrderPayStatus(mOrderId, false);
            mAlertDialog = ChooseAlertDialogUtil.showTipDialog(mActivity, "支付提示", "支付可能会有延迟，如果支付成功后有问题可以刷新或重启APP查看结果", "支付完成", "支付出现问题", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mQueryPayedOrderStatePresenter.queryOrderPayStatus(mOrderId, true);
                }
            });
        }
    }

    @Override
    public void onQueryPayFail() {
        notifyResultUI(false);
    }

    @Override
    public void onQueryPaySuccess() {
        notifyResultUI(true);
    }

    @Override
    public void showToast(String s) {
        ToastUtil.showToast(s);
    }

    @Override
    public void showProgress() {
        DialogUtil.showDialog("支付结果确认中", mActivity);
    }

    @Override
    public void hideProgress() {
        DialogUtil.hideDialog(mActivity);
    }
}
