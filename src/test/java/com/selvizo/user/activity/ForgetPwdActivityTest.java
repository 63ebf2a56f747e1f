/*
 * Drives the password reset screen end to end. The screen is reached through its ARouter route,
 * and the code comes from the SMS text captured on standard output. After submitting, the test
 * checks the cleared token and the login screen started next. It then makes a real login with the
 * new password through UserProvider. A second test checks only that the submit button follows all
 * three fields, whatever order they are typed in.
 */
package com.selvizo.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvizo.common.http.provider.UserProvider;
import com.selvizo.common.router.RouterPath;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.host.Wait;
import com.selvizo.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Resetting a forgotten password from its route: phone, SMS code from the stand-in, new password,
 * then back to login with the stored session cleared; the new password logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    @Test
    public void newPasswordIsSetWithTheSmsCodeThenLoginOpens() {
        // Storing a token up front lets the later check show that the reset cleared the stored
        // session.
        SpUtils.encode("token", "tk-u002-41be07");
        ARouter.getInstance().build(RouterPath.User.forget).navigation();
        // ARouter only starts the activity: Robolectric records the intent without creating the
        // screen. So the intent is taken here and handed to buildActivity, which runs the screen's
        // create, start and resume with that intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ForgetPwdActivity.class.getName(), started.getComponent().getClassName());
        ForgetPwdActivity activity = Robolectric.buildActivity(ForgetPwdActivity.class, started).setup().get();

        ((EditText) activity.findViewById(R.id.username_et)).setText("13800000002");
        assertTrue(activity.findViewById(R.id.btnCode).isEnabled());
        // the SMS reaches the phone through the host's output
        PrintStream host = System.out;
        ByteArrayOutputStream phone = new ByteArrayOutputStream();
        System.setOut(new PrintStream(phone, true));
        try {
            activity.findViewById(R.id.btnCode).performClick();
            // the app has the server's answer too: a later answer's toast would hide the next one's
            Wait.until(() -> phone.toString().contains("(SMS to 13800000002) 验证码 ")
                    && activity.getString(R.string.push_sms_success).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setOut(host);
        }
        // (?s) lets the dots cross line breaks, and the greedy prefix keeps the last code printed.
        // For example, output ending in "验证码 4821" and a newline yields "4821". If the marker is
        // absent, replaceAll returns the whole output unchanged.
        String sms = phone.toString().replaceAll("(?s).*验证码 (\\d+).*", "$1");

        ((EditText) activity.findViewById(R.id.username_code)).setText(sms);
        ((EditText) activity.findViewById(R.id.pwd_et)).setText("Lw2025new");
        assertTrue(activity.findViewById(R.id.submit_bt).isEnabled());
        activity.findViewById(R.id.submit_bt).performClick();

        Wait.until(() -> "密码修改成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SpUtils.decodeString("token"));
        // The route's intent was already taken above, so the next started activity is the one
        // opened after the reset.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        UserProvider users = ARouter.getInstance().navigation(UserProvider.class);
        // Login needs an image captcha, so a fresh one is fetched first. blockingFirst waits for
        // the first emission of each call, and the returned user id shows the new password was
        // accepted.
        String captcha = users.getVerificationCode().blockingFirst().getData();
        assertEquals("u002", users.login("13800000002", "Lw2025new", "0", captcha).blockingFirst().getData().getUser_id());
    }

    @Test
    public void submitIsEnabledWhenTheSmsCodeIsTypedLast() {
        ForgetPwdActivity activity = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.username_et)).setText("13800000002");
        ((EditText) activity.findViewById(R.id.pwd_et)).setText("Lw2025new");
        ((EditText) activity.findViewById(R.id.username_code)).setText("123456");

        assertTrue(activity.findViewById(R.id.submit_bt).isEnabled());
    }
}
