/*
 * Robolectric tests for reaching the private chat screen. One test hosts the message tab fragment
 * in a bare activity, pages to its third page and taps the contact row. The other starts a chat
 * through ImUtil, then opens the conversation list and taps that chat's row. Both tests go through
 * openedChat, which consumes the next intent the application recorded as started. The intent a
 * test wants to check must therefore be the next one pending when openedChat is called.
 */
package com.selvizo.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.selvizo.common.R;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.main.home.fragment.Tab3Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Private chats as a user reaches them from the message tab: the contact, and the conversation list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Test
    public void theContactOpensAChatTitledWithItsName() {
        SpUtils.encode("im_token", "ZAwZWrTwqJtxgCiORUamhk21isFh@demo");
        Tab3Fragment tab3 = (Tab3Fragment) ActivityJumper.getFragmentTab3();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab3).commitNow();
        shadowOf(Looper.getMainLooper()).idle(); // the pager adds its pages at its first layout
        ViewPager pager = host.findViewById(com.selvizo.main.R.id.viewpager);
        // Index 2 is the third page; idling again lets the pager build that page's views before
        // the title is looked up.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        TextView contact = tab3.getView().findViewById(com.selvizo.main.R.id.title);
        assertEquals("小鲸同学", contact.getText().toString());

        // Tapping the row container starts the chat; openedChat picks up the intent it recorded.
        tab3.getView().findViewById(com.selvizo.main.R.id.layout).performClick();

        ChatActivity chat = openedChat();
        // The chat header shows the same name the contact row showed.
        assertEquals("小鲸同学", ((TextView) chat.findViewById(R.id.head_title)).getText().toString());
    }

    @Test
    public void theConversationListShowsAnOpenedChatAndReopensIt() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Opening the chat for target 004 records a started intent; openedChat consumes it here,
        // so the list's later tap is the next one pending.
        ImUtil.toImChat(host, "004", "客服1号");
        openedChat();

        ConversationListFragment list = (ConversationListFragment) ActivityJumper.getFragmentConversationList();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        // The fragment's root view is itself the ListView.
        ListView rows = (ListView) list.getView();
        int row = -1;
        for (int i = 0; i < rows.getCount(); i++) {
            // A row matches when its string form begins with the chat's display name; if several
            // match, the last one wins.
            if (String.valueOf(rows.getItemAtPosition(i)).startsWith("客服1号")) {
                row = i;
            }
        }
        // row stays -1 when no row matched.
        assertTrue(row >= 0);

        // The row index serves as both position and id, and no view is passed.
        rows.performItemClick(null, row, row);
        // The reopened chat carries the target id as a query parameter of its intent's data URI.
        assertEquals("004", openedChat().getIntent().getData().getQueryParameter("targetId"));
    }

    /** The conversation screen the app's last started intent resolves to, started with that intent. */
    private static ChatActivity openedChat() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Resolving through the package manager checks that the manifest maps the intent to
        // ChatActivity, not only that some activity was started.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(ChatActivity.class.getName(), target.activityInfo.name);
        // Robolectric does not launch the activity itself, so it is built and set up here with
        // that same intent.
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }
}
