/*
 * Checks that AiHandle turns a spoken phrase into opening a private chat. chatTitleAfterSaying
 * hands the words to AiHandle from a bare activity and requires that they are reported as handled.
 * It then checks that the next started intent resolves to ChatActivity, builds that activity with
 * the intent and returns its header text.
 */
package com.selvizo.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selvizo.ai.AiHandle;
import com.selvizo.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The voice commands that open a private chat, as the voice dialog hands its final text to AiHandle.
 */
@RunWith(RobolectricTestRunner.class)
public class ImVoiceCommandTest {

    @Test
    public void chatOpensTheXiaojingChat() {
        // The phrase 聊天 must land on the chat titled 小鲸同学.
        assertEquals("小鲸同学", chatTitleAfterSaying("聊天"));
    }

    private static String chatTitleAfterSaying(String words) {
        AppCompatActivity current = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A false result fails here, before any started intent is read.
        assertTrue(AiHandle.handle(current, words));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(ChatActivity.class.getName(), target.activityInfo.name);
        // The chat screen is built by hand with the recorded intent, because Robolectric does not
        // start it.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        return ((TextView) chat.findViewById(R.id.head_title)).getText().toString();
    }
}
