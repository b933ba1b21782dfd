/*
 * Shows a payment confirmation screen for one order and hands the payment to OrderProxy. The
 * intent extras carry an OrderParam, which still needs an order generated on the server, or a
 * PayInfoResult that already holds payment data. When both are present, the PayInfoResult decides
 * what is displayed and what gets paid. The two radio buttons write the chosen pay way into
 * whichever of the two objects will be used. payClick creates the proxy lazily, onResume lets it
 * check on a payment that left the app, and onPaySuccess returns RESULT_OK with the activity's own
 * intent.
 */
package com.xys.works.ui.activity.pay;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.xys.works.R;
import com.xys.works.common.BaseActivity;
import com.xys.works.http.entity.PayInfoResult;
import com.xys.works.http.param.OrderParam;
import com.xys.works.ui.view.order.IOrderProxyView;
import com.xys.works.util.CacheUtil;
import com.xys.works.util.ChooseAlertDialogUtil;
import com.xys.works.util.DialogUtil;
import com.xys.works.util.LogUtil;
import com.xys.works.util.MoneyUtils;
import com.xys.works.util.ToastUtil;
import com.xys.works.util.pay.OrderEnum;

public class CheckoutActivity extends BaseActivity implements IOrderProxyView {
    public static final String KEY_ORDER_PARAM = "KEY_ORDER_PARAM";
    public static final String KEY_SERIALNUMBER_RESULT = "KEY_SERIALNUMBER_RESULT";
    @BindView(R.id.rg_payway)
    RadioGroup rg_payway;
    @BindView(R.id.rb_way_weixin)
    RadioButton rb_way_weixin;
    @BindView(R.id.rb_way_ali)
    RadioButton rb_way_ali;
    @BindView(R.id.tv_checkout_name)
    TextView tv_checkout_name;
    @BindView(R.id.tv_checkout_money)
    TextView tv_checkout_money;

    /**
     * Created on the first payClick and null before it, so onResume does nothing until a payment
     * has been started.
     */
    private OrderProxy mOrderPayProxy;

    /**
     * Read from the KEY_ORDER_PARAM extra in initData; may be null.
     */
    private OrderParam mOrderParam;

    /**
     * Read from the KEY_SERIALNUMBER_RESULT extra in initData; when it is non-null it takes
     * precedence over mOrderParam here and in payClick.
     */
    private PayInfoResult mPayInfoResult;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_checkout;
    }

    @Override
    protected void initView() {
        setCenterText("支付确认");
        getIv_base_leftimage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Each button clears the group and unchecks the other button itself. It then stores the
        // choice in mPayInfoResult if that exists, otherwise in mOrderParam, following the same
        // precedence payClick uses.
        rb_way_ali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rg_payway.clearCheck();
                rb_way_weixin.setChecked(false);
                if (mPayInfoResult != null) {
                    mPayInfoResult.payWay = OrderEnum.PayWayType.AliPay.getValue();
                    return;
                }
                mOrderParam.payWay = OrderEnum.PayWayType.AliPay.getValue();
            }
        });
        rb_way_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rg_payway.clearCheck();
                rb_way_ali.setChecked(false);
                if (mPayInfoResult != null) {
                    mPayInfoResult.payWay = OrderEnum.PayWayType.WeiXin.getValue();
                    return;
                }
                mOrderParam.payWay = OrderEnum.PayWayType.WeiXin.getValue();
            }
        });
    }

    @Override
    protected void initData() {
        mOrderParam = (OrderParam) getIntent().getExtras().getSerializable(KEY_ORDER_PARAM);
        if (mOrderParam != null) {
            // A new order starts with Alipay as its pay way until a radio button is clicked.
            mOrderParam.payWay = OrderEnum.PayWayType.AliPay.getValue();
            tv_checkout_name.setText(mOrderParam.name);
            tv_checkout_money.setText(MoneyUtils.formatMoney(mOrderParam.money.floatValue()));
            CacheUtil.setUserId(mOrderParam.userId);
        }
        mPayInfoResult = (PayInfoResult) getIntent().getExtras().getSerializable(KEY_SERIALNUMBER_RESULT);
        if (mPayInfoResult != null) {
            tv_checkout_name.setText(mPayInfoResult.name);
            tv_checkout_money.setText(MoneyUtils.formatMoney(mPayInfoResult.money));
            // Weixin is checked only when the stored pay way equals WeiXin's value; every other
            // value shows Alipay as checked.
            rb_way_weixin.setChecked(mPayInfoResult.payWay == OrderEnum.PayWayType.WeiXin.getValue());
            rb_way_ali.setChecked(!rb_way_weixin.isChecked());
        }

    }

    @Override
    public void onBackPressed() {
        // Back, including the title bar's left image, asks for confirmation first; only the
        // positive button's listener finishes the activity.
        ChooseAlertDialogUtil.showTipDialog(this, "提示", "确定要退出支付吗？", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    public void payClick(View view) {
        if (mOrderPayProxy == null) {
            mOrderPayProxy = new OrderProxy(this, this);
        }
        // An existing PayInfoResult goes straight to paying. Otherwise the proxy first generates
        // an order from mOrderParam and continues from its success callback.
        if (mPayInfoResult != null) {
            mOrderPayProxy.getPayInfoSuccess(mPayInfoResult);
            return;
        }
        mOrderPayProxy.generateOrder(mOrderParam);
    }

    @Override
    public void onPayFail() {
        LogUtil.e(TAG, "===============onPayFail===============");
    }

    @Override
    public void onPaySuccess() {
        LogUtil.e(TAG, "===============onPaySuccess===============");
        // Posted with runOnUiThread so setResult and finish run on the UI thread whichever thread
        // calls onPaySuccess.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setResult(RESULT_OK, getIntent());
                finish();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // On return from a payment app, the proxy queries the order state if a payment is still
        // marked as in progress.
        if (mOrderPayProxy != null) {
            mOrderPayProxy.onActivityResume();
        }
    }

    @Override
    public void showToast(String s) {
        ToastUtil.showToast(s);
    }

    @Override
    public void showProgress() {
        DialogUtil.showDialog("数据查询中", this);
    }

    @Override
    public void hideProgress() {
        DialogUtil.hideDialog(this);
    }
}
