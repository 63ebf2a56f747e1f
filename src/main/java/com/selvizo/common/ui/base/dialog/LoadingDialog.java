package com.selvizo.common.ui.base.dialog;

import android.app.Activity;
import android.content.Context;

import com.selvizo.common.R;

/**
 * The one "loading" spinner of the app: show opens it over a screen, close takes it away.
 */
public class LoadingDialog extends BaseDialog {

    private static LoadingDialog sDialog;

    private LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Shows the spinner over the given screen; a screen that is closing (or a context that is not
     * a screen) gets none.
     */
    public static void show(Context context) {
        if (sDialog != null && sDialog.isShowing()) {
            Activity owner = sDialog.getOwnerActivity();
            if (owner != null && !owner.isFinishing() && !owner.isDestroyed()) {
                return;
            }
            sDialog = null;
        }
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        sDialog = new LoadingDialog(context);
        sDialog.setOwnerActivity((Activity) context);
        sDialog.show();
    }

    public static void close() {
        if (sDialog != null) {
            if (sDialog.isShowing()) {
                sDialog.dismiss();
            }
            sDialog = null;
        }
    }
}
