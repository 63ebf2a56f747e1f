package com.selvizo.ai.listener;

/**
 * What AiEventManager reports from the speech recogniser.
 */
public interface SpeechListener {

    void onSpeechReady();

    /** Part of the sentence heard so far. */
    void onSpeeching(String text);

    /** The whole sentence. */
    void onSpeechEnd(String text);

    void onSpeechParse(String text);

    void onSpeechExit();

    void onVolume(int volume, int percent);

    /** Nothing was said. */
    void onSpeechEmpty();

    void onSpeechError();
}
