/*
 * Every public call funnels into show(Context, String) or showDialog. Both hand their work to
 * runOnMain, so each toast and dialog is built on the main thread.
 */
package com.selvizo.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.selvizo.common.R;
import com.selvizo.common.app.App;

/**
 * Short toasts on the main thread, from any thread.
 */
public class ToastUtil {

    /**
     * Bound to the main looper, so the runnables posted to it run on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static void show(String msg) {
        show(App.getContext(), msg);
    }

    public static void show(@StringRes int resId) {
        show(App.getContext(), resId);
    }

    public static void show(Context context, @StringRes int resId) {
        show(context, context.getString(resId));
    }

    public static void show(Context context, String msg) {
        // Taken before posting, so the toast holds the application context rather than an activity
        // that may be finishing.
        Context appContext = context.getApplicationContext();
        runOnMain(() -> Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show());
    }

    /**
     * Shows the message in a dialog over the current activity, which the user has to close; falls
     * back to a toast when no activity is open.
     */
    public static void showDialog(String msg) {
        // The current activity is looked up inside the runnable, so the dialog goes over whichever
        // activity is on top when it is built, not when showDialog was called.
        runOnMain(() -> {
            Activity activity = AppManager.getAppManager().currentActivity();
            if (activity == null || activity.isFinishing()) {
                show(msg);
                return;
            }
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.toast_dialog_title)
                    .setMessage(msg)
                    .setPositiveButton(R.string.toast_dialog_ok, null)
                    .show();
        });
    }

    private static void runOnMain(Runnable runnable) {
        // On the main thread the work runs at once; from any other thread it is queued and runs
        // later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
