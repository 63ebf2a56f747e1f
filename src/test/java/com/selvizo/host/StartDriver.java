package com.selvizo.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * The start command's host: opens the app in Robolectric from its manifest (the Application, then the
 * launcher activity) and drives it from standard input, one command a line:
 * tap ID|TEXT (a finger on that view), touch X Y and press X Y (a tap and a long press at screen pixels),
 * type ID TEXT, back, wait SECONDS, show, shot FILE.png, quit; and for the device stand-ins: say TEXT (the
 * microphone hears it), camera FILE (the camera sees that picture), pair NAME (a Bluetooth printer), gps LAT LON
 * (the position fix). After each it prints the foreground screen. The permissions the manifest asks for are
 * granted, as by a user, and the device stands where the backend stand-in's map data lies.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp") // a phone's screen; Robolectric's default is smaller
public class StartDriver {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Application app;

    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartDriver.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        gps("28.1945 112.9810");
        open(launcher.setClassName(app, info.activityInfo.name));
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" ", 2);
            String arg = words.length > 1 ? words[1] : "";
            try {
                switch (words[0]) {
                    case "tap": tap(find(arg)); break;
                    case "touch": touch(arg, 0); break;
                    case "press": touch(arg, 800); break;
                    case "gps": gps(arg); break;
                    case "type": ((EditText) find(arg.split(" ", 2)[0])).setText(arg.split(" ", 2)[1]); break;
                    case "back": top().onBackPressed(); break;
                    case "wait": shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (Double.parseDouble(arg) * 1000))); break;
                    case "shot": shot(arg); break;
                    case "say": Microphone.say(arg); break;
                    case "camera": ImageCamera.setSource(arg); break;
                    case "pair": BluetoothPrinter.pair(arg); break;
                    case "show": break;
                    case "quit": return;
                    default: if (!words[0].isEmpty()) System.out.println("? commands: tap, touch, press, type, back, wait, show, shot, say, camera, pair, gps, quit");
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            settle();
            show();
        }
    }

    /** A finger on the view's middle; a view that isn't laid out on screen gets a plain click. */
    private void tap(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (v.getWidth() == 0 || !v.isShown()) {
            v.performClick();
        } else {
            touch((at[0] + v.getWidth() / 2) + " " + (at[1] + v.getHeight() / 2), 0);
        }
    }

    private void touch(String xy, long holdMillis) {
        float x = Float.parseFloat(xy.split(" ")[0]);
        float y = Float.parseFloat(xy.split(" ")[1]);
        Dialog dialog = topDialog();
        long down = SystemClock.uptimeMillis();
        dispatch(dialog, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis + 50));
        dispatch(dialog, MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // a single tap is confirmed after the double-tap time
    }

    private void dispatch(Dialog dialog, MotionEvent event) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dispatchTouchEvent(event);
        } else {
            top().dispatchTouchEvent(event);
        }
    }

    private void gps(String latLon) {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location fix = new Location(provider);
            fix.setLatitude(Double.parseDouble(latLon.split(" ")[0]));
            fix.setLongitude(Double.parseDouble(latLon.split(" ")[1]));
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            shadowOf(manager).setProviderEnabled(provider, true);
            shadowOf(manager).simulateLocation(fix);
        }
    }

    private Activity top() {
        return stack.peek().get();
    }

    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.push(Robolectric.buildActivity(type, intent).setup());
        settle();
    }

    /** Runs the main looper until the app is quiet, opening started activities and dropping finished ones. */
    private void settle() {
        try {
            for (int quiet = 0; quiet < 6; ) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // time runs as for a user
                frame(root()); // the screen draws: scrolls and page changes go on while drawing
                Intent next = shadowOf(app).getNextStartedActivity();
                ResolveInfo target = next == null ? null : app.getPackageManager().resolveActivity(next, 0);
                if (target != null && app.getPackageName().equals(target.activityInfo.packageName)) {
                    open(next.setClassName(app, target.activityInfo.name));
                    quiet = 0;
                } else if (next != null) {
                    System.out.println("(outside the app) " + next);
                } else if (stack.size() > 1 && top().isFinishing()) {
                    ActivityController<? extends Activity> done = stack.pop();
                    Activity below = stack.peek().get();
                    try {
                        shadowOf(below).receiveResult(done.getIntent(), shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
                    } catch (RuntimeException notForResult) {
                    }
                    done.pause().stop().destroy();
                    stack.peek().resume();
                    quiet = 0;
                } else {
                    quiet++;
                    Thread.sleep(100);
                }
            }
        } catch (Exception e) {
            System.out.println("! " + e);
        }
    }

    private View root() {
        Dialog dialog = topDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /**
     * The last shown dialog of the foreground screen that still shows (a loading dialog may have come and gone
     * above it; a closed screen's windows go with it).
     */
    private Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Activity owner = shown.get(i).getOwnerActivity();
            if (shown.get(i).isShowing() && (owner == null || owner == top())) {
                return shown.get(i);
            }
        }
        return null;
    }

    private View find(String idOrText) {
        int id = app.getResources().getIdentifier(idOrText, "id", app.getPackageName());
        View v = id != 0 ? root().findViewById(id) : null;
        if (v == null) {
            v = byText(root(), idOrText);
        }
        if (v == null) {
            throw new IllegalArgumentException("no view " + idOrText);
        }
        return v;
    }

    private static View byText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())
                && (v.getWidth() == 0 || v.getGlobalVisibleRect(new Rect()))) {
            return v.isClickable() || !(v.getParent() instanceof View) ? v : clickableParent(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View clickableParent(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.isClickable()) {
                return p;
            }
        }
        return v;
    }

    private void show() {
        StringBuilder texts = new StringBuilder();
        collect(root(), texts);
        System.out.println("== " + top().getClass().getName() + (root() != top().getWindow().getDecorView() ? " (dialog)" : ""));
        System.out.println(texts.length() > 0 ? texts.toString().trim() : "(no text)");
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        System.out.flush();
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE || (v.getWidth() > 0 && !v.getGlobalVisibleRect(new Rect()))) {
            return; // hidden, or laid out off the screen (another page of a pager)
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static Bitmap frame(View v) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void shot(String file) throws Exception {
        Bitmap bitmap = frame(root());
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
