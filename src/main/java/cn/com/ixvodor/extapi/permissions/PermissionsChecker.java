/*
 * Process-wide singleton that reports whether any of a set of runtime permissions is still denied
 * for a stored Context. init must run first with a non-null Context, and a later null keeps the
 * stored one. Permissions are checked one by one. When a check cannot be made (no Context, a
 * device before M, a target below 23, no checkSelfPermission method, or an exception), that
 * permission counts as not lacking.
 */
package cn.com.ixvodor.extapi.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import cn.com.ixvodor.extapi.toast.ToastUtils;

import java.lang.reflect.Method;

/**
 * 权限检查
 */
public class PermissionsChecker {
    /**
     * Kept between calls and stays null until init receives a non-null Context; until then every
     * permission is reported as not lacking.
     */
    private Context mContext;

    private static PermissionsChecker sInstance = new PermissionsChecker();

    private PermissionsChecker() {
    }

    public static PermissionsChecker getInstance() {
        return sInstance;
    }

    /**
     * 初始化，context为null时保留原有的Context
     */
    public PermissionsChecker init(Context context) {
        // A null argument leaves the earlier Context in place, so one shared instance can be
        // re-initialised freely.
        if (context != null)
            this.mContext = context;
        return sInstance;
    }

    /**
     * 判断是否缺少权限
     *
     * @param permissions
     * @return 是否需要请求权限，true需要请求，false不需要
     */
    public boolean lacksPermissions(String... permissions) {
        // Stops at the first denied permission; an empty argument list returns false.
        for (String permission : permissions) {
            if (lacksPermission(permission))
                return true;
        }
        return false;
    }

    /**
     * 判断是否缺少权限
     *
     * @param permission 权限
     * @return 是否需要请求权限，true需要请求，false不需要
     */
    private boolean lacksPermission(String permission) {
        if (mContext == null) {
            ToastUtils.show("Context为null，不能进行权限判断");
            return false;
        }
        // android 6.0版本之前不需要动态申请权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return false;
        // Apps targeting below 23 are granted permissions at install time, so nothing is reported
        // as missing.
        if (mContext.getApplicationInfo().targetSdkVersion < 23)
            return false;
        // The reflected method is used only as a presence check; the call below goes through the
        // Context directly.
        Method method = checkClazzMethod();
        if (method == null) {
            ToastUtils.show("Context的权限检查函数不存在");
            return false;
        }
        try {
            return mContext.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED;
        } catch (Throwable r) {
            System.out.println(r.getMessage());
            return false;
        }
    }

    /**
     * 查看Context是否存在权限检查函数，存在才进行权限判断
     *
     * @return 权限检查函数，不存在时为null
     */
    private Method checkClazzMethod() {
        try {
            Class clazz = Class.forName("android.content.Context");
            Method method = clazz.getDeclaredMethod("checkSelfPermission", String.class);
            return method;
        } catch (Throwable r) {
            return null;
        }
    }
}
