/*
 * Splash screen that holds the app behind privacy-policy consent stored in shared preferences.
 * Without stored consent, it shows an agreement dialog whose accept button saves consent, reports
 * the grant to MobSDK and opens MainActivity. With consent, a background thread waits one second,
 * then opens MainActivity unless the splash was already closed or an ad loaded, and reports the
 * grant to MobSDK either way. initView makes the window full screen and hides the base header.
 */
package com.xys.works.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;

import com.mob.MobSDK;
import com.xys.works.R;
import com.xys.works.common.BaseActivity;
import com.xys.works.global.Constant;
import com.xys.works.util.ChooseAlertDialogUtil;
import com.xys.works.util.LogUtil;
import com.xys.works.util.SPUtil;

public class SplashActivity extends BaseActivity{
    private static final String TAG = SplashActivity.class.getSimpleName();

    /**
     * 广告容器
     */
    @BindView(R.id.splash_ad_container)
    ViewGroup splash_ad_container;

    /**
     * 是否已经跳过开屏
     */
    private boolean mIsSplashClosed = false;

    /**
     * 广告是否已加载成功
     */
    private boolean mAdLoadSuccess = false;

    /**
     * Finishing the splash after starting MainActivity keeps Back from returning to it.
     */
    private void jumpToNextPage() {
        //跳过开屏 关闭页面
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
        boolean isAllowUseAgreePrivacy = SPUtil.getBooleanValueFromSP(Constant.SPKEY_isAllowUseAgreePrivacy);
        if(!isAllowUseAgreePrivacy){
            showAgreeDialog();
        }else {
            // sleepTime is effectively final, which lets the anonymous Thread below capture it.
            long sleepTime = 1000L;
            LogUtil.e(TAG, "sleepTime:"+sleepTime);
            new Thread(){
                @Override
                public void run() {
                    try {
                        Thread.sleep(sleepTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    LogUtil.e(TAG, "sleepTime:睡眠时间到");
                    // 没有已经跳过并且没有广告加载成功的情况下，直接跳过
                    if (!mIsSplashClosed && !mAdLoadSuccess) {
                        // The flag is set before jumping so that any later check of it will not
                        // open MainActivity a second time.
                        mIsSplashClosed = true;
                        jumpToNextPage();
                    }
                    // Runs whether or not the jump above happened.
                    MobSDK.submitPolicyGrantResult(true, null);
                }
            }.start();
        }
    }

    @Override
    protected void initView() {
        //设置全屏-去除状态条
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //隐藏页面头部
        setHeadViewDisable();
    }


    /**
     * 显示是否同意隐私政策对话框
     */
    private void showAgreeDialog() {
        ChooseAlertDialogUtil chooseAlertDialogUtil = new ChooseAlertDialogUtil(this);
        chooseAlertDialogUtil.showPrivacyAgreementAlertDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving consent first means the next launch takes the timed path in initData
                // instead of showing this dialog.
                SPUtil.putBooleanValueToSP(Constant.SPKEY_isAllowUseAgreePrivacy, true);//已同意隐私政策
                MobSDK.submitPolicyGrantResult(true, null);//公开MobSDK隐私权限
                jumpToNextPage();//跳转到app页面
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
