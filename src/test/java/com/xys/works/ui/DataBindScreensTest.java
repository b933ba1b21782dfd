/*
 * Checks screens built on data binding. host() commits a fragment into a bare FragmentActivity and
 * idles the main looper so pending bindings reach the views before assertions. Tests cover the
 * test data-binding activity and fragment, MeFragment's navigation, the message and order tabs,
 * BaseFragment's first-visible hook, and the personal-data screen with and without a stored user.
 * tearDown logs out so a user saved by one test does not reach the next.
 */
package com.xys.works.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.xys.works.R;
import com.xys.works.bean.User;
import com.xys.works.ui.activity.PersionDataActivity;
import com.xys.works.ui.activity.test.TestDataBindActivity;
import com.xys.works.ui.fragment.TestFragment;
import com.xys.works.ui.fragment.home.MeFragment;
import com.xys.works.ui.fragment.home.MessageFragment;
import com.xys.works.ui.fragment.home.OrderFragment;
import com.xys.works.util.UserUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DataBindScreensTest {

    @After
    public void tearDown() {
        UserUtil.loginOut();
    }

    @Test
    public void testDataBindActivityButtonRebindsTheTitle() {
        TestDataBindActivity activity = Robolectric.buildActivity(TestDataBindActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.tv_test_v1);
        // The custom title shows in the base header while the bound text starts empty. Clicking
        // the title's second sibling and idling lets the binding push the new value to the view.
        assertEquals("自定义标题", activity.tv_base_centerText.getText().toString());
        assertEquals("", title.getText().toString());
        ((ViewGroup) title.getParent()).getChildAt(1).performClick();
        idle();
        assertEquals("新的title", title.getText().toString());

        // Setting the badge text also makes the badge visible.
        activity.setRightImgDecsText("3");
        assertEquals("3", text(activity.getTv_base_rightImgDecsText()));
        assertEquals(View.VISIBLE, activity.getTv_base_rightImgDecsText().getVisibility());
    }

    @Test
    public void testFragmentListsPeopleAndRebindsTheEditedName() {
        TestFragment fragment = new TestFragment();
        host(fragment);
        ViewGroup root = (ViewGroup) fragment.getView();
        ListView list = root.findViewById(R.id.lv_home_test);
        ListAdapter adapter = list.getAdapter();
        // A null convertView makes the adapter inflate a fresh row for each position. Row 0 has a
        // phone, so its mark is INVISIBLE, and row 1 has none, so its mark is VISIBLE. Bound
        // values arrive only after idle().
        ViewGroup withPhone = (ViewGroup) adapter.getView(0, null, list);
        ViewGroup noPhone = (ViewGroup) adapter.getView(1, null, list);
        idle();
        assertRow(withPhone, "1777777777", View.INVISIBLE);
        assertRow(noPhone, "", View.VISIBLE);

        TextView title = root.findViewById(R.id.title);
        assertEquals("name", title.getText().toString());
        ((EditText) root.getChildAt(1)).setText("李四");
        // Editing the EditText, taken as the root's second child, reaches the title once the
        // looper idles.
        idle();
        assertEquals("李四", title.getText().toString());

        // Clicking position 1 shows a toast built from that index.
        list.performItemClick(noPhone, 1, 1);
        assertEquals("点击1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void meFragmentOpensItsScreensAndOtherTabsShow() {
        FragmentActivity host = host(new MeFragment());
        host.findViewById(R.id.tv_me_persiondata).performClick();
        assertEquals(PersionDataActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        assertEquals("消息", firstText(new MessageFragment()));
        assertEquals("订单", firstText(new OrderFragment()));
    }

    @Test
    public void fragmentHintedVisibleBeforeItsViewRunsItsFirstVisibleHookOnce() {
        // The hint is set before the fragment has a view. The hook must still run once when the
        // fragment is hosted, and toggling the hint afterwards must not run it again.
        FirstVisibleCount fragment = new FirstVisibleCount();
        fragment.setUserVisibleHint(true);
        host(fragment);
        assertEquals(1, fragment.firstVisible);
        fragment.setUserVisibleHint(false);
        fragment.setUserVisibleHint(true);
        assertEquals(1, fragment.firstVisible);
    }

    /** Counts the runs of BaseFragment's first-visible hook. */
    public static class FirstVisibleCount extends MessageFragment {
        /**
         * Number of times the hook has run.
         */
        int firstVisible;

        @Override
        protected void onFirstVisibleToUser() {
            firstVisible++;
        }
    }

    @Test
    public void persionDataShowsTheStoredUserOrNobody() {
        // The stored user's nickname and phone are shown. After logout, a fresh activity shows the
        // placeholder nickname and an empty phone.
        User user = new User();
        user.setId(7);
        user.setNickName("小明");
        user.setPhone("13800000000");
        UserUtil.saveUserToLocal(user);
        PersionDataActivity activity = Robolectric.buildActivity(PersionDataActivity.class).setup().get();
        assertEquals("小明", text(activity.findViewById(R.id.tv_persion_nickname)));
        assertEquals("13800000000", text(activity.findViewById(R.id.tv_persion_phone)));

        UserUtil.loginOut();
        activity = Robolectric.buildActivity(PersionDataActivity.class).setup().get();
        assertEquals("未登录", text(activity.findViewById(R.id.tv_persion_nickname)));
        assertEquals("", text(activity.findViewById(R.id.tv_persion_phone)));
    }

    /**
     * commitNow attaches the fragment at once, and idle() then flushes bindings posted to the main
     * looper.
     */
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return activity;
    }

    /**
     * Hosts the fragment, requires its root to be visible, and returns the text of its first
     * child.
     */
    private static String firstText(Fragment fragment) {
        host(fragment);
        assertEquals(View.VISIBLE, fragment.getView().getVisibility());
        return text(((ViewGroup) fragment.getView()).getChildAt(0));
    }

    /**
     * Every row shows the same name and the age text for 0; only the phone and its mark differ
     * between rows.
     */
    private static void assertRow(ViewGroup row, String phone, int mark) {
        assertEquals("zhangsan", text(row.findViewById(R.id.title)));
        assertEquals("年龄0岁", text(row.getChildAt(1)));
        assertEquals(phone, text(row.findViewById(R.id.phone)));
        assertEquals(mark, row.findViewById(R.id.isphone).getVisibility());
    }

    /**
     * Throws ClassCastException if the view is not a TextView.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Runs everything queued on the main looper, including pending binding updates.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
