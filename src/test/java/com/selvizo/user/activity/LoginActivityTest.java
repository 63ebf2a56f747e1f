/*
 * Each test opens the login screen through its ARouter route with open(), fills it with fill() and
 * clicks. Results come back as toasts, stored SpUtils values or the next started activity. Tests
 * that depend on the one-second click throttle or the 60-second SMS countdown install a
 * TestScheduler with useTestClock() before opening the screen, and move it with tick(). tearDown
 * puts RxJava's plugins back afterwards. Server answers arrive asynchronously, so those checks
 * poll with Wait.until, while purely local checks only drain the main looper.
 */
package com.selvizo.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvizo.common.router.RouterPath;
import com.selvizo.common.utils.CodeUtils;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.host.Wait;
import com.selvizo.main.shop.activity.ShopActivity;
import com.selvizo.user.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * The login screen from its route, against the backend stand-in: the image captcha, account and
 * password login, the client's checks and the SMS code button's countdown.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Set by open(); every helper reads the screen from here, so open() must run first, directly
     * or through smsMode.
     */
    private LoginActivity activity;

    @After
    public void tearDown() {
        // Removes the computation scheduler handler set by useTestClock. Otherwise the
        // TestScheduler would stay in force for later tests, and their timers would only fire on
        // manual ticks.
        RxJavaPlugins.reset();
    }

    @Test
    public void loginStoresTheSessionAndOpensTheHome() {
        open();
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_verifyCode)).getDrawable());
        // The expected captcha is read from the CodeUtils singleton, which holds the code it last
        // generated. The test therefore relies on the screen drawing its image from that same
        // instance.
        fill("13800000001", "Abc12345", CodeUtils.getInstance().getCode(), true);
        assertTrue(button(R.id.submit_bt).isEnabled());
        button(R.id.submit_bt).performClick();

        // Finishing is the sign of success. The next started activity is then the home screen,
        // because open() already took the login route's intent.
        Wait.until(() -> activity.isFinishing());
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("tk-u001-7f3a9c", SpUtils.decodeString("token"));
        assertEquals("u001", SpUtils.decodeString("user_id"));
        assertEquals("张工", SpUtils.decodeString("user_name"));
        assertEquals("13800000001", SpUtils.decodeString("user_phone"));
        assertEquals("Abc12345", SpUtils.decodeString("user_pwd"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        open();
        // A password one character short of the right one gets the server's own error text, and
        // nothing is stored.
        fill("13800000001", "Abc1234", CodeUtils.getInstance().getCode(), true);
        button(R.id.submit_bt).performClick();

        Wait.until(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SpUtils.decodeString("token"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void wrongCaptchaIsRefusedBeforeAnyRequest() {
        open();
        // Appending a digit makes the captcha one character longer than the real code, so it can
        // never match. The refusal needs no request, so draining the main looper is enough before
        // checking the toast.
        fill("13800000001", "Abc12345", CodeUtils.getInstance().getCode() + "1", true);
        button(R.id.submit_bt).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        assertEquals("", SpUtils.decodeString("token"));
    }

    @Test
    public void agreementAndEmptyFieldsAreCheckedFirst() {
        // The test clock must be in place before open(), so that the submit button's throttle
        // schedules on it.
        TestScheduler clock = useTestClock();
        open();
        fill("13800000001", "Abc12345", CodeUtils.getInstance().getCode(), false);
        button(R.id.submit_bt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先同意平台服务协议", ShadowToast.getTextOfLatestToast());

        clock.advanceTimeBy(1, TimeUnit.SECONDS); // past the button's one-second throttle
        fill("13800000001", "", CodeUtils.getInstance().getCode(), true);
        // performClick calls the click listener even on a disabled view. The click therefore still
        // reaches the screen's own empty-field check, whose message is asserted below.
        assertFalse(button(R.id.submit_bt).isEnabled());
        button(R.id.submit_bt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先输入用户名或密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smsCodeIsSentAndTheButtonCountsDown() {
        // Installed before smsMode opens the screen, so the countdown interval runs on the test
        // clock.
        TestScheduler clock = useTestClock();
        Button code = smsMode("13800000002");
        code.performClick();

        // The button shows 60S and turns off at the click itself, before any time passes. Each
        // ticked second takes one off, so after one second it reads 59S.
        assertEquals("60S", code.getText().toString());
        assertFalse(code.isEnabled());
        Wait.until(() -> activity.getString(R.string.push_sms_success).equals(ShadowToast.getTextOfLatestToast()));

        tick(clock, 1);
        assertEquals("59S", code.getText().toString());
    }

    @Test
    public void countdownEndGivesTheButtonBack() {
        TestScheduler clock = useTestClock();
        Button code = smsMode("13800000002");
        code.performClick();

        // After 59 seconds the text is 60 - 59 = 1S and the button is still off. The 60th second
        // ends the countdown and restores the original label and the enabled state.
        tick(clock, 59);
        assertEquals("1S", code.getText().toString());
        assertFalse(code.isEnabled());

        tick(clock, 1);
        assertEquals(activity.getString(R.string.get_sms_code), code.getText().toString());
        assertTrue(code.isEnabled());
    }

    /** Opens the screen by its route and waits for the image captcha. */
    private void open() {
        ARouter.getInstance().build(RouterPath.User.login).navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        activity = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        // The captcha image is not yet visible right after setup. Without this wait, a test could
        // fill the form before the screen is ready.
        Wait.until(() -> activity.findViewById(R.id.iv_verifyCode).getVisibility() == View.VISIBLE);
    }

    private void fill(String user, String pwd, String captcha, boolean agree) {
        ((EditText) activity.findViewById(R.id.username_et)).setText(user);
        ((EditText) activity.findViewById(R.id.pwd_et)).setText(pwd);
        ((EditText) activity.findViewById(R.id.et_verifyCode)).setText(captcha);
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(agree);
    }

    /** The countdown and the click throttles run on the computation scheduler: a test clock drives them. */
    private TestScheduler useTestClock() {
        TestScheduler clock = new TestScheduler();
        // From now on the handler replaces every computation scheduler RxJava hands out. Only work
        // scheduled after this call uses the clock, hence it is called before the screen is
        // opened.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        return clock;
    }

    /** Lets seconds pass on a worker thread, as the computation scheduler would, then runs what the main thread got. */
    private void tick(TestScheduler clock, long seconds) {
        // advanceTimeBy runs the due actions on the calling thread. Here that is a worker, as with
        // the real computation scheduler. get() blocks until every due action has run, so the idle
        // below finds all their posts to the main looper.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            worker.submit(() -> clock.advanceTimeBy(seconds, TimeUnit.SECONDS)).get();
        } catch (Exception e) {
            // Failures inside the worker, including assertion errors raised there, come back
            // through get() and are rethrown here so the test fails.
            throw new IllegalStateException(e);
        } finally {
            // shutdown lets the single thread end once its task is done, so no tick leaves a
            // thread behind.
            worker.shutdown();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Switches the screen to SMS login (its toggle is hidden, so clicked directly) and types the phone. */
    private Button smsMode(String phone) {
        open();
        activity.findViewById(R.id.loginType_tv).performClick();
        Button code = button(R.id.btnCode);
        assertEquals(View.VISIBLE, code.getVisibility());
        ((EditText) activity.findViewById(R.id.username_et)).setText(phone);
        // The SMS button is expected to be enabled once the phone number is typed.
        assertTrue(code.isEnabled());
        return code;
    }

    private Button button(int id) {
        return activity.findViewById(id);
    }
}
