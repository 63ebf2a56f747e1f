package com.selvizo.common.umeng;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.selvizo.common.R;
import com.selvizo.common.utils.ToastUtil;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Sharing without the Umeng SDK, which this build does not have: the share panel is a plain
 * dialog that puts a screen on the home screen or sends its name through Android's chooser.
 */
public class ShareUtil {

    private ShareUtil() {
    }

    /**
     * Umeng's analytics and share set-up; there is no Umeng SDK here, so nothing is set up.
     */
    public static void initUmeng(Application application) {
        KLog.d("Umeng SDK not included: no analytics, sharing goes through Android's chooser");
    }

    public static void showShareDialog(Activity activity, ShareDataBean data) {
        List<String> labels = new ArrayList<>();
        List<Runnable> actions = new ArrayList<>();
        if (data.getaClass() != null) {
            labels.add(activity.getString(R.string.share_add_shortcut));
            actions.add(() -> addShortcut(activity, data));
        }
        labels.add(activity.getString(R.string.share_send));
        actions.add(() -> send(activity, data));
        new AlertDialog.Builder(activity)
                .setTitle(R.string.share_dialog_title)
                .setItems(labels.toArray(new String[0]), (dialog, which) -> actions.get(which).run())
                .show();
    }

    /**
     * Asks the launcher to pin a shortcut that opens data's screen.
     */
    private static void addShortcut(Activity activity, ShareDataBean data) {
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(activity)) {
            ToastUtil.show(R.string.share_shortcut_unsupported);
            return;
        }
        Intent intent = new Intent(activity, data.getaClass());
        intent.setAction(Intent.ACTION_VIEW);
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(activity, data.getaClass().getName())
                .setShortLabel(data.getLauncherName())
                .setIcon(IconCompat.createWithResource(activity, data.getLauncherIconRes()))
                .setIntent(intent)
                .build();
        ShortcutManagerCompat.requestPinShortcut(activity, info, null);
    }

    private static void send(Activity activity, ShareDataBean data) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, data.getLauncherName());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_dialog_title)));
    }
}
