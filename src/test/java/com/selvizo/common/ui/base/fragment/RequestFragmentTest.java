package com.selvizo.common.ui.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestFragmentTest {

    @Test
    public void resultOfTheStartedScreenReachesTheCallbackOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String[] scanned = new String[1];
        int[] calls = new int[1];
        // As QrCodeUtil.startMultiScan asks for the scan screen's "qrcode" result.
        RequestFragment.getFragment(activity).requestIntent(1, new Intent(Intent.ACTION_VIEW), (requestCode, resultCode, data) -> {
            calls[0]++;
            if (resultCode == Activity.RESULT_OK && requestCode == 1) {
                scanned[0] = data.getStringExtra("qrcode");
            }
        });
        assertSame(RequestFragment.getFragment(activity), RequestFragment.getFragment(activity));

        ShadowActivity shadow = shadowOf(activity);
        Intent started = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertNull(scanned[0]);

        shadow.receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("qrcode", "GX-0001"));
        assertEquals("GX-0001", scanned[0]);
        assertEquals(1, calls[0]);
    }
}
