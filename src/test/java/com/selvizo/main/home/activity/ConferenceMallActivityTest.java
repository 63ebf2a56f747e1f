/*
 * Robolectric test of the conference mall screen, opened through the router. It checks the
 * animation view's size and that an animation is set, and the item counts of the tab adapter and
 * the item grid adapter. It then checks that tapping the second tab gives its label a background,
 * and that the back button finishes the activity.
 */
package com.selvizo.main.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.utils.ScreenUtil;
import com.selvizo.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConferenceMallActivityTest {

    @Test
    public void mallShowsSquareAnimationTabStripAndItemGridAndHighlightsTheTappedTab() {
        ActivityJumper.toConferenceMall();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ConferenceMallActivity activity = Robolectric.buildActivity(ConferenceMallActivity.class, intent).setup().get();

        // The animation view's height is set to the screen width.
        assertEquals(ScreenUtil.getScreenWidth(), activity.mSvga1.getLayoutParams().height);
        assertNotNull(activity.mSvga1.getAnimation());
        // Five tabs and six grid items are expected.
        assertEquals(5, activity.mRecyclerTab.getAdapter().getItemCount());
        assertEquals(6, activity.mRecyclerTabData.getAdapter().getItemCount());

        // The test lays out the tab strip by hand at 2000 by 200 pixels, so that view holders
        // exist for findViewHolderForAdapterPosition.
        activity.mRecyclerTab.measure(0, 0);
        activity.mRecyclerTab.layout(0, 0, 2000, 200);
        TextView second = activity.mRecyclerTab.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text);
        // An unselected tab label has no background.
        assertNull(second.getBackground());
        second.performClick();
        // Layout runs again and the holder is looked up anew, since the click may rebind or
        // replace that row.
        activity.mRecyclerTab.measure(0, 0);
        activity.mRecyclerTab.layout(0, 0, 2000, 200);
        second = activity.mRecyclerTab.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text);
        // A background now marks the tapped tab.
        assertNotNull(second.getBackground());

        // The title bar's back view must finish the screen.
        activity.findViewById(R.id.titleBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
