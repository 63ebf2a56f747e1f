/*
 * Wraps one private SharedPreferences file in static calls. init stores the handle in sp, the
 * encode methods write a value with apply, and the decode methods read it back. Parcelables are
 * stored as Base64 text of their Parcel bytes.
 */
package com.selvizo.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.lang.reflect.Field;

/**
 * The app's key-value store, kept in one SharedPreferences file. App.onCreate calls init before
 * anything reads it. A missing key reads as "", false or the given default.
 */
public class SpUtils {

    private static final String FILE_NAME = "gxyd_sp";

    /**
     * Null until init runs; every other method dereferences it, so any call made before init
     * throws NullPointerException.
     */
    private static SharedPreferences sp;

    private SpUtils() {
    }

    public static void init(Context context) {
        // Using the application context keeps the store from holding on to an activity that is
        // passed in.
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void encode(String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right after this call sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public static void encode(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public static void encode(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public static String decodeString(String key) {
        String value = sp.getString(key, "");
        return value == null ? "" : value;
    }

    public static boolean decodeBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public static int decodeInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    /**
     * Keeps the object's Parcel bytes as Base64 text.
     */
    public static void encodeParcelable(String key, Parcelable value) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            // NO_WRAP keeps the text on one line, and decodeParcelable decodes with the same flag.
            sp.edit().putString(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP)).apply();
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Rebuilds the object through the class's CREATOR; null when the key is missing or unreadable.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Parcelable> T decodeParcelable(String key, Class<T> clazz) {
        String value = sp.getString(key, "");
        if (value == null || value.isEmpty()) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            byte[] bytes = Base64.decode(value, Base64.NO_WRAP);
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the read position at the end, so it is moved back to 0 before the
            // creator reads.
            parcel.setDataPosition(0);
            Field field = clazz.getField("CREATOR");
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) field.get(null);
            return creator.createFromParcel(parcel);
        } catch (Exception e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }

    public static void clearAll() {
        sp.edit().clear().apply();
    }
}
