/*
 * init installs the single instance as the default handler and remembers the previous one. For
 * each uncaught exception it builds a text report with the time, thread, device and stack trace,
 * logs it, writes it to a file, and then passes the exception to the previous handler. saveReport
 * uses the context stored by init, so init must run before the first crash this class handles.
 */
package com.selvizo.common.crash;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records an uncaught exception (to the log and to a file under files/crash) and then hands it on
 * to the handler that was the default before init.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    private static final String DIR_NAME = "crash";

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A repeated init would otherwise store this instance as the previous handler, and
        // uncaughtException would then call itself without end.
        if (current != this) {
            defaultHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        String report = buildReport(thread, ex);
        Log.e(TAG, report);
        saveReport(report);
        // With no previous handler, handling ends here after logging and saving.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private String buildReport(Thread thread, Throwable ex) {
        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        // Report time uses the device locale for reading. The file name below uses Locale.US so
        // its digits are ASCII.
        pw.println("time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
        pw.println("thread: " + thread.getName());
        pw.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + ")");
        ex.printStackTrace(pw);
        pw.flush();
        return writer.toString();
    }

    /**
     * One file per crash, named after its time.
     */
    private void saveReport(String report) {
        File dir = new File(context.getFilesDir(), DIR_NAME);
        // If the folder cannot be created, the report is kept only in the log.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // Milliseconds in the name give two crashes within the same second distinct files.
        String name = "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US).format(new Date()) + ".txt";
        try (FileWriter out = new FileWriter(new File(dir, name))) {
            out.write(report);
        } catch (IOException e) {
            Log.e(TAG, "crash report not saved", e);
        }
    }
}
