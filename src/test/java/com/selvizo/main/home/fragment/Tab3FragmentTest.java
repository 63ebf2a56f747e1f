/*
 * Attaches the messages tab to a bare activity and checks its three tabs. Each tab has a custom
 * view with a text label, and the first page lists two notices. Selecting the second tab turns the
 * pager, colours that tab's label with the accent colour and shows the conversation list.
 */
package com.selvizo.main.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvizo.common.router.ActivityJumper;
import com.selvizo.im.ConversationListFragment;
import com.selvizo.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Tab3FragmentTest {

    @Test
    public void messagesShowNoticesConversationsAndContactsUnderThreeTabs() {
        Tab3Fragment tab3 = (Tab3Fragment) ActivityJumper.getFragmentTab3();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab3).commitNow();
        shadowOf(Looper.getMainLooper()).idle(); // the pager adds its pages at its first layout

        assertEquals(3, tab3.mTabLayout.getTabCount());
        // The tab text lives in each tab's custom view, so it is read from its text view rather
        // than from Tab.getText.
        TextView contacts = tab3.mTabLayout.getTabAt(2).getCustomView().findViewById(R.id.text);
        assertEquals("通讯录", contacts.getText().toString());
        Tab31Fragment notices = (Tab31Fragment) tab3.getChildFragmentManager().getFragments().get(0);
        // Fragment 0 is the notices page, which the pager created when the looper idled above.
        assertEquals(2, ((RecyclerView) notices.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        tab3.mTabLayout.getTabAt(1).select();
        // Selecting the tab moves the pager at once, with no looper idle in between.
        assertEquals(1, tab3.mViewPager.getCurrentItem());
        TextView messages = tab3.mTabLayout.getTabAt(1).getCustomView().findViewById(R.id.text);
        assertEquals(ContextCompat.getColor(host, R.color.colorAccent), messages.getCurrentTextColor());
        // Index 1 in the child manager is the second page, which must be the conversation list
        // from the im package.
        assertTrue(tab3.getChildFragmentManager().getFragments().get(1) instanceof ConversationListFragment);
    }
}
