/*
 * Robolectric tests of the voice assistant built on AiEventManager and AiHelperDialog, with speech
 * injected through the host Microphone. The wake test starts wake-word listening and says the
 * name, expecting an AiHelperDialog to open. It then says a command and expects an activity to
 * start and the dialog to close. The other tests show the dialog directly. They check the text
 * shown for an unrecognised phrase and the chat link the service command opens. Each say call
 * drains the main looper before and after speaking, so posted work has run before the assertions.
 */
package com.selvizo.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selvizo.host.Microphone;
import com.selvizo.main.home.activity.BoardMsgActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The voice assistant: woken by its name, it listens and runs the command it hears.
 */
@RunWith(RobolectricTestRunner.class)
public class AiHelperDialogTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        // Audio recording is granted before the activity is built, so listening is allowed from
        // the start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Wake-word listening is stopped and any dialog dismissed, then the looper is idled so
        // work queued by this test runs out before the next one.
        AiEventManager.getInstance().stopWakeUp();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theWakeWordOpensTheAssistantThatRunsTheCommand() {
        // Starts listening for the wake word; no dialog exists until the name is heard.
        AiEventManager.getInstance().openWarkUp();

        say("小鲸同学");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AiHelperDialog);
        assertTrue(dialog.isShowing());
        say("打开公告列表");

        // getNextStartedActivity takes the first recorded start, which is the one the spoken
        // command launched.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BoardMsgActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anUnknownCommandLeavesTheAssistantOpen() {
        AiHelperDialog dialog = new AiHelperDialog(activity);
        dialog.show();

        say("今天天气怎么样");

        assertTrue(dialog.isShowing());
        // The speech text view quotes the unheard phrase back inside the prompt.
        assertEquals("没有听懂“今天天气怎么样”，请再说一次",
                ((TextView) dialog.findViewById(R.id.tv_ai_speech)).getText().toString());
        // Null confirms that no activity was started for an unknown command.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theServiceCommandOpensTheChatWithTheServiceDesk() {
        new AiHelperDialog(activity).show();

        say("打开客服");

        Uri chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData();
        // Uri.decode undoes percent-encoding, so the non-ASCII title compares as written.
        assertEquals("rong://com.selvizo.gxyd/conversation/private?targetId=004&title=客服1号", Uri.decode(chat.toString()));
    }

    private static void say(String text) {
        // Idling before speaking lets listeners set up by show or the wake-up call take effect;
        // idling after lets the recognition result and anything it posts run.
        shadowOf(Looper.getMainLooper()).idle();
        Microphone.say(text);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
