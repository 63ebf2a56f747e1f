/*
 * Robolectric tests of the four-tab home screen. open routes through ActivityJumper.toMain and
 * takes the intent that was recorded as started. It sets up MainActivity with that intent and
 * returns the controller, so a test can deliver later intents. The tests cover the fragment behind
 * each page and the starting page, the pager and bottom navigation staying on the same tab, and
 * the voice dialog. They also cover the two-press back exit and the session reset after a bus
 * event.
 */
package com.selvizo.main.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentPagerAdapter;

import com.selvizo.ai.AiHelperDialog;
import com.selvizo.common.event.EventBusEvent;
import com.selvizo.common.event.EventBusUtils;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.main.R;
import com.selvizo.main.home.fragment.Tab1Fragment;
import com.selvizo.main.home.fragment.Tab2Fragment;
import com.selvizo.main.home.fragment.Tab3Fragment;
import com.selvizo.main.home.fragment.Tab4Fragment;
import com.selvizo.user.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * showPagePosition is a zero-based page index; for example, 2 opens the third tab.
     */
    private ActivityController<MainActivity> open(int showPagePosition) {
        ActivityJumper.toMain(RuntimeEnvironment.getApplication(), showPagePosition);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup drives the activity through create, start and resume, so views and listeners exist
        // before a test acts.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    @Test
    public void fourTabFragmentsByRouteOpenAtTheGivenPage() {
        MainActivity activity = open(2).get();

        // Page indexes 0 to 3 map to the four tab fragment classes in order.
        FragmentPagerAdapter pages = (FragmentPagerAdapter) activity.mViewPager.getAdapter();
        assertTrue(pages.getItem(0) instanceof Tab1Fragment);
        assertTrue(pages.getItem(1) instanceof Tab2Fragment);
        assertTrue(pages.getItem(2) instanceof Tab3Fragment);
        assertTrue(pages.getItem(3) instanceof Tab4Fragment);
        assertEquals(2, activity.mViewPager.getCurrentItem());
        // The bottom navigation shows the same tab the pager opened on.
        assertEquals(R.id.navigation_tab3, activity.mNavigation.getSelectedItemId());
    }

    @Test
    public void pagerAndBottomNavigationStayInStep() {
        ActivityController<MainActivity> controller = open(0);
        MainActivity activity = controller.get();

        // Selecting the fourth navigation item moves the pager to index 3; the opposite direction
        // is checked next.
        activity.mNavigation.setSelectedItemId(R.id.navigation_tab4);
        assertEquals(3, activity.mViewPager.getCurrentItem());

        activity.mViewPager.setCurrentItem(1);
        assertEquals(R.id.navigation_tab2, activity.mNavigation.getSelectedItemId());

        // newIntent delivers the extra to the running activity, as a second launch would, and the
        // same activity object must move both widgets.
        controller.newIntent(new Intent().putExtra("showPagePosition", 2));
        assertEquals(2, activity.mViewPager.getCurrentItem());
        assertEquals(R.id.navigation_tab3, activity.mNavigation.getSelectedItemId());
    }

    @Test
    public void aiButtonOpensTheVoiceDialog() {
        MainActivity activity = open(0).get();

        // ShadowDialog records the latest dialog created, so the dialog checked next must be the
        // one this click opened.
        activity.btnAI.performClick();

        assertTrue(ShadowDialog.getLatestDialog() instanceof AiHelperDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backShowsTheTipFirstAndExitsOnASecondPressWithinTwoSeconds() {
        MainActivity activity = open(0).get();

        // The first press is consumed and only shows the tip toast; the activity stays open.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // The second press follows within milliseconds, well inside the two-second window, so the
        // activity finishes.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutEventClearsTheSessionAndOpensLogin() {
        open(0);
        // The token is stored after setup, so any change to it comes from the event.
        SpUtils.encode("token", "tk-u001-7f3a9c");

        // The checks follow directly, with no looper idling, so the event's effects must already
        // have happened when sendEvent returns.
        EventBusUtils.sendEvent(new EventBusEvent(1536));

        // The stored token reads back as an empty string afterwards.
        assertEquals("", SpUtils.decodeString("token"));
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The login screen must be the next started activity.
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
