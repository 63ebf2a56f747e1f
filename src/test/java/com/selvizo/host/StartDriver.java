package com.selvizo.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.selvizo.common.qrcode.QrCodeUtil;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.ui.view.webview.JsInterface;

import cn.com.ixvodor.extapi.ui.ScanCodeDialog;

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
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

/**
 * The start command's host: opens the app in Robolectric from its manifest (the Application, then the
 * launcher activity) and drives it from standard input, one command a line (see the README's Start): a finger, keys
 * and widgets on the top window (the showing popup, else the showing dialog, else the screen), the callers outside
 * the app (the web page's script, the server's pages opening screens, the camera app and gallery) and the device
 * stand-ins. After each it prints the foreground screen. The permissions the manifest asks for are granted, as by a
 * user, and the device stands where the backend stand-in's map data lies.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp") // a phone's screen; Robolectric's default is smaller
public class StartDriver {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final BlockingQueue<Runnable> commands = new LinkedBlockingQueue<>();
    private final Set<SurfaceView> surfaces = Collections.newSetFromMap(new WeakHashMap<>());
    private Application app;
    private Thread main;
    private Handler mainHandler;
    private String picture = System.getProperty("camera.image");

    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartDriver.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        main = Thread.currentThread();
        mainHandler = new Handler(Looper.getMainLooper());
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        gps("28.1945 112.9810");
        open(launcher.setClassName(app, info.activityInfo.name));
        show();
        Thread reader = new Thread(this::read, "stdin");
        reader.setDaemon(true);
        reader.start();
        while (true) {
            commands.take().run();
        }
    }

    /**
     * Reads the commands and hands each to the main thread once it waits for one: in the driver's loop, or in a
     * message loop that the app runs of its own (a modal wait such as the Kaima print preview), where the command
     * comes as a message, as a user's touch would.
     */
    private void read() {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
            boolean inLoop = awaitMain();
            for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
                String next = line;
                boolean loop = inLoop;
                AtomicBoolean started = new AtomicBoolean();
                Runnable command = () -> {
                    started.set(true);
                    command(next, loop);
                };
                if (loop) {
                    mainHandler.post(command);
                } else {
                    commands.put(command);
                }
                while (!started.get()) {
                    Thread.sleep(20);
                }
                inLoop = awaitMain(); // before the next line comes, so that a loop ended by this command shows where it went on
            }
        } catch (Exception e) {
            System.out.println("! " + e);
        }
        System.out.flush();
        System.exit(0);
    }

    /**
     * Waits until the main thread waits for a command; true when it does in a message loop of the app's. A handler's
     * throw that leaves such a nested loop goes to loop()'s caller on Android; Robolectric takes it for a crash of the
     * main looper and stops the thread there, so the driver lets the looper go on (its caller then goes on as after the
     * throw).
     */
    @SuppressWarnings("unchecked")
    private boolean awaitMain() throws Exception {
        while (true) {
            String trace = main.getState() == Thread.State.WAITING ? Arrays.toString(main.getStackTrace()) : "";
            Object thrown = trace.contains("LooperControlService.crashed")
                    ? ((AtomicReference<?>) field(shadowOf(Looper.getMainLooper().getQueue()), "uncaughtExceptionRef")).getAndSet(null) : null;
            if (thrown != null) {
                System.out.println("(a handler's throw ended the app's loop) " + thrown);
                Object control = field(shadowOf(Looper.getMainLooper()), "looperControlService");
                Field state = control.getClass().getDeclaredField("state");
                state.setAccessible(true);
                state.set(control, Enum.valueOf(state.getType().asSubclass(Enum.class), "PAUSED"));
                Constructor<?> wake = Class.forName(control.getClass().getName() + "$EmptyCancelableFuture").getDeclaredConstructor();
                wake.setAccessible(true);
                ((Collection<Object>) field(control, "controlQueue")).add(wake.newInstance());
            } else if (trace.contains("nativePollOnce")) {
                return true;
            } else if (trace.contains("LinkedBlockingQueue.take")) {
                return false;
            }
            Thread.sleep(20);
        }
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Runs one command, then lets the app settle and prints the screen. */
    private void command(String line, boolean inLoop) {
        String[] words = line.trim().split(" ", 2);
        String arg = words.length > 1 ? words[1] : "";
        try {
            switch (words[0]) {
                case "tap": tap(find(arg)); break;
                case "touch": touch(arg, 0); break;
                case "press": touch(arg, 800); break;
                case "gps": gps(arg); break;
                case "type": ((EditText) find(arg.split(" ", 2)[0])).setText(arg.split(" ", 2)[1]); break;
                case "pick": pick(arg.split(" ", 2)[0], arg.split(" ", 2)[1]); break;
                case "scroll": scroll(find(arg.split(" ")[0]), Integer.parseInt(arg.split(" ")[1])); break;
                case "back": back(); break;
                case "wait": shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (Double.parseDouble(arg) * 1000))); break;
                case "shot": shot(arg); break;
                case "js": js(arg); break;
                case "jump": jump(arg); break;
                case "say": Microphone.say(arg); break;
                case "camera": picture = arg.equals("-") ? null : arg; ImageCamera.setSource(picture); break;
                case "pair": BluetoothPrinter.pair(arg.isEmpty() || arg.equals("-") ? null : arg); break;
                case "show": break;
                default: if (!words[0].isEmpty()) System.out.println("? commands: tap, touch, press, type, pick, scroll, back, wait, show, shot, js, jump, say, camera, pair, gps, quit");
            }
        } catch (Exception e) {
            report(e, inLoop);
        }
        settle(inLoop);
        show();
    }

    /** Prints what went wrong; in an app's loop a handler's throw goes on up, to leave that loop as on a phone. */
    private static void report(Exception e, boolean inLoop) {
        for (StackTraceElement frame : e.getStackTrace()) {
            if (frame.getClassName().equals(StartDriver.class.getName())) {
                break;
            } else if (inLoop && frame.getMethodName().endsWith("dispatchMessage")) {
                throw (RuntimeException) e;
            }
        }
        System.out.println("! " + e);
    }

    /** A finger on the view's middle; a view that isn't laid out on screen gets a plain click. */
    private void tap(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        if (v.getWidth() == 0 || !v.isShown()) {
            clickableParent(v).performClick();
        } else {
            touch((at[0] + v.getWidth() / 2) + " " + (at[1] + v.getHeight() / 2), 0);
        }
    }

    /** A finger at screen pixels on the top window. */
    private void touch(String xy, long holdMillis) {
        finger(Float.parseFloat(xy.split(" ")[0]), Float.parseFloat(xy.split(" ")[1]), 0, holdMillis);
    }

    /** A finger down at screen pixels on the top window, moved up by dy pixels in ten steps, held, and lifted. */
    private void finger(float x, float y, float dy, long holdMillis) {
        View window = root();
        int[] at = new int[2];
        window.getLocationOnScreen(at);
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x - at[0], y - at[1], 0));
        for (int step = 1; dy != 0 && step <= 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x - at[0], y - at[1] - dy * step / 10, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis + 50));
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x - at[0], y - at[1] - dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // a single tap is confirmed after the double-tap time
    }

    /** The back key, pressed and let go, on the top window. */
    private void back() {
        View window = root();
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Chooses the item at that index, or the one showing that text, of a spinner or list. */
    private void pick(String id, String item) {
        AdapterView<?> list = (AdapterView<?>) find(id);
        int position = item.matches("\\d+") ? Integer.parseInt(item) : -1;
        for (int i = 0; position < 0 && i < list.getCount(); i++) {
            position = byText(list.getAdapter().getView(i, null, list), item) != null ? i : -1;
        }
        if (position < 0 || position >= list.getCount()) {
            throw new IllegalArgumentException("no item " + item);
        }
        if (list instanceof AbsSpinner) {
            list.setSelection(position);
        } else {
            list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
        }
    }

    /** A finger drags over the view's middle: a positive DY moves the content up (a list shows its later rows). */
    private void scroll(View v, int dy) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        finger(at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, dy, 0);
    }

    /** The position fix, stamped with the emulated clock's times. */
    private void gps(String latLon) {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location fix = new Location(provider);
            fix.setLatitude(Double.parseDouble(latLon.split(" ")[0]));
            fix.setLongitude(Double.parseDouble(latLon.split(" ")[1]));
            fix.setAccuracy(5);
            fix.setTime(ShadowSystem.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(manager).setProviderEnabled(provider, true);
            shadowOf(manager).simulateLocation(fix);
        }
    }

    /** The open page's script calls the bridge (window.android), on a thread of its own as the WebView's bridge thread. */
    private void js(String arg) throws Exception {
        WebView page = (WebView) shown(top().getWindow().getDecorView(), WebView.class::isInstance);
        Object bridge = page == null ? null : shadowOf(page).getJavascriptInterface(JsInterface.NAME);
        if (bridge == null) {
            throw new IllegalArgumentException("no page with " + JsInterface.NAME);
        }
        Map.Entry<Method, Object[]> call = method(bridge.getClass(), arg);
        Thread bridgeThread = new Thread(() -> {
            try {
                call.getKey().invoke(bridge, call.getValue());
            } catch (ReflectiveOperationException e) {
                System.out.println("! " + e.getCause());
            }
        }, "JavaBridge");
        bridgeThread.start();
        bridgeThread.join();
    }

    /**
     * A caller outside the app opens a screen, from the top screen: an ActivityJumper entry, or the scan dialog or
     * multi-scan, whose results are printed.
     */
    private void jump(String arg) throws Exception {
        if (arg.equals("ScanCodeDialog")) {
            ScanCodeDialog dialog = new ScanCodeDialog(top());
            dialog.setIScanOverCallback(text -> System.out.println("(scanned) " + text));
            dialog.show();
        } else if (arg.equals("startMultiScan")) {
            QrCodeUtil.startMultiScan((FragmentActivity) top(), text -> System.out.println("(scanned) " + text));
        } else {
            Map.Entry<Method, Object[]> call = method(ActivityJumper.class, arg);
            call.getKey().invoke(null, call.getValue());
        }
    }

    /** The static or bridge method named by the line's first word that the rest of the line fits, with its arguments. */
    private Map.Entry<Method, Object[]> method(Class<?> type, String line) {
        String[] words = line.split(" ", 2);
        for (Method method : type.getMethods()) {
            Object[] values = method.getName().equals(words[0]) && (Modifier.isStatic(method.getModifiers())
                    || method.isAnnotationPresent(JavascriptInterface.class)) ? arguments(method.getParameterTypes(), words.length > 1 ? words[1] : "") : null;
            if (values != null) {
                return new AbstractMap.SimpleEntry<>(method, values);
            }
        }
        throw new IllegalArgumentException("no " + type.getSimpleName() + "." + line);
    }

    /**
     * The arguments a caller outside passes: the top screen for a Context, else a word each (a JSON object is one; the
     * last takes the rest of the line): a text, a number, a JSON object for a bean, - for null. Null when they don't fit.
     */
    private Object[] arguments(Class<?>[] types, String line) {
        int count = (int) Arrays.stream(types).filter(type -> !Context.class.isAssignableFrom(type)).count();
        List<String> words = new ArrayList<>();
        int start = 0;
        for (int i = 0, depth = 0; i < line.length() && words.size() < count - 1; i++) {
            depth += "{[".indexOf(line.charAt(i)) >= 0 ? 1 : "}]".indexOf(line.charAt(i)) >= 0 ? -1 : 0;
            if (line.charAt(i) == ' ' && depth == 0) {
                words.add(line.substring(start, i));
                start = i + 1;
            }
        }
        if (start < line.length()) {
            words.add(line.substring(start));
        }
        if (words.size() != count) {
            return null;
        }
        Object[] values = new Object[types.length];
        for (int i = 0, w = 0; i < types.length; i++) {
            try {
                if (Context.class.isAssignableFrom(types[i])) {
                    values[i] = types[i].cast(top());
                } else if (!words.get(w++).equals("-")) {
                    values[i] = types[i] == String.class ? words.get(w - 1) : new Gson().fromJson(words.get(w - 1), types[i]);
                }
            } catch (RuntimeException doesNotFit) {
                return null;
            }
        }
        return values;
    }

    /** The phone's camera app and gallery: they answer with the camera's picture, or are left without one. */
    private boolean answerOutside(Intent intent) throws IOException {
        boolean capture = MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction());
        if (!capture && !Intent.ACTION_PICK.equals(intent.getAction()) && !Intent.ACTION_GET_CONTENT.equals(intent.getAction())) {
            return false;
        }
        Intent data = null;
        if (picture != null && capture) {
            try (OutputStream out = app.getContentResolver().openOutputStream(intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                Files.copy(Paths.get(picture), out);
            }
            data = new Intent();
        } else if (picture != null) {
            data = new Intent().setData(Uri.fromFile(new File(picture)));
        }
        System.out.println("(" + (capture ? "camera" : "gallery") + ") " + (data == null ? "cancelled" : picture));
        shadowOf(top()).receiveResult(intent, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        return true;
    }

    private Activity top() {
        return stack.peek().get();
    }

    /** Starts a screen; the one below is paused and stopped, as when a screen opens above it. */
    private void open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null) {
            below.pause();
        }
        stack.push(Robolectric.buildActivity(type, intent).setup());
        if (below != null) {
            below.stop();
        }
        settle(false);
    }

    /**
     * Runs the main looper until the app is quiet, opening started activities, answering the camera app and gallery,
     * giving shown surfaces theirs and dropping finished activities.
     */
    private void settle(boolean inLoop) {
        try {
            for (int quiet = 0; quiet < 6; ) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // time runs as for a user
                frame(); // the screen draws: scrolls and page changes go on while drawing
                surfaces(root());
                Intent next = shadowOf(app).getNextStartedActivity();
                ResolveInfo target = next == null ? null : app.getPackageManager().resolveActivity(next, 0);
                if (target != null && app.getPackageName().equals(target.activityInfo.packageName)) {
                    open(next.setClassName(app, target.activityInfo.name));
                    quiet = 0;
                } else if (next != null && answerOutside(next)) {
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
                    stack.peek().restart().resume();
                    quiet = 0;
                } else {
                    quiet++;
                    Thread.sleep(100);
                }
            }
        } catch (Exception e) {
            report(e, inLoop);
        }
    }

    /** A surface view gets its surface once it shows. */
    private void surfaces(View v) {
        if (v instanceof SurfaceView && v.isShown() && v.getWidth() > 0 && surfaces.add((SurfaceView) v)) {
            Surfaces.create(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                surfaces(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** The top screen's windows from the bottom: the screen, its last shown dialog that still shows, its showing popup. */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        windows.add(top().getWindow().getDecorView());
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && activityOf(shown.get(i).getContext()) == top()) {
                windows.add(shown.get(i).getWindow().getDecorView());
                break;
            }
        }
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && activityOf(popup.getContentView().getContext()) == top()) {
            windows.add(popup.getContentView().getRootView());
        }
        return windows;
    }

    private View root() {
        List<View> windows = windows();
        return windows.get(windows.size() - 1);
    }

    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private View find(String idOrText) {
        int id = idOrText.contains(":id/") ? app.getResources().getIdentifier(idOrText, null, null)
                : app.getResources().getIdentifier(idOrText, "id", app.getPackageName());
        View v = id != 0 ? shown(root(), t -> t.getId() == id) : null;
        if (v == null && id != 0) {
            v = root().findViewById(id);
        }
        if (v == null) {
            v = byText(root(), idOrText);
        }
        if (v == null) {
            throw new IllegalArgumentException("no view " + idOrText);
        }
        return v;
    }

    private static View byText(View v, String text) {
        return shown(v, t -> t instanceof TextView && text.equals(((TextView) t).getText().toString())
                && (t.getWidth() == 0 || t.getGlobalVisibleRect(new Rect())));
    }

    /** The first view that matches among the shown ones (a hidden tab's page may hold the same id). */
    private static View shown(View v, Predicate<View> match) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), match);
            if (found != null) {
                return found;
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
        System.out.println("== " + top().getClass().getName() + (windows().size() > 1 ? " (dialog)" : ""));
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

    /** The screen as seen: each window drawn where it lies. */
    private Bitmap frame() {
        View screen = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int[] at = new int[2];
        for (View window : windows()) {
            window.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }

    private void shot(String file) throws Exception {
        try (OutputStream out = new FileOutputStream(file)) {
            frame().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
