/*
 * Robolectric test of the notice board screen, opened through the router's intent. The screen
 * starts with an empty list and has seven rows once the main looper's clock passes 800 ms. A tap
 * on a row then starts WebViewActivity with that notice's page address.
 */
package com.selvizo.main.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selvizo.common.R;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.ui.view.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BoardMsgActivityTest {

    @Test
    public void noticesListAfterTheirDelayAndARowOpensTheNoticePage() {
        ActivityJumper.toBoardList();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BoardMsgActivity activity = Robolectric.buildActivity(BoardMsgActivity.class, intent).setup().get();
        assertEquals("公告消息", ((TextView) activity.findViewById(R.id.head_title)).getText().toString());
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        // The list is still empty right after setup; the rows arrive only after a delay.
        assertEquals(0, rows.getItemCount());

        // Advancing the paused main looper by 800 ms runs what the screen scheduled within that
        // time, and the list must be filled by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(7, rows.getItemCount());

        // onItemClick is called directly with no view; position 3 is the fourth notice, whose
        // address is checked below.
        activity.onItemClick(rows, null, 3);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The address reaches the web screen as the string extra url.
        assertEquals("https://www.vendor.example/page272?article_id=808", page.getStringExtra("url"));
    }
}
