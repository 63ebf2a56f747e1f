/*
 * Wraps the XXPermissions request builder in static helpers. Each helper asks for a fixed set of
 * Android permissions and routes the result to a PermissionListener. In every helper, onGranted
 * calls onGrantSuccess when the library reports that all requested permissions were granted, and
 * onGrantSuccessButNotAll otherwise. onDenied calls onGrantDenyNever on a permanent denial and
 * onGrantDeny otherwise. A null listener is accepted: the request still starts, but its outcome is
 * dropped. The methods return nothing, so the outcome arrives only through the callback. Only the
 * camera helper shows its own toasts before notifying the listener.
 */
package com.selvizo.common.permission;

import android.app.Activity;
import android.content.Context;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.selvizo.common.utils.ToastUtil;

import java.util.List;

public class PermissionManager {
    /**
     * Storage read and write plus fine and coarse location: the set that
     * requestNecessaryPermissions asks for.
     */
    public final static String[] PERMISSION_START = {Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE, Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION};
    /**
     * Storage read and write plus audio recording. Only requestPermissions reads this array.
     */
    private static String[] permissons = {
            Permission.READ_EXTERNAL_STORAGE,
            Permission.WRITE_EXTERNAL_STORAGE,
            Permission.RECORD_AUDIO};

    /**
     * Fine, coarse and background location: the set that requestRunBorderPermissions asks for.
     */
    public static final String[] PERMISSION_RUN_BORDER = {
            Permission.ACCESS_FINE_LOCATION,
            Permission.ACCESS_COARSE_LOCATION,
            Permission.ACCESS_BACKGROUND_LOCATION};

    /**
     * 申请权限
     *
     * @param activity 上下文容器
     * @param listener 回调监听
     */
    public static void requestPermissions(Activity activity, PermissionListener listener) {
        // Each call builds a new request bound to the given activity. Calls share nothing except
        // the static arrays.
        XXPermissions.with(activity)
                .permission(permissons)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Checked inside the callback rather than before the request, so a null
                        // listener still starts the request and simply ignores its result.
                        if (listener == null) {
                            return;
                        }
                        // all is false when at least one requested permission was not granted. For
                        // example, storage granted but RECORD_AUDIO refused gives false and routes
                        // to onGrantSuccessButNotAll, which does nothing by default.
                        if (all) {
                            listener.onGrantSuccess(); // 授权全部权限
                        } else {
                            listener.onGrantSuccessButNotAll(); // 授权部分权限
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (listener == null) {
                            return;
                        }
                        // never marks a permanent denial. In the base listener both branches show
                        // the same toast, so only an override can tell them apart.
                        if (never) {
                            listener.onGrantDenyNever(); // 申请权限时被拒绝且勾选了不再询问
                        } else {
                            listener.onGrantDeny(); // 申请权限时被拒绝
                        }
                    }
                });
    }

    /**
     * The context is cast to Activity, so passing a non-Activity context throws
     * ClassCastException. This method only checks the current state and never asks the user.
     */
    public static boolean hasPermission(Context context, String permission) {
        return XXPermissions.isGranted((Activity) context, permission);
    }

    /**
     * Same routing as requestPermissions, but for RECORD_AUDIO alone.
     */
    public static void requestAudioPermissions(Activity activity, PermissionListener listener) {
        XXPermissions.with(activity)
                .permission(Permission.RECORD_AUDIO)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (listener == null) {
                            return;
                        }
                        if (all) {
                            listener.onGrantSuccess(); // 授权全部权限
                        } else {
                            listener.onGrantSuccessButNotAll(); // 授权部分权限
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (listener == null) {
                            return;
                        }
                        if (never) {
                            listener.onGrantDenyNever(); // 申请权限时被拒绝且勾选了不再询问
                        } else {
                            listener.onGrantDeny(); // 申请权限时被拒绝
                        }
                    }
                });
    }

    /**
     * 申请相机权限
     *
     * @param activity 上下文容器
     * @param listener 回调监听
     */
    public static void requestCameraPermissions(Activity activity, PermissionListener listener) {
        // Camera plus storage read and write. Inside the callbacks, the parameter also named
        // permissions hides this local array, so code there sees the library's list, not this one.
        String[] permissions = {Permission.CAMERA, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE};
        XXPermissions.with(activity)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean succeed) {
                        if (listener == null) {
                            return;
                        }
                        // succeed plays the role that all plays in the other helpers. On partial
                        // success a toast is shown before the listener call, and only when a
                        // listener exists, because the null check returns first.
                        if (succeed) {
                            listener.onGrantSuccess();
                        } else {
                            //没有全部获取
                            ToastUtil.show("获取权限成功，部分权限未正常授予");
                            listener.onGrantSuccessButNotAll();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        if (listener == null) {
                            return;
                        }
                        // doNotAskAgain selects the permanent-denial toast. A listener that keeps
                        // the default onGrantDenyNever or onGrantDeny then shows a second failure
                        // toast after this one.
                        if (doNotAskAgain) {
                            ToastUtil.show("被永久拒绝授权，请手动授予存储和拍照权限");
                            listener.onGrantDenyNever();
                        } else {
                            ToastUtil.show("获取存储和拍照权限失败");
                            listener.onGrantDeny();
                        }
                    }
                });
    }


    /**
     * 申请存储权限
     *
     * @param activity 上下文容器
     * @param listener 回调监听
     */
    public static void requestStoragePermissions(Activity activity, PermissionListener listener) {
        // Passes the library's whole storage group in one call instead of naming each permission
        // here.
        XXPermissions.with(activity)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (listener == null) {
                            return;
                        }
                        if (all) {
                            listener.onGrantSuccess(); // 授权全部权限
                        } else {
                            listener.onGrantSuccessButNotAll(); // 授权部分权限
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (listener == null) {
                            return;
                        }
                        if (never) {
                            listener.onGrantDenyNever(); // 申请权限时被拒绝且勾选了不再询问
                        } else {
                            listener.onGrantDeny(); // 申请权限时被拒绝
                        }
                    }
                });
    }


    /**
     * 申请定位权限
     *
     * @param activity 上下文容器
     * @param listener 回调监听
     */
    public static void requestLocationPermissions(Activity activity, PermissionListener listener) {
        // Two chained permission calls add fine and coarse location to the same request, and one
        // callback covers both.
        XXPermissions.with(activity)
                .permission(Permission.ACCESS_FINE_LOCATION).permission(Permission.ACCESS_COARSE_LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (listener == null) {
                            return;
                        }
                        if (all) {
                            listener.onGrantSuccess(); // 授权全部权限
                        } else {
                            listener.onGrantSuccessButNotAll(); // 授权部分权限
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (listener == null) {
                            return;
                        }
                        if (never) {
                            listener.onGrantDenyNever(); // 申请权限时被拒绝且勾选了不再询问
                        } else {
                            listener.onGrantDeny(); // 申请权限时被拒绝
                        }
                    }
                });
    }

    /**
     * 申请运行必要的权限
     *
     * @param activity 上下文容器
     * @param permissionListener 回调监听
     */
    public static void requestNecessaryPermissions(Activity activity, PermissionListener permissionListener) {
        // Requests PERMISSION_START, so editing that array changes what this method asks for.
        XXPermissions.with(activity)
                .permission(PERMISSION_START)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (permissionListener == null) {
                            return;
                        }
                        if (all) {
                            permissionListener.onGrantSuccess(); // 授权全部权限
                        } else {
                            permissionListener.onGrantSuccessButNotAll(); // 授权部分权限
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (permissionListener == null) {
                            return;
                        }
                        if (never) {
                            permissionListener.onGrantDenyNever(); // 申请权限时被拒绝且勾选了不再询问
                        } else {
                            permissionListener.onGrantDeny(); // 申请权限时被拒绝
                        }
                    }
                });
    }

    /**
     * 申请地围栏定位权限.
     *
     * @param activity 上下文容器
     * @param permissionListener 回调监听
     */
    public static void requestRunBorderPermissions(Activity activity, PermissionListener permissionListener) {
        // PERMISSION_RUN_BORDER adds background location to fine and coarse location. When only
        // some of the three are granted, onGranted reports all as false and
        // onGrantSuccessButNotAll runs.
        XXPermissions.with(activity)
                .permission(PERMISSION_RUN_BORDER)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (permissionListener == null) {
                            return;
                        }
                        if (all) {
                            permissionListener.onGrantSuccess(); // 授权全部权限
                        } else {
                            permissionListener.onGrantSuccessButNotAll(); // 授权部分权限
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (permissionListener == null) {
                            return;
                        }
                        if (never) {
                            permissionListener.onGrantDenyNever(); // 申请权限时被拒绝且勾选了不再询问
                        } else {
                            permissionListener.onGrantDeny(); // 申请权限时被拒绝
                        }
                    }
                });
    }
}
