/*
 * One process-wide instance holds a SoundPool and a map from answer code to the id that
 * SoundPool.load returned. The constructor loads all three sounds once, and play looks the code
 * up. The instance keeps only the application context, so the Context passed to getInstance, even
 * an activity, is not held.
 */
package com.selvizo.ai;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * The assistant's answer sounds: 2 done, 3 going back, 4 goodbye.
 */
public class MusicUtil {

    private static volatile MusicUtil musicUtil;

    /**
     * One stream at a time, so the answer sounds do not play over each other.
     */
    private final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(1).build();
    private final SparseIntArray sounds = new SparseIntArray();

    private MusicUtil(Context context) {
        // loading takes a moment, so the sounds are loaded once and kept
        sounds.put(2, soundPool.load(context, R.raw.ai_sound_ok, 1));
        sounds.put(3, soundPool.load(context, R.raw.ai_sound_back, 1));
        sounds.put(4, soundPool.load(context, R.raw.ai_sound_bye, 1));
    }

    public static MusicUtil getInstance(Context context) {
        if (musicUtil == null) {
            synchronized (MusicUtil.class) {
                if (musicUtil == null) {
                    // Application context so the singleton never keeps an activity alive.
                    musicUtil = new MusicUtil(context.getApplicationContext());
                }
            }
        }
        return musicUtil;
    }

    public void play(int id) {
        // SparseIntArray gives 0 for a code that was never put, so play(1) or play(5) does
        // nothing.
        int sound = sounds.get(id);
        if (sound != 0) {
            soundPool.play(sound, 1f, 1f, 1, 0, 1f);
        }
    }
}
