package com.selvizo.common.inject;

/**
 * Speech recognition callbacks with empty bodies, so a caller overrides only the ones it needs.
 */
public class SimpleSpeechListener {

    public void onSpeechReady() {
    }

    public void onSpeeching(String text) {
    }

    public void onSpeechEnd(String text) {
    }

    public void onSpeechParse(String text) {
    }

    public void onSpeechExit() {
    }

    public void onVolume(int volume, int volumePercent) {
    }

    public void onSpeechEmpty() {
    }

    public void onSpeechError() {
    }
}
