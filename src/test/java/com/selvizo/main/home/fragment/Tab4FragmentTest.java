/*
 * Exercises the me tab in one test, in order. The stored name and id appear in its labels. The
 * settings row opens SettingsActivity, and the cooperation row opens a page titled by its titleStr
 * extra. The clear-cache row first asks for confirmation and deletes the cache directory's files
 * only after the confirm button is pressed.
 */
package com.selvizo.main.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selvizo.common.R;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.user.activity.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class Tab4FragmentTest {

    @Test
    public void meShowsTheUserOpensSettingsAndTheBusinessPageAndClearsTheCacheAfterConfirming() throws Exception {
        // The name and id go into SpUtils before the fragment is created, because the labels must
        // already show them right after commitNow.
        SpUtils.encode("user_name", "张工");
        SpUtils.encode("user_id", "u001");
        Tab4Fragment tab4 = (Tab4Fragment) ActivityJumper.getFragmentTab4();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab4).commitNow();
        assertEquals("张工", tab4.name_tv.getText().toString());
        assertEquals("u001", tab4.id_tv.getText().toString());

        tab4.setting_rl.performClick();
        // Each getNextStartedActivity call consumes one recorded intent, so the settings intent is
        // read before the next click.
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());

        tab4.cooperation_lc.performClick();
        Intent business = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("商务合作", business.getStringExtra("titleStr"));

        File cached = new File(host.getCacheDir(), "page.tmp");
        // A file in the activity's cache directory gives the clearing something to delete;
        // createNewFile returns false if the file already exists, and the assert then fails.
        assertTrue(cached.createNewFile());
        tab4.clean_lc.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认清理缓存？", ((TextView) confirm.findViewById(R.id.tv_message_message)).getText().toString());
        // Showing the dialog must not delete anything yet; only the confirm button does.
        assertTrue(cached.exists());
        confirm.findViewById(R.id.tv_message_confirm).performClick();
        assertFalse(cached.exists());
    }
}
