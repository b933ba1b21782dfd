/*
 * Robolectric test of the first launch. It checks that SplashActivity resolves as the launcher
 * activity, that the privacy dialog shows, and that clicking agree starts MainActivity and
 * finishes the splash. It then builds MainActivity from that intent and checks for three tabs and
 * three fragments. Last, it checks that each fragment's web view loaded the expected URL and that
 * the first tab is checked and labelled with home_button_value2.
 */
package com.xys.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.xys.works.app.MyApplication;
import com.xys.works.common.H5BaseFragment;
import com.xys.works.ui.activity.MainActivity;
import com.xys.works.ui.activity.SplashActivity;
import com.xys.works.util.UrlUtil;
import com.xys.works.view.ToggleBottomFragmentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The app's start as a first-time user: the launcher activity, the privacy dialog, agreeing, MainActivity.
 * README's start command runs this test; it prints what the main screen then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartAgreesAndReachesMainScreen() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        String backendUrl = TestSupport.backend().baseUrl();

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        // Only the first resolved launcher entry is compared; additional launcher activities would
        // not fail the test.
        assertEquals(SplashActivity.class.getName(), launchers.get(0).activityInfo.name);

        // setup drives the activity through create, start, resume and visible, so a dialog shown
        // during those steps exists afterwards.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, main).setup().get();
        // getLatestDialog returns the most recently shown dialog, so the privacy dialog must be
        // the last one shown during setup.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertNotNull("privacy dialog", privacy);
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.bt_agree).performClick();

        // Robolectric records started intents instead of launching them. The recorded intent is
        // reused to build MainActivity.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The RadioGroup is a private child of the tabs view, so findRadioGroup searches the view
        // tree for it.
        ToggleBottomFragmentView tabs = activity.findViewById(R.id.tfx_main_page);
        RadioGroup group = findRadioGroup(tabs);
        // The loop pairs fragments.get(i) with button i, so this list must be in the same order as
        // the buttons.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        assertEquals(3, group.getChildCount());
        assertEquals(3, fragments.size());

        System.out.println("== App started: " + activity.getClass().getSimpleName() + " (backend stand-in at " + backendUrl + ")");
        // Expected pages in tab order: activity, works, mine.
        String[] expected = {UrlUtil.getActivityUrl(), UrlUtil.getWorksUrl(), UrlUtil.getMineUrl()};
        for (int i = 0; i < 3; i++) {
            RadioButton tab = (RadioButton) group.getChildAt(i);
            H5BaseFragment fragment = (H5BaseFragment) fragments.get(i);
            BridgeWebView web = fragment.bridgeWebView;
            String loaded = shadowOf(web).getLastLoadedUrl();
            // Each tab's line is printed before its URL assertion, so the output still shows even
            // when that assertion fails.
            System.out.println("tab " + (i + 1) + ": \"" + tab.getText() + "\" checked=" + tab.isChecked()
                    + " visible=" + (fragment.getView().getVisibility() == View.VISIBLE) + " page=" + loaded);
            assertEquals(expected[i], loaded);
        }
        assertTrue(((RadioButton) group.getChildAt(0)).isChecked());
        assertEquals(app.getString(R.string.home_button_value2), ((RadioButton) group.getChildAt(0)).getText().toString());
    }

    /**
     * Depth-first search that returns the first RadioGroup found, or null when the tree has none.
     */
    private static RadioGroup findRadioGroup(View view) {
        if (view instanceof RadioGroup) {
            return (RadioGroup) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RadioGroup found = findRadioGroup(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
