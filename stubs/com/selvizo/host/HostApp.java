/*
 * Host part of the start, standing in for what the device does before the app runs: Robolectric has no
 * dex files, so ARouter's class scan finds none of the route tables that arouter-compiler generated.
 * Outside debug mode ARouter.init() reads its route index from its SharedPreferences cache while the
 * app version is unchanged, so this fills that cache from the class path first. It also starts the
 * backend stand-in and points the app at it through the app's own host setting, and keeps that setting
 * when the app clears its stored values on logout (it would fall back to the release server). The phone
 * gets a default notification sound, a short beep, as a phone comes with one.
 */
package com.selvizo.host;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;
import com.alibaba.android.arouter.utils.PackageUtils;
import com.selvizo.common.app.App;
import com.selvizo.common.config.CommonConfig;
import com.selvizo.common.config.SPConfig;
import com.selvizo.common.config.UrlConstant;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.host.backend.Backend;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class HostApp extends App {

    /** Watches SpUtils' file; held in a field because SharedPreferences keeps its listeners weakly. */
    private final SharedPreferences.OnSharedPreferenceChangeListener keepHost = (prefs, key) -> {
        if (TextUtils.isEmpty(SpUtils.decodeString(SPConfig.API_HOST))) {
            SpUtils.encode(SPConfig.API_HOST, Backend.start());
        }
    };

    @Override
    public void onCreate() {
        seedRouteCache(this);
        try {
            ARouter.getInstance().destroy(); // ARouter keeps the previous Application in statics
        } catch (InitException first) {
        }
        CommonConfig.LOG_ENABLE = false; // App.onCreate would switch ARouter to debug mode, which rescans the dex
        super.onCreate();
        CommonConfig.LOG_ENABLE = true;
        UrlConstant.setApiHost(Backend.start());
        Backend.reseed(); // each run of the app starts from the stand-in's data file
        getSharedPreferences("gxyd_sp", MODE_PRIVATE).registerOnSharedPreferenceChangeListener(keepHost);
        Settings.System.putString(getContentResolver(), Settings.System.NOTIFICATION_SOUND,
                Uri.fromFile(beep(new File(getFilesDir(), "notification.wav"))).toString());
    }

    /** Writes a beep, 0.2 s of 880 Hz, as a WAV file (8 kHz, 16-bit mono PCM). */
    private static File beep(File file) {
        int rate = 8000;
        int samples = rate / 5;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            wav.putShort((short) (8000 * Math.sin(2 * Math.PI * 880 * i / rate)));
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(wav.array());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    static void seedRouteCache(Context context) {
        Set<String> routes = new HashSet<>();
        try {
            String dir = Consts.ROUTE_ROOT_PAKCAGE.replace('.', '/');
            for (URL url : Collections.list(HostApp.class.getClassLoader().getResources(dir))) {
                for (String f : new File(url.toURI()).list()) {
                    if (f.endsWith(".class")) {
                        routes.add(Consts.ROUTE_ROOT_PAKCAGE + "." + f.substring(0, f.length() - 6));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (PackageUtils.isNewVersion(context)) {
            PackageUtils.updateVersion(context);
        }
        context.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
                .putStringSet(Consts.AROUTER_SP_KEY_MAP, routes).commit();
    }
}
