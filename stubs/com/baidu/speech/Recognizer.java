/*
 * Part of the Baidu speech stand-in (not a Baidu class): the "asr" engine. asr.start opens the
 * microphone (asr.ready); the next utterance comes back as growing partial results, then the final
 * result, asr.finish and asr.exit, in the SDK's JSON. asr.stop before anything was said finishes with
 * "no speech" (sub_error 3101); asr.cancel just exits. Without the RECORD_AUDIO permission the start
 * finishes with "microphone open failed" (sub_error 3001).
 */
package com.baidu.speech;

import android.content.Context;

import com.selvizo.host.Microphone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Recognizer extends Engine {

    private boolean listening;

    Recognizer(Context context) {
        super(context);
    }

    @Override
    public void send(String name, String params, byte[] data, int offset, int length) {
        switch (name) {
            case "asr.start":
                if (listening) {
                    return;
                }
                if (!mayRecord()) {
                    emit("asr.finish", finish(3, 3001, "Microphone open failed"));
                    emit("asr.exit", "{}");
                    return;
                }
                listening = true;
                Microphone.open(this);
                emit("asr.ready", "{}");
                break;
            case "asr.stop":
                if (listening) {
                    end();
                    emit("asr.finish", finish(3, 3101, "No speech detected"));
                    emit("asr.exit", "{}");
                }
                break;
            case "asr.cancel":
                if (listening) {
                    end();
                    emit("asr.exit", "{}");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void hear(String text) {
        if (!listening || text == null || text.trim().isEmpty()) {
            return;
        }
        String said = text.trim();
        end();
        for (int i = 1; i < said.length(); i++) {
            emit("asr.partial", result("partial_result", said.substring(0, i)));
        }
        emit("asr.partial", result("final_result", said));
        emit("asr.finish", finish(0, 0, "Speech Recognize success."));
        emit("asr.exit", "{}");
    }

    private void end() {
        listening = false;
        Microphone.close(this);
    }

    private static String result(String type, String text) {
        try {
            return new JSONObject()
                    .put("results_recognition", new JSONArray().put(text))
                    .put("result_type", type)
                    .put("best_result", text)
                    .put("error", 0)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String finish(int error, int subError, String desc) {
        try {
            return new JSONObject().put("error", error).put("sub_error", subError).put("desc", desc).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
