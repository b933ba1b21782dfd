/*
 * Builds AlertDialogs. Static showTipDialog overloads make one- and two-button tips that are
 * filled in and shown at once. The shorter overloads pass a null listener, so that button only
 * does the default dismiss. The privacy dialog is an instance method, because it uses the activity
 * given to the constructor. It inflates a custom layout, opens the two policy pages in H5Activity,
 * and on agree or disagree closes itself before calling back or finishing the activity.
 */
package com.xys.works.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.xys.works.R;

/**
 * 提示对话框
 */
public class ChooseAlertDialogUtil {

    private Activity mActivity;

    public ChooseAlertDialogUtil(Activity activity) {
        mActivity = activity;
    }

    /**
     * 一个按钮的提示，点击关闭
     */
    public static void showTipDialog(Activity activity, String message, String button) {
        showTipDialog(activity, message, button, null);
    }

    public static void showTipDialog(Activity activity, String message, String button, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(button, listener)
                .show();
    }

    /**
     * 两个按钮的提示，取消按钮只关闭对话框
     */
    public static AlertDialog showTipDialog(Activity activity, String title, String message, String positiveButton, String negativeButton,
                                            DialogInterface.OnClickListener positiveListener) {
        // Delegates with a null negative listener, so the second button just dismisses.
        return showTipDialog(activity, title, message, positiveButton, negativeButton, positiveListener, null);
    }

    public static AlertDialog showTipDialog(Activity activity, String title, String message, String positiveButton, String negativeButton,
                                            DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButton, positiveListener)
                .setNegativeButton(negativeButton, negativeListener)
                .show();
    }

    /**
     * 首次启动的用户协议与隐私政策对话框：同意后关闭并回调 agreeListener，不同意则关闭当前页面
     */
    public void showPrivacyAgreementAlertDialog(final View.OnClickListener agreeListener) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_privacy_agreement, null);
        // Not cancelable, so back presses and outside touches leave it open and the user must
        // choose agree or disagree.
        final AlertDialog dialog = new AlertDialog.Builder(mActivity)
                .setView(view)
                .setCancelable(false)
                .create();
        view.findViewById(R.id.tv_user_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the page without dismissing, so the dialog is still showing when the user
                // comes back from H5Activity.
                IntentUtils.showH5Activity(mActivity, UrlUtil.getUserAgreementUrl());
            }
        });
        view.findViewById(R.id.tv_privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.showH5Activity(mActivity, UrlUtil.getUserPrivacyPolicyUrl());
            }
        });
        view.findViewById(R.id.bt_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs first, so the dialog is already closed when agreeListener runs.
                dialog.dismiss();
                agreeListener.onClick(v);
            }
        });
        view.findViewById(R.id.bt_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Disagreeing finishes the activity that showed the dialog, not just the dialog.
                mActivity.finish();
            }
        });
        dialog.show();
    }
}
