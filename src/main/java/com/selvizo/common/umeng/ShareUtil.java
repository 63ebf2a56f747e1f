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

/**
 * Sharing without the Umeng SDK, which this build does not have: the share panel is a plain
 * dialog that puts a screen on the home screen.
 */
public class ShareUtil {

    private ShareUtil() {
    }

    /**
     * Umeng's analytics and share set-up; there is no Umeng SDK here, so nothing is set up.
     */
    public static void initUmeng(Application application) {
        KLog.d("Umeng SDK not included: no analytics");
    }

    public static void showShareDialog(Activity activity, ShareDataBean data) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.share_dialog_title)
                .setItems(new String[]{activity.getString(R.string.share_add_shortcut)}, (dialog, which) -> addShortcut(activity, data))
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
}
