/*
 * Exercises the offline entry list against DbManager and the router. The test empties both entry
 * types and stores two type-0 entries and one type-1 entry. It then builds the activity from the
 * intent ActivityJumper started and checks each tab's row count. After that it enters choose mode,
 * selects all and deletes, checking the result both in the adapter and in the database while the
 * other tab's entry stays. The tab helper tells the two tabs apart by each fragment's "type"
 * argument.
 */
package com.selvizo.gis.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selvizo.common.model.db.DbManager;
import com.selvizo.common.model.db.OffLineBean;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.gis.R;
import com.selvizo.gis.fragment.OffLineListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The offline entry list (/gis/offlienlist): stored entries by tab, selection and deletion.
 */
@RunWith(RobolectricTestRunner.class)
public class OffLineListActivityTest {

    @Test
    public void theChosenEntriesOfATabAreDeleted() {
        DbManager db = DbManager.getInstance();
        // Emptying both types first stops entries from earlier runs in the shared database from
        // inflating the counts of 2 and 1.
        db.cleanOffLine(0);
        db.cleanOffLine(1);
        store(db, 0, "人手井");
        store(db, 0, "电杆");
        store(db, 1, "光交箱");

        ActivityJumper.toOffLineList();
        // Under Robolectric the route only records a started intent. Building the activity from
        // that intent checks the route and its extras together.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OffLineListActivity activity = Robolectric.buildActivity(OffLineListActivity.class, intent).setup().get();
        // Idling the main looper lets the tab fragments attach and load their rows before the
        // adapters are read.
        shadowOf(Looper.getMainLooper()).idle();

        OffLineListFragment notUploaded = tab(activity, 0);
        RecyclerView rows = notUploaded.getView().findViewById(R.id.recyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) tab(activity, 1).getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // Choose mode changes the activity's title, so the title is read from the activity, not
        // from the fragment.
        notUploaded.getView().findViewById(R.id.tv_choose).performClick();
        TextView title = activity.findViewById(R.id.head_title);
        assertEquals("选择", title.getText().toString());
        notUploaded.getView().findViewById(R.id.tv_choose_all).performClick();
        notUploaded.getView().findViewById(R.id.tv_delete).performClick();

        assertEquals(0, rows.getAdapter().getItemCount());
        // After deletion no type-0 entries remain in the database, while the type-1 tab's single
        // entry is untouched.
        assertEquals(0, db.getOffLineBeans(0, 1).size());
        assertEquals(1, db.getOffLineBeans(1, 1).size());

        // back leaves the selection instead of the screen
        activity.findViewById(R.id.head_back).performClick();
        // Back restores the title and shows the operation bar again, so it left choose mode and
        // kept the screen open.
        assertEquals("离线录入", title.getText().toString());
        assertEquals(android.view.View.VISIBLE, notUploaded.getView().findViewById(R.id.ll_operation).getVisibility());
    }

    private static void store(DbManager db, int type, String typeName) {
        OffLineBean bean = new OffLineBean();
        // Only time, type, type name and coordinates are set; every other field keeps its default.
        bean.setTime(System.currentTimeMillis());
        bean.setType(type);
        bean.setTypeName(typeName);
        bean.setLat("28.1945");
        bean.setLon("112.9810");
        db.addOffLineBean(bean);
    }

    private static OffLineListFragment tab(OffLineListActivity activity, int type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Both tabs are the same fragment class, so the "type" argument is what tells them
            // apart. Each OffLineListFragment is expected to carry arguments.
            if (fragment instanceof OffLineListFragment && fragment.getArguments().getInt("type") == type) {
                return (OffLineListFragment) fragment;
            }
        }
        // A missing tab fails the test with its type in the message.
        throw new AssertionError("no tab " + type);
    }
}
