/*
 * Base callback for HttpClient requests that sorts each response body by its application code.
 * Code 200 stores data as a JSON string and calls the subclass's processResponseOkData, which can
 * parse it with getEntity. Code -12 logs the user out and may show a dialog, and any other code
 * only shows the error text. onStart, onFailure and onComplete are empty hooks for subclasses.
 */
package com.xys.works.http;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.xys.works.app.MyApplication;
import com.xys.works.http.entity.ResponseBaseData;
import com.xys.works.ui.activity.SplashActivity;
import com.xys.works.util.ChooseAlertDialogUtil;
import com.xys.works.util.JsonUtil;
import com.xys.works.util.LogUtil;
import com.xys.works.util.ToastUtil;
import com.xys.works.util.UserUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public abstract class ResponseHandler<T> {

    private static final String TAG = "ResponseHandler";
    /**
     * Set on every onSuccess call, before the code is checked.
     */
    public ResponseBaseData response;
    /**
     * HttpClient uses the raw ResponseBaseData type, so Gson reads data into generic maps and
     * lists; turning it back into JSON lets getEntity parse it into T. It is not reset when data
     * is null, so a reused handler keeps the previous JSON.
     */
    public String data;
    private Context context;

    public ResponseHandler() {
    }

    public ResponseHandler(Context context) {
        this.context = context;
    }

    /**
     * 开始请求
     */
    public void onStart() {

    }

    /**
     * 失败
     *
     * @param msg
     */
    public void onFailure(String msg) {

    }

    /**
     * 成功
     */
    void onSuccess(ResponseBaseData responseDataBase) {
        response = responseDataBase;
        try {
            if (responseDataBase.code == HttpClient.ResponseCodeSuccess) {   //成功
                if (responseDataBase.data != null) {
                    data = new Gson().toJson(responseDataBase.data);
                }

                processResponseOkData();
            } else if (responseDataBase.code == HttpClient.TokenExpiredError) { //-12 Token已过期
                showTokenExpiredErrorDialog(responseDataBase.errorDec);
            } else {
                // Other codes show errorDec as a toast but do not call onFailure, so the subclass
                // only sees onComplete.
                if (!TextUtils.isEmpty(responseDataBase.errorDec)) {
                    ToastUtil.showToast(responseDataBase.errorDec);
                }
            }

        } catch (Exception e) {
            // Exceptions thrown here, including those from processResponseOkData, are passed to
            // onFailure as the exception text.
            LogUtil.e(TAG, "异常:" + e.toString());
            onFailure(e.toString());
        }

    }

    /**
     * Token已过期
     */
    private void showTokenExpiredErrorDialog(String errorDec) {
        // Read before loginOut, so the dialog depends on whether the user was logged in when the
        // response arrived.
        boolean isLoginEd = UserUtil.isLoginEd();
        UserUtil.loginOut();
        if (!TextUtils.isEmpty(errorDec)) {  //提示信息
            ToastUtil.showToast(errorDec);

            Activity activity = MyApplication.getInstance().getCurRunningActivity();
            // If errorDec is empty, nothing is shown. Otherwise, besides the toast, a dialog
            // appears only when the current activity is not SplashActivity and the user was logged
            // in; its button listener is empty.
            if (!(activity instanceof SplashActivity)) {
                if (isLoginEd) {
                    ChooseAlertDialogUtil.showTipDialog(activity, errorDec, "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                }
            }
        }
    }

    /**
     * 成功响应(成功才进入这里)
     */
    public abstract void processResponseOkData();

    protected T getEntity(TypeToken<T> type) {
        return JsonUtil.jsonResult(data, type);
    }

    public void onComplete() {

    }
}
