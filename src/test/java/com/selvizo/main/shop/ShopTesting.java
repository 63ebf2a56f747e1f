/*
 * Shared helpers for the shop tests. openShop stores the session keys in SpUtils, lets
 * ActivityJumper start the shop home, builds that activity from the recorded intent and waits
 * until no more requests go out. page finds a created page fragment by class, idle runs pending
 * main-looper tasks, and nextStarted pops the newest started intent.
 */
package com.selvizo.main.shop;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.selvizo.common.gis.ShopConfig;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.host.Wait;
import com.selvizo.main.shop.activity.ShopActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens the shop home as a logged-in user. */
public final class ShopTesting {

    private ShopTesting() {
    }

    public static ShopActivity openShopAsU001(int lastPage) {
        // ShopConfig keeps the region list and the chosen region in static state, so both are
        // reset first; otherwise regions from an earlier test would still be present when the home
        // page loads.
        ShopConfig.staffItemBeanList = null;
        ShopConfig.setChooseStaffItemBean(null);
        return openShop("tk-u001-7f3a9c", "u001", "张工", lastPage);
    }

    /** The session keys login stores, then the home. */
    public static ShopActivity openShop(String token, String userId, String userName, int lastPage) {
        SpUtils.encode("token", token);
        SpUtils.encode("user_id", userId);
        SpUtils.encode("user_name", userName);
        ActivityJumper.toShop(lastPage);
        // toShop only records the start on the application; the activity is then built from that
        // intent, so it receives lastPage.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ShopActivity activity = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        // Pages send their first requests as the activity opens; waiting for quiet lets their
        // answers arrive before a test reads or clicks anything.
        Wait.untilQuiet();
        return activity;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(ShopActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        // Pages the pager has not created yet are not in the fragment manager, so asking for one
        // of them fails here.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
