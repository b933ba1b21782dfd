/*
 * Runs home-screen start-up. initData stores the Activity, passes it to InitSDKUtil.initThirdSDK,
 * and then passes the same Activity to ApkUtil.checkUpdate, in that order. The Activity is kept in
 * an instance field, so it stays referenced for as long as this presenter is.
 */
package com.xys.works.presenter.home.impl;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.xys.works.presenter.home.IInitHomePresenter;
import com.xys.works.util.ApkUtil;
import com.xys.works.util.CacheUtil;
import com.xys.works.util.ChooseAlertDialogUtil;
import com.xys.works.util.InitSDKUtil;
import com.xys.works.util.LogUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

public class InitHomePresenterImpl implements IInitHomePresenter {

    /**
     * Null until initData runs. After that it holds the last Activity passed in.
     */
    private Activity mActivity;
    private static final String TAG = InitHomePresenterImpl.class.getSimpleName();

    private void requestAndPermission(final Activity activity) {
        if (CacheUtil.getIsShowRequestPermissionDialog()) {
            return;
        }
        ChooseAlertDialogUtil.showTipDialog(activity, "软件想要申请以下权限", "1.位置权限，******；\r\n2.设备信息权限，用于获取设备唯一标识和精准推送消息", "同意", "拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CacheUtil.putIsShowRequestPermissionDialog();
                AndPermission.with(activity)
                        .permission(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.READ_PHONE_STATE)
                        .rationale(new Rationale() {
                            @Override
                            public void showRationale(Context context, List<String> permissions, RequestExecutor executor) {
                                // 此对话框可以自定义，调用executor.execute()就可以继续申请。
                                executor.execute();
                            }
                        }).onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        LogUtil.e(TAG, "onGranted:" + permissions);
                        if (permissions != null) {
                            for (String permission : permissions) {
                                //同意某个权限
                                if (permission.equals(android.Manifest.permission.ACCESS_FINE_LOCATION)) {

                                }
                            }
                        }
                    }
                }).onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        LogUtil.e(TAG, "onDenied:" + permissions);
                    }
                }).start();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CacheUtil.putIsShowRequestPermissionDialog();
            }
        });
    }

    @Override
    public void initData(Activity activity) {
        this.mActivity = activity;
        // A fresh InitSDKUtil is built on every call, so calling initData again repeats the
        // initThirdSDK call.
        new InitSDKUtil().initThirdSDK(this.mActivity);
        // Reached only after initThirdSDK has returned. It receives the same Activity.
        ApkUtil.checkUpdate(activity);
    }


}
