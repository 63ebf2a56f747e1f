package com.selvizo.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.selvizo.common.router.RouterPath;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.host.Wait;
import com.selvizo.host.backend.Backend;
import com.selvizo.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Resetting a forgotten password from its route: phone, SMS code from the stand-in, new password,
 * then back to login with the stored session cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    @Test
    public void newPasswordIsSetWithTheSmsCodeThenLoginOpens() {
        SpUtils.encode("token", "tk-u002-41be07");
        ARouter.getInstance().build(RouterPath.User.forget).navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ForgetPwdActivity.class.getName(), started.getComponent().getClassName());
        ForgetPwdActivity activity = Robolectric.buildActivity(ForgetPwdActivity.class, started).setup().get();

        ((EditText) activity.findViewById(R.id.username_et)).setText("13800000002");
        assertTrue(activity.findViewById(R.id.btnCode).isEnabled());
        activity.findViewById(R.id.btnCode).performClick();
        Wait.until(() -> Backend.store().find("smsCodes", "phone", "13800000002") != null);
        String sms = Backend.store().find("smsCodes", "phone", "13800000002").get("code").getAsString();

        ((EditText) activity.findViewById(R.id.username_code)).setText(sms);
        ((EditText) activity.findViewById(R.id.pwd_et)).setText("Lw2025new");
        assertTrue(activity.findViewById(R.id.submit_bt).isEnabled());
        activity.findViewById(R.id.submit_bt).performClick();

        Wait.until(() -> "密码修改成功！".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject user = Backend.store().find("users", "phone", "13800000002");
        assertEquals("Lw2025new", user.get("password").getAsString());
        assertEquals("", SpUtils.decodeString("token"));
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
