/*
 * Opens the picture preview through ActivityJumper with three paths and start index 1. It then
 * checks the pager, its one-based index label, and that a tap on a page finishes the screen.
 */
package com.selvizo.common.ui.view.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.selvizo.common.R;
import com.selvizo.common.router.ActivityJumper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PicturePreviewActivityTest {

    @Test
    public void showsThePicturesFromTheGivenOneAndATapCloses() {
        ActivityJumper.toPicturePreview(new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg")), 1);
        // ActivityJumper only starts the activity on the application, so the recorded intent, with
        // its extras, is replayed to build the screen.
        PicturePreviewActivity activity = Robolectric.buildActivity(PicturePreviewActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager2 pager = activity.findViewById(R.id.viewPager);

        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
        // Index 1 of 3 shows as 2/3.
        assertEquals("2/3", ((TextView) activity.findViewById(R.id.tvIndex)).getText().toString());

        // Switching without smooth scroll changes the page at once; the idle then delivers the
        // page change that rewrites the label to 3/3.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/3", ((TextView) activity.findViewById(R.id.tvIndex)).getText().toString());

        // ViewPager2 keeps its pages in an internal RecyclerView as child 0.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        pages.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(activity.isFinishing());
    }
}
