/*
 * Callbacks for a view after it fetches an open id from a third-party platform: the auth result on
 * success, or a message on failure.
 */
package com.xys.works.ui.view.other;

import com.xys.works.bean.ThirdAuthResult;
import com.xys.works.common.IBaseVIew;

public interface IThirdPlatformAuthorizeView extends IBaseVIew {

    void onGetOpenIdSuccess(ThirdAuthResult authResult);
    void onGetOpenIdFail(String msg);
}
