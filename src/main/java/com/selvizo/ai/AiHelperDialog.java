/*
 * The dialog runs one recognition round at a time through the AiEventManager singleton. listen()
 * registers the dialog as its speech listener and starts recognition, and the callbacks update the
 * text and the volume bar. Every callback is also passed to the optional SimpleSpeechListener, so
 * a caller can follow the same round. A finished sentence goes to AiHandle.handle, while the
 * empty, error and unknown-command paths end in stopped(). Dismissal clears the dialog as listener
 * and stops recognition.
 */
package com.selvizo.ai;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvizo.ai.listener.SpeechListener;
import com.selvizo.common.inject.SimpleSpeechListener;
import com.selvizo.common.ui.base.dialog.BaseDialog;

/**
 * The voice assistant: listens while it is open, shows what it hears and hands the sentence to
 * AiHandle. A command it knows closes it; otherwise it says so and waits for "再说一次".
 */
public class AiHelperDialog extends BaseDialog implements SpeechListener {

    /** The caller's context: AiHandle needs the activity itself for some commands. */
    private final Context mContext;
    /**
     * Optional observer; the one-argument constructor leaves it null, so each callback checks it
     * before forwarding.
     */
    private final SimpleSpeechListener mSpeechListener;
    private final TextView tvSpeech;
    private final ProgressBar pbVolume;
    private final View btnSpeak;

    public AiHelperDialog(Context context) {
        this(context, null);
    }

    public AiHelperDialog(Context context, SimpleSpeechListener speechListener) {
        super(context);
        mContext = context;
        mSpeechListener = speechListener;
        setContentView(R.layout.ai_dialog_helper);
        tvSpeech = findViewById(R.id.tv_ai_speech);
        pbVolume = findViewById(R.id.pb_ai_volume);
        btnSpeak = findViewById(R.id.btn_ai_speak);
        TextView tvActions = findViewById(R.id.tv_ai_actions);
        // The commands AiHandle knows, one per line, as help text under the speech line.
        tvActions.setText(TextUtils.join("\n", AiHandle.getActionList()));
        btnSpeak.setOnClickListener(v -> listen());
        findViewById(R.id.tv_ai_close).setOnClickListener(v -> dismiss());
        // This runs on every way of closing: the close button, a handled command or any other
        // dismiss.
        setOnDismissListener(dialog -> {
            AiEventManager.getInstance().setSpeechListener(null);
            AiEventManager.getInstance().stopASR();
        });
    }

    @Override
    public void show() {
        super.show();
        // Listening starts on each show, not at construction, so a reopened dialog starts a fresh
        // round.
        listen();
    }

    private void listen() {
        // The speak button stays hidden while a round runs; onSpeechExit reads its visibility to
        // tell whether the round has already ended.
        btnSpeak.setVisibility(View.GONE);
        tvSpeech.setText(R.string.ai_helper_wait);
        AiEventManager.getInstance().setSpeechListener(this);
        AiEventManager.getInstance().callASR();
    }

    /**
     * Ends a round in the UI: shows the tip, resets the volume bar to zero and brings back the
     * speak button so the user can try again.
     */
    private void stopped(String tip) {
        tvSpeech.setText(tip);
        pbVolume.setProgress(0);
        btnSpeak.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSpeechReady() {
        tvSpeech.setText(R.string.ai_helper_listening);
        if (mSpeechListener != null) {
            mSpeechListener.onSpeechReady();
        }
    }

    @Override
    public void onSpeeching(String text) {
        tvSpeech.setText(text);
        if (mSpeechListener != null) {
            mSpeechListener.onSpeeching(text);
        }
    }

    @Override
    public void onSpeechEnd(String text) {
        tvSpeech.setText(text);
        if (mSpeechListener != null) {
            mSpeechListener.onSpeechEnd(text);
        }
        // handle returns true when it recognised and ran a command. Otherwise the heard text is
        // put into the unknown-command message.
        if (AiHandle.handle(mContext, text)) {
            dismiss();
        } else {
            stopped(getContext().getString(R.string.ai_helper_unknown, text));
        }
    }

    @Override
    public void onSpeechParse(String text) {
        if (mSpeechListener != null) {
            mSpeechListener.onSpeechParse(text);
        }
    }

    @Override
    public void onSpeechExit() {
        // the recogniser stopped without a word, e.g. when the microphone could not be opened
        if (btnSpeak.getVisibility() != View.VISIBLE) {
            // If onSpeechEnd, onSpeechEmpty or onSpeechError already called stopped, the button is
            // visible, so an exit arriving after them keeps their message instead of replacing it
            // with the error text.
            stopped(getContext().getString(R.string.ai_helper_error));
        }
        if (mSpeechListener != null) {
            mSpeechListener.onSpeechExit();
        }
    }

    @Override
    public void onVolume(int volume, int percent) {
        // percent drives the bar; the raw volume is only forwarded.
        pbVolume.setProgress(percent);
        if (mSpeechListener != null) {
            mSpeechListener.onVolume(volume, percent);
        }
    }

    @Override
    public void onSpeechEmpty() {
        stopped(getContext().getString(R.string.ai_helper_empty));
        if (mSpeechListener != null) {
            mSpeechListener.onSpeechEmpty();
        }
    }

    @Override
    public void onSpeechError() {
        stopped(getContext().getString(R.string.ai_helper_error));
        if (mSpeechListener != null) {
            mSpeechListener.onSpeechError();
        }
    }
}
