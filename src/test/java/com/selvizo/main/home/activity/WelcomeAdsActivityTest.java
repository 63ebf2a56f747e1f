/*
 * Robolectric tests of the guide screen. The first test checks that the app's launcher intent
 * resolves to WelcomeAdsActivity. It then pages the banner and checks that the start button shows
 * only on the last of three guide pages. The second test pages to the last page and taps start;
 * with no token stored, this starts LoginActivity.
 */
package com.selvizo.main.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.selvizo.main.R;
import com.selvizo.user.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeAdsActivityTest {

    @Test
    public void launcherShowsThreeGuidePagesWithStartOnTheLast() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher intent is limited to this app's package, so only its own launcher entry is
        // matched.
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0).activityInfo.name;
        assertEquals(WelcomeAdsActivity.class.getName(), name);

        WelcomeAdsActivity activity = Robolectric.buildActivity(WelcomeAdsActivity.class).setup().get();
        ViewPager2 pager = activity.mBanner.getViewPager2();
        // The banner holds three guide pages.
        assertEquals(3, activity.mBanner.getRealCount());
        View start = activity.findViewById(R.id.ivStart);
        // The start button is hidden on the first page.
        assertEquals(View.GONE, start.getVisibility());

        pager.setCurrentItem(pager.getCurrentItem() + 2, true); // as a swipe: the banner reports settled scrolls only
        shadowOf(Looper.getMainLooper()).idle();
        // Two steps from the first page reach the third and last page, where start shows.
        assertEquals(View.VISIBLE, start.getVisibility());
        // One step past the last page must hide the button again, so visibility follows the
        // current page rather than staying on once shown.
        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, start.getVisibility());
    }

    @Test
    public void startWithoutStoredTokenOpensLogin() {
        // No token is stored in this test, so the start tap takes the login path.
        WelcomeAdsActivity activity = Robolectric.buildActivity(WelcomeAdsActivity.class).setup().get();
        ViewPager2 pager = activity.mBanner.getViewPager2();
        // Paging to the last page first puts the screen in the state where a user can tap start.
        pager.setCurrentItem(pager.getCurrentItem() + 2, true);
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.ivStart).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The next started activity must be LoginActivity.
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }
}
