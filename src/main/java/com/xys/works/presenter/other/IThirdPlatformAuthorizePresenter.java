/*
 * Contract for starting third-party authorization of a given platform type from an Activity.
 */
package com.xys.works.presenter.other;

import android.app.Activity;

import com.xys.works.bean.AuthorizeType;

public interface IThirdPlatformAuthorizePresenter {
    void goToAuthorize(AuthorizeType authorizeType, Activity activity);
}
