/*
 * Checks the util classes under Robolectric: how UrlUtil picks a server type from shared
 * preferences and which URLs it builds. It also covers the small helpers for the stored user,
 * running activities, density conversion, assets, toasts, AES round trips and enum lookups.
 */
package com.xys.works.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.FragmentActivity;

import com.xys.works.bean.AuthorizeType;
import com.xys.works.bean.User;
import com.xys.works.util.UrlUtil.ServerType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void urlUtilTakesStoredServerTypeThenManifestAndBuildsUrls() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(ServerType.UAT_ENVIRONMENT, ServerType.getServerType("uat"));
        // Unknown names and null fall back to SIT.
        assertEquals(ServerType.SIT_ENVIRONMENT, ServerType.getServerType("nonsense"));
        assertEquals(ServerType.SIT_ENVIRONMENT, ServerType.getServerType(null));

        // With no server type stored this counts as a product release; any stored non-empty value,
        // even an unknown one, turns that off, and an empty string counts as none stored.
        assertTrue(UrlUtil.isProductRelease(app));
        SPUtil.putStringValueToSP("serverType", "uat");
        assertFalse(UrlUtil.isProductRelease(app));
        SPUtil.putStringValueToSP("serverType", "nonsense");
        assertFalse(UrlUtil.isProductRelease(app));
        SPUtil.putStringValueToSP("serverType", "");
        assertTrue(UrlUtil.isProductRelease(app));

        String web = "https://www.app-backend.example/WorksShopWeb/";
        assertEquals(web + "#/pages/works/works", UrlUtil.getWorksUrl());
        assertEquals(web + "static/document/userAgreement.html", UrlUtil.getUserAgreementUrl());
        assertEquals(web + "static/document/privacyPolicy.html", UrlUtil.getUserPrivacyPolicyUrl());
    }

    @Test
    public void helpersWork() {
        Application app = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setId(7);
        user.setNickName("小明");
        UserUtil.saveUserToLocal(user);
        UserUtil.saveToken("t1");
        // Clearing the cached user makes getUser() read the user saved above back from storage.
        UserUtil.user = null;
        assertEquals("小明", UserUtil.getUser().getNickName());
        assertEquals(7, UserUtil.getUserId());
        assertEquals("t1", UserUtil.getToken());
        assertTrue(UserUtil.isLoginEd());
        // After logout the id reads 0 and the token an empty string.
        UserUtil.loginOut();
        assertFalse(UserUtil.isLoginEd());
        assertEquals(0, UserUtil.getUserId());
        assertEquals("", UserUtil.getToken());

        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertTrue(ActivityUtil.getInstance().isActivityRunning(activity));
        activity.finish();
        assertFalse(ActivityUtil.getInstance().isActivityRunning(activity));

        // hdpi is density 1.5, so 3 dp is 4.5 px, which comes out as 5, and 3 px is exactly 2 dp.
        RuntimeEnvironment.setQualifiers("hdpi");
        assertEquals(5, ScreenUtils.dipToPixels(app, 3));
        assertEquals(2f, ScreenUtils.pixelsToDip(app, 3), 0f);

        assertTrue(new AssetsUtil().getStringFromFile(app, "test.html").contains("<title>JsBridge 测试</title>"));
        ToastUtil.showToast("你好");
        assertEquals("你好", ShadowToast.getTextOfLatestToast());

        // Encrypting then decrypting must give back the same text, Chinese characters included;
        // main is run with no arguments and must not throw.
        String secret = AesEncodeUtil.encrypt("13800000000 中文");
        assertNotEquals("13800000000 中文", secret);
        assertEquals("13800000000 中文", AesEncodeUtil.decrypt(secret));
        AesEncodeUtil.main(new String[0]);

        // Unknown codes fall back to WeiXin and to Normal.
        assertEquals(AuthorizeType.WeiXin, AuthorizeType.getAuthorizeType(99));
        assertEquals(UserUtil.UserState.Normal, UserUtil.UserState.getAccountState(99));
    }
}
