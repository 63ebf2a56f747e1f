package com.brabevia.kmlib.kmprintsdk.utils;

/** A label template file is missing. */
public class NoFindFileException extends Exception {
    public NoFindFileException(String message) {
        super(message);
    }
}
