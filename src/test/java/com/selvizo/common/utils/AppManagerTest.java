/*
 * Adds activities to the AppManager singleton. It checks that finishCurrentActivity finishes only
 * the most recently added one and leaves the one before as current, and that AppExit finishes all
 * of them and leaves no current activity.
 */
package com.selvizo.common.utils;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The activity stack behind the voice command "返回" (closes the newest screen) and leaving the app by pressing
 * back twice on the home: no screen's test catches either going wrong.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppManagerTest {

    /**
     * The same singleton serves every test, so its stack carries over unless it is emptied.
     */
    private final AppManager manager = AppManager.getAppManager();

    @After
    public void tearDown() {
        // Empties the stack after each test so the next one starts with only its own activities.
        manager.AppExit();
    }

    @Test
    public void finishCurrentFinishesOnlyTheTop() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        manager.addActivity(first);
        manager.addActivity(second);

        manager.finishCurrentActivity();
        assertTrue(second.isFinishing());
        // The previous addition becomes current once the top is finished.
        assertSame(first, manager.currentActivity());
    }

    @Test
    public void exitFinishesEveryActivity() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        manager.addActivity(first);
        manager.addActivity(second);

        manager.AppExit();
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        assertNull(manager.currentActivity());
    }
}
