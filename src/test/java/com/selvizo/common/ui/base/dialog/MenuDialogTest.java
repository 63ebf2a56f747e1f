/*
 * Shows a MenuDialog over a FragmentActivity with a list of plain objects and taps its second row.
 * It checks that the OnListener gets the row's position and the object's toString text, and that
 * the dialog is then dismissed.
 */
package com.selvizo.common.ui.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selvizo.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * A row picked in a map screen's list dialog (as "请选择采集的资源类型") closes it: no screen's test catches the
 * dialog staying open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MenuDialogTest {

    /** Like the beans the map screens list (SortItemBean, GisAroundItemBean): shown by toString. */
    private static final class Item {
        private final String name;

        Item(String name) {
            this.name = name;
        }

        /**
         * The dialog takes a row's text from toString, which is why a listener typed on String
         * receives the name.
         */
        @Override
        public String toString() {
            return name;
        }
    }

    @Test
    public void tappingARowOfBeansGivesItsPositionAndText() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Item> items = Arrays.asList(new Item("人手井"), new Item("电杆"), new Item("撑点"));
        // The anonymous listener can only write through an effectively final local, so the results
        // go into this array: slot 0 gets the position as an Integer, slot 1 gets the text.
        Object[] picked = new Object[2];
        // As BaseGisMapActivity.selectSort: an OnListener<String> over a list of beans.
        BaseDialog dialog = new MenuDialog.Builder(activity)
                .setGravity(Gravity.CENTER)
                .setTitle("请选择采集的资源类型")
                .setList(items)
                .setListener(new MenuDialog.OnListener<String>() {
                    @Override
                    public void onSelected(BaseDialog d, int position, String text) {
                        picked[0] = position;
                        picked[1] = text;
                    }
                })
                .show();
        // Lets the dialog finish showing before its views are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = dialog.findViewById(R.id.rv_menu_list);
        assertNotNull(list);
        // This builder is given no cancel entry, and the cancel view is expected to be hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_menu_cancel).getVisibility());
        // The list has no row views until it is measured and laid out; the 600 by 1200 bound gives
        // the three rows room.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 600, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        // Compared as Objects: the boxed Integer 1 equals the stored position.
        assertEquals(1, picked[0]);
        assertEquals("电杆", picked[1]);
        assertFalse(dialog.isShowing());
    }
}
