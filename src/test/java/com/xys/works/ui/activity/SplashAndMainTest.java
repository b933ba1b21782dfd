/*
 * Drives SplashActivity and MainActivity under Robolectric against the BackendServer that setUp
 * gets from TestSupport.backend(). The splash tests read the privacy dialog's clicks back through
 * the queue of started intents. They also check the shared-preference flag that agreeing stores,
 * which a second splash start then depends on. The main-screen tests match the bottom tabs against
 * the fragment manager's list. They also count the update-check requests the backend records,
 * switching the static ConfigUtil.isInnerUpdateAllowed flag for the last case.
 */
package com.xys.works.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.xys.works.R;
import com.xys.works.TestSupport;
import com.xys.works.backend.BackendServer;
import com.xys.works.common.H5BaseActivity;
import com.xys.works.global.ConfigUtil;
import com.xys.works.util.SPUtil;
import com.xys.works.util.UrlUtil;
import com.xys.works.view.ToggleBottomFragmentView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashAndMainTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
    }

    @Test
    public void privacyDialogLinksOpenDocumentsAndDecliningClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // setup() has already created, started and resumed the splash, so the privacy dialog it
        // shows is the latest dialog.
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.tv_user_agreement).performClick();
        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // intent the policy link started, and the null after declining means the decline started
        // nothing.
        assertH5(shadowOf(splash).getNextStartedActivity(), UrlUtil.getUserAgreementUrl());
        privacy.findViewById(R.id.tv_privacy_policy).performClick();
        assertH5(shadowOf(splash).getNextStartedActivity(), UrlUtil.getUserPrivacyPolicyUrl());

        privacy.findViewById(R.id.bt_disagree).performClick();
        assertFalse(privacy.isShowing());
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(SPUtil.getBooleanValueFromSP("SPKEY_isAllowUseAgreePrivacy"));
    }

    @Test
    public void agreementIsRememberedAndLaterStartOpensMainAfterASecond() throws Exception {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Agreeing on the first start both starts the next screen and stores the flag checked
        // below.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_agree).performClick();
        assertNotNull(shadowOf(first).getNextStartedActivity());
        assertTrue(SPUtil.getBooleanValueFromSP("SPKEY_isAllowUseAgreePrivacy"));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Only the first start's dialog has been shown, so the second start, with the flag stored,
        // shows no privacy dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The delay is waited out in real time, then idle() runs the main looper tasks that are
        // due, which is when MainActivity gets started.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tabsShowTheirPagesAndHideTheOthers() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ToggleBottomFragmentView tabs = main.findViewById(R.id.tfx_main_page);
        // Index 1 of the tab view's children is taken to be the RadioGroup, and the fragment list
        // is taken to be in tab order, so tab i matches fragments.get(i).
        RadioGroup group = (RadioGroup) tabs.getChildAt(1);
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        for (int i = 0; i < 3; i++) {
            // Index 1 of getCompoundDrawables() is the top drawable, so each of the three tabs
            // must carry an icon above its text.
            assertNotNull(((RadioButton) group.getChildAt(i)).getCompoundDrawables()[1]);
        }
        // Tab 0 is left as it starts; clicking 1 then 2 checks that each click hides every other
        // fragment and that only the chosen page's view is shown, since isShown() also needs every
        // ancestor visible.
        for (int shown : new int[]{1, 2}) {
            group.getChildAt(shown).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < 3; i++) {
                assertEquals(i != shown, fragments.get(i).isHidden());
                assertEquals(i == shown, fragments.get(i).getView().isShown());
            }
        }
    }

    @Test
    public void updateCheckOffersOnlyANewerVersionAndCanBeTurnedOff() {
        // The backend reports version code 2 named "2.0"; the offer's title carries the name and
        // the download file name carries the code.
        backend.setLatestVersion(2, "2.0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog may appear some time after setup() returns, so the test polls for up to five
        // seconds.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本2.0", shadowOf(offer).getTitle().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting the offer starts an ACTION_VIEW intent whose data is the apk link for version
        // 2.
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().endsWith("app-2.apk"));

        // The wait below expects exactly one envelope after this second start, so this call is
        // relied on to reset what the backend has recorded; its return value is not kept.
        TestSupport.backend();
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitFor(() -> backend.envelopes().size() == 1, 5000);
        idleFor(500);
        // The check was sent, yet the latest alert dialog is still the first offer, so this start
        // offered nothing new.
        assertSame(offer, ShadowAlertDialog.getLatestAlertDialog());

        TestSupport.backend();
        // With in-app updates turned off, no check request is sent at all; finally puts the static
        // flag back even if the assertion fails.
        ConfigUtil.isInnerUpdateAllowed = false;
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            idleFor(500);
            assertTrue(backend.envelopes().isEmpty());
        } finally {
            ConfigUtil.isInnerUpdateAllowed = true;
        }
    }

    /**
     * Checks that an intent opens H5Activity with the given URL in its H5URL extra.
     */
    private static void assertH5(Intent intent, String url) {
        assertEquals(H5Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra(H5BaseActivity.H5URL));
    }

    /**
     * Waits ms milliseconds of wall-clock time through TestSupport.waitFor, so whatever waitFor
     * does between polls keeps running; the extra second keeps its timeout from firing before the
     * deadline passes.
     */
    private static void idleFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end, ms + 1000);
    }
}
