/*
 * Opens the settings screen by route with a token stored, and checks the version label. Then it
 * clicks account removal while the test itself is registered on the default EventBus, and checks
 * the event it catches in received. A later getUserInfo call made with the same token must be
 * refused by the server as a token error.
 */
package com.selvizo.user.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvizo.common.config.HttpResponseCode;
import com.selvizo.common.event.EventBusEvent;
import com.selvizo.common.http.provider.UserProvider;
import com.selvizo.common.router.RouterPath;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.host.Wait;
import com.selvizo.user.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings screen from its route: the version shown, and removing the account ends the
 * server session and posts the logout event.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Written by onEvent on the thread that posts the event, and polled by Wait.until.
     */
    private EventBusEvent received;

    /**
     * EventBus finds subscribers through this public annotated method; register throws for a class
     * that has none.
     */
    @Subscribe
    public void onEvent(EventBusEvent event) {
        received = event;
    }

    @Test
    public void versionShownAndAccountRemovalLogsOut() {
        SpUtils.encode("token", "tk-u001-7f3a9c");
        ARouter.getInstance().build(RouterPath.User.settings).navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
        assertEquals("v1.4.2-42", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());

        // Registered only around the click, and unregistered in finally, so this test instance is
        // never left on the shared default bus.
        EventBus.getDefault().register(this);
        try {
            activity.findViewById(R.id.line_account_remove).performClick();
            Wait.until(() -> received != null);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1536, received.code);
        // The token is stored again so the request carries the old session. A token error then
        // shows the server ended that session, not just the local copy.
        SpUtils.encode("token", "tk-u001-7f3a9c");
        assertEquals(HttpResponseCode.TOKEN_EXCEPTION.getCode(),
                ARouter.getInstance().navigation(UserProvider.class).getUserInfo().blockingFirst().getCode());
    }
}
