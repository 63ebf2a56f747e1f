/*
 * Sets up the application once in its main process: logging, crash handling, the key-value store,
 * routing, the X5 web engine, activity tracking, sharing, each feature module, and finally the
 * environment toast. The static instance is assigned before the process check, so getContext is
 * non-null in every process, even where the rest of the setup is skipped. Feature modules are
 * found by class name from CommonConfig.MODULE_APPIDS and created by reflection, so a module
 * absent from the build is skipped instead of stopping startup.
 */
package com.selvizo.common.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvizo.common.config.CommonConfig;
import com.selvizo.common.config.UrlConstant;
import com.selvizo.common.crash.CrashHandler;
import com.selvizo.common.umeng.ShareUtil;
import com.selvizo.common.utils.AppManager;
import com.selvizo.common.utils.SpUtils;
import com.socks.library.KLog;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

public class App extends Application {

    private static App instance;

    public static App getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        // Any process whose name differs from the package name returns here, so the one-time setup
        // below runs only in the main process.
        if (!isAppMainProcess(this, getPackageName())) {
            return;
        }

        KLog.init(CommonConfig.LOG_ENABLE, "KLog");
        CrashHandler.getInstance().init(instance);
        // SpUtils must be ready before modulesApplicationInit and UrlConstant.alert, because
        // getApiHost may read a stored host through it.
        SpUtils.init(instance);
        initARouter();
        initX5webview();
        initLifecycle();
        ShareUtil.initUmeng(instance);
        modulesApplicationInit();
        UrlConstant.alert();
    }

    private void initARouter() {
        // The debug switches come before ARouter.init so that they are in force during its setup.
        if (CommonConfig.LOG_ENABLE) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(getContext());
    }

    private void initX5webview() {
        // x5內核初始化接口
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        // The settings are applied before initX5Environment starts the engine; both callback
        // bodies are empty, so the result of initialization is not acted on.
        QbSdk.initTbsSettings(map);
        QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成回调接口
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        QbSdk.initX5Environment(getApplicationContext(), preInitCallback);
    }


    @Override
    protected void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate, so secondary dex files are installed before any
        // setup code needs their classes.
        super.attachBaseContext(base);
        // 使用MultiDex支持超过65535个方法
        MultiDex.install(this);
    }

    private void modulesApplicationInit() {
        for (String appId : CommonConfig.MODULE_APPIDS) {
            try {
                // newInstance needs an accessible no-arg constructor. A missing class is printed
                // and the loop moves on, and an object that is not an IComponentApplication is
                // built and dropped. Exceptions thrown by a constructor or by init are not caught
                // here.
                Object obj = Class.forName(appId).newInstance();
                if (obj instanceof IComponentApplication) {
                    ((IComponentApplication) obj).init(getContext());
                }
            } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
            }
        }
    }

    private void initLifecycle() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            private int currentActivityCount = 0;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Paired with removeActivity in onActivityDestroyed, so AppManager holds each
                // activity from creation until destruction.
                AppManager.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                currentActivityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                currentActivityCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getAppManager().removeActivity(activity);
            }
        });
    }

    /**
     * Compares the current process name with the package name, ignoring case; an empty package
     * name falls back to CommonConfig.PACKAGE_ID. An unknown process name or any exception yields
     * true, so setup still runs.
     */
    private static boolean isAppMainProcess(Context context, String pName) {
        try {
            if (TextUtils.isEmpty(pName)) {
                pName = CommonConfig.PACKAGE_ID;
            }
            String appName = getAppNameByPID(context, android.os.Process.myPid());
            if (TextUtils.isEmpty(appName)) {
                return true;//返回true，不影响app运行
            } else {
                return pName.equalsIgnoreCase(appName);//主进程名与包名一致
            }

        } catch (Exception e) {
            e.printStackTrace();
            return true;//返回true，不影响app运行
        }
    }

    private static String getAppNameByPID(Context context, int pid) {
        // A pid with no match gives an empty string, which the caller treats as the main process;
        // a null process list would throw and be caught by the caller.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return "";
    }
}
