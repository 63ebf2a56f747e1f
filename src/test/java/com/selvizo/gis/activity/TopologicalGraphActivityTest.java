/*
 * Opens the three topology screens with a resource id and name as extras and checks the trees
 * their GysoTreeView draws from the seeded topology. The area tree is checked for node count,
 * level order, centring and the details URL a node opens. The box tree is checked for its nodes,
 * one box's splitter chips, and the intent to the position screen. The position tree is checked
 * for its chips and a chip's URL. A resource without topology should show a toast and a lone node.
 * node finds a child by the text of its name view, and chips lists the text views in a node's flow
 * group.
 */
package com.selvizo.gis.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvalin.treeview.GysoTreeView;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.gis.R;
import com.selvizo.host.Wait;
import com.selvizo.host.backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The three topology screens the map opens for an area (芙蓉小区: a box with a first-level splitter
 * fed by the OLT, a box with two second-level splitters), drawn from the topo endpoints.
 */
@RunWith(RobolectricTestRunner.class)
public class TopologicalGraphActivityTest {

    @Before
    public void setUp() {
        Backend.reseed();
        SpUtils.encode("token", "tk-u001-7f3a9c");
    }

    @Test
    public void theNeighbourhoodTreeIsDrawnCentredAndOpensANodesDetails() {
        TopologicalGraphActivity activity = start(TopologicalGraphActivity.class, "10016", "芙蓉小区");
        GysoTreeView tree = activity.treeView;
        // A resource without topology draws exactly one node (see the last test), so more than one
        // child means the answer has been drawn.
        Wait.until(() -> tree.getChildCount() > 1);

        // area, OLT, the two first-level splitters on its PON ports, the three devices below them
        assertEquals(7, tree.getChildCount());
        View root = node(tree, "芙蓉小区");
        View olt = node(tree, "OLT-芙蓉01");
        View second = node(tree, "分光器-XQ02-2");
        // Each level lies wholly to the right of its parent level, so the tree grows left to
        // right.
        assertTrue(olt.getLeft() > root.getRight());
        assertTrue(second.getLeft() > olt.getRight());

        // Scrolling to the origin first means the centre button has to move the view for the check
        // below to pass.
        tree.scrollTo(0, 0);
        activity.view_center_bt.performClick();
        int right = 0;
        for (int i = 0; i < tree.getChildCount(); i++) {
            right = Math.max(right, tree.getChildAt(i).getRight());
        }
        // The tree's centre is half its rightmost child edge, and the view's centre is scrollX
        // plus half its width. For example, a rightmost edge of 2000 expects 1000, within 20
        // pixels.
        assertEquals(right / 2, tree.getScrollX() + tree.getWidth() / 2, 20);

        olt.performClick();
        // The node's click starts a screen whose url extra ends with that node's resource type and
        // id.
        String url = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url");
        assertTrue(url, url.endsWith("resView.html?resTypeId=1028200001&resId=10012"));
    }

    @Test
    public void theBoxTreeShowsEachBoxsSplittersAndABoxOpensItsFirstPositionTree() {
        TopologicalGraphBoxActivity activity = start(TopologicalGraphBoxActivity.class, "10016", "芙蓉小区");
        GysoTreeView tree = activity.treeView;
        Wait.until(() -> tree.getChildCount() > 1);

        assertEquals(3, tree.getChildCount());
        // The box node holds its splitters as chips in its flow group, so this box's two splitters
        // are not separate tree children.
        assertEquals(2, chips(node(tree, "分纤箱-XQ02")).size());

        node(tree, "分纤箱-XQ01").performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The box's click opens the position screen with the box's own id in "resid", the same
        // extra start() sets.
        assertEquals(TopologicalGraphPosActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10019", next.getStringExtra("resid"));
    }

    @Test
    public void theFirstPositionTreeShowsThePonTheSplitterAndTheSplittersBelowIt() {
        // 10019 is the id the box tree passed on in the previous test, so this test picks up where
        // that one stopped.
        TopologicalGraphPosActivity activity = start(TopologicalGraphPosActivity.class, "10019", "分纤箱-XQ01");
        GysoTreeView tree = activity.treeView;
        Wait.until(() -> tree.getChildCount() > 1);

        assertEquals(3, tree.getChildCount());
        // The OLT node's chip joins the device name and its PON port with a space.
        assertEquals("OLT-芙蓉01 PON-1/1/2", chips(node(tree, "OLT")).get(0).getText().toString());
        List<TextView> seconds = chips(node(tree, "分光器-XQ01-1"));
        assertEquals("分光器-XQ02-1", seconds.get(0).getText().toString());

        // The second chip below the first-level splitter opens that splitter's page.
        seconds.get(1).performClick();
        String url = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url");
        assertTrue(url, url.endsWith("resTypeId=1020200006&resId=10023"));
    }

    @Test
    public void aResourceWithoutTopologyShowsOnlyItselfAndSaysSo() {
        TopologicalGraphActivity activity = start(TopologicalGraphActivity.class, "10015", "标石-001");
        // The test waits on the toast, not the child count, because one child is also what is
        // shown before any answer.
        Wait.until(() -> "暂无拓扑数据".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(1, activity.treeView.getChildCount());
    }

    private static <T extends Activity> T start(Class<T> screen, String resId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("resid", resId);
        intent.putExtra("name", name);
        // setup() runs create, start and resume, so the first topology request is already sent
        // when the test starts waiting.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The node whose title has this text. */
    private static View node(GysoTreeView tree, String name) {
        for (int i = 0; i < tree.getChildCount(); i++) {
            TextView title = tree.getChildAt(i).findViewById(R.id.name);
            // contentEquals compares with the CharSequence directly; a child without a name view
            // would throw here.
            if (name.contentEquals(title.getText())) {
                return tree.getChildAt(i);
            }
        }
        throw new AssertionError("no node " + name);
    }

    private static List<TextView> chips(View node) {
        ViewGroup flow = node.findViewById(R.id.flow);
        // A node without a flow group fails here rather than with a NullPointerException in the
        // loop.
        assertNotNull(flow);
        List<TextView> out = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            out.add((TextView) flow.getChildAt(i));
        }
        return out;
    }
}
