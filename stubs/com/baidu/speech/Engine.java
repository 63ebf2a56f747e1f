/*
 * Part of the Baidu speech stand-in (not a Baidu class): what both engines share, the listeners,
 * event delivery on the main thread and the microphone permission.
 */
package com.baidu.speech;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.selvizo.host.Microphone;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

abstract class Engine implements EventManager, Microphone.Recorder {

    final Context context;
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    Engine(Context context) {
        this.context = context;
    }

    @Override
    public void registerListener(EventListener listener) {
        listeners.add(listener);
    }

    boolean mayRecord() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Reports an event to every listener, later, on the main thread. */
    void emit(String name, String params) {
        main.post(() -> {
            for (EventListener listener : listeners) {
                listener.onEvent(name, params, null, 0, 0);
            }
        });
    }
}
