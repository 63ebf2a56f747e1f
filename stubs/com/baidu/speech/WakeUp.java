/*
 * Part of the Baidu speech stand-in (not a Baidu class): the "wp" wake-up engine. wp.start reads the
 * wake words from the "kws-file" parameter (assets://<name>; in the stand-in's form the file holds one
 * wake word per line) and opens the microphone; each utterance holding a wake word reports wp.data
 * with errorCode 0, until wp.stop. Without the RECORD_AUDIO permission it does not start.
 */
package com.baidu.speech;

import android.content.Context;

import com.selvizo.host.Microphone;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class WakeUp extends Engine {

    private static final String ASSETS = "assets://";

    private final List<String> words = new ArrayList<>();

    WakeUp(Context context) {
        super(context);
    }

    @Override
    public void send(String name, String params, byte[] data, int offset, int length) {
        if ("wp.start".equals(name)) {
            if (!mayRecord()) {
                return;
            }
            words.clear();
            try {
                String file = new JSONObject(params).getString("kws-file");
                try (BufferedReader in = new BufferedReader(new InputStreamReader(
                        context.getAssets().open(file.substring(ASSETS.length())), StandardCharsets.UTF_8))) {
                    for (String line = in.readLine(); line != null; line = in.readLine()) {
                        if (!line.trim().isEmpty()) {
                            words.add(line.trim());
                        }
                    }
                }
            } catch (JSONException | IOException e) {
                return;
            }
            Microphone.open(this);
        } else if ("wp.stop".equals(name)) {
            Microphone.close(this);
        }
    }

    @Override
    public void hear(String text) {
        if (text == null) {
            return;
        }
        for (String word : words) {
            if (text.contains(word)) {
                try {
                    emit("wp.data", new JSONObject().put("errorCode", 0).put("errorDesc", "wakup success")
                            .put("word", word).toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
    }
}
