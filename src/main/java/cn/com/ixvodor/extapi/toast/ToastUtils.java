package cn.com.ixvodor.extapi.toast;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/**
 * Short toasts through the application context, so callers need no context of their own.
 */
public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show();
    }
}
