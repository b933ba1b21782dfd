/*
 * Success and failure callbacks for a payment view, covering membership opening, order serial
 * number fetches with or without payment, and the apply-green-load step. The view also gives
 * access to its hosting Activity.
 */
package com.xys.works.ui.view.order;

import android.app.Activity;

import com.xys.works.common.IBaseVIew;
import com.xys.works.http.entity.PayInfoResult;

public interface IPayView extends IBaseVIew {

    void openMembershipSuccess();
    void openMembershipFail();

    void getOrderSerialNumberSuccess(PayInfoResult result);
    void getOrderSerialNumberFail();
    void getOrderSerialNumberWithoutPaySuccess(PayInfoResult result);

    void openApplyGreenLoadSuccess();
    void openApplyGreenLoadFail();

    Activity getActivity();
}
