package com.brabevia.kmlib.kmprintsdk.utils;

/** Thrown from a message handler to leave the preview's message loop. */
public class PreviewException extends RuntimeException {
    public PreviewException() {
    }
}
